/*
 * Runs the first-launch welcome flow: a ViewPager of five fixed screens whose background color
 * blends between per-page colors while swiping, with a row of dot indicators and Skip, Next and
 * Finish buttons. onCreate fills the adapter, binds the views and registers PageChange, which
 * keeps mPage, the indicators and the Next/Finish visibility in step with the page shown. Only
 * Finish records that the flow was seen; both Skip and Finish open MainActivity and close this
 * activity. Permission results are also handled here, sending the user to app settings when a
 * needed permission is permanently refused.
 */
package dk.velrimex.parkd.ui.activities

import android.Manifest
import android.animation.ArgbEvaluator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import dk.velrimex.parkd.App
import dk.velrimex.parkd.R
import dk.velrimex.parkd.extensions.displayAppInfoSettings
import dk.velrimex.parkd.extensions.hasPermissions
import dk.velrimex.parkd.extensions.isPermissionNeverAskAgainSet
import dk.velrimex.parkd.ui.fragments.HomeFragment
import dk.velrimex.parkd.ui.fragments.WelcomeScreen1Fragment
import dk.velrimex.parkd.ui.fragments.WelcomeScreen2Fragment
import dk.velrimex.parkd.ui.fragments.WelcomeScreen3Fragment
import dk.velrimex.parkd.ui.fragments.WelcomeScreen4Fragment
import dk.velrimex.parkd.ui.fragments.WelcomeScreen5Fragment
import dk.velrimex.parkd.utilities.EXTRA_WELCOME_ACTIVITY_STARTED_FROM_MAIN
import dk.velrimex.parkd.utilities.PREFS_WELCOME_ACTIVITY_SHOWN
import dk.velrimex.parkd.utilities.SharedPreference

class WelcomeActivity : AppCompatActivity() {

    private lateinit var mSectionsPagerAdapter: SectionsPagerAdapter
    private lateinit var mZero: ImageView
    private lateinit var mOne: ImageView
    private lateinit var mTwo: ImageView
    private lateinit var mThree: ImageView
    private lateinit var mFour: ImageView
    /**
     * Dots in page order; index i lights up when page i is selected, so its length must match the
     * adapter count.
     */
    private lateinit var mIndicators: Array<ImageView>
    private lateinit var mSkipBtn: Button
    private lateinit var mNextBtn: ImageButton
    private lateinit var mFinishBtn: Button

    /**
     * Index of the current page, advanced by the Next button and overwritten by onPageSelected
     * after every settled page change.
     */
    private var mPage: Int = 0
    private var mColor1: Int = 0
    private var mColor2: Int = 0
    private var mColor3: Int = 0
    private var mColor4: Int = 0
    private var mColor5: Int = 0

    private val mPrefs : SharedPreference = SharedPreference(App.instance)

    /**
     * Background color per page, indexed by page position; onPageScrolled reads the entries at
     * position and position + 1.
     */
    private lateinit var mColorList: IntArray

    private lateinit var mEvaluator: ArgbEvaluator

