/*
 * Sends the user to MapStreetViewActivity with a LatLng extra under "latLng" and a name under
 * "name". The point is either picked at random from a fixed list or chosen through the Places
 * autocomplete picker. onCreate wires things in a set order: banner ad, toolbar, two
 * interstitials, the location list, then the button listeners, so the shuffle listener exists only
 * once the list does. Leaving goes through onBackPressed, which shows the Google interstitial
 * first, then the Facebook one, and uses the default back action only when neither is ready.
 * Closing either interstitial calls finish(). The banner fields are shared between setupAdView and
 * the lifecycle methods, which resume, pause and destroy whichever ad views exist.
 */
package com.cyrevex.street.view.live.navigation.locate.gps.direction.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.model.LatLng;
import com.cyrevex.street.view.live.navigation.locate.gps.direction.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class StreetViewActivity extends AppCompatActivity {

    /**
     * The last place returned by the autocomplete picker. It is assigned only in onActivityResult
     * on RESULT_OK, so it stays null until the user picks something.
     */
    Place place;
    /**
     * Holds this activity so the anonymous listeners can use it as the Intent context. It is
     * assigned in onCreate before any listener that reads it is registered.
     */
    Activity activity;
    /**
     * Filled by populateLocations. randomIndex bounds its draw by this list's size, so the list
     * must be non-null and non-empty whenever the shuffle button can be clicked.
     */
    List<LatLng> latLngs;
    /**
     * The Google interstitial that onBackPressed tries first. Its close handler ends the activity,
     * so once shown it replaces the normal back action.
     */
    InterstitialAd interstitialAd;
    /**
     * Log tag for the picker result and error messages in onActivityResult.
     */
    private String tag = StreetViewActivity.class.getSimpleName();
    /**
     * Sent with startActivityForResult in openPlacePicker and compared in onActivityResult.
     * Results carrying any other request code are passed to super and otherwise ignored.
     */
    private int requestCode = 1;
    /**
     * Google banner found in the layout. It is made visible only after a successful load, and the
     * lifecycle methods forward resume, pause and destroy to it.
     */
    private AdView adView;
    /**
     * The second-choice interstitial, shown on back only when the Google one is not loaded. Its
     * dismissal also finishes the activity.
     */
    private com.facebook.ads.InterstitialAd facebookInterstitialAd;
    /**
     * Fallback banner, created only when the Google banner fails to load. It stays null until
     * then, and both the failure handler and onDestroy check for that.
     */
    private com.facebook.ads.AdView facebookAdView;

    private void setupToolbar() {
        // Points the toolbar's back arrow at onBackPressed, so tapping it goes through the same
        // interstitial-then-exit logic as the system back key. Any failure here, such as a missing
        // toolbar, is caught and leaves the toolbar unset without stopping onCreate.
        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }catch (Exception e){

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // super.onCreate and setContentView must come first: every findViewById below,
            // including those in setupAdView and setupToolbar, depends on the inflated layout.
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_street_view);
            activity = this;

            // setupAdView has no catch of its own and runs first. If it throws, control jumps to
            // the catch at the end of onCreate, and the toolbar, interstitials, location list and
            // both button listeners are all left unset.
            setupAdView();
            setupToolbar();

            // The Google interstitial starts loading as soon as the screen opens, so it can be
            // ready by the time the user goes back. onBackPressed checks isLoaded() and shows it
            // only then.
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
            interstitialAd.loadAd(new AdRequest.Builder().build());
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Finishing here completes the exit that onBackPressed postponed: that method
                    // shows the ad instead of calling super.onBackPressed(), so without this the
                    // user would stay on the screen after closing the ad.
                    finish();
                }
            });

            // Second interstitial, from the Facebook SDK. Its unit id comes from a string
            // resource, and only the dismissal callback below does anything.
            facebookInterstitialAd = new com.facebook.ads.InterstitialAd(this, getString(R.string.facebook_interstitial_ad_id));
            facebookInterstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Same role as the Google onAdClosed handler: onBackPressed showed this ad in
                    // place of the default back action, so dismissing it ends the activity.
                    finish();
                }
            });
            // Loads in parallel with the Google interstitial. onBackPressed later checks
            // isAdLoaded() and isAdInvalidated() before showing it.
            facebookInterstitialAd.loadAd();

            // Must run before the shuffle listener below is attached. Because of this order, any
            // click that reaches that listener finds latLngs filled with its full preset list.
            populateLocations();

            findViewById(R.id.ivShuffle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the street view screen at a random preset point. The "name" extra is
                    // the empty string here, unlike the picker path in onActivityResult, which
                    // passes the chosen place's name.
                    startActivity(new Intent(activity, MapStreetViewActivity.class)
                            .putExtra("latLng", latLngs.get(randomIndex()))
                            .putExtra("name", ""));
                }
            });

            findViewById(R.id.ivSearch).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The picker's answer arrives later in onActivityResult, not as a return
                    // value.
                    openPlacePicker();
                }
            });
        }catch (Exception e){

        }
    }


    private int randomIndex() {
        // Draws a uniform index in 0 to size-1 with a new Random each call. With the 338 presets
        // this gives 0 to 337; a draw of 5, for example, selects the sixth entry, (31.5881971,
        // 74.3106033). An empty list would make nextInt throw, which populateLocations rules out.
        return new Random().nextInt(latLngs.size());
    }

    // Preset locations picked from by the shuffle button.
    private void populateLocations() {
        // Builds a new list on every call, so entries never pile up across calls. It holds 338
        // latitude/longitude pairs, and some pairs repeat. (31.588574, 74.314857), for example,
        // appears three times, so the shuffle picks it with a chance of 3 in 338 rather than 1 in
        // 338.
        latLngs = new ArrayList<>();
        latLngs.add(new LatLng(31.567507, 74.307659));
        latLngs.add(new LatLng(30.633488, 72.861289));
        latLngs.add(new LatLng(31.622642, 74.302576));
        latLngs.add(new LatLng(31.588197, 74.310603));
        latLngs.add(new LatLng(31.606444, 74.293234));
        latLngs.add(new LatLng(31.5881971, 74.3106033));
        latLngs.add(new LatLng(25.1972652, 55.2744235));
        latLngs.add(new LatLng(31.583173, 74.323248));
        latLngs.add(new LatLng(62.093947, -7.413442));
        latLngs.add(new LatLng(-23.8935, 31.546686));
        latLngs.add(new LatLng(19.3617076, -99.2759285));
        latLngs.add(new LatLng(31.588574, 74.314857));
        latLngs.add(new LatLng(27.174628, 78.041666));
        latLngs.add(new LatLng(28.5674181, 77.2086014));
        latLngs.add(new LatLng(19.432567, -99.133045));
        latLngs.add(new LatLng(47.527282, 108.551732));
        latLngs.add(new LatLng(30.749205, 71.815355));
        latLngs.add(new LatLng(29.560285, -95.085391));
        latLngs.add(new LatLng(76.420794, -82.894116));
        latLngs.add(new LatLng(48.197792, 16.353052));
        latLngs.add(new LatLng(31.120574, 74.447965));
        latLngs.add(new LatLng(22.448303, 120.712419));
        latLngs.add(new LatLng(55.751828, 37.613355));
        latLngs.add(new LatLng(-2.66387, -42.858229));
        latLngs.add(new LatLng(30.666348, 73.654009));
        latLngs.add(new LatLng(-34.605717, -58.435908));
        latLngs.add(new LatLng(20.593144, -100.389723));
        latLngs.add(new LatLng(-31.534914, -68.529155));
        latLngs.add(new LatLng(2.897892, 104.168805));
        latLngs.add(new LatLng(31.58851, 74.312295));
        latLngs.add(new LatLng(-8.680658, 119.556821));
        latLngs.add(new LatLng(37.828361, -75.994872));
        latLngs.add(new LatLng(6.450035, 3.397014));
        latLngs.add(new LatLng(42.64028, 18.112402));
        latLngs.add(new LatLng(31.708592, 73.990438));
        latLngs.add(new LatLng(35.781168, 129.222871));
        latLngs.add(new LatLng(-22.903306, -43.191453));
        latLngs.add(new LatLng(-36.455828, 148.263492));
        latLngs.add(new LatLng(21.083667, -99.658596));
        latLngs.add(new LatLng(-27.26913, -58.243943));
        latLngs.add(new LatLng(31.70909, 73.990061));
        latLngs.add(new LatLng(-25.365823, 131.064245));
        latLngs.add(new LatLng(26.202737, 127.289096));
        latLngs.add(new LatLng(36.42261, 9.218203));
        latLngs.add(new LatLng(35.901236, 14.512841));
        latLngs.add(new LatLng(31.587333, 74.382072));
        latLngs.add(new LatLng(29.608163, 52.55278));
        latLngs.add(new LatLng(43.837963, 7.829236));
        latLngs.add(new LatLng(14.695105, -91.274181));
        latLngs.add(new LatLng(-44.685526, 167.898206));
        latLngs.add(new LatLng(31.742892, 73.95642));
        latLngs.add(new LatLng(-16.250015, 168.135919));
        latLngs.add(new LatLng(69.207943, -51.163007));
        latLngs.add(new LatLng(-41.111308, -72.399388));
        latLngs.add(new LatLng(43.317136, 11.330675));
        latLngs.add(new LatLng(60.132973, 6.754007));
        latLngs.add(new LatLng(47.421215, 10.98632));
        latLngs.add(new LatLng(33.872132, 73.462546));
        latLngs.add(new LatLng(1.221572, 103.848377));
        latLngs.add(new LatLng(46.807648, -71.208281));
        latLngs.add(new LatLng(50.957255, -1.752088));
        latLngs.add(new LatLng(52.058723, -4.785427));
        latLngs.add(new LatLng(5.553927, -0.200554));
        latLngs.add(new LatLng(30.625175, 72.866206));
        latLngs.add(new LatLng(-13.165071, -72.544715));
        latLngs.add(new LatLng(14.673522, -17.449128));
        latLngs.add(new LatLng(18.471385, -66.124589));
        latLngs.add(new LatLng(45.832617, 6.865173));
        latLngs.add(new LatLng(7.213689, 99.063963));
        latLngs.add(new LatLng(31.568901, 74.309167));
        latLngs.add(new LatLng(23.487231, 120.959349));
        latLngs.add(new LatLng(26.202737, 127.289096));
        latLngs.add(new LatLng(-25.687667, -54.443836));
        latLngs.add(new LatLng(37.729414, -119.635868));
        latLngs.add(new LatLng(45.694772, 10.08015));
        latLngs.add(new LatLng(-45.394324, 167.529843));
        latLngs.add(new LatLng(31.568333, 74.308207));
        latLngs.add(new LatLng(37.24498, -122.145735));
        latLngs.add(new LatLng(-34.607794, -58.370284));
        latLngs.add(new LatLng(-32.023521, 115.450708));
        latLngs.add(new LatLng(30.321265, 35.463307));
        latLngs.add(new LatLng(31.583211, 74.309754));
        latLngs.add(new LatLng(20.394425, 121.964275));
        latLngs.add(new LatLng(47.181402, 0.05171));
        latLngs.add(new LatLng(-3.1377605, -60.4933549));
        latLngs.add(new LatLng(53.5437527, 9.9895097));
        latLngs.add(new LatLng(27.1738903, 78.0419927));
        latLngs.add(new LatLng(31.588574, 74.314857));
        latLngs.add(new LatLng(13.412283, 103.8667697));
        latLngs.add(new LatLng(51.7782918, -3.5549115));
        latLngs.add(new LatLng(19.3021021, -99.1866006));
        latLngs.add(new LatLng(-33.4273637, -70.6270822));
        latLngs.add(new LatLng(31.622511, 74.303384));
        latLngs.add(new LatLng(22.4167711, 114.1344739));
        latLngs.add(new LatLng(0.5738056, 37.5750334));
        latLngs.add(new LatLng(-33.8573944, 151.2154351));
        latLngs.add(new LatLng(35.3594829, 138.7312602));
        latLngs.add(new LatLng(29.9803885, 31.1329825));
        latLngs.add(new LatLng(31.582459, 74.318482));
        latLngs.add(new LatLng(25.6011274, 56.275658));
        latLngs.add(new LatLng(22.2814232, 114.1892491));
        latLngs.add(new LatLng(-4.675536, 29.6239701));
        latLngs.add(new LatLng(36.7307426, 138.8485201));
        latLngs.add(new LatLng(44.5961715, -63.5532612));
        latLngs.add(new LatLng(31.588574, 74.314857));
        latLngs.add(new LatLng(38.4810385, -122.9935721));
        latLngs.add(new LatLng(-0.6130748, 30.8167786));
        latLngs.add(new LatLng(33.8818358, 133.7601358));
        latLngs.add(new LatLng(-33.9888381, 18.4310415));
        latLngs.add(new LatLng(37.7431068, -119.5929432));
        latLngs.add(new LatLng(32.965205, 73.571571));
        latLngs.add(new LatLng(47.6151872, -122.3559095));
        latLngs.add(new LatLng(37.7431068, -119.5929432));
        latLngs.add(new LatLng(44.4716284, 9.9273314));
        latLngs.add(new LatLng(44.9966156, 7.6060196));
        latLngs.add(new LatLng(34.1017962, 136.2063821));
        latLngs.add(new LatLng(31.574361, 74.482115));
        latLngs.add(new LatLng(52.0815499, 4.3051539));
        latLngs.add(new LatLng(59.3258838, 18.0718926));
        latLngs.add(new LatLng(44.4968649, 11.3524586));
        latLngs.add(new LatLng(-3.8387836, -32.4107365));
        latLngs.add(new LatLng(45.4570045, 10.7074594));
        latLngs.add(new LatLng(31.572677, 74.3065));
        latLngs.add(new LatLng(-51.2929155, -60.5571657));
        latLngs.add(new LatLng(43.2748019, -8.990355));
        latLngs.add(new LatLng(44.9443399, 6.4963337));
        latLngs.add(new LatLng(50.3794235, 2.773595));
        latLngs.add(new LatLng(31.081636, 74.004072));
        latLngs.add(new LatLng(-21.1854322, 55.5295826));
        latLngs.add(new LatLng(48.865766, 2.3123589));
        latLngs.add(new LatLng(51.0965481, 1.2034026));
        latLngs.add(new LatLng(13.51481, 144.8068167));
        latLngs.add(new LatLng(29.773048, 72.022419));
        latLngs.add(new LatLng(25.2618177, 51.6133991));
        latLngs.add(new LatLng(57.3247028, -4.4403388));
        latLngs.add(new LatLng(27.7834303, 86.7232438));
        latLngs.add(new LatLng(68.5090469, 27.481808));
        latLngs.add(new LatLng(30.91703, 73.512948));
        latLngs.add(new LatLng(42.4243778, 11.6350514));
        latLngs.add(new LatLng(39.4514162, -120.2931912));
        latLngs.add(new LatLng(40.6662307, 16.6105394));
        latLngs.add(new LatLng(42.1335346, 12.0785144));
        latLngs.add(new LatLng(47.59525, -122.3316443));
        latLngs.add(new LatLng(32.723487, 72.950912));
        latLngs.add(new LatLng(52.3598717, 4.8860311));
        latLngs.add(new LatLng(35.7090719, 139.720969));
        latLngs.add(new LatLng(-22.9121653, -43.2302485));
        latLngs.add(new LatLng(19.4264742, -99.186645));
        latLngs.add(new LatLng(-3.078972, -60.038147));
        latLngs.add(new LatLng(32.962703, 73.573653));
        latLngs.add(new LatLng(36.0977305, -112.0955717));
        latLngs.add(new LatLng(36.4522249, -111.8371627));
        latLngs.add(new LatLng(50.0861736, 14.413668));
        latLngs.add(new LatLng(-1.2392027, -90.3857351));
        latLngs.add(new LatLng(23.0676658, 53.7880529));
        latLngs.add(new LatLng(31.569467, 74.321351));
        latLngs.add(new LatLng(30.7409413, 104.1392259));
        latLngs.add(new LatLng(35.4284078, 138.8618192));
        latLngs.add(new LatLng(55.4443692, 14.2509393));
        latLngs.add(new LatLng(45.4328051, 12.3405832));
        latLngs.add(new LatLng(-8.7370392, 119.412259));
        latLngs.add(new LatLng(31.554154, 74.331592));
        latLngs.add(new LatLng(64.571418, -149.0163929));
        latLngs.add(new LatLng(37.0121949, 24.7122498));
        latLngs.add(new LatLng(37.0121949, 24.7122498));
        latLngs.add(new LatLng(32.5436465, 34.9357438));
        latLngs.add(new LatLng(28.423575, 69.911458));
        latLngs.add(new LatLng(-33.7990738, 18.3749873));
        latLngs.add(new LatLng(48.8583734, 2.2943675));
        latLngs.add(new LatLng(38.4119183, 141.331895));
        latLngs.add(new LatLng(-5.3045936, 72.2518816));
        latLngs.add(new LatLng(31.569575, 74.31308));
        latLngs.add(new LatLng(35.0545247, 135.6696805));
        latLngs.add(new LatLng(40.724394, -73.9929852));
        latLngs.add(new LatLng(47.507172, 19.0417304));
        latLngs.add(new LatLng(25.3077605, 83.0108226));
        latLngs.add(new LatLng(31.548372, 74.360071));
        latLngs.add(new LatLng(40.0498116, 26.219028));
        latLngs.add(new LatLng(7.3377012, 117.0478841));
        latLngs.add(new LatLng(24.4131884, 54.4757479));
        latLngs.add(new LatLng(46.3991741, 12.0620557));
        latLngs.add(new LatLng(31.817258, 73.916479));
        latLngs.add(new LatLng(57.1887296, -3.8528745));
        latLngs.add(new LatLng(33.2464793, 126.5547625));
        latLngs.add(new LatLng(42.9141199, 0.1360764));
        latLngs.add(new LatLng(34.6874547, 135.5254503));
        latLngs.add(new LatLng(31.538161, 74.339606));
        latLngs.add(new LatLng(40.5396746, -108.9939756));
        latLngs.add(new LatLng(-22.9518225, -43.2103652));
        latLngs.add(new LatLng(46.5385039, 8.8214263));
        latLngs.add(new LatLng(46.02574, 9.8780285));
        latLngs.add(new LatLng(44.3432726, 6.8553789));
        latLngs.add(new LatLng(48.1020789, 7.0786572));
        latLngs.add(new LatLng(45.9848649, 7.748707));
        latLngs.add(new LatLng(31.588634, 74.31483));
        latLngs.add(new LatLng(43.7363698, 7.4261142));
        latLngs.add(new LatLng(55.9054329, -2.1338347));
        latLngs.add(new LatLng(42.4338148, 143.4013077));
        latLngs.add(new LatLng(-54.0082926, -37.6931339));
        latLngs.add(new LatLng(42.8886938, -9.1136128));
        latLngs.add(new LatLng(19.4848077, -99.117759));
        latLngs.add(new LatLng(0.0579368, -78.4923612));
        latLngs.add(new LatLng(42.0887445, 14.1937039));
        latLngs.add(new LatLng(19.0200445, -98.2448384));
        latLngs.add(new LatLng(25.195232, 55.276428));
        latLngs.add(new LatLng(41.0989375, -8.0816618));
        latLngs.add(new LatLng(32.6280054, 129.7379019));
        latLngs.add(new LatLng(45.4248361, -75.6997489));
        latLngs.add(new LatLng(43.298942, 42.4641058));
        latLngs.add(new LatLng(35.6822479, 139.7662536));
        latLngs.add(new LatLng(56.3061475, -78.8758921));
        latLngs.add(new LatLng(38.3558153, -122.2700231));
        latLngs.add(new LatLng(59.5370001, -112.2302705));
        latLngs.add(new LatLng(29.9803885, 31.1329825));
        latLngs.add(new LatLng(37.3257889, 126.8139818));
        latLngs.add(new LatLng(53.0633154, -4.0817971));
        latLngs.add(new LatLng(42.8719328, 140.6669047));
        latLngs.add(new LatLng(48.8634585, 2.3129887));
        latLngs.add(new LatLng(35.3346711, 25.2245672));
        latLngs.add(new LatLng(55.0223933, -2.3154889));
        latLngs.add(new LatLng(37.2737157, -76.7020864));
        latLngs.add(new LatLng(37.2901001, 13.5896609));
        latLngs.add(new LatLng(14.1927108, 145.2254694));
        latLngs.add(new LatLng(50.7398844, 15.3463993));
        latLngs.add(new LatLng(51.5005644, -0.1223387));
        latLngs.add(new LatLng(53.167435, -1.309288));
        latLngs.add(new LatLng(41.497808, 76.425437));
        latLngs.add(new LatLng(49.9827869, 20.0544207));
        latLngs.add(new LatLng(62.214195, 25.772552));
        latLngs.add(new LatLng(34.667009, 133.936379));
        latLngs.add(new LatLng(58.758444, -93.231829));
        latLngs.add(new LatLng(41.403609, 2.174448));
        latLngs.add(new LatLng(41.904209, 140.650305));
        latLngs.add(new LatLng(36.109859, -115.170842));
        latLngs.add(new LatLng(46.309863, 6.076324));
        latLngs.add(new LatLng(35.667228, 139.708859));
        latLngs.add(new LatLng(28.605348, -80.669766));
        latLngs.add(new LatLng(66.543514, 25.847051));
        latLngs.add(new LatLng(35.012762, 135.750338));
        latLngs.add(new LatLng(46.414382, 10.013988));
        latLngs.add(new LatLng(42.435147, 1.536002));
        latLngs.add(new LatLng(39.925177, 32.837174));
        latLngs.add(new LatLng(25.242656, 55.371904));
        latLngs.add(new LatLng(30.029001, 31.259644));
        latLngs.add(new LatLng(30.85155, 29.664294));
        latLngs.add(new LatLng(53.254919, 5.253953));
        latLngs.add(new LatLng(-22.98695, -43.196101));
        latLngs.add(new LatLng(-22.951879, -43.210216));
        latLngs.add(new LatLng(32.878537, 131.051635));
        latLngs.add(new LatLng(31.213635, 29.885642));
        latLngs.add(new LatLng(30.005567, 31.229815));
        latLngs.add(new LatLng(29.86907, 31.215795));
        latLngs.add(new LatLng(43.704182, -72.288673));
        latLngs.add(new LatLng(51.756454, -1.260214));
        latLngs.add(new LatLng(41.08337, 29.051893));
        latLngs.add(new LatLng(30.360837, 130.531898));
        latLngs.add(new LatLng(36.800525, 117.841945));
        latLngs.add(new LatLng(36.000712, 138.694797));
        latLngs.add(new LatLng(34.557692, 117.74251));
        latLngs.add(new LatLng(53.782392, -2.887673));
        latLngs.add(new LatLng(63.734793, -68.515493));
        latLngs.add(new LatLng(51.113958, 17.033783));
        latLngs.add(new LatLng(52.288829, -1.205545));
        latLngs.add(new LatLng(19.921671, 99.040533));
        latLngs.add(new LatLng(40.975863, 29.07033));
        latLngs.add(new LatLng(54.416269, -1.200632));
        latLngs.add(new LatLng(49.936337, -124.831295));
        latLngs.add(new LatLng(32.805619, 130.706046));
        latLngs.add(new LatLng(-62.59609, -59.901651));
        latLngs.add(new LatLng(-85.00001, -54.150798));
        latLngs.add(new LatLng(36.732633, 138.462177));
        latLngs.add(new LatLng(24.48213, 54.354727));
        latLngs.add(new LatLng(-35.842016, 138.133209));
        latLngs.add(new LatLng(25.030517, 88.976545));
        latLngs.add(new LatLng(50.84637, 4.35292));
        latLngs.add(new LatLng(32.250472, -64.823307));
        latLngs.add(new LatLng(-16.495603, -68.133494));
        latLngs.add(new LatLng(-2.945071, -60.676237));
        latLngs.add(new LatLng(42.694163, 23.326531));
        latLngs.add(new LatLng(11.576137, 104.922918));
        latLngs.add(new LatLng(59.537, -112.230271));
        latLngs.add(new LatLng(33.14786, 129.672837));
        latLngs.add(new LatLng(41.403609, 2.174448));
        latLngs.add(new LatLng(-46.296347, -71.933337));
        latLngs.add(new LatLng(44.06181, 7.711943));
        latLngs.add(new LatLng(4.837607, -75.548666));
        latLngs.add(new LatLng(4.657327, -74.088447));
        latLngs.add(new LatLng(44.893379, 15.603609));
        latLngs.add(new LatLng(50.08687, 14.4165));
        latLngs.add(new LatLng(56.159226, 10.191424));
        latLngs.add(new LatLng(56.846954, -5.093128));
        latLngs.add(new LatLng(4.837607, -75.548666));
        latLngs.add(new LatLng(29.867805, 31.216356));
        latLngs.add(new LatLng(47.249767, 0.29165));
        latLngs.add(new LatLng(52.521621, 13.396513));
        latLngs.add(new LatLng(35.582077, 23.593284));
        latLngs.add(new LatLng(19.419751, -155.288204));
        latLngs.add(new LatLng(32.806162, 130.706371));
        latLngs.add(new LatLng(13.51481, 144.806817));
        latLngs.add(new LatLng(46.250057, 20.146363));
        latLngs.add(new LatLng(43.436051, 142.667102));
        latLngs.add(new LatLng(33.165089, -110.79161));
        latLngs.add(new LatLng(65.827953, -16.383705));
        latLngs.add(new LatLng(53.339545, -6.2715));
        latLngs.add(new LatLng(32.8813, 35.578729));
        latLngs.add(new LatLng(44.530143, 10.861284));
        latLngs.add(new LatLng(41.890062, 12.492549));
        latLngs.add(new LatLng(34.828293, 137.66825));
        latLngs.add(new LatLng(37.276597, 140.996672));
        latLngs.add(new LatLng(32.281739, 35.891208));
        latLngs.add(new LatLng(37.577886, 126.976966));
        latLngs.add(new LatLng(35.973165, 138.263109));
        latLngs.add(new LatLng(17.966526, 102.593592));
        latLngs.add(new LatLng(37.129604, 140.038028));
        latLngs.add(new LatLng(-20.250515, 44.418992));
        latLngs.add(new LatLng(20.682512, -88.568789));
        latLngs.add(new LatLng(47.807421, 107.530221));
        latLngs.add(new LatLng(52.356341, 4.879227));
        latLngs.add(new LatLng(33.414742, 131.627942));
        latLngs.add(new LatLng(-32.252115, -70.09057));
        latLngs.add(new LatLng(-16.398309, -71.536861));
        latLngs.add(new LatLng(52.240364, 21.019292));
        latLngs.add(new LatLng(39.659188, -8.826204));
        latLngs.add(new LatLng(51.507826, 156.994889));
        latLngs.add(new LatLng(37.577886, 126.976966));
        latLngs.add(new LatLng(44.815939, 20.459167));
        latLngs.add(new LatLng(49.133269, 20.428262));
        latLngs.add(new LatLng(46.37607, 14.128075));
        latLngs.add(new LatLng(-33.98885, 18.431044));
        latLngs.add(new LatLng(36.915956, -4.77238));
        latLngs.add(new LatLng(6.93092, 79.842328));
        latLngs.add(new LatLng(48.842014, 2.252968));
        latLngs.add(new LatLng(45.983426, 7.763384));
        latLngs.add(new LatLng(51.878515, -3.746025));
        latLngs.add(new LatLng(55.948673, -3.199851));
        latLngs.add(new LatLng(-34.957816, -54.937016));
        latLngs.add(new LatLng(37.912654, 139.06231));
        latLngs.add(new LatLng(35.674973, 135.287543));
    }

    private void openPlacePicker() {
        try {
            // Builds the Places autocomplete intent and starts it for a result tagged with
            // requestCode. If Google Play services is missing or needs repair, the build throws,
            // the exception is caught, and no activity is started, so the tap changes nothing on
            // screen.
            Intent intent = new PlaceAutocomplete.IntentBuilder(1).build(this);
            startActivityForResult(intent, requestCode);
        } catch (GooglePlayServicesRepairableException e) {

        } catch (GooglePlayServicesNotAvailableException e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super is called first, outside the try, so the base activity sees every result,
        // including those for other request codes.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Three conditions must all hold before navigating: a matching request code, a
            // non-null data intent, and RESULT_OK. A cancelled picker returns a code that is
            // neither RESULT_OK nor RESULT_ERROR, and a null data intent is skipped even on
            // RESULT_OK. In both cases nothing happens.
            if (requestCode == this.requestCode) {
                if (data != null) {
                    if (resultCode == RESULT_OK) {
                        // The place is read from the returned intent and kept in the field. Its
                        // coordinates and name become the extras, under the same keys the shuffle
                        // button uses.
                        place = PlaceAutocomplete.getPlace(this, data);
                        Log.i(tag, "Place:" + place.toString());
                        startActivity(new Intent(activity, MapStreetViewActivity.class)
                                .putExtra("latLng", place.getLatLng())
                                .putExtra("name", place.getName()));
                    } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                        // The picker reported an error
                        Status status = PlaceAutocomplete.getStatus(this, data);
                        // On a picker error only the status message is logged; the user stays on
                        // this screen.
                        Log.i(tag, status.getStatusMessage());
                    }
                }
            }
        }catch (Exception e){

        }
    }


    @Override
    public void onBackPressed() {
        // Order of preference on back: a loaded Google interstitial, then a loaded and still-valid
        // Facebook interstitial, then the normal back action. For example, if the Google ad never
        // loaded but the Facebook one did, the Facebook ad is shown and its dismissal handler
        // finishes the activity. Neither showing branch calls super, so the exit always waits for
        // the ad to close.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            // isAdInvalidated() is checked as well as isAdLoaded(): a loaded Facebook ad can no
            // longer be shown once it has been invalidated, and in that case the code falls
            // through to the default back action.
            if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded() && !facebookInterstitialAd.isAdInvalidated()) {
                facebookInterstitialAd.show();
            }else   {
                // Reached only when neither interstitial can be shown, so this is the one path
                // where back exits at once.
                super.onBackPressed();
            }
        }
    }

    private void setupAdView() {
        // Looks up the banner in the inflated layout, so it requires setContentView to have run;
        // onCreate calls this right after it.
        adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The banner is made visible only on a successful load. On failure it is left as
                // it is, and the Facebook fallback is added to the llAdView container instead.
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // A later failure of the refreshing banner keeps the one fallback banner.
                if (facebookAdView != null) return;
                // Creates the fallback once, in rectangle size with height 250, and appends it to
                // the llAdView LinearLayout. Keeping the reference in the field lets the null
                // check above stop duplicates and lets onDestroy release it.
                facebookAdView = new com.facebook.ads.AdView(StreetViewActivity.this, getString(R.string.facebook_medium_ad_id),
                        AdSize.RECTANGLE_HEIGHT_250);
                ((LinearLayout) findViewById(R.id.llAdView)).addView(facebookAdView);
                facebookAdView.loadAd();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards resume to the Google banner only; the Facebook views get no resume call here.
        // The null check covers the case where onCreate failed before adView was assigned.
        try {
                if (adView != null)
                    adView.resume();
        }catch (Exception e){

        }
    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause(), so its activity stops while the activity is
        // still fully in the resumed state.
        if (adView != null)
            adView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases every ad object that was created; each null check covers setup that never ran
        // or a fallback banner that was never needed. The Google interstitial has no destroy call
        // here.
        super.onDestroy();
        if (adView != null)
            adView.destroy();
        if (facebookInterstitialAd != null)
            facebookInterstitialAd.destroy();
        if (facebookAdView != null)
            facebookAdView.destroy();
    }
}
