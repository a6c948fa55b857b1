/*
 * Runs the home screen: a map plus a list of saved positions, where a confirmed tap on the
 * floating button takes a one-shot location fix and stores it with a looked-up address. The fix
 * goes from GPSTrackerPresenter to onLocationFound, then to FetchAddressIntentService, whose
 * result comes back through AddressResultReceiver; a savePosition flag is carried along that whole
 * path and decides whether a Position is inserted. Each time the camera stops, the view model's
 * location is reset to the map centre, and when the marker preference is "1" an address lookup is
 * started without saving. List rows toggle map markers, and a long press opens a menu to view
 * details, navigate, share or delete. The view model holds location, address and markerPosition
 * across recreation, and the observed position list trims old entries according to preferences.
 */
package dk.velrimex.parkd.ui.fragments

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.PopupMenu
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dk.velrimex.parkd.App
import dk.velrimex.parkd.R
import dk.velrimex.parkd.databinding.FragmentHomeBinding
import dk.velrimex.parkd.extensions.convertTime
import dk.velrimex.parkd.extensions.getNavigationIntent
import dk.velrimex.parkd.extensions.hasPermissions
import dk.velrimex.parkd.extensions.share
import dk.velrimex.parkd.location.FetchAddressIntentService
import dk.velrimex.parkd.location.GPSTrackerPresenter
import dk.velrimex.parkd.model.AppDatabase
import dk.velrimex.parkd.model.Position
import dk.velrimex.parkd.model.PositionRepository
import dk.velrimex.parkd.ui.MainActivityDelegate
import dk.velrimex.parkd.ui.activities.MainActivity
import dk.velrimex.parkd.ui.adapters.PositionListAdapter
import dk.velrimex.parkd.utilities.DIALOG_NOT_USED
import dk.velrimex.parkd.utilities.Log
import dk.velrimex.parkd.utilities.PREFS_DELETE_POSITION
import dk.velrimex.parkd.utilities.PREFS_DELETE_POSITIONS
import dk.velrimex.parkd.utilities.PREFS_POSITION_MARKER
import dk.velrimex.parkd.utilities.SHARE_TYPE_POSITION
import dk.velrimex.parkd.utilities.SharedPreference
import dk.velrimex.parkd.utilities.TRIGGER_TYPE_MANUALLY
import dk.velrimex.parkd.viewmodel.PositionViewModel
import java.util.Calendar
import org.jetbrains.anko.alert

