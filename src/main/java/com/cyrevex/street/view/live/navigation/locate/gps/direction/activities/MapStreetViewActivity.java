/*
 * Shows one location, passed in the launching intent, in a two-tab pager whose first page is a map
 * with a marker and whose second page is a Street View panorama. Selecting the second tab also
 * sends the location to the Google Maps app, and onResume puts the pager back on the map page.
 * Google and Facebook banner and interstitial ads are loaded in onCreate. On back press a loaded
 * interstitial is shown first, and its close callback finishes the activity. The lifecycle
 * callbacks pause, resume and destroy the ad views, and each fragment forwards its own lifecycle
 * to its map view.
 */
package com.cyrevex.street.view.live.navigation.locate.gps.direction.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.StreetViewPanoramaView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;
import com.cyrevex.street.view.live.navigation.locate.gps.direction.R;
import com.cyrevex.street.view.live.navigation.locate.gps.direction.utils.LocaleHelper;
import com.cyrevex.street.view.live.navigation.locate.gps.direction.utils.MarkerIconFactory;

/**
 * The latLng field is set once in onCreate and read by the pager adapter and the tab listener, so
 * both pages and the external intent share the same point.
 */
public class MapStreetViewActivity extends android.support.v7.app.AppCompatActivity {
    private com.facebook.ads.AdView facebookBanner;
    private ViewPager viewPager;
    private InterstitialAd interstitialAd;
    private com.facebook.ads.InterstitialAd facebookInterstitial;
    private AdView adView;
    private LatLng latLng;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is replaced by what LocaleHelper.wrapContext returns before the
        // activity reads any resources, so getString and layout inflation here use that wrapped
        // context.
        super.attachBaseContext(LocaleHelper.wrapContext(newBase));
    }

    private void setupToolbar() {
        // Any exception while setting up the toolbar is swallowed, so a missing toolbar leaves the
        // screen without a back arrow instead of crashing.
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The arrow goes through onBackPressed rather than finish, so it gets the same
                    // interstitial handling as the hardware back key.
                    onBackPressed();
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // The Google interstitial is checked first and the Facebook one only when Google's is not
        // ready. Either ad's close callback calls finish, so the activity ends after the ad
        // instead of on this press.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else if (facebookInterstitial != null && facebookInterstitial.isAdLoaded() && !facebookInterstitial.isAdInvalidated()) {
            facebookInterstitial.show();
        } else {
            // With no ad ready, normal back handling runs and the activity closes at once.
            super.onBackPressed();
        }
    }

    private void setupTabs() {
        TabLayout tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.container);
        MapPagerAdapter adapter = new MapPagerAdapter(getSupportFragmentManager());
        tabLayout.setSelectedTabIndicatorHeight(4);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // The pager has only two pages, so this limit keeps both fragments alive while the other
        // tab is showing.
        viewPager.setOffscreenPageLimit(2);

        // The tab strip's first child is the LinearLayout that holds the tab views, and a 1x1
        // white drawable is drawn as a divider between them, inset by 10 pixels.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setSize(1, 1);
        linearLayout.setDividerPadding(10);
        linearLayout.setDividerDrawable(drawable);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            // Selecting the Street View tab hands the location to the Google Maps app
            @Override
            public void onPageSelected(int i) {
                if (i == 1) {
                    // For a point at 48.85, 2.29 this builds "google.streetview:cbll=48.85,2.29".
                    final String uri = "google.streetview:cbll=" + latLng.latitude + "," + latLng.longitude;
                    Uri gmmIntentUri = Uri.parse(uri);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    // Limiting the intent to the Maps package means no other app can answer it.
                    // resolveActivity returns null when that app is absent, and the toast is shown
                    // instead of calling startActivity, which would throw.
                    mapIntent.setPackage("com.google.android.apps.maps");
                    if (mapIntent.resolveActivity(getPackageManager()) != null) {
                        startActivity(mapIntent);
                    } else {
                        Toast.makeText(MapStreetViewActivity.this, "google maps app not installed", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_street_view);
        setupToolbar();

        // Without extras latLng stays null. The title is only replaced when a non-empty "name"
        // extra exists, and otherwise the layout's own text remains.
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            latLng = bundle.getParcelable("latLng");
            if (!bundle.getString("name", "").equals("")) {
                TextView tvTitle = findViewById(R.id.TvTitle);
                tvTitle.setText(bundle.getString("name"));
            }
        }
        adView = findViewById(R.id.adView);
        final AdRequest adRequest = new AdRequest.Builder().build();
        // The banner is shown only once onAdLoaded makes it visible.
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // When the Google banner fails, a Facebook banner is built and added to llAdView.
                // It is kept in a field so onDestroy can release it.
                super.onAdFailedToLoad(i);
                // A later failure of the refreshing banner keeps the one fallback banner.
                if (facebookBanner != null) return;
                facebookBanner = new com.facebook.ads.AdView(MapStreetViewActivity.this, getString(R.string.facebook_banner_ad_id),
                        AdSize.BANNER_HEIGHT_50);
                LinearLayout llAdView = findViewById(R.id.llAdView);
                llAdView.addView(facebookBanner);
                facebookBanner.loadAd();
            }
        });

        // Both interstitials are requested here so one can be ready by the time the user presses
        // back.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }
        });

        facebookInterstitial = new com.facebook.ads.InterstitialAd(this, getString(R.string.facebook_interstitial_ad_id));
        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                finish();
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
            }
        });
        // Only loadAd is called here. The ad is shown from onBackPressed, and of its listener
        // callbacks only the dismissal does anything.
        facebookInterstitial.loadAd();

        // setupTabs runs last, after latLng is read, because the tab listener and the adapter's
        // fragments read that field.
        setupTabs();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (adView != null)
                adView.resume();
            // Going back to page 0 on every resume means that after returning from the Maps app,
            // picking the Street View tab changes the page again and so fires onPageSelected
            // again. Exceptions here are swallowed.
            if (viewPager != null)
                viewPager.setCurrentItem(0);
        } catch (Exception e) {

        }
    }

    @Override
    public void onPause() {
        // The banner is paused before the superclass call and resumed after it, bracketing the
        // activity's inactive period.
        if (adView != null)
            adView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Facebook banner exists only if the Google banner failed, hence the null check.
        if (adView != null)
            adView.destroy();
        if (facebookInterstitial != null)
            facebookInterstitial.destroy();
        if (facebookBanner != null)
            facebookBanner.destroy();
    }

    public static class MapViewFragment extends android.support.v4.app.Fragment implements OnMapReadyCallback {
        private MapView mapView;
        private LatLng latLng;

        private GoogleMap googleMap;
        private Activity activity;
        private Bundle savedState;

        /**
         * Putting the point into the arguments bundle lets the framework restore it when it
         * recreates the fragment, since it does not use the constructor's state.
         */
        public static MapViewFragment newInstance(LatLng latLng) {
            MapViewFragment fragment = new MapViewFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("latLng", latLng);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The saved state is kept so it can be passed to mapView.onCreate() during view creation,
            // which forwards it to the MapView lifecycle.
            savedState = savedInstanceState;
        }


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // All map setup happens on each view creation, so a recreated view gets a fresh
            // MapView and callback.
            View view = inflater.inflate(R.layout.fragment_map, container, false);
            setupMapControls(view);
            return view;
        }


        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
        }

        private void setupMapControls(View view) {
            // Arguments may be absent, leaving latLng null, and onMapReady needs it for the
            // marker.
            activity = getActivity();
            if (getArguments() != null) {
                latLng = getArguments().getParcelable("latLng");
            }

            // The maps library is initialized before the view is used. The MapView must receive
            // onCreate before getMapAsync, which delivers the map later through onMapReady.
            MapsInitializer.initialize(activity);
            mapView = view.findViewById(R.id.map);
            mapView.onCreate(savedState);
            mapView.getMapAsync(this);
            view.findViewById(R.id.btn_hybrid).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each map-type button checks googleMap because a tap can arrive before
                    // onMapReady has stored the map.
                    if (googleMap != null) {
                        googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    }
                }
            });
            view.findViewById(R.id.btn_satellite).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (googleMap != null) {
                        googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    }
                }
            });
            view.findViewById(R.id.btn_normal).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (googleMap != null) {
                        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    }
                }
            });
            view.findViewById(R.id.btn_terran).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (googleMap != null) {
                        googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                    }
                }
            });

        }

        @Override
        public void onMapReady(GoogleMap g) {
            googleMap = g;
            if (googleMap != null) {
                // Starts in the normal type, the same type the btn_normal button sets. Then it adds the
                // marker and moves the camera to latLng at zoom 13. latLng must be non-null here.
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                googleMap.addMarker(new MarkerOptions()
                        .position(latLng)
                        .icon(MarkerIconFactory.createMarkerIcon(activity, latLng.latitude, latLng.longitude)));
                // Zoom level 13 frames roughly a town or district around the marker.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13.0F));
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            // A MapView only draws and updates when the host forwards lifecycle events, so resume,
            // pause and destroy are passed on here, with null checks for calls made before any
            // view exists.
            if (mapView != null)
                mapView.onResume();
        }

        @Override
        public void onPause() {
            if (mapView != null)
                mapView.onPause();
            super.onPause();
        }

        @Override
        public void onDestroy() {
            if (mapView != null)
                mapView.onDestroy();
            super.onDestroy();
        }

    }

    /**
     * Street View page: its panorama view asks for the panorama callback, which sets the panorama
     * to the passed location.
     */
    public static class StreetViewFragment extends android.support.v4.app.Fragment implements OnStreetViewPanoramaReadyCallback {
        private StreetViewPanoramaView streetView;
        private LatLng latLng;
        private Activity activity;
        private Bundle savedState;


        public static StreetViewFragment newInstance(LatLng latLng) {
            StreetViewFragment fragment = new StreetViewFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("latLng", latLng);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_street_view, container, false);
            // This assumes arguments were set through newInstance. Unlike the map page, there is
            // no null check before reading them.
            activity = getActivity();
            latLng = getArguments().getParcelable("latLng");
            streetView = view.findViewById(R.id.streetView);
            // onCreate has already stored savedState by this point, since the fragment's onCreate
            // runs before onCreateView, and the panorama view must get it before the async
            // request.
            streetView.onCreate(savedState);
            streetView.getStreetViewPanoramaAsync(this);
            return view;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            savedState = savedInstanceState;

        }


        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);

        }


        @Override
        public void onStreetViewPanoramaReady(StreetViewPanorama streetViewPanorama) {
            try {
                // The position is set before the change listener is registered. Any exception from
                // the panorama setup is swallowed, leaving the view in whatever state it reached.
                streetViewPanorama.setPosition(latLng);
                streetViewPanorama.setOnStreetViewPanoramaChangeListener(new StreetViewPanorama.OnStreetViewPanoramaChangeListener() {
                    @Override
                    public void onStreetViewPanoramaChange(StreetViewPanoramaLocation streetViewPanoramaLocation) {
                        // A null location or null link means there is no panorama at the point, so
                        // the user is told. The try guards a failing toast.
                        if (streetViewPanoramaLocation == null ||
                                streetViewPanoramaLocation.links == null) {
                            try {
                                Toast.makeText(activity.getApplicationContext(), "Street View Not Available at this Location", Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                            }
                        }
                    }
                });
                // Zoom, walking between panoramas, panning and street labels are all switched on,
                // so the user can move around freely from the starting point.
                streetViewPanorama.setZoomGesturesEnabled(true);
                streetViewPanorama.setUserNavigationEnabled(true);
                streetViewPanorama.setPanningGesturesEnabled(true);
                streetViewPanorama.setStreetNamesEnabled(true);
            } catch (Exception e) {

            }
        }

        @Override
        public void onResume() {
            super.onResume();
            // These forward the fragment lifecycle to the panorama view in the same way the map
            // page does for its MapView.
            if (streetView != null)
                streetView.onResume();
        }

        @Override
        public void onPause() {
            if (streetView != null)
                streetView.onPause();
            super.onPause();

        }

        @Override
        public void onDestroy() {
            if (streetView != null)
                streetView.onDestroy();
            super.onDestroy();
        }
    }

    /**
     * The adapter is an inner class, so getItem reads the activity's latLng at the time each
     * fragment is first created, not when the adapter is built.
     */
    private class MapPagerAdapter extends FragmentPagerAdapter {

        MapPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            // Position 0 is the map; every other position is Street View, matching getCount() == 2.
            if (position == 0) return MapViewFragment.newInstance(latLng);
            return StreetViewFragment.newInstance(latLng);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The titles set the tab labels through setupWithViewPager, and any position other
            // than 0 or 1 gets no title.
            switch (position) {
                case 0:
                    return "Map View";
                case 1:
                    return "StreetView";
                default:
                    return null;
            }
        }
    }
}
