// Stand-in for Google Maps' StreetViewPanorama (a renderer, not rebuilt): it keeps its position
// and switches, and having no imagery it tells its change listener, on the main loop, that
// there is no panorama at a new position.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;

public class StreetViewPanorama {
    private LatLng position;
    private OnStreetViewPanoramaChangeListener listener;
    /**
     * All four switches start false here; the Maps SDK starts them enabled.
     */
    private boolean panningGestures, streetNames, userNavigation, zoomGestures;

    public interface OnStreetViewPanoramaChangeListener {
        void onStreetViewPanoramaChange(com.google.android.gms.maps.model.StreetViewPanoramaLocation location);
    }

    public void setPosition(LatLng position) {
        this.position = position;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStreetViewPanoramaChange(null);
                }
            }
        });
    }

    public LatLng getPosition() {
        return position;
    }

    public void setOnStreetViewPanoramaChangeListener(OnStreetViewPanoramaChangeListener listener) {
        this.listener = listener;
    }

    public void setPanningGesturesEnabled(boolean enabled) {
        panningGestures = enabled;
    }

    public void setStreetNamesEnabled(boolean enabled) {
        streetNames = enabled;
    }

    public void setUserNavigationEnabled(boolean enabled) {
        userNavigation = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGestures = enabled;
    }

    public boolean isPanningGesturesEnabled() {
        return panningGestures;
    }

    public boolean isStreetNamesEnabled() {
        return streetNames;
    }

    public boolean isUserNavigationEnabled() {
        return userNavigation;
    }

    public boolean isZoomGesturesEnabled() {
        return zoomGestures;
    }
}