class HomeFragment : Fragment(), OnMapReadyCallback, GPSTrackerPresenter.LocationListener,
    GoogleMap.OnCameraIdleListener, ChoiceAlertDialogFragment.PosNegNeuListener {

    /**
     * Non-null only between onCreateView and onDestroyView; binding throws outside that window, so
     * callbacks that can arrive later use _binding with safe calls instead.
     */
    private var _binding: FragmentHomeBinding? = null
    private val binding get() = _binding!!

    private val mRepository =
        PositionRepository.getInstance(AppDatabase.getAppDatabase(App.instance).positionDao())
    private lateinit var mPositionViewModel: PositionViewModel
    private lateinit var mGoogleMap: GoogleMap
    private lateinit var mMapView: MapView
    private lateinit var mMainActivityDelegate: MainActivityDelegate
    private lateinit var mResultReceiver: AddressResultReceiver
    private lateinit var mAdapter: PositionListAdapter
    private var mPopup: PopupMenu? = null

    /**
     * Keys are adapter row indexes, not database ids; an entry exists only while its marker is on
     * the map, and the map is emptied together with GoogleMap.clear() in onLocationFound.
     */
    private val mHashMapMarker = HashMap<Int, Marker>()

    private var mGpsTrackerPresenter: GPSTrackerPresenter? = null

    /**
     * Becomes true only inside checkPermission; updateMapSettings and the button click read it.
     */
    private var mLocationPermissionGranted = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(layoutInflater)

        mMapView = binding.mapView
        // The MapView needs every lifecycle call forwarded to it (here and in onResume, onPause,
        // onLowMemory, onDestroyView); getMapAsync delivers onMapReady later, so mGoogleMap must
        // not be touched before then.
        mMapView.onCreate(savedInstanceState)
        mMapView.getMapAsync(this)

        // The Handler is bound to the thread that creates it, the main thread here, so
        // onReceiveResult runs where views may be updated.
        mResultReceiver = AddressResultReceiver(Handler())

        // Scoped to this fragment, so location, address and markerPosition outlive a view rebuild
        // such as a rotation after onPause lifts the portrait lock.
        mPositionViewModel = ViewModelProvider(this).get(PositionViewModel::class.java)

        mAdapter = PositionListAdapter()

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
        }
        // The clicked row index goes to showMarker, which toggles a marker for that row.
        mAdapter.onItemClick = { position ->
            showMarker(position)
        }
        mAdapter.onItemLongClick = { position ->
            handleLongClick(position)
        }
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )

        // On each emission the adapter gets the whole list; the second argument is true only when
        // the count changed, e.g. 5 rows arriving while the adapter holds 4. The list is then
        // trimmed by preference and its size bound to the layout.
        mPositionViewModel.positions.observe(viewLifecycleOwner, { positions ->
            Log.d(TAG, "positions.size            : ${positions.size}")
            Log.d(TAG, "mAdapter.itemCount: ${mAdapter.itemCount}")
            positions?.let {
                mAdapter.setPositions(it as ArrayList<Position>, positions.size != mAdapter.itemCount)
                checkForOldestPositions(positions.size)
                binding.positionsSize = positions.size
            }
        })

        // Runs before onMapReady, so the permission flag is already set when updateMapSettings
        // reads it; without permission this may show the rationale dialog straight away.
        checkPermission()

        return binding.root
    }

    override fun onDestroyView() {
        // Stopping the tracker first keeps a late fix from reaching a fragment whose views are
        // going; the binding is cleared last, after the map and popup.
        mGpsTrackerPresenter?.onStop()
        mMapView.onDestroy()
        mPopup?.dismiss()
        _binding = null
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mMapView.onLowMemory()
    }

    override fun onResume() {
        super.onResume()
        mMapView.onResume()
        // Portrait is locked only while resumed and released again in onPause.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onPause() {
        super.onPause()
        mMapView.onPause()
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The host activity must implement MainActivityDelegate, or this cast throws
        // ClassCastException.
        mMainActivityDelegate = context as MainActivityDelegate
        mMainActivityDelegate.enableNavDrawer(true)

        val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.fab_button)

        // Each tap re-checks the permission; the save dialog opens only if the flag is already
        // true, otherwise the rationale dialog is shown. Confirming it reaches onPositive, which
        // saves a new fix.
        view?.findViewById<FloatingActionButton>(R.id.fab)!!.setOnClickListener { view ->
            view.startAnimation(animation)

            checkPermission()
            if (mLocationPermissionGranted) {
                ChoiceAlertDialogFragment.newInstance(
                    DIALOG_NOT_USED,
                    null,
                    true,
                    false,
                    getString(R.string.save_position),
                    getString(R.string.save_position_manually),
                    getString(android.R.string.ok),
                    getString(android.R.string.cancel),
                    ""
                )
                    .show(
                        childFragmentManager,
                        ChoiceAlertDialogFragment::class.java.simpleName
                    )
            }

        }

        // Restores the last looked-up address after the view is rebuilt.
        mPositionViewModel.address?.let { binding.fragmentAddress.text = it }
        val markerImage = view?.findViewById<ImageView>(R.id.marker)
        // The centre marker image is shown only when the preference reads "1"; its default "0"
        // hides it, and the same preference gates lookups in onCameraIdle.
        markerImage!!.visibility =
            if (SharedPreference(App.instance).getValueString(PREFS_POSITION_MARKER, "0") == "1") View.VISIBLE
            else View.GONE
    }

    /**
     * Picks the start view: with permission and a stored location the camera jumps straight there;
     * with permission and no location a fix is taken without saving; without permission it
     * animates to the default point.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mGoogleMap = googleMap

        if (hasPermissions(locationPermissions)) {
            if (mPositionViewModel.location != null) {
                moveToCurrentLocation()
            } else {
                getLocation(false)
            }
        } else {
            mGoogleMap.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    mDefaultLocation,
                    DEFAULT_ZOOM
                )
            )
        }

        // Registered after the first camera move is requested, so the end of that move also
        // updates the stored location.
        mGoogleMap.setOnCameraIdleListener(this)

        updateMapSettings()
    }

    private fun updateMapSettings() {
        // The menu button and the address work with or without the location permission.
        binding.hamburgerMenu.setOnClickListener {
            mMainActivityDelegate.openNavDrawer()
        }

        binding.fragmentAddress.setOnLongClickListener {
            val position = mPositionViewModel.markerPosition
            position?.let { DetailsDialogFragment.newInstance(it).show(requireActivity().supportFragmentManager, DetailsDialogFragment::class.java.simpleName) }
            true
        }

        // Setting isMyLocationEnabled throws SecurityException when the runtime permission is
        // missing, hence the catch.
        try {
            if (mLocationPermissionGranted) {
                mGoogleMap.isMyLocationEnabled = true
                mGoogleMap.uiSettings.isMyLocationButtonEnabled = true

                // Finds the map's built-in my-location button by its tag and moves it from the top
                // to the bottom of its parent, 30 px from the right and bottom edges.
                val locationButton =
                    mMapView.findViewWithTag<View>("GoogleMapMyLocationButton")
                val params = locationButton
                    .layoutParams as RelativeLayout.LayoutParams

                params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
                params.setMargins(0, 0, 30, 30)
            } else {
                mGoogleMap.isMyLocationEnabled = false
                mGoogleMap.uiSettings.isMyLocationButtonEnabled = false
            }
        } catch (e: SecurityException) {
            Log.e(TAG, "Permission is missing", e)
        }
    }

    /**
     * The permission result is delivered to the activity later, so when the permission is missing
     * the flag stays false until a later call finds it granted.
     */
    private fun checkPermission() {
        if (hasPermissions(locationPermissions)) {
            mLocationPermissionGranted = true
        } else {
            val title = getString(R.string.permission_title)
            val msg = getString(R.string.permission_grant_location_access)
            // The request is made on the activity, so its permission result callback receives
            // this request code.
            showPermissionReasonAndRequest(
                title, msg, Manifest.permission.ACCESS_FINE_LOCATION, MainActivity.PERMISSION_LOCATION_REQUEST
            )
        }
    }

    private fun showPermissionReasonAndRequest(
        title: String,
        msg: String,
        permission: String,
        requestCode: Int
    ) {
        // Nothing is shown when the fragment has no context; "yes" issues the system request and
        // "no" only closes the dialog.
        context?.alert(msg, title) {
            positiveButton(android.R.string.yes) {
                ActivityCompat.requestPermissions(
                    requireContext() as Activity,
                    arrayOf(permission),
                    requestCode
                )
            }
            negativeButton(android.R.string.no) {}
        }?.show()
    }

    // location
    private fun getLocation(savePosition: Boolean = true) {
        // The presenter is created only once and reused; onStart hands it savePosition, which
        // returns through onLocationFound.
        clearCameraMoveListener()

        if (mGpsTrackerPresenter == null) {
            mGpsTrackerPresenter = context?.let { GPSTrackerPresenter(it, this) }
        }
        mGpsTrackerPresenter?.onStart(savePosition)
    }

    override fun onLocationFound(location: Location, savePosition: Boolean) {
        // This is a one-shot fix: tracking stops at the first location. clear() removes every
        // marker drawn from the list, so their entries go too.
        mGpsTrackerPresenter?.onStop()
        // Stored before animating, because animateToCurrentLocation and the address service both
        // read the view model's location.
        mPositionViewModel.location = location
        mGoogleMap.clear()
        mHashMapMarker.clear()
        animateToCurrentLocation()
        mPositionViewModel.location?.let { startFetchAddressIntentService(it, savePosition) }
    }

    private fun moveToCurrentLocation() {
        mGoogleMap.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(mPositionViewModel.location!!.latitude, mPositionViewModel.location!!.longitude),
                DEFAULT_ZOOM
            )
        )
    }

    private fun animateToCurrentLocation() {
        mPositionViewModel.location?.let {
            mGoogleMap.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(mPositionViewModel.location!!.latitude, mPositionViewModel.location!!.longitude),
                    DEFAULT_ZOOM
                )
            )
        }
    }

    /**
     * Each stop of the camera overwrites the stored location with the map centre, so the
     * coordinates saved later by the receiver are the centre at that moment rather than the raw
     * fix. A Location with an empty provider is made if none exists yet.
     */
    override fun onCameraIdle() {
        if (mPositionViewModel.location == null)
            mPositionViewModel.location = Location("")

        mPositionViewModel.location!!.latitude = mGoogleMap.cameraPosition.target.latitude
        mPositionViewModel.location!!.longitude = mGoogleMap.cameraPosition.target.longitude

        // A separate Location is sent to the service, so later changes to the view model's object
        // do not alter the request.
        val location = Location("")
        location.latitude = mGoogleMap.cameraPosition.target.latitude
        location.longitude = mGoogleMap.cameraPosition.target.longitude
        if (SharedPreference(App.instance).getValueString(PREFS_POSITION_MARKER, "0") == "1")
            startFetchAddressIntentService(location, false)
    }

    override fun locationError(msg: String?) {
    }

    private fun clearCameraMoveListener() {
        mGoogleMap.setOnCameraMoveListener(null)
    }

    /**
     * Started through the application context; the intent carries the receiver, the location and
     * the save flag, which the receiver reads back from the result bundle under the same key.
     */
    private fun startFetchAddressIntentService(lastLocation: Location?, savePosition: Boolean) {
        val intent = Intent(App.instance, FetchAddressIntentService::class.java)
        intent.putExtra(FetchAddressIntentService.FETCH_ADDRESS_RECEIVER, mResultReceiver)
        intent.putExtra(FetchAddressIntentService.FETCH_ADDRESS_LOCATION_DATA_EXTRA, lastLocation)
        intent.putExtra(FetchAddressIntentService.FETCH_ADDRESS_SAVE_POSITION_DATA_EXTRA, savePosition)
        App.instance.startService(intent)
    }

    /**
     * An inner class, so it reaches the fragment's view model; it runs on the main-thread Handler
     * given in onCreateView.
     */
    inner class AddressResultReceiver(handler: Handler) : ResultReceiver(handler) {
        override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
            mPositionViewModel.address = resultData.getString(FetchAddressIntentService.FETCH_ADDRESS_POSITION_RESULT_DATA)

            // The screen may have been left while the lookup ran; its views are then gone.
            _binding?.fragmentAddress?.text = mPositionViewModel.address
            // A single markerPosition object is reused, and each result overwrites all its fields,
            // with the time in milliseconds at arrival.
            if (mPositionViewModel.markerPosition == null)
                mPositionViewModel.markerPosition = Position()

            mPositionViewModel.markerPosition!!.address = mPositionViewModel.address!!
            // Coordinates come from the view model's location as it stands when the result
            // arrives, not from the location sent to the service.
            mPositionViewModel.markerPosition!!.latitude = mPositionViewModel.location!!.latitude
            mPositionViewModel.markerPosition!!.longitude = mPositionViewModel.location!!.longitude
            mPositionViewModel.markerPosition!!.time = Calendar.getInstance().timeInMillis
            mPositionViewModel.markerPosition!!.triggerType = TRIGGER_TYPE_MANUALLY

            // Only true for lookups begun by onPositive; camera-idle lookups and the initial fix
            // pass false.
            val shouldSavePosition = resultData.getBoolean(FetchAddressIntentService.FETCH_ADDRESS_SAVE_POSITION_DATA_EXTRA)
            if (shouldSavePosition) {
                insertPosition()
            }
        }
    }

    private fun insertPosition() {
        // A fresh Position is built, so later changes to markerPosition do not touch the saved
        // row.
        val position = Position()
        position.address = mPositionViewModel.address.toString()
        position.latitude = mPositionViewModel.location!!.latitude
        position.longitude = mPositionViewModel.location!!.longitude
        position.time = Calendar.getInstance().timeInMillis
        position.triggerType = TRIGGER_TYPE_MANUALLY

        // Written to the database through the view model and also added to the adapter at once;
        // the observer later replaces the list with the database contents.
        mPositionViewModel.insert(position)
        Log.d(TAG, "insertPosition: $position date: ${convertTime(position.time)}")
        // add item to the RecyclerView's data set
        mAdapter.addPosition(position)
        // Safe call because this can run from the receiver after the view is destroyed.
        _binding?.recyclerView?.scrollToPosition(0)
    }

    /**
     * Toggles a marker for a list row: the first click adds one and the next removes it, and the
     * camera animates either way. Row 0 uses the p_marker image at zoom 17; other rows use the
     * vector icon at zoom 15. Example: clicking row 2 stores a vector marker under key 2, and
     * clicking row 2 again removes it.
     */
    private fun showMarker(position: Int) {
        val clickedPosition = mAdapter.getPosition(position)
        val icon = BitmapDescriptorFactory.fromResource(R.drawable.p_marker)
        val location = LatLng(clickedPosition.latitude, clickedPosition.longitude)
        mGoogleMap.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                location,
                if (position > 0) CLICK_LIST_ZOOM else DEFAULT_ZOOM
            )
        )
        mHashMapMarker[position].let { marker ->
            if (marker == null) {
                val newMarker = mGoogleMap.addMarker(
                    if (position > 0)
                        MarkerOptions()
                            .icon(
                                bitmapDescriptorFromVector(
                                    App.instance,
                                    R.drawable.ic_marker_location_24dp
                                )
                            )
                            .position(location)
                    else
                        MarkerOptions().icon(icon).position(location)
                )
                mHashMapMarker[position] = newMarker
            } else {
                mHashMapMarker[position]?.remove()
                mHashMapMarker.remove(position)
            }
        }
    }

    /**
     * Draws the drawable into an ARGB_8888 bitmap of its intrinsic size and wraps it for use as a
     * marker icon; returns null when the resource cannot be loaded.
     */
    private fun bitmapDescriptorFromVector(context: Context, vectorResId: Int): BitmapDescriptor? {
        return ContextCompat.getDrawable(context, vectorResId)?.run {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            val bitmap =
                Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
            draw(Canvas(bitmap))
            BitmapDescriptorFactory.fromBitmap(bitmap)
        }
    }

    /**
     * The selected Position and its index are captured when the menu opens, and the menu is
     * anchored to the whole list. Returning true consumes the long press.
     */
    private fun handleLongClick(position: Int): Boolean {
        val selectedPosition = mAdapter.getPosition(position)

        mPopup = PopupMenu(
            requireActivity(),
            binding.recyclerView
        )
        mPopup?.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.details -> {
                    Log.d(TAG, "DetailPosition: ${selectedPosition} date: ${convertTime(selectedPosition.time)}")
                    DetailsDialogFragment.newInstance(selectedPosition)
                        .show(requireActivity().supportFragmentManager, DetailsDialogFragment::class.java.simpleName)
                    true
                }
                R.id.navigate -> {
                    startActivity(getNavigationIntent(selectedPosition.latitude, selectedPosition.longitude))
                    true
                }
                R.id.share -> {
                    share(
                        requireView().context,
                        SHARE_TYPE_POSITION,
                        selectedPosition.address,
                        selectedPosition.time,
                        selectedPosition.latitude,
                        selectedPosition.longitude
                    )
                    true
                }
                R.id.delete -> {
                    // Removed from the database and from the adapter at that index; the observer
                    // later resyncs the list from the database.
                    mPositionViewModel.delete(selectedPosition)
                    mAdapter.removePosition(position)
                    true
                }
                else -> false
            }
        }

        val inflater: MenuInflater = mPopup!!.menuInflater
        inflater.inflate(R.menu.list_popup_options, mPopup!!.menu)

        // show the menu item icons through the hidden MenuBuilder method
        try {
            // Any failure of this reflective call is only printed; the finally block still shows
            // the menu, then without icons.
            val menuHelper = mPopup!!.menu.javaClass.getDeclaredMethod("setOptionalIconsVisible", Boolean::class.java)
            menuHelper.isAccessible = true
            menuHelper.invoke(mPopup!!.menu, true)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            mPopup!!.show()
        }
        return true
    }

    /**
     * Runs on every list emission when the preference is on. Example: keep "10" with 13 rows
     * deletes the 3 oldest; the next emission of 10 rows deletes nothing.
     */
    private fun checkForOldestPositions(positionsSize: Int) {
        if (SharedPreference(App.instance).getValueBoolean(PREFS_DELETE_POSITION, false)) {
            // Keeps the newest N positions, with "10" as the default, by deleting the oldest ones
            // beyond N. An empty value skips trimming, and toInt() throws on a non-numeric value.
            val positionsToKeep = SharedPreference(App.instance).getValueString(PREFS_DELETE_POSITIONS, "10")
            if (positionsToKeep.isNullOrEmpty()) return
            else if (positionsSize > positionsToKeep.toInt()) mPositionViewModel.deleteOldest(positionsSize - positionsToKeep.toInt())
        }
    }

    companion object {
        val TAG: String = HomeFragment::class.java.simpleName

        /**
         * 17 is used for the current location and row 0; 15 for other list rows.
         */
        private const val DEFAULT_ZOOM = 17f
        private const val CLICK_LIST_ZOOM = 15f

        /**
         * Only fine location is checked through hasPermissions, and only fine location is
         * requested in checkPermission.
         */
        var locationPermissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
        )

        var bluetoothPermissions = arrayOf(
            Manifest.permission.BLUETOOTH_CONNECT,
        )

        // default location
        val mDefaultLocation = LatLng(55.676098, 12.568337)
    }

    // PosNegNeuListener
    override fun onPositive(which: Int, bundle: Bundle?) {
        // The confirmed save dialog takes a fix with savePosition at its default of true, so the
        // lookup result is inserted; which and bundle are ignored.
        getLocation()
    }

    /**
     * Cancel and neutral take no action here.
     */
    override fun onNegative(which: Int, bundle: Bundle?) {}

    override fun onNeutral(which: Int, bundle: Bundle?) {}

}
