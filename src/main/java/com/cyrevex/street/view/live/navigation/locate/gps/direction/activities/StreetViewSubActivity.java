/*
 * Shows two tabs of well-known places for the category passed in the launching intent's "Type"
 * extra. Each tab is a grid of place names, and tapping one opens MapStreetViewActivity with that
 * place's coordinates and name. onCreate maps the incoming category to two list keys and two tab
 * titles, sets up the ads, and only then builds the ViewPager, whose adapter reads those fields
 * when it creates each PlacesFragment. Each fragment builds its list from a hard-coded switch on
 * its key and, when the list has rows, shows a two-column grid. When an interstitial ad is loaded,
 * it is shown before leaving the screen or opening a place, and the exit or launch then runs from
 * the ad's close callback.
 */
package com.cyrevex.street.view.live.navigation.locate.gps.direction.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.maps.model.LatLng;
import com.cyrevex.street.view.live.navigation.locate.gps.direction.R;
import com.cyrevex.street.view.live.navigation.locate.gps.direction.utils.LocaleHelper;
import com.cyrevex.street.view.live.navigation.locate.gps.direction.utils.Place;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the mapped category keys and tab titles that TabsPagerAdapter reads. It also holds the ad
 * objects, whose lifecycle the activity drives through onResume, onPause and onDestroy.
 */
public class StreetViewSubActivity extends AppCompatActivity {
    /**
     * Starts as the raw "Type" extra and is replaced by the first list key when the extra is
     * "Aqua" or "Ports". Any other value is passed to the first tab unchanged.
     */
    String category = "";
    /**
     * Both tab titles stay empty strings for any type other than the two mapped ones.
     */
    String firstTabTitle = "";
    String secondTabTitle = "";
    /**
     * Stays empty unless the extra is "Aqua" or "Ports", so for other types the second tab gets an
     * empty key that loadPlaces matches to no case.
     */
    String secondCategory = "";
    private AdView adView;
    private InterstitialAd interstitialAd;
    private com.facebook.ads.AdView facebookBanner;
    private com.facebook.ads.InterstitialAd facebookInterstitial;

    /**
     * Requests a Google banner in the layout's adView. Its listener shows the banner when a load
     * succeeds and, on failure, switches to the Facebook fallback.
     */
    private void loadBannerAd() {
        adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Reveals the banner on every successful load, including later refreshes of the
                // same view.
                adView.setVisibility(View.VISIBLE);
            }

