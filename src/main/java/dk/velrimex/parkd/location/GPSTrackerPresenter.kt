/*
 * Wraps the fused location client to request a short burst of high-accuracy fixes and forward each
 * one to a listener. onStart stores the save-position flag, builds a fresh request and registers
 * the callback, and onStop removes it. The callback reads the flag at delivery time, so calling
 * onStart again changes it for fixes still pending. The request ends after three updates or 30
 * seconds, whichever comes first.
 */
package dk.velrimex.parkd.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

class GPSTrackerPresenter(mContext: Context, mListener: LocationListener) {
    private var mFusedLocationClient: FusedLocationProviderClient? = null
    private var mLocationCallback: LocationCallback? = null
    private var mLocationRequest: LocationRequest? = null
    private val mListener: LocationListener
    private var mSavePosition: Boolean = false

    init {
        this.mListener = mListener

        // If client creation throws, the fields stay null and a later onStart or onStop throws on
        // the !! access.
        try {
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(mContext)
            mLocationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult?) {
                    // Every location in a batch is passed on in order; locationError is never
                    // called from this class.
                    val locationList = locationResult!!.locations
                    for (location in locationList) {
                        mListener.onLocationFound(location, mSavePosition)
                    }
                }
            }
        } catch (exception: SecurityException) {
            exception.printStackTrace()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    interface LocationListener {
        fun onLocationFound(location: Location, savePosition: Boolean)
        fun locationError(msg: String?)
    }

    private fun createLocationRequest() {
        mLocationRequest = LocationRequest.create()
        mLocationRequest!!.interval = UPDATE_INTERVAL_MS.toLong()    // 5 seconds, in milliseconds
        mLocationRequest!!.fastestInterval = FASTEST_INTERVAL_MS.toLong() // 1 second, in milliseconds
        mLocationRequest!!.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        mLocationRequest!!.numUpdates = NUMBER_UPDATES
        mLocationRequest!!.expirationDuration = EXPIRATION_DURATION_MS.toLong()
    }

    fun onStart(savePosition: Boolean) {
        mSavePosition = savePosition
        createLocationRequest()
        startLocationUpdates()
    }

    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        // A null looper delivers callbacks on the calling thread's looper, so onStart must run on
        // a thread that has one.
        mFusedLocationClient!!.requestLocationUpdates(mLocationRequest,
                mLocationCallback!!, null /* Looper */)
    }

    fun onStop() {
        stopLocationUpdates()
    }

    private fun stopLocationUpdates() {
        mFusedLocationClient!!.removeLocationUpdates(mLocationCallback!!)
    }

    companion object {
        private const val UPDATE_INTERVAL_MS = 5 * 1000
        private const val FASTEST_INTERVAL_MS = 1 * 1000
        private const val EXPIRATION_DURATION_MS = 6 * 5 * 1000    // 30 seconds
        const val NUMBER_UPDATES = 3
    }
}
