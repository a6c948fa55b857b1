// Stand-in for Google Play services' BitmapDescriptorFactory: makes marker icons. Resources are
// decoded with the application context that a MapView recorded.
package com.google.android.gms.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDescriptorFactory {

    private static Context sResourceContext;

    private BitmapDescriptorFactory() {
    }

    /**
     * Called by MapView's constructors.
     */
    public static void setResourceContext(Context context) {
        sResourceContext = context;
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        if (sResourceContext == null) {
            throw new IllegalStateException("No MapView has been created yet");
        }
        return new BitmapDescriptor(
                BitmapFactory.decodeResource(sResourceContext.getResources(), resourceId));
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }
}
