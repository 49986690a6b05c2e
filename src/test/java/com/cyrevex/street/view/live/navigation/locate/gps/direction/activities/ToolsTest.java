/*
 * Exercises the nearby, voice, satellite and 3D map, and route finder tools. Most of them start
 * nothing, or show a toast, until installGoogleMaps or installHandler registers an app for the
 * intent. After that, the next started intent is checked for its data address and its maps
 * package. openMap builds RoutActivity step by step, so a last known GPS location can be set
 * before start. It then returns the map from its async callback.
 */
package com.cyrevex.street.view.live.navigation.locate.gps.direction.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;

import com.cyrevex.street.view.live.navigation.locate.gps.direction.Host;
import com.cyrevex.street.view.live.navigation.locate.gps.direction.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 10 to 13: nearby places, voice navigation, satellite / 3D map and the route finder. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    @Before
    public void setUp() throws Exception {
        Host.startProvidersAndGetLaunchIntent();
    }

    /**
     * Searches use the "geo" scheme and directions use "https", so each test registers the maps
     * package for the scheme it needs.
     */
    private static void installGoogleMaps(String scheme) throws Exception {
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme(scheme);
        Host.installHandler("com.google.android.apps.maps", filter);
    }

    private static void assertSearchesInGoogleMaps(Activity activity, String query) {
        Intent search = shadowOf(activity).getNextStartedActivity();
        // The query follows "geo:0,0?q=" already encoded, e.g. "Petrol Pumps" becomes
        // "Petrol%20Pumps".
        assertEquals("geo:0,0?q=" + query, search.getDataString());
        assertEquals("com.google.android.apps.maps", search.getPackage());
    }

    @Test
    public void nearbyKindIsSearchedInGoogleMapsWhenItIsThere() throws Exception {
        Activity activity = Robolectric.buildActivity(NearestPlacesActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        Host.text(screen, "Hospitals");
        Host.tap(screen, "Petrol Pumps");
        // Before any maps handler is registered, tapping a kind starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        installGoogleMaps("geo");
        Host.tap(screen, "Petrol Pumps");
        assertSearchesInGoogleMaps(activity, "Petrol%20Pumps");
    }

    @Test
    public void spokenResultsAreListedAndSearched() throws Exception {
        Activity activity = Robolectric.buildActivity(VoiceNavigationActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        Host.tap(screen, "Speak");
        // With no recognizer handler, Speak shows a toast and starts nothing.
        assertEquals("Speech recognition is not available", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        Host.installHandler("com.google.android.googlequicksearchbox", new IntentFilter(RecognizerIntent.ACTION_RECOGNIZE_SPEECH));
        Host.tap(screen, "Speak");
        ShadowActivity.IntentForResult speech = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.intent.getAction());

        Intent cancelled = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("Louvre")));
        shadowOf(activity).receiveResult(speech.intent, Activity.RESULT_CANCELED, cancelled);
        // A cancelled result adds no rows, even though it carries a result list.
        assertTrue(Host.views(screen, R.id.texticon_new).isEmpty());

        Intent spoken = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("Eiffel Tower", "Louvre")));
        shadowOf(activity).receiveResult(speech.intent, Activity.RESULT_OK, spoken);
        // Each spoken result becomes one row, so two results give two rows.
        assertEquals(2, Host.views(screen, R.id.texticon_new).size());
        installGoogleMaps("geo");
        // Clears the recognizer intent so that the next started intent is the search for the
        // tapped row.
        shadowOf(activity).clearNextStartedActivities();
        Host.tap(screen, "Louvre");
        assertSearchesInGoogleMaps(activity, "Louvre");
    }

    /** Opens the map screen; here, when given, is the device's last known location. */
    private static GoogleMap openMap(String style, Location here) throws Exception {
        // Only create runs here, so the GPS provider and its last location can be set before start
        // and resume.
        ActivityController<RoutActivity> controller = Robolectric.buildActivity(RoutActivity.class, new Intent().putExtra("style", style)).create();
        if (here != null) {
            LocationManager locations = (LocationManager) controller.get().getSystemService(Context.LOCATION_SERVICE);
            shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        }
        controller.start().resume().visible();
        final GoogleMap[] map = new GoogleMap[1];
        ((MapView) controller.get().findViewById(R.id.map)).getMapAsync(ready -> map[0] = ready);
        Host.settle();
        return map[0];
    }

    @Test
    public void satelliteAndThreeDMapsAtTheLastKnownLocation() throws Exception {
        // Granting fine location lets the screen use the last known GPS fix set in openMap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.5204);
        here.setLongitude(74.3587);
        here.setTime(System.currentTimeMillis());

        GoogleMap satellite = openMap("satellite", here);
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, satellite.getMapType());
        assertEquals(new LatLng(31.5204, 74.3587), satellite.getCameraPosition().target);
        // Satellite stays flat at tilt 0. The 3D style uses the normal type with buildings on and
        // a positive tilt, centred on the same fix.
        assertEquals(0f, satellite.getCameraPosition().tilt, 0f);

        GoogleMap threeD = openMap("3d", here);
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, threeD.getMapType());
        assertTrue(threeD.isBuildingsEnabled());
        assertTrue(threeD.getCameraPosition().tilt > 0);
        assertEquals(new LatLng(31.5204, 74.3587), threeD.getCameraPosition().target);
    }

    @Test
    public void mapOpensWithoutLocationPermission() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // With permission denied and no location set, the 3D settings must still apply.
        GoogleMap threeD = openMap("3d", null);
        assertTrue(threeD.isBuildingsEnabled());
        assertTrue(threeD.getCameraPosition().tilt > 0);
    }

    @Test
    public void routeFinderAsksGoogleMapsForDirections() throws Exception {
        Activity activity = Robolectric.buildActivity(RouteFinderActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        ((EditText) activity.findViewById(R.id.etFrom)).setText("Lahore Fort");
        Host.tap(screen, "Find Route");
        // With only the From field filled, the screen asks for both places and starts nothing.
        assertEquals("Enter both places", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.etTo)).setText("Badshahi Mosque & Minar");
        Host.tap(screen, "Find Route");
        // Once both fields are filled, the lack of an https handler in the maps package gives the
        // "not installed" toast.
        assertEquals("google maps app not installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        installGoogleMaps("https");
        Host.tap(screen, "Find Route");
        Intent directions = shadowOf(activity).getNextStartedActivity();
        // Both fields are percent-encoded: spaces become %20 and "&" becomes %26, so "Badshahi
        // Mosque & Minar" gives "Badshahi%20Mosque%20%26%20Minar" and cannot split the query.
        assertEquals("https://www.google.com/maps/dir/?api=1&origin=Lahore%20Fort&destination=Badshahi%20Mosque%20%26%20Minar",
                directions.getDataString());
        assertEquals("com.google.android.apps.maps", directions.getPackage());
    }
}
