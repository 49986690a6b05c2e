/*
 * Covers the place grids for each "Type" extra and the two-tab screen for Ports and Aqua.
 * gridCells finds the name cells and checks their layout. assertOpensMapAt checks that the next
 * started intent targets MapStreetViewActivity with "name" and "latLng" extras. Each place test
 * builds the activity from an intent and compares the cells with the activity's places list. It
 * then taps one place and checks the map intent.
 */
package com.cyrevex.street.view.live.navigation.locate.gps.direction.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrevex.street.view.live.navigation.locate.gps.direction.Host;
import com.cyrevex.street.view.live.navigation.locate.gps.direction.R;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8 and 9: the place lists and the Ports / Aqua tabs. */
@RunWith(RobolectricTestRunner.class)
public class PlacesTest {

    @Before
    public void setUp() throws Exception {
        Host.startProvidersAndGetLaunchIntent();
    }

    /** The names shown in the grid, checked to stand two to a line. */
    private static List<View> gridCells(View list) {
        List<View> names = Host.views(list, R.id.famustextname);
        // Needs at least three cells, or the get(2) call fails. Each array receives the x and y
        // screen position of its view.
        int[] first = new int[2], second = new int[2], third = new int[2];
        names.get(0).getLocationOnScreen(first);
        names.get(1).getLocationOnScreen(second);
        names.get(2).getLocationOnScreen(third);
        // Cells 0 and 1 share a y and cell 1 lies to the right, while cell 2 starts lower down,
        // which is the two-column pattern.
        assertEquals(first[1], second[1]);
        assertTrue(second[0] > first[0]);
        assertTrue(third[1] > first[1]);
        return names;
    }

    /**
     * Consumes the next started intent, so each call checks one tap.
     */
    private static void assertOpensMapAt(Activity activity, String name, LatLng latLng) {
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapStreetViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(name, opened.getStringExtra("name"));
        assertEquals(latLng, opened.getParcelableExtra("latLng"));
    }

    @Test
    public void eachTypeListsItsPlacesAndATapOpensTheMap() throws Exception {
        // Each pair is the "Type" extra value and the title the screen must show for it.
        String[][] types = {{"AirPorts", "Air Ports"}, {"Desert", "Deserts"}, {"Forest", "Jungle Safaris"},
                {"Mountain", "Mountains"}, {"Rivers", "Rivers"}, {"ExploringWorld", "Exploring World"},
                {"WorldWonders", "World Wonders"}, {"Famous", "Famous Places"}, {"RailwayStations", "Railway Stations"}};
        for (String[] type : types) {
            StreetViewPlacesActivity activity = Robolectric.buildActivity(StreetViewPlacesActivity.class,
                    new Intent().putExtra("Type", type[0])).setup().get();
            assertEquals(type[1], ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
            List<View> names = gridCells(activity.findViewById(R.id.list_view));
            // The number of name cells must equal the size of places. The type value is used as
            // the message so a failure names the list.
            assertEquals(type[0], activity.places.size(), names.size());
            // Index 1 is used instead of 0, so the check shows that names follow the order of
            // places past the first cell.
            assertEquals(activity.places.get(1).name, ((TextView) names.get(1)).getText().toString());

            Host.tap(activity.getWindow().getDecorView(), activity.places.get(1).name);
            assertOpensMapAt(activity, activity.places.get(1).name, new LatLng(activity.places.get(1).latitude, activity.places.get(1).longitude));
        }
    }

    @Test
    public void cellsShowTheLauncherIcon() throws Exception {
        Activity activity = Robolectric.buildActivity(StreetViewPlacesActivity.class, new Intent().putExtra("Type", "Famous")).setup().get();
        Host.settle();
        assertNotNull(((ImageView) Host.views(activity.findViewById(R.id.list_view), R.id.famusimages).get(0)).getDrawable());
    }

    @Test
    public void unknownOrMissingTypeShowsNoList() {
        // "Airports" differs only in case from the valid "AirPorts". Together with an empty value
        // and a missing extra, each must produce no name cells.
        Intent[] intents = {new Intent().putExtra("Type", "Airports"), new Intent().putExtra("Type", ""), new Intent()};
        for (Intent intent : intents) {
            Activity activity = Robolectric.buildActivity(StreetViewPlacesActivity.class, intent).setup().get();
            assertTrue(Host.views(activity.findViewById(R.id.list_view), R.id.famustextname).isEmpty());
        }
    }

    /**
     * The screen is built with a "Type" extra. Both tabs' grids must already be in the view tree,
     * since two list_view grids are found before any tab is tapped.
     */
    private static void assertTabs(String type, String title, String firstTab, String firstPlace, LatLng firstPlaceAt,
                                   String secondTab, String secondPlace) throws Exception {
        Activity activity = Robolectric.buildActivity(StreetViewSubActivity.class, new Intent().putExtra("Type", type)).setup().get();
        Host.settle();
        View screen = activity.getWindow().getDecorView();
        assertEquals(title, ((TextView) activity.findViewById(R.id.TvTitle)).getText().toString());
        List<View> grids = Host.views(screen, R.id.list_view);
        assertEquals(2, grids.size());
        assertEquals(firstPlace, ((TextView) gridCells(grids.get(0)).get(0)).getText().toString());
        assertEquals(secondPlace, ((TextView) gridCells(grids.get(1)).get(0)).getText().toString());

        // The tab is selected before its first place is tapped. Only the first tab's place is
        // checked for opening the map, while the second tab is checked only for showing its first
        // place.
        Host.tap(screen, firstTab);
        Host.tap(screen, firstPlace);
        assertOpensMapAt(activity, firstPlace, firstPlaceAt);
        Host.tap(screen, secondTab);
        Host.text(screen, secondPlace);
    }

    @Test
    public void portsHaveSeaAndDryPortTabs() throws Exception {
        assertTabs("Ports", "Ports", "Sea Ports", "Port Hercule,", new LatLng(43.7363698, 7.4261142), "Dry Ports", "Port of Buenos Aires");
    }

    @Test
    public void aquaHasBeachAndLakeTabs() throws Exception {
        assertTabs("Aqua", "Aqua", "Beaches", "Bondi Beach", new LatLng(-33.891020, 151.277726), "Lakes", "Marshall Island");
    }
}
