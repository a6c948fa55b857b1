/*
 * A started service that records one parking position. Each start posts a "waiting for a position"
 * notification, which is made the foreground notification on API 26 and later, and asks
 * GPSTrackerPresenter for location updates. After GPSTrackerPresenter.NUMBER_UPDATES callbacks it
 * stops the updates and reverse-geocodes the last location. It then stores a Position through the
 * repository on a coroutine, shows a "parked at" notification with a navigate action, and stops
 * itself. A 30 s handler timeout ends the service if no fix arrives. mTriggerType comes from the
 * start intent and goes into the stored Position, and mNumberUpdates counts callbacks for the
 * current request only.
 */
package dk.velrimex.parkd.location

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.text.TextUtils

import androidx.core.app.NotificationCompat

import dk.velrimex.parkd.App
import dk.velrimex.parkd.R
import dk.velrimex.parkd.extensions.convertTime
import dk.velrimex.parkd.extensions.getNavigationIntent
import dk.velrimex.parkd.model.AppDatabase
import dk.velrimex.parkd.model.Position
import dk.velrimex.parkd.model.PositionRepository
import dk.velrimex.parkd.ui.activities.MainActivity
import dk.velrimex.parkd.utilities.Log
import dk.velrimex.parkd.utilities.PREFS_NOTIFICATION_PARKED
import dk.velrimex.parkd.utilities.PREFS_NOTIFICATION_SOUND
import dk.velrimex.parkd.utilities.SharedPreference

