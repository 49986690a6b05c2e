package com.cyrevex.street.view.live.navigation.locate.gps.direction.utils;

/**
 * Told which position of a place list was tapped.
 */
public interface PlaceSelectListener {
    /**
     * position is the 0-based index in the list the caller shows.
     */
    void onPlaceSelected(int position);
}
