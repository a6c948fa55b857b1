// Stand-in for Google Play services' fused location provider: listens to Android's GPS provider
// through LocationManager and hands each fix to the LocationCallback as a LocationResult.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {

    private final LocationManager mLocationManager;
    private final Map<LocationCallback, Registration> mRegistrations = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        mLocationManager = (LocationManager) context.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * A null looper delivers on the main looper. A second request for the same callback replaces
     * the first.
     */
    @SuppressLint("MissingPermission")
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback,
            Looper looper) {
        removeLocationUpdates(callback);
        Looper target = looper != null ? looper : Looper.getMainLooper();
        Registration registration = new Registration(callback, request.getNumUpdates(),
                new Handler(target));
        mRegistrations.put(callback, registration);
        // Only the request's interval reaches the GPS provider; the priority and the fastest
        // interval are never read. Play services, by contrast, uses the priority to choose its
        // sources.
        mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                request.getInterval(), 0f, registration, target);
        if (request.getExpirationDuration() != Long.MAX_VALUE) {
            registration.mHandler.postDelayed(registration::stop,
                    Math.max(0L, request.getExpirationDuration()));
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        Registration registration = mRegistrations.get(callback);
        if (registration != null) {
            registration.stop();
        }
        return Tasks.forResult(null);
    }

    private final class Registration implements LocationListener {
        final LocationCallback mCallback;
        final Handler mHandler;
        int mRemaining;

        Registration(LocationCallback callback, int numUpdates, Handler handler) {
            mCallback = callback;
            mRemaining = numUpdates;
            mHandler = handler;
        }

        @Override
        public void onLocationChanged(Location location) {
            if (mRegistrations.get(mCallback) != this) {
                return;
            }
            // Unregistered before delivery, so the callback may request again from inside.
            if (--mRemaining <= 0) {
                stop();
            }
            mCallback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        }

        void stop() {
            mLocationManager.removeUpdates(this);
            mHandler.removeCallbacksAndMessages(null);
            if (mRegistrations.get(mCallback) == this) {
                mRegistrations.remove(mCallback);
            }
        }
    }
}
