package com.cyrevex.street.view.live.navigation.locate.gps.direction.utils;

/**
 * A named place at a latitude and longitude in decimal degrees.
 */
public class Place {
    public String name;
    /**
     * No range is checked; the values are stored as given.
     */
    public double latitude;
    public double longitude;

    public Place(String name, double latitude, double longitude) {
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