            // The first failed Google load builds a Facebook banner, adds it to llAdView and keeps
            // it in facebookBanner; later failures of the refreshing banner keep that one.
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                if (facebookBanner != null) return;
                // Ad failed to loaded, so load FB banner!
                facebookBanner = new com.facebook.ads.AdView(StreetViewSubActivity.this, getString(R.string.facebook_banner_ad_id), AdSize.BANNER_HEIGHT_50);
                LinearLayout llAdView = findViewById(R.id.llAdView);
                llAdView.addView(facebookBanner);
                facebookBanner.loadAd();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any exception thrown while resuming the banner is dropped, so the activity still
        // resumes.
        try {
            if (adView != null)
                adView.resume();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onPause() {
        // The banner is paused before the activity's own pause, mirroring onResume, where it is
        // resumed after super.
        if (adView != null)
            adView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases each ad object the activity holds; facebookBanner is non-null only after the
        // Google banner has failed at least once. The Google interstitial gets no destroy call
        // here.
        super.onDestroy();
        if (adView != null)
            adView.destroy();
        if (facebookInterstitial != null)
            facebookInterstitial.destroy();
        if (facebookBanner != null)
            facebookBanner.destroy();
    }

    private void setupToolbar() {
        // Any exception while wiring the toolbar is swallowed. If R.id.toolbar is not found, the
        // later calls on the null view throw, and the screen simply has no back arrow.
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The arrow goes through onBackPressed, so it gets the same interstitial
                    // handling as the system back key.
                    onBackPressed();
                }
            });
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onBackPressed() {
        // Back is intercepted while an interstitial is ready. Google is preferred, and Facebook is
        // used only when it is loaded and not invalidated. In either case the activity finishes
        // from the ad's close callback, not here, and with neither ad ready the normal back
        // behaviour runs.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else if (facebookInterstitial != null && facebookInterstitial.isAdLoaded() && !facebookInterstitial.isAdInvalidated()) {
            facebookInterstitial.show();
        } else super.onBackPressed();
    }

    private void setupTabs() {
        TabLayout tabLayout = findViewById(R.id.tabs);
        ViewPager viewPager = findViewById(R.id.container);

        TabsPagerAdapter tabsPagerAdapter = new TabsPagerAdapter(getSupportFragmentManager());
        // setSelectedTabIndicatorHeight takes pixels, so this is 4 px, not 4 dp.
        tabLayout.setSelectedTabIndicatorHeight(4);

        // The adapter is attached before setupWithViewPager so the TabLayout can build its tabs
        // from the adapter's page titles.
        viewPager.setAdapter(tabsPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_street_view_sub);
        setupToolbar();

        // getExtras returns null when the intent carries no extras, which leaves all four string
        // fields empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            category = bundle.getString("Type", "");
            if (!category.equals("")) {
                ((TextView) findViewById(R.id.TvTitle)).setText(category);
                // Example: "Aqua" becomes first key "Beaches" and second key "Lakes", which
                // loadPlaces matches as switch cases. Likewise, "Ports" becomes "SeaPorts" and
                // "DryPorts".
                if (category.equals("Aqua")) {
                    category = "Beaches";
                    secondCategory = "Lakes";
                    firstTabTitle = getString(R.string.txt_beaches);
                    secondTabTitle = getString(R.string.txt_lakes);
                } else if (category.equals("Ports")) {
                    category = "SeaPorts";
                    secondCategory = "DryPorts";
                    firstTabTitle = getString(R.string.txt_sea_ports);
                    secondTabTitle = getString(R.string.txt_dry_ports);
                }
            }
        }
        loadBannerAd();
        // The exit interstitial is loaded once here. Its close listener finishes the activity,
        // which completes the back press that showed it.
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

        // FB Interstitial
        facebookInterstitial = new com.facebook.ads.InterstitialAd(this, getString(R.string.facebook_interstitial_ad_id));
        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError error) {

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
                // Dismissing the Facebook interstitial also ends the activity, because
                // onBackPressed showed the ad in place of going back.
                finish();
            }
        });
        facebookInterstitial.loadAd();
        // Tabs are set up last, after category and secondCategory have their final values, because
        // the pager adapter reads those fields when it creates each fragment.
        setupTabs();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Resource lookups in this activity, including the tab titles and ad unit ids, go through
        // the context returned by LocaleHelper.wrapContext.
        super.attachBaseContext(LocaleHelper.wrapContext(newBase));
    }

    /**
     * Represents one tab's grid of places, chosen by the "Type" argument. It owns its own Google
     * interstitial, which is shown before a place opens.
     */
    public static class PlacesFragment extends Fragment {
        List<Place> places;
        RecyclerView recyclerView;
        /**
         * Holds the row position of the last tapped place. openSelectedPlace reads it either
         * immediately or after the interstitial closes.
         */
        int selectedIndex = 0;
        private Activity activity;
        private InterstitialAd interstitialAd;

        /**
         * Stores the key in the arguments bundle, which the framework keeps when it recreates the
         * fragment.
         */
        public static PlacesFragment newInstance(String type) {
            PlacesFragment fragment = new PlacesFragment();
            Bundle args = new Bundle();
            args.putString("Type", type);
            fragment.setArguments(args);
            return fragment;
        }

        private void initViews(View view) {
            // activity is captured here for the row inflater and the launch intent, so it is set
            // only once onCreateView has run.
            activity = getActivity();
            recyclerView = view.findViewById(R.id.list_view);
            interstitialAd = new InterstitialAd(activity);
            interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
            loadInterstitialAd();
            // After the ad closes, a fresh ad is requested for the next tap, then the pending
            // place is opened, so the map appears after the ad.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    loadInterstitialAd();
                    openSelectedPlace();
                }
            });
            // Without arguments no list is built, and the grid is left without an adapter.
            if (getArguments() != null) {
                loadPlaces(getArguments().getString("Type"));
            }
        }

        private void openSelectedPlace() {
            // Exceptions are dropped, so an out-of-range selectedIndex or a places list that was
            // never built makes the tap do nothing.
            try {
                Place place = places.get(selectedIndex);
                // The coordinates travel as a parcelable LatLng under "latLng", and the label
                // travels under "name".
                startActivity(new Intent(activity, MapStreetViewActivity.class)
                        .putExtra("latLng", new LatLng(place.latitude, place.longitude))
                        .putExtra("name", place.name));
            } catch (Exception ignored) {
            }
        }

        private void loadInterstitialAd() {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }

        private void loadPlaces(String type) {
            try {
                // places is replaced with an empty list before the switch, so an unmatched key,
                // such as an empty second category, leaves it empty. A null key makes the string
                // switch throw, and the catch absorbs that with the list still empty.
                places = new ArrayList<>();
                // Each case label must equal one of the values onCreate maps into category and
                // secondCategory.
                switch (type) {
                    case "SeaPorts":
                        places.add(new Place("Port Hercule,", 43.7363698, 7.4261142));
                        places.add(new Place("Port de Nice", 43.6976207, 7.2847341));
                        places.add(new Place("Port Grimaud", 43.2730468, 6.5813216));
                        places.add(new Place("Marina Baie des Anges", 43.6340053, 7.1431472));
                        places.add(new Place("Port de Cannes (Vieux Port)", 43.5502448, 7.0131013));
                        places.add(new Place("Port Mandelieu - La Napoule", 43.5214549, 6.9443649));
                        places.add(new Place("Port de la Rague", 43.5143710, 6.9400076));
                        places.add(new Place("Marines de Cogolin", 43.2679412, 6.5821390));
                        places.add(new Place("Vieux Port de Golfe Juan", 43.5620873, 7.0758303));
                        places.add(new Place("Menton Vieux Port", 43.7773580, 7.5119376));
                        places.add(new Place("Port de Villefranche-sur-Mer,", 43.6977072, 7.3083898));
                        places.add(new Place("Menton Garavan and French Italian Border", 43.7836564, 7.5225648));
                        places.add(new Place("Port de Théoule-sur-Mer", 43.5100428, 6.9394297));
                        places.add(new Place("Port de Saint-Laurent-du-Var", 43.6734160, 7.3261928));
                        places.add(new Place("Port Figueirette-Miramar", 43.4994787, 6.9564714));
                        places.add(new Place("Port Cogolin", 43.2682246, 6.5770008));
                        places.add(new Place("Port de Sainte-Maxime", 43.2828839, 6.6011952));
                        places.add(new Place("Port Camille Rayon", 43.5635814, 7.0746523));
                        places.add(new Place("Port Vauban Antibes", 43.5863099, 7.1285712));
                        places.add(new Place("Port de Cap d'Ail", 43.7292401, 7.4212074));
                        places.add(new Place("Port de Saint-Jean Cap-Ferrat", 43.7172231, 7.3513383));
                        places.add(new Place("Port de Beaulieu", 43.7074804, 7.3374262));
                        break;
                    case "DryPorts":
                        places.add(new Place("Port of Buenos Aires", -34.5799412, -58.3743793));
                        places.add(new Place("Port Botany, Sydney", -33.9744036, 151.2239884));
                        places.add(new Place("Port of Brisbane", -27.3845669, 153.1729710));
                        places.add(new Place("Port of Fremantle", -32.0533350, 115.7413200));
                        places.add(new Place("Port of Melbourne", -37.8202626, 144.9744252));
                        places.add(new Place("Port of Antwerp", 51.2438583, 4.3936195));
                        places.add(new Place("Port of Centro", -23.9566111, -46.3132919));
                        places.add(new Place("Port of Salvador", 13.4451379, -89.0570357));
                        places.add(new Place("Halifax Port Authority", 44.6404839, -63.5655975));
                        places.add(new Place("Port of Valparaiso", -33.0372889, -71.6275311));
                        places.add(new Place("Port of Antofagasta", -23.6538540, -70.4026981));
                        places.add(new Place("Port of Iquique", -20.2065993, -70.1393933));
                        places.add(new Place("Port of Hong Kong", 22.3500501, 114.1247631));
                        places.add(new Place("Port of Rijeka", 45.3273995, 14.4372927));
                        places.add(new Place("Aarhus", 56.1654276, 10.2259754));
                        places.add(new Place("Copenhagen Malmö Port", 55.6207331, 13.0044950));
                        places.add(new Place("Fredericia", 55.5596809, 9.7548361));
                        places.add(new Place("Port of Le Havre", 49.4798023, 0.1663282));
                        places.add(new Place("Port of Germersheim", 49.2313100, 8.3773200));
                        places.add(new Place("Tanjung Mas, Semarang", -6.9475734, 110.4291567));
                        places.add(new Place("Port of Gioia Tauro", 38.4683286, 15.9194731));
                        places.add(new Place("Port of Taranto", 40.4798828, 17.2052703));
                        places.add(new Place("Port of Palermo", 38.1308744, 13.3636225));
                        places.add(new Place("Port of Naples", 40.8496822, 14.3119485));
                        break;
                    case "Beaches":
                        places.add(new Place("Bondi Beach", -33.891020, 151.277726));
                        places.add(new Place("Blue Lagoon", 63.8797031, -22.4489511));
                        places.add(new Place("Grace Bay", 21.8116045, -72.1658116));
                        places.add(new Place("Anse Source d'Argent", -4.372587, 55.8284021));
                        places.add(new Place("Piha Beach", -36.9585427, 174.4658125));
                        places.add(new Place("Baia do Sancho", -3.8536342, -32.4428304));
                        places.add(new Place("Siesta Key", 27.2671608, -82.5582104));
                        places.add(new Place("Lake McKenzie", -25.4484484, 153.0572585));
                        places.add(new Place("Rabbit Beach", 35.512970, 12.5579023));
                        places.add(new Place("Antarctica", -75.25097, -0.07139));
                        places.add(new Place("Goa Cina", -8.4471919, 112.6537097));
                        places.add(new Place("Navagio", 37.8594645, 20.6249001));
                        places.add(new Place("Praia do Abricó", -23.052495, -43.5362362));
                        places.add(new Place("Lighthouse Field State Beach", 36.9533759, -122.0288092));
                        places.add(new Place("Grande Anse Beach, La Digue Island, Seychelles", -4.3731524, 55.8285083));
                        places.add(new Place("Matira Beach, Bora Bora, Tahiti", -16.5422249, -151.7356683));
                        places.add(new Place("Rarotonga, Cook Islands", -21.2350587, -159.7767675));
                        places.add(new Place("Navagio Beach, Greece", 37.8595009, 20.6248531));
                        places.add(new Place("Trunk Bay, St. John, U.S. Virgin Islands", 18.3509979, -64.7708435));
                        places.add(new Place("Bandon, Oregon, United States", 43.106954, -124.4358088));
                        places.add(new Place("Bottom Bay, Barbados", 13.1362029, -59.425053));
                        places.add(new Place("Falassarna Beach, Crete, Greece", 35.493186, 23.579767));
                        places.add(new Place("Praia da Rocha Baixinha", 37.0753326, -8.1332169));
                        places.add(new Place("Pipa Beach", -6.2272778, -35.0531239));
                        places.add(new Place("Pantai Tamban", -8.4172026, 112.7101498));
                        places.add(new Place("Drini Beach", -8.1381243, 110.5771656));
                        places.add(new Place("As Catedrais beach", 43.5539831, -7.1572855));
                        places.add(new Place("Champagne Beach", -15.1437919, 167.1203814));
                        places.add(new Place("Playa de La Concha", 43.318508, -1.9852789));
                        places.add(new Place("Nissi Beach", 34.98743, 33.9715508));
                        places.add(new Place("South Bay (Taiwan)", 21.9594193, 120.766037));
                        places.add(new Place("Anse Source d'Argent", -4.3693915, 55.8257262));
                        break;
                    case "Lakes":
                        places.add(new Place("Marshall Island", 10.1617905, 166.0113424));
                        places.add(new Place("Louvre Museum", 48.8612736, 2.3350150));
                        places.add(new Place("Proizd Near Korcula Island", 42.9866605, 16.6167329));
                        places.add(new Place("Portofino", 44.3024841, 9.2118983));
                        places.add(new Place("Neuschwanstein Castle Germany", 47.5550506, 10.7492342));
                        places.add(new Place("Kauia Haiwaii", 22.1635778, -159.6691604));
                        places.add(new Place("El Sardinero Santander", 43.4747616, -3.7930923));
                        places.add(new Place("Cala Mariolu", 40.1235129, 9.6764042));
                        places.add(new Place("Schrecksee", 47.4391215, 10.4670836));
                        places.add(new Place("Cala Goloritze", 40.1106930, 9.6848583));
                        places.add(new Place("The Crooked Forest", 53.2141108, 14.4757408));
                        places.add(new Place("Mirador Obispado Monterrey", 25.6762390, -100.3466135));
                        places.add(new Place("Cahir Castle", 52.3745471, -7.9270751));
                        places.add(new Place("Napili Bay Beach", 20.9987213, -156.6672225));
                        places.add(new Place("Seebrucke Sellin", 54.3828803, 13.6984421));
                        places.add(new Place("Kayangan Lake in Coron", 11.9594607, 120.2265456));
                        places.add(new Place("Batu Caves", 3.2381653, 101.6842671));
                        places.add(new Place("Palawan", 9.8349493, 118.7383615));
                        places.add(new Place("Morsum Kliff", 54.8767116, 8.4625196));
                        places.add(new Place("Berliner Luft Und Badeparadies Neukolln", 52.4582371, 13.4476049));
                        places.add(new Place("InterContinental Resort Tahiti", -17.5711632, -149.6195526));
                        places.add(new Place("Portofino Italy", 44.3023164, 9.2139228));
                        places.add(new Place("Lake Tahoe California Nevada", 39.1323571, -119.9463896));
                        places.add(new Place("Kayangan Lake", 11.9577086, 120.2263569));
                        places.add(new Place("Kauia Haiwaii", 22.1635778, -159.6691604));
                        places.add(new Place("Ait Benhaddou Morocco", 31.0470695, -7.1277809));
                        places.add(new Place("Aqua World Cancun", 21.0839509, -86.7750300));
                        places.add(new Place("Na Pali Coast State Park", 22.1790137, -159.6453283));
                        places.add(new Place("A Coruna Galicia", 43.3623143, -8.4114859));
                        places.add(new Place("Praia Preta da Costa do Sul", -23.7908773, -45.7146263));
                        places.add(new Place("Firule Beach", 43.5003567, 16.4544000));
                        places.add(new Place("Antelope Canyon in Arizona", 36.8625172, -111.3746638));
                        places.add(new Place("CYC Beach", 11.9638450, 120.1806508));
                        places.add(new Place("Le Meridien Bora Bora", -16.4979170, -151.7019062));
                        places.add(new Place("Teufelsberg", 52.4979450, 13.2406519));
                        places.add(new Place("County Waterford", 52.1389241, -7.3668495));
                        places.add(new Place("Gonzalo Guerrero Playa Del Carmen", 20.6324755, -87.0725283));
                        places.add(new Place("Ostrvo Gospa od Milosrđa", 42.4106727, 18.6784101));
                        places.add(new Place("Caribean Cancun", 21.1112590, -86.7622680));
                        places.add(new Place("Club Med Cancun", 21.0364043, -86.7776250));
                        places.add(new Place("Zion National Park", 37.3094714, -113.0522415));
                        places.add(new Place("Embourios", 36.7021235, 24.4050475));
                        places.add(new Place("Alexandra Falls Hiking Trail", -20.4403993, 57.4581368));
                        places.add(new Place("Chichen Itza Playa Del Carmen", 20.7053058, -87.0097960));
                        places.add(new Place("Garganta del Diablo", -41.1878828, -71.8389028));
                        places.add(new Place("Marina Barracuda", 21.0935758, -86.7712640));
                        places.add(new Place("Spreepark", 52.4847269, 13.4901219));
                        places.add(new Place("Playa de los Genoveses", 36.7445895, -2.1220108));
                        break;
                }
                // The grid is set up only when the list has entries; otherwise the RecyclerView
                // keeps no layout manager and no adapter.
                if (places != null && places.size() > 0) {
                    // Uses two columns, so the 22 sea ports fill 11 rows and the 48 lake entries
                    // fill 24.
                    recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
                    recyclerView.setAdapter(new PlacesAdapter());
                }
            } catch (Exception ignored) {
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_places, container, false);
            initViews(view);

            return view;
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
        }

        /**
         * A non-static inner class, so rows read the fragment's places, activity, interstitialAd
         * and selectedIndex directly.
         */
        public class PlacesAdapter extends RecyclerView.Adapter<PlacesAdapter.PlaceViewHolder> {
            @Override
            public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return inflateRow(parent, viewType);
            }

            @Override
            public void onBindViewHolder(PlaceViewHolder holder, int position) {
                bindPlace(holder, position);
            }

            public PlaceViewHolder inflateRow(ViewGroup parent, int viewType) {
                return new PlaceViewHolder(LayoutInflater.from(activity).inflate(R.layout.places_row_new, parent, false));
            }

            public void bindPlace(PlaceViewHolder holder, int position) {
                holder.titleText.setText(places.get(position).name);
                // Every row loads the same launcher drawable, so only the title text varies with
                // position.
                Picasso.get()
                        .load(R.drawable.ic_launcher)
                        .placeholder(R.drawable.ic_launcher)
                        .into(holder.imageView);
            }

            @Override
            public int getItemCount() {
                // Counts the list that existed when the adapter was set; none of the code here
                // changes it afterwards.
                return places.size();
            }

            class PlaceViewHolder extends RecyclerView.ViewHolder {
                TextView titleText;
                ImageView imageView;

                PlaceViewHolder(View itemView) {
                    super(itemView);
                    titleText = itemView.findViewById(R.id.famustextname);
                    imageView = itemView.findViewById(R.id.famusimages);

                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // getAdapterPosition returns -1 when the row has no current position.
                            // The failed get in openSelectedPlace is then swallowed by its catch.
                            selectedIndex = getAdapterPosition();

                            // A ready ad is shown and the launch waits for its onAdClosed;
                            // otherwise the place opens at once.
                            if (interstitialAd != null && interstitialAd.isLoaded()) {
                                interstitialAd.show();
                            } else {
                                openSelectedPlace();
                            }
                        }
                    });

                }
            }
        }
    }

    /**
     * A private inner class, so it reads the activity's category and title fields at the moment it
     * is asked.
     */
    private class TabsPagerAdapter extends FragmentPagerAdapter {
        TabsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when no fragment for that position is
            // already in the FragmentManager, so each key is read when its fragment is first
            // created.
            if (position == 0) {
                return PlacesFragment.newInstance(category);
            } else {
                // Any position other than 0 gets the second key, and getCount limits positions to
                // 0 and 1.
                return PlacesFragment.newInstance(secondCategory);
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are empty strings for unmapped types, which gives blank tab labels.
            switch (position) {
                case 0:
                    return firstTabTitle;
                case 1:
                    return secondTabTitle;
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            // Always two tabs, so an unmapped type still shows a second tab with an empty,
            // adapter-less grid.
            return 2;
        }
    }

}
