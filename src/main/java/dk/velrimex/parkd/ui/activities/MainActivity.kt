package dk.velrimex.parkd.ui.activities

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.customview.widget.Openable
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.google.android.material.navigation.NavigationView
import dk.velrimex.parkd.App
import dk.velrimex.parkd.R
import dk.velrimex.parkd.databinding.ActivityMainBinding
import dk.velrimex.parkd.extensions.displayAppInfoSettings
import dk.velrimex.parkd.extensions.hasPermissions
import dk.velrimex.parkd.extensions.isLocationEnabled
import dk.velrimex.parkd.extensions.isPermissionNeverAskAgainSet
import dk.velrimex.parkd.extensions.rateTheApp
import dk.velrimex.parkd.ui.MainActivityDelegate
import dk.velrimex.parkd.ui.fragments.AboutDialogFragment
import dk.velrimex.parkd.ui.fragments.ContactDialogFragment
import dk.velrimex.parkd.ui.fragments.HomeFragment
import dk.velrimex.parkd.utilities.EXTRA_WELCOME_ACTIVITY_STARTED_FROM_MAIN
import dk.velrimex.parkd.utilities.PREFS_CONNECTED_NAME
import dk.velrimex.parkd.utilities.SharedPreference
import dk.velrimex.parkd.viewmodel.BluetoothViewModel

/**
 * Hosts the nav host, toolbar and drawer. Drawer control is exposed through MainActivityDelegate.
 */
class MainActivity : AppCompatActivity(), MainActivityDelegate {

    /**
     * isHomeFragmentShown on this binding decides the status bar colour in the insets listener, so
     * every navigation path must keep it current.
     */
    private lateinit var mBinding: ActivityMainBinding
    private lateinit var mToggle: ActionBarDrawerToggle

