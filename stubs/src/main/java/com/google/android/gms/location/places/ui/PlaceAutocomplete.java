// Stand-in for the Google Places picker (a server, not rebuilt): build() gives the picker's
// intent; the picker answers with a result Intent that carries the chosen place (or, with
// RESULT_ERROR, a status message), which getPlace and getStatus read back.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

public class PlaceAutocomplete {
    public static final int RESULT_ERROR = 2;
    public static final String ACTION_PICK_PLACE = "com.google.android.gms.location.places.ui.PICK_PLACE";
    public static final String EXTRA_NAME = "place_name";
    public static final String EXTRA_LAT_LNG = "place_lat_lng";
    public static final String EXTRA_STATUS = "status_message";

    public static Place getPlace(Context context, Intent data) {
        LatLng latLng = data.getParcelableExtra(EXTRA_LAT_LNG);
        return new Place(data.getCharSequenceExtra(EXTRA_NAME), latLng);
    }

    public static Status getStatus(Context context, Intent data) {
        return new Status(data.getStringExtra(EXTRA_STATUS));
    }

    public static class IntentBuilder {
        private final int mode;

        public IntentBuilder(int mode) {
            this.mode = mode;
        }

        /**
         * Never throws and ignores the activity, unlike Play services, which throws when missing.
         */
        public Intent build(Activity activity) throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            return new Intent(ACTION_PICK_PLACE).putExtra("mode", mode);
        }
    }
}
