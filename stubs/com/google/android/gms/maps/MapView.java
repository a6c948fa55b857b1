// Stand-in for Google Play services' MapView: an empty FrameLayout that hands out one GoogleMap
// and, while my-location is on, holds the my-location button. No map is drawn.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> mPendingCallbacks = new ArrayList<>();
    private boolean mCreated;
    private GoogleMap mMap;
    private View mMyLocationButton;

    public MapView(Context context) {
        super(context);
        BitmapDescriptorFactory.setResourceContext(context.getApplicationContext());
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        BitmapDescriptorFactory.setResourceContext(context.getApplicationContext());
    }

    public void onCreate(Bundle savedInstanceState) {
        mCreated = true;
        for (OnMapReadyCallback callback : mPendingCallbacks) {
            deliverMap(callback);
        }
        mPendingCallbacks.clear();
    }

    /**
     * These lifecycle calls do nothing in this stub, unlike the real MapView, which needs them to
     * drive its map.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        mCreated = false;
        mPendingCallbacks.clear();
        mMainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * onMapReady is posted to the main thread; a call before onCreate waits for it.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (mCreated) {
            deliverMap(callback);
        } else {
            mPendingCallbacks.add(callback);
        }
    }

    private void deliverMap(OnMapReadyCallback callback) {
        mMainHandler.post(() -> {
            if (mMap == null) {
                mMap = new GoogleMap(this);
            }
            callback.onMapReady(mMap);
        });
    }

    void setMyLocationButtonShown(boolean shown) {
        if (mMyLocationButton == null) {
            if (!shown) {
                return;
            }
            RelativeLayout controls = new RelativeLayout(getContext());
            addView(controls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // This button has no click handler; the real one moves the camera to the device's
            // location.
            mMyLocationButton = new ImageButton(getContext());
            mMyLocationButton.setTag("GoogleMapMyLocationButton");
            int size = Math.round(48 * getResources().getDisplayMetrics().density);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            controls.addView(mMyLocationButton, params);
        }
        mMyLocationButton.setVisibility(shown ? VISIBLE : GONE);
    }
}
