/*
 * Reverse-geocodes a Location passed in the start intent on the IntentService worker thread and
 * sends the result back through the caller's ResultReceiver. Code 0 carries the joined address
 * lines, code 1 an error text. Both bundles echo the save-position flag from the intent so the
 * caller knows what to do with the answer.
 */
package dk.velrimex.parkd.location

import android.app.IntentService
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.os.ResultReceiver
import android.text.TextUtils
import android.util.Log
import dk.velrimex.parkd.R
import java.io.IOException
import java.util.Locale

class FetchAddressIntentService() : IntentService(TAG) {
    /**
     * Set for each intent in onHandleIntent before any delivery; deliverResultToReceiver relies on
     * it being non-null.
     */
    private var mReceiver: ResultReceiver? = null
    private var mSavePosition: Boolean = false

    override fun onHandleIntent(intent: Intent?) {
        var errorMessage = ""
        mReceiver = intent!!.getParcelableExtra(FETCH_ADDRESS_RECEIVER)
        mSavePosition = intent.getBooleanExtra(FETCH_ADDRESS_SAVE_POSITION_DATA_EXTRA, false)

        if (mReceiver == null) {
            Log.wtf(TAG, "No receiver received. There is nowhere to resend the results.")
            return
        }

        val location = intent.getParcelableExtra<Location>(FETCH_ADDRESS_LOCATION_DATA_EXTRA)
        if (location == null) {
            errorMessage = getString(R.string.no_location_found)
            Log.wtf(TAG, errorMessage)
            deliverResultToReceiver(1, errorMessage)
            return
        }

        val geocoder = Geocoder(this, Locale.getDefault())

        var addresses: List<Address>? = null

        try {
            // Asks for at most one result; IOException covers an unavailable backend or network,
            // IllegalArgumentException out-of-range coordinates.
            addresses = geocoder.getFromLocation(location.latitude, location.longitude, 1)
        } catch (ioException: IOException) {
            errorMessage = "service not available"
            Log.e(TAG, "service not available", ioException)
        } catch (illegalArgumentException: IllegalArgumentException) {
            errorMessage = "invalid lat long used"
        }

        if (addresses == null || addresses.isEmpty()) {
            // A caught exception's message takes precedence over the generic no-address text.
            if (errorMessage.isEmpty()) {
                errorMessage = getString(R.string.no_address_found)
            }
            deliverResultToReceiver(1, errorMessage)
        } else {
            val address = addresses[0]
            val addressFragments = ArrayList<String>()

            // The index is -1 when the address has no lines, which yields an empty message sent
            // with success code 0.
            val index = address.maxAddressLineIndex
            if (index >= 0) {
                for (i in 0..index) {
                    addressFragments.add(address.getAddressLine(i))
                }
            }
            // For lines A and B the message is A, the platform line separator, then B.
            errorMessage = TextUtils.join(System.getProperty("line.separator").toString(), addressFragments)
            deliverResultToReceiver(0, errorMessage)
        }
    }

    private fun deliverResultToReceiver(resultCode: Int, message: String) {
        val bundle = Bundle()
        bundle.putString(FETCH_ADDRESS_POSITION_RESULT_DATA, message)
        bundle.putBoolean(FETCH_ADDRESS_SAVE_POSITION_DATA_EXTRA, mSavePosition)
        mReceiver!!.send(resultCode, bundle)
    }

    companion object {
        /**
         * Also serves as the worker thread name passed to the IntentService constructor.
         */
        private val TAG = "FetchAddressIntentService"
        const val FETCH_ADDRESS_RECEIVER = "FETCH_ADDRESS_RECEIVER"
        const val FETCH_ADDRESS_SAVE_POSITION_DATA_EXTRA = "FETCH_ADDRESS_SAVE_POSITION_DATA_EXTRA"
        const val FETCH_ADDRESS_LOCATION_DATA_EXTRA = "FETCH_ADDRESS_LOCATION_DATA_EXTRA"
        const val FETCH_ADDRESS_POSITION_RESULT_DATA = "FETCH_ADDRESS_POSITION_RESULT_DATA"
    }
}
