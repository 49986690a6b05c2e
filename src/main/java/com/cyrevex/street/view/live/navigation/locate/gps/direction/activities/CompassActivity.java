/*
 * Shows a compass dial that a CompassSensor works on, surrounded by ads. onCreate hands the dial
 * image to the sensor. Only when the network is available does it load an AdMob banner, which
 * falls back to a Facebook banner on failure, and preload both an AdMob and a Facebook
 * interstitial. Lifecycle callbacks start and stop the sensor and pause, resume or destroy
 * whichever ads exist. Back shows the first ready interstitial, AdMob first, and closing either
 * one finishes the activity; with none ready, back behaves normally.
 */
package com.cyrevex.street.view.live.navigation.locate.gps.direction.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.cyrevex.street.view.live.navigation.locate.gps.direction.R;
import com.cyrevex.street.view.live.navigation.locate.gps.direction.utils.CompassSensor;
import com.cyrevex.street.view.live.navigation.locate.gps.direction.utils.LocaleHelper;
import com.cyrevex.street.view.live.navigation.locate.gps.direction.utils.MarkerIconFactory;

public class CompassActivity extends AppCompatActivity {
    /**
     * Null when the network check in onCreate failed, so every lifecycle method checks it before
     * use.
     */
    private AdView adView;
    private CompassSensor compassSensor;
    /**
     * Created only when online; onBackPressed depends on the null check to skip it otherwise.
     */
    InterstitialAd interstitialAd;

    /**
     * Set at most once, on the first AdMob banner failure; the early return in onAdFailedToLoad
     * keeps a single fallback view in the layout.
     */
    private com.facebook.ads.AdView facebookBannerAd;
    private com.facebook.ads.InterstitialAd facebookInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass);
        setupToolbar();

        compassSensor = new CompassSensor(this);
        // The dial view is handed over here, before onStart and onResume call start().
        compassSensor.dialImage = (ImageView) findViewById(R.id.main_image_dial);

        // Without connectivity no ad objects are created, so all ad fields stay null for the life
        // of the activity.
        if (MarkerIconFactory.isNetworkAvailable(getApplicationContext())) {
            adView = (AdView) findViewById(R.id.adView);
            adView.loadAd(new AdRequest.Builder().build());
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    // A later failure of the refreshing banner keeps the one fallback banner.
                    if (facebookBannerAd != null) return;
                    // Fall back to a Facebook banner when the AdMob banner fails
                    facebookBannerAd = new com.facebook.ads.AdView(CompassActivity.this, getString(R.string.facebook_banner_ad_id), AdSize.BANNER_HEIGHT_50);
                    // The fallback banner is appended to the llAdView container, which the layout
                    // must provide as a LinearLayout.
                    LinearLayout llAdView = (LinearLayout) findViewById(R.id.llAdView);
                    llAdView.addView(facebookBannerAd);
                    facebookBannerAd.loadAd();
                }
            });

            facebookInterstitialAd = new com.facebook.ads.InterstitialAd(this, getString(R.string.facebook_interstitial_ad_id));
            facebookInterstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitials are shown only from onBackPressed, so finishing on dismiss
                    // completes the back navigation the ad interrupted.
                    CompassActivity.this.finish();
                }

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
            });
            // Both interstitials are preloaded so one may be ready by the time the user presses
            // back.
            facebookInterstitialAd.loadAd();

            interstitialAd = new InterstitialAd(CompassActivity.this);
            interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
            interstitialAd.loadAd(new AdRequest.Builder().build());

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Mirrors the Facebook listener: closing the AdMob interstitial completes the
                    // pending back navigation.
                    finish();
                }
            });

        }
    }

    private void setupToolbar() {
        // Any failure here, such as a missing toolbar view, is caught so the screen still opens
        // without the toolbar setup.
        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Routes the toolbar arrow through onBackPressed so it gets the same
                    // interstitial handling as the system back key.
                    CompassActivity.this.onBackPressed();
                }
            });
        } catch (Exception e) {
        }
    }

    public void onResume() {
        if (adView != null) {
            adView.resume();
        }
        try {
            compassSensor.start();
            super.onResume();
        } catch (Exception e) {
        }
    }

    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        try {
            if (compassSensor != null) {
                compassSensor.stop();
            }
            super.onPause();
        } catch (Exception e) {
        }
    }

    /**
     * The sensor is started here and in onResume, and stopped in both onPause and onStop, so it
     * runs while the activity is visible and stops once it leaves the foreground.
     */
    public void onStart() {
        if (compassSensor != null) {
            compassSensor.start();
        }
        super.onStart();
    }

    public void onStop() {
        if (compassSensor != null) {
            compassSensor.stop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // The Facebook objects exist only if onCreate was online, and the banner only after an
        // AdMob failure, hence each null check.
        if (facebookInterstitialAd != null) {
            facebookInterstitialAd.destroy();
        }
        if (facebookBannerAd != null) {
            facebookBannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // AdMob takes priority; the Facebook interstitial is used only if loaded and not
        // invalidated, otherwise back closes the activity directly.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded() && !facebookInterstitialAd.isAdInvalidated()) {
            facebookInterstitialAd.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps this activity's context through LocaleHelper, in addition to the application-level
        // locale set in ApplicationClass.
        super.attachBaseContext(LocaleHelper.wrapContext(newBase));
    }

}