    companion object {
        const val PERMISSION_LOCATION_REQUEST = 1
        const val PERMISSION_BLUETOOTH_REQUEST = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

            // Skips straight to MainActivity once the flow was finished before, unless
            // MainActivity opened this screen on purpose with the extra set to true, in which case
            // the pages show again.
            if (mPrefs.getValueBoolean(PREFS_WELCOME_ACTIVITY_SHOWN, false) && !intent.getBooleanExtra(EXTRA_WELCOME_ACTIVITY_STARTED_FROM_MAIN, false)) {
                launchMainActivity()
            }


        // Lets the layout draw under the status bar, which is made transparent so the page colors
        // show behind it.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)

        setContentView(R.layout.activity_welcome)


        //Setup viewpager and pageradapter
        mSectionsPagerAdapter = SectionsPagerAdapter(supportFragmentManager)
            // Adding order sets page order; five fragments are added to match the fixed count of
            // five in SectionsPagerAdapter.
            mSectionsPagerAdapter.add(WelcomeScreen1Fragment())
            mSectionsPagerAdapter.add(WelcomeScreen2Fragment())
            mSectionsPagerAdapter.add(WelcomeScreen3Fragment())
            mSectionsPagerAdapter.add(WelcomeScreen4Fragment())
            mSectionsPagerAdapter.add(WelcomeScreen5Fragment())

        findViewById<ViewPager>(R.id.view_pager).adapter = mSectionsPagerAdapter

        mZero = findViewById(R.id.intro_indicator_0)
        mOne = findViewById(R.id.intro_indicator_1)
        mTwo = findViewById(R.id.intro_indicator_2)
        mThree = findViewById(R.id.intro_indicator_3)
        mFour = findViewById(R.id.intro_indicator_4)
        mIndicators = arrayOf(mZero,mOne,mTwo,mThree,mFour)
        // Marks the first dot before any page change arrives, since the listener only fires on
        // changes.
        updateIndicators(mPage)
        mSkipBtn = findViewById(R.id.intro_btn_skip)
        mNextBtn = findViewById(R.id.intro_btn_next)
        mFinishBtn = findViewById(R.id.intro_btn_finish)


        mColor1 = ContextCompat.getColor(this, R.color.bg_slider_screen1)
        mColor2 = ContextCompat.getColor(this, R.color.bg_slider_screen2)
        mColor3 = ContextCompat.getColor(this, R.color.bg_slider_screen3)
        mColor4 = ContextCompat.getColor(this, R.color.bg_slider_screen4)
        mColor5 = ContextCompat.getColor(this, R.color.bg_slider_screen5)

        mColorList = intArrayOf(mColor1, mColor2, mColor3,mColor4,mColor5)

        mEvaluator = ArgbEvaluator()
        findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(PageChange())

        mNextBtn.setOnClickListener {
            // The Next button is hidden on the last page, so mPage stays within the five pages
            // here.
            mPage++
            findViewById<ViewPager>(R.id.view_pager).setCurrentItem(mPage, true)
        }

        // Leaves PREFS_WELCOME_ACTIVITY_SHOWN unset, so the welcome pages appear again on the next
        // launch.
        mSkipBtn.setOnClickListener {
            launchMainActivity()
        }
        mFinishBtn.setOnClickListener {
            mPrefs.save(PREFS_WELCOME_ACTIVITY_SHOWN, true)
            launchMainActivity()

        }
    }

    /**
     * Gives the dot at position the selected drawable and every other dot the unselected one; a
     * position outside the range leaves all dots unselected.
     */
    private fun updateIndicators(position: Int) {
        for (i in mIndicators.indices) {
            mIndicators[i].setBackgroundResource(
                if (i == position) R.drawable.indicator_selected else R.drawable.indicator_unselected)
        }
    }

    /**
     * finish removes this screen so Back from MainActivity does not return to it.
     */
    private fun launchMainActivity() {
        startActivity(Intent(this@WelcomeActivity, MainActivity::class.java))
        finish()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // For either request, a grant returns early; on refusal the settings screen opens only
        // when the system will no longer show the prompt, otherwise nothing happens.
        when(requestCode) {
            PERMISSION_LOCATION_REQUEST -> {
                if (hasPermissions(HomeFragment.locationPermissions)) {
                    return
                }
                if (isPermissionNeverAskAgainSet(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    displayAppInfoSettings()
                }
            }
            PERMISSION_BLUETOOTH_REQUEST -> {
                if (hasPermissions(HomeFragment.bluetoothPermissions)) return

                if (isPermissionNeverAskAgainSet(this, Manifest.permission.BLUETOOTH_CONNECT)) {
                    displayAppInfoSettings()
                }
            }
        }

    }

    inner class PageChange : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Blends from the current page color toward the next by positionOffset, e.g. position
            // 1 at offset 0.5 gives the color halfway between mColor2 and mColor3; on the last
            // page both ends are the same color, so the index stays inside mColorList.
            val colorUpdate: Int = mEvaluator.evaluate(positionOffset, mColorList[position], mColorList[
                    if (position == mSectionsPagerAdapter.count -1) position else position + 1]) as Int

            findViewById<ViewPager>(R.id.view_pager).setBackgroundColor(colorUpdate)
        }

        override fun onPageSelected(position: Int) {
            mPage = position

            updateIndicators(mPage)

            // On the last page, index 4 of 0..4, Finish replaces Next.
            mNextBtn.visibility = if (position == mSectionsPagerAdapter.count - 1)  View.GONE else View.VISIBLE
            mFinishBtn.visibility = if (position == mSectionsPagerAdapter.count - 1) View.VISIBLE else View.GONE
        }

    }

    private inner class SectionsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        private val mFragment: ArrayList<Fragment> = ArrayList()

        override fun getItem(position: Int): Fragment {
            return mFragment[position]
        }

        override fun getCount(): Int {
            // Fixed at five rather than the list size, so getItem throws if fewer fragments were
            // added.
            return  5
        }

        fun add(fragment: Fragment) {
            mFragment.add(fragment)
        }
    }
}
