// Stand-in for Google Maps' StreetViewPanoramaLocation (Maps SDK, not served here): the links
// to the neighbouring panoramas.
package com.google.android.gms.maps.model;

public class StreetViewPanoramaLocation {
    public Object[] links;
}
