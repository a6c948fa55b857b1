package dk.velrimex.parkd.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import dk.velrimex.parkd.App
import dk.velrimex.parkd.R
import dk.velrimex.parkd.model.AppDatabase
import dk.velrimex.parkd.model.PairedRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WelcomeScreen5Fragment : Fragment() {

    private val mRepository: PairedRepository

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.welcome_screen_5, container, false)
        updateText()
        return rootView
    }

    /**
     * Runs at construction, before the fragment is attached, so it uses App.instance instead of
     * requireContext().
     */
    init {
        val db = AppDatabase.getAppDatabase(App.instance)
        mRepository = PairedRepository.getInstance(db.pairedDao())
    }

    /**
     * Launching on Main defers the body until onCreateView has returned, so view refers to the
     * inflated layout. If the view is gone by the time the count arrives, nothing is set.
     */
    private fun updateText() = GlobalScope.launch(Dispatchers.Main) {
        // A single paired entry is enough to show the "good" title and description.
        val isPaired = mRepository.getPairedCount() > 0
        view?.findViewById<TextView>(R.id.slide_5_title_good)?.text =
            getString(if (isPaired) R.string.slide_5_title_good else R.string.slide_5_title_not_good)
        view?.findViewById<TextView>(R.id.slide_5_desc_good)?.text =
            getString(if (isPaired) R.string.slide_5_desc_good else R.string.slide_5_desc_not_good)
    }
}
