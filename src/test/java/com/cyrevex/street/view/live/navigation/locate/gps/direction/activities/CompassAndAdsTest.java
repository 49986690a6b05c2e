/*
 * Drives real screens under Robolectric through Host. Sensor events are injected by the shadow
 * sensor manager, the network is switched off through the shadow connectivity manager, and ads are
 * marked loaded by reaching their private fields with reflection. Each interstitial case keeps one
 * order: open the screen and settle, mark ads loaded, press back or tap, then dismiss the shown
 * dialog and check what followed.
 */
package com.cyrevex.street.view.live.navigation.locate.gps.direction.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.cyrevex.street.view.live.navigation.locate.gps.direction.Host;
import com.cyrevex.street.view.live.navigation.locate.gps.direction.R;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 14 and 15: the compass, and the ads on every screen that has them. */
@RunWith(RobolectricTestRunner.class)
public class CompassAndAdsTest {
    /**
     * Extras for the map screen: a LatLng at these coordinates and a place name.
     */
    private static final Intent PLACE = new Intent().putExtra("latLng", new LatLng(48.8583734, 2.2943675)).putExtra("name", "Eiffel Tower");

    @Before
    public void setUp() throws Exception {
        // Creates the manifest's content providers before each test, as Android would before any
        // activity; the returned launch intent is not needed.
        Host.startProvidersAndGetLaunchIntent();
    }

