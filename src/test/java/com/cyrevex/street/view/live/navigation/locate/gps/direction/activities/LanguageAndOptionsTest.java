/*
 * Checks the language picker and the options grid. Choosing a language starts the options screen.
 * That started intent is replayed into a new options activity to confirm the chosen locale. The
 * options test walks 14 rows using three arrays that share the row index: title, expected target
 * screen, and the expected extra or none.
 */
package com.cyrevex.street.view.live.navigation.locate.gps.direction.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cyrevex.street.view.live.navigation.locate.gps.direction.Host;
import com.cyrevex.street.view.live.navigation.locate.gps.direction.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 4 and 5: the language choice and the options screen. */
@RunWith(RobolectricTestRunner.class)
public class LanguageAndOptionsTest {

    @Before
    public void setUp() throws Exception {
        // The returned launch intent is not needed here. The call is kept only for the setup it
        // performs.
        Host.startProvidersAndGetLaunchIntent();
    }

    @Test
    public void chosenLanguageOpensTheOptionsScreenInIt() throws Exception {
        Activity languages = Robolectric.buildActivity(AppLanguageActivity.class).setup().get();
        Host.settle();
        Host.tap(languages.getWindow().getDecorView(), "Español");
        Intent next = shadowOf(languages).getNextStartedActivity();
        assertEquals(DrawerOptionsActivity.class.getName(), next.getComponent().getClassName());

        // The intent the language screen started is reused, so whatever it carries decides the
        // locale. The first configured locale must be Spanish ("es").
        Activity options = Robolectric.buildActivity(DrawerOptionsActivity.class, next).setup().get();
        assertEquals("es", options.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void eachOptionOpensItsOwnScreen() throws Exception {
        Activity options = Robolectric.buildActivity(DrawerOptionsActivity.class).setup().get();
        Host.settle();
        View screen = options.getWindow().getDecorView();
        String[] titles = {"Street View", "Nearby Places", "Voice Navigation", "Satellite View", "Route Finder", "3D Map",
                "Compass", "Air Ports", "Ports", "Deserts", "Jungle Safaris", "Mountains", "Rivers", "Exploring World"};
        // Satellite View and 3D Map both open RoutActivity. The "style" extra in the next array is
        // what tells them apart.
        Class<?>[] screens = {StreetViewActivity.class, NearestPlacesActivity.class, VoiceNavigationActivity.class,
                RoutActivity.class, RouteFinderActivity.class, RoutActivity.class, CompassActivity.class,
                StreetViewPlacesActivity.class, StreetViewSubActivity.class, StreetViewPlacesActivity.class,
                StreetViewPlacesActivity.class, StreetViewPlacesActivity.class, StreetViewPlacesActivity.class,
                StreetViewPlacesActivity.class};
        // Each entry is "key=value" or null. A null entry means the started intent must carry no
        // extras at all.
        String[] extras = {null, null, null, "style=satellite", null, "style=3d", null, "Type=AirPorts", "Type=Ports",
                "Type=Desert", "Type=Forest", "Type=Mountain", "Type=Rivers", "Type=ExploringWorld"};
        List<View> icons = Host.views(options.findViewById(R.id.rvItems), R.id.ivImage);
        assertEquals(14, icons.size());
        for (int row = 0; row < titles.length; row++) {
            // The row is tapped before its icon is pressed, so the icon of the row about to be
            // pressed is the selected one.
            Host.tap(screen, titles[row]);
            Host.press(icons.get(row));
            Intent opened = shadowOf(options).getNextStartedActivity();
            // The title is passed as the assertion message, so a failure names the row that went
            // wrong.
            assertEquals(titles[row], screens[row].getName(), opened.getComponent().getClassName());
            if (extras[row] == null) {
                assertNull(titles[row], opened.getExtras());
            } else {
                // For example, "Type=AirPorts" splits into the key "Type" and the value
                // "AirPorts", which must equal the string extra under that key.
                String[] extra = extras[row].split("=");
                assertEquals(titles[row], extra[1], opened.getStringExtra(extra[0]));
            }
        }
    }
}
