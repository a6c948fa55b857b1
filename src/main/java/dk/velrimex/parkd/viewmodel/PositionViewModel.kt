/*
 * Holds the saved positions for the UI and forwards inserts and deletions to the shared
 * PositionRepository, which it gets from the app database's DAO in init. Each write runs in
 * viewModelScope and returns its Job, so it is cancelled if the view model is cleared before the
 * write finishes.
 */
package dk.velrimex.parkd.viewmodel

import android.location.Location

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dk.velrimex.parkd.App
import dk.velrimex.parkd.model.AppDatabase
import dk.velrimex.parkd.model.Position
import dk.velrimex.parkd.model.PositionRepository

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PositionViewModel : ViewModel() {

    private val repository: PositionRepository
    val positions: LiveData<List<Position>>

    /**
     * Nullable state for the UI, kept in memory only; nothing in this class saves these values to
     * the repository.
     */
    var location: Location? = null
    var address: String? = null
    var markerPosition: Position? = null

    init {
        val database = AppDatabase.getAppDatabase(App.instance)
        repository = PositionRepository.getInstance(database.positionDao())
        positions = repository.positions
    }

    fun insert(position: Position) = viewModelScope.launch { repository.insert(position) }

    fun delete(position: Position) = viewModelScope.launch { repository.delete(position) }

    fun deleteOldest(limit: Int) = viewModelScope.launch { repository.deleteOldest(limit) }

    companion object {
        private const val TAG = "PositionViewModel"
    }
}