    @Test
    public void dialTurnsWithTheReadingsWhileTheScreenRuns() throws Exception {
        // Only created, not started, so the fake sensors can be added before the activity begins
        // listening.
        ActivityController<CompassActivity> controller = Robolectric.buildActivity(CompassActivity.class).create();
        ShadowSensorManager sensors = shadowOf((SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        sensors.addSensor(accelerometer);
        sensors.addSensor(magnetometer);
        controller.start().resume().visible();
        // One listener object serves both sensors, so a single entry means the compass registered
        // once.
        assertEquals(1, sensors.getListeners().size());

        ImageView dial = controller.get().findViewById(R.id.main_image_dial);
        // Gravity straight along the z axis means the phone lies flat, face up.
        float[] flat = {0f, 0f, 9.81f};
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, flat).build(), accelerometer);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetometer, new float[]{0f, 22f, -40f}).build(), magnetometer);
        // A field along +y with the phone flat points the top edge north, azimuth 0; moving it to
        // +x gives azimuth -90, shown as a dial rotation of 90.
        assertEquals(0f, dial.getRotation(), 0.5f);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetometer, new float[]{22f, 0f, -40f}).build(), magnetometer);
        assertEquals(90f, dial.getRotation(), 0.5f);

        controller.pause().stop();
        // Pausing and stopping must unregister every sensor.
        assertTrue(sensors.getListeners().isEmpty());
    }

    @Test
    public void offlineCompassHasNoAdsAndBackLeaves() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the test expects no interstitial and a single child in the ad
        // area.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        CompassActivity activity = Robolectric.buildActivity(CompassActivity.class).setup().get();
        Host.settle();
        assertNull(activity.interstitialAd);
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.llAdView)).getChildCount());
        activity.onBackPressed();
        // With no interstitial, back must finish at once.
        assertTrue(activity.isFinishing());
    }

    /** The ad of this type that the activity (or fragment) holds. */
    private static <T> T ad(Object owner, Class<T> type) throws Exception {
        // getDeclaredFields sees only the owner's own class and the match is on the exact type,
        // not a subtype; the first match in reflection's order is used.
        for (Field field : owner.getClass().getDeclaredFields()) {
            if (field.getType() == type) {
                field.setAccessible(true);
                return type.cast(field.get(owner));
            }
        }
        throw new AssertionError("no " + type.getName() + " in " + owner.getClass().getName());
    }

    private static Activity open(Class<? extends Activity> screen, Intent intent) throws Exception {
        // setup runs create, start, resume and visible; settle then lets posted work and ad loads
        // finish.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        Host.settle();
        return activity;
    }

    @Test
    public void everyScreenFallsBackToTheFacebookBannerAndBackLeavesWithoutAnInterstitial() throws Exception {
        Object[][] screens = {{DrawerActivity.class, new Intent()}, {DrawerOptionsActivity.class, new Intent()},
                {StreetViewActivity.class, new Intent()}, {MapStreetViewActivity.class, PLACE},
                {StreetViewPlacesActivity.class, new Intent().putExtra("Type", "Famous")},
                {StreetViewSubActivity.class, new Intent().putExtra("Type", "Ports")}, {CompassActivity.class, new Intent()}};
        for (Object[] screen : screens) {
            Activity activity = open(((Class<?>) screen[0]).asSubclass(Activity.class), (Intent) screen[1]);
            ViewGroup adArea = activity.findViewById(R.id.llAdView);
            // The last child of the ad area must be the Facebook banner; the screen's class is the
            // failure message.
            assertTrue(screen[0].toString(), adArea.getChildAt(adArea.getChildCount() - 1) instanceof com.facebook.ads.AdView);
            // DrawerActivity is checked for its banner only; its back press is not tested here.
            if (activity instanceof DrawerActivity) {
                continue;
            }
            activity.onBackPressed();
            assertTrue(screen[0].toString(), activity.isFinishing());
        }
    }

    @Test
    public void toolbarArrowLeavesLikeBack() throws Exception {
        Activity activity = open(StreetViewActivity.class, new Intent());
        // The toolbar's navigation button has no id, so it is found among id-less views and every
        // ImageButton among them is pressed.
        for (View view : Host.views(activity.findViewById(R.id.toolbar), View.NO_ID)) {
            if (view instanceof ImageButton) {
                Host.press(view);
            }
        }
        assertTrue(activity.isFinishing());
    }

    private static void closeShownAd(Activity activity) {
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertFalse(activity.isFinishing());
        ad.dismiss();
        // Idling lets callbacks posted by the dismiss run before the caller checks the result.
        shadowOf(activity.getMainLooper()).idle();
    }

    @Test
    public void loadedAdMobInterstitialShowsOnBackAndClosingItLeaves() throws Exception {
        Activity activity = open(MapStreetViewActivity.class, PLACE);
        ad(activity, InterstitialAd.class).markLoaded();
        ad(activity, com.facebook.ads.InterstitialAd.class).markLoaded();
        activity.onBackPressed();
        closeShownAd(activity);
        assertTrue(activity.isFinishing());
        // The Facebook interstitial still being loaded shows that the com.google.android.gms.ads
        // one was the one shown.
        assertTrue(ad(activity, com.facebook.ads.InterstitialAd.class).isAdLoaded());
    }

    @Test
    public void loadedFacebookInterstitialIsTheSecondChoice() throws Exception {
        Activity activity = open(DrawerOptionsActivity.class, new Intent());
        // Only the Facebook interstitial is loaded here, so it must be shown.
        ad(activity, com.facebook.ads.InterstitialAd.class).markLoaded();
        activity.onBackPressed();
        closeShownAd(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void portGridOpensThePlaceAfterItsInterstitialCloses() throws Exception {
        StreetViewSubActivity activity = (StreetViewSubActivity) open(StreetViewSubActivity.class, new Intent().putExtra("Type", "Ports"));
        // FragmentPagerAdapter tags its pages "android:switcher:<container id>:<position>", so
        // this finds the first page's fragment.
        Object seaPorts = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":0");
        ad(seaPorts, InterstitialAd.class).markLoaded();
        Host.tap(activity.getWindow().getDecorView(), "Port de Nice");
        // No activity may start while the interstitial is up; the place opens only after it is
        // dismissed.
        assertNull(shadowOf(activity).getNextStartedActivity());
        closeShownAd(activity);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapStreetViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Port de Nice", opened.getStringExtra("name"));
    }
}