import java.io.IOException
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LocationService : Service(), GPSTrackerPresenter.LocationListener {

    /**
     * Built once per service instance from the app-wide database reached through App.instance, so
     * no Context from the service itself is needed here.
     */
    private val mRepository: PositionRepository = PositionRepository.getInstance(AppDatabase.getAppDatabase(App.instance).positionDao())

    private var mGpsTrackerPresenter: GPSTrackerPresenter? = null
    /**
     * Reset to 0 by getLocation on every new request and compared against
     * GPSTrackerPresenter.NUMBER_UPDATES in onLocationFound.
     */
    private var mNumberUpdates: Int = 0
    /**
     * Read from the start intent, defaulting to 0 when the extra is absent, and copied into every
     * Position this service inserts.
     */
    private var mTriggerType: Int = 0

    /**
     * Handler() with no Looper argument binds to the looper of the thread that constructs the
     * service, and the timeout runnable runs there.
     */
    private val handler = Handler()
    /**
     * Assigned in onStartCommand; onDestroy reads it, so onStartCommand must have run before the
     * service is destroyed.
     */
    private lateinit var runnable: Runnable

    companion object {
        private const val TAG = "LocationService"

        const val LOCATION_SERVICE_TRIGGER_TYPE = "LOCATION_SERVICE_TRIGGER_TYPE"

        private const val PARKED_NOTIFICATION_ID = 1

        private const val PARKED_SOUND_DEFAULT_CHANNEL_ID = "PARKED_SOUND_DEFAULT_CHANNEL_ID_01"
        private const val PARKED_SOUND_DEFAULT_CHANNEL_NAME = "ParkedSoundDefaultChannel"

        private const val PARKED_SOUND_NONE_CHANNEL_ID = "PARKED_SOUND_NONE_CHANNEL_ID_01"
        private const val PARKED_SOUND_NONE_CHANNEL_NAME = "ParkedSoundNoneChannel"

        private const val PARKED_SOUND_VOICE_CHANNEL_ID = "PARKED_SOUND_VOICE_CHANNEL_ID_01"
        private const val PARKED_SOUND_VOICE_CHANNEL_NAME = "ParkedSoundVoiceChannel"

        private const val FOREGROUND_CHANNEL_ID = "FOREGROUND_CHANNEL_ID_01"
        private const val FOREGROUND_CHANNEL_NAME = "ForegroundChannel"

        private const val FOREGROUND_NOTIFICATION_ID = 2

        private const val CANCEL_REQUEST_LOCATION_TIMEOUT_MS = 30000L
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d(TAG, "onStartCommand")
        // The !! requires a non-null intent. Because START_NOT_STICKY is returned below, the
        // system does not recreate this service with a null intent after killing it.
        mTriggerType = intent!!.getIntExtra(LOCATION_SERVICE_TRIGGER_TYPE, 0)

        // The notification is posted before the location request so that on API 26+
        // startForeground is called right after the start.
        showLocationRequestNotification()
        // If the service is started again while running, getLocation stops the current request and
        // starts counting updates from zero.
        getLocation()

        //cancel request after a short while
        runnable = Runnable {
            cancelLocationRequestNotification()
            stopSelf()
        }
        // Stops the service after 30 s even without a fix. stopSelf leads to onDestroy, which also
        // stops location updates. A timeout left from an earlier start is dropped first.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(runnable, CANCEL_REQUEST_LOCATION_TIMEOUT_MS)

        // If the process is killed, the pending request is dropped rather than restarted.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        Log.d(TAG, "onDestroy")
        if (mGpsTrackerPresenter != null) {
            // Stops updates so the presenter no longer calls back into this destroyed instance.
            mGpsTrackerPresenter!!.onStop()
        }
        handler.removeCallbacks(runnable)
        super.onDestroy()
    }

    private fun showLocationRequestNotification() {
        Log.d(TAG, "showLocationRequestNotification")

        // "0" means default sound, "1" means voice, which is also used when the preference is
        // unset, and any other value means none.
        val soundPreference = SharedPreference(App.instance).getValueString(PREFS_NOTIFICATION_SOUND, "1")
        val parkedSoundChannelId: String
        // This channel id only matters below API 26, where NotificationCompat ignores channel ids
        // anyway; on API 26+ the waiting notification uses FOREGROUND_CHANNEL_ID.
        if (soundPreference == "0") { //default
            parkedSoundChannelId = PARKED_SOUND_DEFAULT_CHANNEL_ID
        } else if (soundPreference == "1") { //voice
            parkedSoundChannelId = PARKED_SOUND_VOICE_CHANNEL_ID
        } else { //none
            parkedSoundChannelId = PARKED_SOUND_NONE_CHANNEL_ID
        }

        val builder: NotificationCompat.Builder
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notification: Notification = Notification.Builder(this, FOREGROUND_CHANNEL_ID)
                    .setContentTitle(getText(R.string.app_name))
                    .setContentText(getText(R.string.waiting_for_a_position))
                    .setSmallIcon(R.drawable.location_request_animation)
                    .build()
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // IMPORTANCE_LOW keeps the waiting notification silent. Creating a channel that
            // already exists does not change its importance or sound.
            val notificationChannel = NotificationChannel(FOREGROUND_CHANNEL_ID, FOREGROUND_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW)
            notificationManager.createNotificationChannel(notificationChannel)
            // Id 2 differs from PARKED_NOTIFICATION_ID (1), so the later parked notification
            // appears beside the foreground one instead of replacing it.
            startForeground(FOREGROUND_NOTIFICATION_ID, notification)
        } else {
            builder = NotificationCompat.Builder(this, parkedSoundChannelId)
                    .setContentTitle(getText(R.string.app_name))
                    .setContentText(getText(R.string.waiting_for_a_position))
                    .setSmallIcon(R.drawable.location_request_animation)
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Below API 26 there is no foreground promotion. This notification uses id 1, so the
            // parked notification posted later with id 1 replaces it.
            notificationManager.notify(PARKED_NOTIFICATION_ID, builder.build())
        }
    }

    private fun cancelLocationRequestNotification() {
        Log.d(TAG, "cancelLocationRequestNotification")
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Removes the foreground notification by id; the timeout runnable calls stopSelf right
            // after this.
            notificationManager.cancel(FOREGROUND_NOTIFICATION_ID)
        } else {
            notificationManager.cancel(PARKED_NOTIFICATION_ID)
        }
    }

    private fun showNotification(p: Position, address: String) {
        Log.d(TAG, "showNotification")
        val soundPreference = SharedPreference(App.instance).getValueString(PREFS_NOTIFICATION_SOUND, "1")
        val soundUri: Uri?
        val parkedSoundChannelId: String
        val parkedSoundChannelName: String
        if (soundPreference == "0") { //default
            soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            parkedSoundChannelId = PARKED_SOUND_DEFAULT_CHANNEL_ID
            parkedSoundChannelName = PARKED_SOUND_DEFAULT_CHANNEL_NAME
        } else if (soundPreference == "1") { //voice
            // An android.resource URI that points at the raw sound resource in this package, so
            // the channel or notification can play it.
            soundUri = Uri.parse("android.resource://${this.packageName}/${R.raw.sound}")
            parkedSoundChannelId = PARKED_SOUND_VOICE_CHANNEL_ID
            parkedSoundChannelName = PARKED_SOUND_VOICE_CHANNEL_NAME
        } else { //none
            soundUri = null
            parkedSoundChannelId = PARKED_SOUND_NONE_CHANNEL_ID
            parkedSoundChannelName = PARKED_SOUND_NONE_CHANNEL_NAME
        }

        //for opening main activity
        val intent = Intent(this, MainActivity::class.java)
        // NEW_TASK is needed to start an activity from a non-activity context, and CLEAR_TASK
        // replaces any existing task of the app with a fresh MainActivity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val pendingIntent: PendingIntent
        pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
            // only on those versions.
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        val pendingIntentNavigate: PendingIntent
        pendingIntentNavigate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The navigation target is built from the stored position's coordinates, so the action
            // opens navigation to where the car was parked.
            PendingIntent.getActivity(this, 0, getNavigationIntent(p.latitude, p.longitude), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(this, 0, getNavigationIntent(p.latitude, p.longitude), PendingIntent.FLAG_UPDATE_CURRENT)
        }

        val builder: NotificationCompat.Builder
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.d(TAG, "showNotification -> using notification channel")
            builder = NotificationCompat.Builder(this, parkedSoundChannelId)
                    .setSmallIcon(R.drawable.ic_local_parking)
                    .setContentTitle(getText(R.string.parked_at))
                    .setContentText(address)
                    .setAutoCancel(true)
                    .addAction(NotificationCompat.Action(0, this.resources.getString(R.string.popup_menu_navigate), pendingIntentNavigate))
                    .setContentIntent(pendingIntent)
            // A channel's sound is fixed once the channel is created, so each sound preference has
            // its own channel id. Switching the preference therefore switches to a different
            // channel instead of editing an existing one.
            val notificationChannel = NotificationChannel(parkedSoundChannelId, parkedSoundChannelName, NotificationManager.IMPORTANCE_HIGH)
            notificationChannel.setSound(soundUri, AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build())
            notificationManager.createNotificationChannel(notificationChannel)
            notificationManager.notify(PARKED_NOTIFICATION_ID, builder.build())
        } else {
            builder = NotificationCompat.Builder(this, parkedSoundChannelId)
                    .setSmallIcon(R.drawable.ic_local_parking)
                    .setContentTitle(getText(R.string.parked_at))
                    .setContentText(address)
                    .setSound(soundUri)
                    .setAutoCancel(true)
                    .addAction(NotificationCompat.Action(0, this.resources.getString(R.string.popup_menu_navigate), pendingIntentNavigate))
                    .setContentIntent(pendingIntent)
            notificationManager.notify(PARKED_NOTIFICATION_ID, builder.build())
        }
        //remove pushed notification
        if (SharedPreference(App.instance).getValueString(PREFS_NOTIFICATION_PARKED, "0") == "1") {
            if (SharedPreference(App.instance).getValueString(PREFS_NOTIFICATION_SOUND, "1") == "2") { //none
                notificationManager.cancel(PARKED_NOTIFICATION_ID)
            } else { //allow sound playing time before cancel
                // The cancel captures notificationManager, not the service, so it still runs after
                // stopSelf has destroyed the service.
                Handler().postDelayed({ notificationManager.cancel(PARKED_NOTIFICATION_ID) }, 2000)
            }
        }
    }

    /**
     * savePosition is passed to the presenter and comes back in onLocationFound; this class does
     * not otherwise act on it.
     */
    private fun getLocation(savePosition: Boolean = true) {
        if (mGpsTrackerPresenter == null) {
            mGpsTrackerPresenter = GPSTrackerPresenter(App.instance, this)
        }
        //one location at a time
        mGpsTrackerPresenter?.onStop()
        // Without this reset, updates left over from an earlier request would count toward the
        // threshold of the new one.
        mNumberUpdates = 0
        mGpsTrackerPresenter?.onStart(savePosition)
    }

    override fun onLocationFound(location: Location, savePosition: Boolean) {
        Log.d(TAG, "onLocationFound: $location")
        // For example, with a threshold of 3 the first two fixes are only counted and the third
        // one is geocoded and saved.
        mNumberUpdates++
        if (mNumberUpdates >= GPSTrackerPresenter.NUMBER_UPDATES) { //wait until three updates have been processed
            mGpsTrackerPresenter?.onStop() //stop location updates
            if (location != null) {
                // Geocoder.getFromLocation blocks until the lookup finishes, on whatever thread
                // delivers this callback.
                lookupAddress(location)
            }
        }
    }

    /**
     * Reverse-geocodes one result and joins its address lines. When the lookup throws or finds
     * nothing, the position is saved with the no_address_found string, since errorMessage is never
     * filled before the check.
     */
    private fun lookupAddress(location: Location) {
        var errorMessage = ""

        val geocoder = Geocoder(this, Locale.getDefault())
        var addresses: List<Address>? = null

        try {
            // At most one result is requested, so only addresses[0] is ever used.
            addresses = geocoder.getFromLocation(location.latitude, location.longitude, 1)
        } catch (ioException: IOException) {
            // Both caught exceptions leave addresses null, which sends the code to the fallback
            // text below.
            Log.e(TAG, "service not available", ioException)
        } catch (illegalArgumentException: IllegalArgumentException) {
            Log.d(TAG, "invalid lat long used")
        }

        val address: Address
        if (addresses == null || addresses.isEmpty()) {
            if (errorMessage.isEmpty()) {
                errorMessage = getString(R.string.no_address_found)
            }
            insertPosition(location, errorMessage)
        } else {
            address = addresses[0]
            val addressFragments = ArrayList<String>()
            var i = 0
            while (i <= address.maxAddressLineIndex) {
                addressFragments.add(address.getAddressLine(i))
                i++
            }
            val finalAddress = TextUtils.join(System.getProperty("line.separator").toString(), addressFragments)
            insertPosition(location, finalAddress)
        }
    }

    /**
     * Called exactly once per request, either with the geocoded text or with the fallback message.
     */
    private fun insertPosition(location: Location, address: String) {
        val p = Position()
        p.address = address
        p.latitude = location.latitude
        p.longitude = location.longitude
        // The timestamp is taken when the address is ready, not when the GPS fix arrived.
        p.time = Calendar.getInstance().timeInMillis
        p.triggerType = mTriggerType

        // The insert runs on GlobalScope, which is not tied to this service, so it can finish
        // after stopSelf and onDestroy. The notification below does not wait for it.
        GlobalScope.launch {
            mRepository.insert(p)
        }

        Log.d(TAG, "insertPosition: $p date: ${convertTime(p.time)}")

        showNotification(p, address)

        // stopSelf leads to onDestroy, which stops the presenter and removes the pending timeout.
        stopSelf()
    }

    /**
     * Errors are ignored, so after an error the service ends only when the 30 s timeout fires.
     */
    override fun locationError(msg: String?) {
    }
}