    companion object {
        private val TAG = MainActivity::class.java.simpleName

        /**
         * Public so permission requests can use the same codes matched in
         * onRequestPermissionsResult.
         */
        const val PERMISSION_LOCATION_REQUEST = 1
        const val PERMISSION_BLUETOOTH_REQUEST = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        // Must follow setContentView, because it looks up mainRootLayout and toolbar in the
        // inflated layout.
        setupInsets()

        // Capture all views inside of MainActivity
        val navView: NavigationView = mBinding.navView
        // The connected name and dot are looked up in header index 0.
        val headerView = navView.getHeaderView(0)

        // Init ViewModelProvider
        ViewModelProvider(this).get(BluetoothViewModel::class.java).run {
            // Observe the paired LiveData
            getPaired().observe(this@MainActivity, Observer { pairedItems ->
                // A new paired device list has arrived
                if (pairedItems != null) {
                    // Wait a moment for the connected name to settle.
                    Handler().postDelayed({
                        // Get Connected name from SharedPreferences
                        val name = SharedPreference(App.instance).getValueString(PREFS_CONNECTED_NAME, "")

                        // Find TextView and ImageView of the connected dot.
                        val connectedName: TextView = headerView.findViewById(R.id.connected_name)
                        val connectedDot: ImageView = headerView.findViewById(R.id.connected_dot)
                        // An empty string is the default when no name is stored, so it means no
                        // connected device.
                        if (name != "") {
                            connectedName.text = name
                            connectedDot.visibility = View.VISIBLE
                        } else {
                            connectedName.text = getString(R.string.connected_none)
                            connectedDot.visibility = View.INVISIBLE
                        }
                    }, 100)
                }
            })
        }

        // Set the toolbar as the action bar.
        val toolbar = mBinding.toolbar
        setSupportActionBar(toolbar)

        // If the nav host is missing, onCreate returns here and the toggle, drawer listener and
        // menu handling are never set up.
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment?
            ?: return
        val navController = navHost.navController
        // Seeds the flag from the start destination. After that it is set by hand on each
        // navigate, back and up.
        mBinding.isHomeFragmentShown = (navController.currentDestination?.id == R.id.homeFragment)

        // Set a custom toolbar and drawer that works with Navigation
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val drawerLayout = mBinding.drawerLayout
        // Passing a null toolbar makes the toggle drive the action bar set just above.
        mToggle = ActionBarDrawerToggle(
            this,
            drawerLayout,
            null,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        drawerLayout.addDrawerListener(mToggle)
        // Takes effect when the drawer indicator is disabled: the up arrow then acts as back.
        mToggle.setToolbarNavigationClickListener { onBackPressed() }
        // Aligns the indicator with the drawer's current open or closed state.
        mToggle.syncState()

        // Setup the navigation view with navController
        NavigationUI.setupWithNavController(navView, navController)
        // Passing drawerLayout makes top-level destinations show the drawer icon instead of an up
        // arrow.
        NavigationUI.setupActionBarWithNavController(this, navController, drawerLayout)

        // Method for onClick navigation menu
        navView.setNavigationItemSelectedListener { menuItem ->
            when (menuItem.itemId) {
                R.id.nav_settings -> {
                    // Navigates only from homeFragment. Anywhere else, selecting this item just
                    // closes the drawer.
                    if (navController.currentDestination?.id == R.id.homeFragment) {
                        // Cleared before navigating so the next insets pass uses colorPrimary for
                        // the status bar.
                        mBinding.isHomeFragmentShown = false
                        navController.navigate(R.id.action_settingsFragment)
                    }
                }
                R.id.nav_bt_settings -> {
                    if (navController.currentDestination?.id == R.id.homeFragment) {
                        mBinding.isHomeFragmentShown = false
                        navController.navigate(R.id.action_bluetoothSettingsFragment)
                    }
                }
                R.id.nav_rate -> rateTheApp()
                R.id.nav_contact -> {
                    // A new dialog to contact developer
                    val dialog = ContactDialogFragment()
                    dialog.show(supportFragmentManager, "ContactDialogFragment")
                }
                R.id.nav_help -> {
                    // Show the intro guide again
                    Intent(this@MainActivity, WelcomeActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        putExtra(EXTRA_WELCOME_ACTIVITY_STARTED_FROM_MAIN, true)
                        startActivity(this)
                    }
                }
                R.id.nav_about -> {
                    val dialog = AboutDialogFragment()
                    dialog.show(supportFragmentManager, "AboutDialogFragment")
                }
                R.id.nav_policy -> {
                    // Move to website
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://parkd.example/privacy")))
                }
            }

            // The drawer closes for every item, including ones ignored above. Returning true marks
            // the selection as handled.
            drawerLayout.closeDrawer(GravityCompat.START)
            true
        }
    }

    override fun onResume() {
        super.onResume()

        // Check if Location is turned on. If not move to LocationEnableActivity
        if (!isLocationEnabled()) {
            Intent(this, LocationEnableActivity::class.java).apply {
                startActivity(this)
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up is treated as a return to homeFragment, which turns the status bar translucent again.
        mBinding.isHomeFragmentShown = true
        return Navigation.findNavController(this, R.id.nav_host).navigateUp()
    }

    override fun onBackPressed() {
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        // An open drawer consumes back, so the flag is left unchanged.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else {
            // Setup Boolean to bind Views in HomeFragment
            mBinding.isHomeFragmentShown = true
            super.onBackPressed()
        }
    }

    /**
     * Enable or disable the `NavigationDrawer`.
     */
    override fun enableNavDrawer(enable: Boolean) {
        // With the indicator off, the up arrow shows and its click goes to onBackPressed.
        mToggle.isDrawerIndicatorEnabled = enable
    }

    /**
     * Open the `NavigationDrawer`.
     */
    override fun openNavDrawer() {
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        // isDrawerVisible is also true while the drawer slides, so an opening drawer is not opened
        // twice.
        if (!drawer.isDrawerVisible(GravityCompat.START)) {
            drawer.openDrawer(GravityCompat.START)
        }
    }

    // Make Activity to draw behind Navigation and status bar.
    private fun setupInsets() {
        // Lay out the content behind the status bar.
        val rootLayout = findViewById<ConstraintLayout>(R.id.mainRootLayout)
        // These flags let content draw under the status bar. The toolbar's top margin below moves
        // it back out from underneath.
        rootLayout.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

        // Make statusBar to be transparent.
        window.statusBarColor = ContextCompat.getColor(this, R.color.black_trans)

        // Add a listener to Toolbar to fix the SystemWindowInset to the correct place in Toolbar
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.toolbar)) { _, insets ->
            // Add inset margin to the top for Toolbar.
            setMarginTop(findViewById<Toolbar>(R.id.toolbar), insets.systemWindowInsetTop)

            // If we change back to HomeFragment or previous Fragment change statusBarColor.
            if (mBinding.isHomeFragmentShown == true) {
                window.statusBarColor = ContextCompat.getColor(this, R.color.black_trans)
            } else {
                window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimary)
            }
            // Return Insets so they can be forwarded to other view or consumed.
            insets
        }
    }

    private fun setMarginTop(view: View, value: Int) {
        // The toolbar's parent must supply MarginLayoutParams, or the cast throws. Reassigning
        // layoutParams requests a new layout.
        view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = value
        }
    }
    /**
     * A granted set returns at once. A denial with "never ask again" opens app settings, because
     * the system dialog will not show again. A plain denial does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSION_LOCATION_REQUEST -> {
                // Re-check permissions
                if (hasPermissions(HomeFragment.locationPermissions)) {
                    return
                }
                // If Location permission rejected and 'Never ask again', redirect to Settings
                if (isPermissionNeverAskAgainSet(this, ACCESS_FINE_LOCATION)) {
                    displayAppInfoSettings()
                }
            }
            PERMISSION_BLUETOOTH_REQUEST -> {
                // Re-check permissions
                if (hasPermissions(HomeFragment.bluetoothPermissions)) {
                    return
                }
                // If BLUETOOTH_CONNECT permission rejected and 'Never ask again', redirect to Settings
                if (isPermissionNeverAskAgainSet(this, BLUETOOTH_CONNECT)) {
                    displayAppInfoSettings()
                }
            }
        }
    }
}
