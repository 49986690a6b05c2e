/*
 * Tests the Street View chooser screen and the map and Street View screen it opens. Shuffle and
 * the place picker both end in a MapStreetViewActivity intent with "latLng" and "name" extras. The
 * picker path checks the request code, then replays results to see which ones open the map.
 * openMap builds the map screen around one fixed place. The map and panorama are then obtained
 * through their async callbacks to check type, marker, camera and panorama settings.
 */
package com.cyrevex.street.view.live.navigation.locate.gps.direction.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.cyrevex.street.view.live.navigation.locate.gps.direction.Host;
import com.cyrevex.street.view.live.navigation.locate.gps.direction.R;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.StreetViewPanoramaView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6 and 7: the Street View screen, the places picker and the map / Street View screen. */
@RunWith(RobolectricTestRunner.class)
public class StreetViewTest {
    /**
     * Used as the picker's result, as the map screen's input, and inside the expected
     * google.streetview address.
     */
    private static final LatLng EIFFEL_TOWER = new LatLng(48.8583734, 2.2943675);

    @Before
    public void setUp() throws Exception {
        Host.startProvidersAndGetLaunchIntent();
    }

    @Test
    public void shuffleOpensTheMapAtAPresetPlace() throws Exception {
        StreetViewActivity activity = Robolectric.buildActivity(StreetViewActivity.class).setup().get();
        Host.tap(activity.getWindow().getDecorView(), "Shuffle");
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapStreetViewActivity.class.getName(), opened.getComponent().getClassName());
        // Shuffle takes its position from the activity's own latLngs list and passes an empty
        // name, not a null one.
        assertTrue(activity.latLngs.contains(opened.<LatLng>getParcelableExtra("latLng")));
        assertEquals("", opened.getStringExtra("name"));
    }

    @Test
    public void pickedPlaceOpensTheMapWithItsName() throws Exception {
        StreetViewActivity activity = Robolectric.buildActivity(StreetViewActivity.class).setup().get();
        Host.tap(activity.getWindow().getDecorView(), "Search");
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, picker.requestCode);
        assertEquals(PlaceAutocomplete.ACTION_PICK_PLACE, picker.intent.getAction());
        // Clearing the picker intent makes the next getNextStartedActivity return only what the
        // result handler starts.
        shadowOf(activity).clearNextStartedActivities();

        Intent place = new Intent().putExtra(PlaceAutocomplete.EXTRA_NAME, "Eiffel Tower").putExtra(PlaceAutocomplete.EXTRA_LAT_LNG, EIFFEL_TOWER);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, place);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapStreetViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(EIFFEL_TOWER, opened.getParcelableExtra("latLng"));
        assertEquals("Eiffel Tower", opened.getStringExtra("name"));
    }

    @Test
    public void pickerErrorIsLoggedAndOtherResultsOpenNothing() throws Exception {
        StreetViewActivity activity = Robolectric.buildActivity(StreetViewActivity.class).setup().get();
        Host.tap(activity.getWindow().getDecorView(), "Search");
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).clearNextStartedActivities();
        Intent place = new Intent().putExtra(PlaceAutocomplete.EXTRA_NAME, "Eiffel Tower").putExtra(PlaceAutocomplete.EXTRA_LAT_LNG, EIFFEL_TOWER);

        shadowOf(activity).receiveResult(picker, PlaceAutocomplete.RESULT_ERROR, new Intent().putExtra(PlaceAutocomplete.EXTRA_STATUS, "PLACES_API_ACCESS_NOT_CONFIGURED"));
        // The picker's status extra is logged as the first entry under the "StreetViewActivity"
        // tag.
        assertEquals("PLACES_API_ACCESS_NOT_CONFIGURED", ShadowLog.getLogsForTag("StreetViewActivity").get(0).msg);
        // Each of the next three calls must start nothing: a cancelled result, an OK result with
        // null data, and an OK result under request code 7 instead of 1.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, place);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, null);
        activity.onActivityResult(7, Activity.RESULT_OK, place);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static Activity openMap() throws Exception {
        Intent intent = new Intent().putExtra("latLng", EIFFEL_TOWER).putExtra("name", "Eiffel Tower");
        Activity activity = Robolectric.buildActivity(MapStreetViewActivity.class, intent).setup().get();
        Host.settle();
        return activity;
    }

    @Test
    public void mapShowsThePlaceAndItsButtonsSwitchTheMapType() throws Exception {
        Activity activity = openMap();
        assertEquals("Eiffel Tower", ((android.widget.TextView) activity.findViewById(R.id.TvTitle)).getText().toString());
        // A one-element array holds the map because the lambda can capture only effectively final
        // locals. The value is set once settle lets the callback run.
        final GoogleMap[] map = new GoogleMap[1];
        ((MapView) activity.findViewById(R.id.map)).getMapAsync(ready -> map[0] = ready);
        Host.settle();
        // In the Maps API, type 1 is MAP_TYPE_NORMAL, and the camera must be centred on the place
        // at zoom 13.
        assertEquals(1, map[0].getMapType());
        assertEquals(1, map[0].getMarkers().size());
        MarkerOptions marker = map[0].getMarkers().get(0);
        assertEquals(EIFFEL_TOWER, marker.getPosition());
        assertNotNull(marker.getIcon());
        assertEquals(EIFFEL_TOWER, map[0].getCameraPosition().target);
        assertEquals(13f, map[0].getCameraPosition().zoom, 0f);

        // Pairs of button id and map type: hybrid 4, satellite 2, normal 1, terrain 3. Ending on
        // terrain shows that normal is not just left over from the start.
        int[][] buttons = {{R.id.btn_hybrid, 4}, {R.id.btn_satellite, 2}, {R.id.btn_normal, 1}, {R.id.btn_terran, 3}};
        for (int[] button : buttons) {
            Host.press(activity.findViewById(button[0]));
            assertEquals(button[1], map[0].getMapType());
        }
    }

    @Test
    public void streetViewTabHandsThePlaceToGoogleMapsOrToasts() throws Exception {
        Activity activity = openMap();
        View screen = activity.getWindow().getDecorView();
        Host.tap(screen, "StreetView");
        // With nothing able to open google.streetview addresses, the tab shows a toast and starts
        // no activity.
        assertEquals("google maps app not installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("google.streetview");
        Host.installHandler("com.google.android.apps.maps", filter);
        Host.tap(screen, "Map View");
        // This StreetView tap follows a tap on Map View, so it is again a move from the map tab
        // and not a repeat tap on the current tab.
        Host.tap(screen, "StreetView");
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // The address is "cbll=" followed by latitude and longitude joined with a comma, e.g.
        // 48.8583734,2.2943675. The intent is tied to the maps package.
        assertEquals("google.streetview:cbll=48.8583734,2.2943675", opened.getDataString());
        assertEquals("com.google.android.apps.maps", opened.getPackage());
    }

    @Test
    public void streetViewPageIsSetToThePlace() throws Exception {
        Activity activity = openMap();
        final StreetViewPanorama[] panorama = new StreetViewPanorama[1];
        ((StreetViewPanoramaView) activity.findViewById(R.id.streetView)).getStreetViewPanoramaAsync(ready -> panorama[0] = ready);
        Host.settle();
        assertEquals(EIFFEL_TOWER, panorama[0].getPosition());
        assertTrue(panorama[0].isPanningGesturesEnabled() && panorama[0].isStreetNamesEnabled()
                && panorama[0].isUserNavigationEnabled() && panorama[0].isZoomGesturesEnabled());
        // Both checks must hold together: the panorama is set to the place with all four gestures
        // enabled, and the "not available" toast is still shown.
        assertTrue(ShadowToast.showedToast("Street View Not Available at this Location"));
    }
}
