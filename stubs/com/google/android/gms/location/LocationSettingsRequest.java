// Stand-in for Google Play services' LocationSettingsRequest: the requests a settings check is for.
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocationSettingsRequest {

    private final List<LocationRequest> mLocationRequests;

    private LocationSettingsRequest(List<LocationRequest> locationRequests) {
        mLocationRequests = Collections.unmodifiableList(new ArrayList<>(locationRequests));
    }

    /**
     * Only addLocationRequest is offered; the real builder also has setAlwaysShow and setNeedBle.
     */
    public static final class Builder {
        private final List<LocationRequest> mLocationRequests = new ArrayList<>();

        public Builder addLocationRequest(LocationRequest request) {
            mLocationRequests.add(request);
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest(mLocationRequests);
        }
    }
}
