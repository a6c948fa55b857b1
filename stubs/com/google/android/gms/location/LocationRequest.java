// Stand-in for Google Play services' LocationRequest: the parameters of a fused location request.
// Setters return void so that Kotlin can assign them as properties.
package com.google.android.gms.location;

public final class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private long mInterval = 60 * 60 * 1000L;
    private long mFastestInterval = mInterval / 6;
    private int mPriority = 102; // balanced power accuracy
    private int mNumUpdates = Integer.MAX_VALUE;
    private long mExpirationDuration = Long.MAX_VALUE;

    private LocationRequest() {
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public long getInterval() {
        return mInterval;
    }

    public void setInterval(long millis) {
        mInterval = millis;
    }

    public long getFastestInterval() {
        return mFastestInterval;
    }

    public void setFastestInterval(long millis) {
        mFastestInterval = millis;
    }

    public int getPriority() {
        return mPriority;
    }

    public void setPriority(int priority) {
        mPriority = priority;
    }

    public int getNumUpdates() {
        return mNumUpdates;
    }

    public void setNumUpdates(int numUpdates) {
        mNumUpdates = numUpdates;
    }

    public long getExpirationDuration() {
        return mExpirationDuration;
    }

    public void setExpirationDuration(long millis) {
        mExpirationDuration = millis;
    }
}
