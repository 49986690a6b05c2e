// Stand-in for Google Maps' OnStreetViewPanoramaReadyCallback (Maps SDK, not served here).
package com.google.android.gms.maps;

public interface OnStreetViewPanoramaReadyCallback {
    void onStreetViewPanoramaReady(StreetViewPanorama panorama);
}
