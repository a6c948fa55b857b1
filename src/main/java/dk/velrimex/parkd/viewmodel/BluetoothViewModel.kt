/*
 * Gives the UI read-only access to the stored paired entries by wiring the app database's DAO into
 * the shared PairedRepository when the view model is created.
 */
package dk.velrimex.parkd.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import dk.velrimex.parkd.App
import dk.velrimex.parkd.model.AppDatabase
import dk.velrimex.parkd.model.Paired
import dk.velrimex.parkd.model.PairedRepository

class BluetoothViewModel : ViewModel() {

    private val repository: PairedRepository
    private val paired: LiveData<List<Paired>>

    init {
        val database = AppDatabase.getAppDatabase(App.instance)
        repository = PairedRepository.getInstance(database.pairedDao())
        // Read once here, so every getPaired call returns this same observable list.
        paired = repository.paired
    }

    fun getPaired() = paired

    companion object {
        private const val TAG = "BluetoothViewModel"
    }
}
