/*
 * Drives the launcher screen through Robolectric: each test launches it from the same intent, then
 * reads its views, dialogs, started intents and shared preferences. The views rings and icons
 * return per row are indexed 0 to 2 as Play Mode, Rate App and Share App, and shown turns them
 * into visibility flags. Rate and share first check that nothing starts while no app can handle
 * the intent. They then register a handler through Host and press again.
 */
package com.cyrevex.street.view.live.navigation.locate.gps.direction.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.view.View;

import com.cyrevex.street.view.live.navigation.locate.gps.direction.Host;
import com.cyrevex.street.view.live.navigation.locate.gps.direction.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 to 3: the Start screen, its rows and the exit question. */
@RunWith(RobolectricTestRunner.class)
public class DrawerActivityTest {
    /**
     * The expected address appears twice: as the data of the rate intent and as the EXTRA_TEXT of
     * the shared text.
     */
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=com.cyrevex.street.view.live.navigation.locate.gps.direction";
    private Intent launch;

    @Before
    public void setUp() throws Exception {
        // The intent is stored so that start() can launch the screen more than once in one test,
        // each time from the same intent.
        launch = Host.startProvidersAndGetLaunchIntent();
    }

    /**
     * Each call builds a new launcher activity. instructionsShowUntilSkipForever relies on this to
     * see what a stored preference does on the next launch.
     */
    private Activity start() throws Exception {
        return Host.startLauncher(launch);
    }

    private static List<View> rings(Activity activity) {
        return Host.views(activity.findViewById(R.id.rvItems), R.id.ivRound);
    }

    private static List<View> icons(Activity activity) {
        return Host.views(activity.findViewById(R.id.rvItems), R.id.ivImage);
    }

    /**
     * Only VISIBLE counts as true, so both GONE and INVISIBLE give false.
     */
    private static boolean[] shown(List<View> views) {
        boolean[] shown = new boolean[views.size()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = views.get(i).getVisibility() == View.VISIBLE;
        }
        return shown;
    }

    @Test
    public void launcherIsTheStartScreenWithTitleRowsAndFirstRowSelected() throws Exception {
        Activity activity = start();
        assertTrue(activity instanceof DrawerActivity);
        View screen = activity.getWindow().getDecorView();
        Host.text(screen, "Street View Live Navigation");
        Host.text(screen, "Play Mode");
        Host.text(screen, "Rate App");
        Host.text(screen, "Share App");
        // On a fresh launch, only row 0 (Play Mode) has its ring and icon visible.
        assertTrue(Arrays.equals(new boolean[]{true, false, false}, shown(rings(activity))));
        assertTrue(Arrays.equals(new boolean[]{true, false, false}, shown(icons(activity))));
    }

    @Test
    public void instructionsShowUntilSkipForever() throws Exception {
        start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Instructions", shadowOf(dialog).getTitle().toString());
        Host.press(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());
        // The negative button closes the dialog without storing anything, so Skip stays 0 and the
        // next launch shows the dialog again.
        assertEquals(0, launchPrefs().getInt("Skip", 0));

        start();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        Host.press(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(1, launchPrefs().getInt("Skip", 0));

        // Without the reset, getLatestAlertDialog would still return the dialog from the second
        // launch, so the null check below could not show that the third launch built none.
        ShadowAlertDialog.reset();
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * The file name and the "Skip" key must match what the launcher reads, or the third launch
     * would show the dialog again.
     */
    private static SharedPreferences launchPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("StreetViewPref", Context.MODE_PRIVATE);
    }

    @Test
    public void tappingARowSelectsItAndHidesTheOldSelection() throws Exception {
        Activity activity = start();
        Host.tap(activity.getWindow().getDecorView(), "Share App");
        // Selecting row 2 hides row 0's ring and icon, so only one row is marked at a time.
        assertTrue(Arrays.equals(new boolean[]{false, false, true}, shown(rings(activity))));
        assertTrue(Arrays.equals(new boolean[]{false, false, true}, shown(icons(activity))));
    }

    @Test
    public void playModeIconOpensTheLanguageScreen() throws Exception {
        Activity activity = start();
        Host.press(icons(activity).get(0));
        assertEquals(AppLanguageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateIconOpensTheStorePageOnlyWhenSomethingCanOpenIt() throws Exception {
        Activity activity = start();
        // The rate icon is pressed only after its row is selected, because the checks above show
        // that icons of unselected rows are hidden.
        Host.tap(activity.getWindow().getDecorView(), "Rate App");
        Host.press(icons(activity).get(1));
        assertNull(shadowOf(activity).getNextStartedActivity());

        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("https");
        // The handler matches ACTION_VIEW with an https scheme, which is exactly what the rate
        // intent carries.
        Host.installHandler("com.android.vending", filter);
        Host.press(icons(activity).get(1));
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE_LINK, rate.getDataString());
    }

    @Test
    public void shareIconOpensAChooserForAPlainTextSend() throws Exception {
        Activity activity = start();
        Host.tap(activity.getWindow().getDecorView(), "Share App");
        Host.press(icons(activity).get(2));
        assertNull(shadowOf(activity).getNextStartedActivity());

        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("text/plain");
        Host.installHandler("com.example.messages", filter);
        Host.press(icons(activity).get(2));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real SEND intent in EXTRA_INTENT, so type, subject and text are
        // read from that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals("Street View Live Navigation", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(STORE_LINK, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backAsksBeforeExiting() throws Exception {
        Activity activity = start();
        activity.onBackPressed();
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Confirmation", shadowOf(question).getTitle().toString());
        assertEquals("Do you want to exit?", shadowOf(question).getMessage().toString());
        // The negative button keeps the activity. The second back press builds a fresh dialog,
        // which is fetched again before its positive button finishes the activity.
        Host.press(question.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        Host.press(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());
    }
}
