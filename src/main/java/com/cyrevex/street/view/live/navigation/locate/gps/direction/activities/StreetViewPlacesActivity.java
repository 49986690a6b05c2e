/*
 * Shows a two-column grid of named map coordinates, chosen by a category string in the launching
 * Intent, and opens a street view map screen for the cell the user taps. onCreate builds the
 * layout, fills the list and title through loadPlaces, then sets up a banner and two full-screen
 * interstitials. The list, the title view and the last tapped index live in fields that
 * onPlaceSelected and openMap read later. Back navigation first shows whichever interstitial has
 * loaded, and closing that ad finishes the activity. Lifecycle callbacks pause, resume and release
 * the ad views, and many steps sit in try blocks that drop any exception.
 */
package com.cyrevex.street.view.live.navigation.locate.gps.direction.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.maps.model.LatLng;
import com.cyrevex.street.view.live.navigation.locate.gps.direction.R;
import com.cyrevex.street.view.live.navigation.locate.gps.direction.adapters.PlaceAdapter;
import com.cyrevex.street.view.live.navigation.locate.gps.direction.utils.LocaleHelper;
import com.cyrevex.street.view.live.navigation.locate.gps.direction.utils.Place;
import com.cyrevex.street.view.live.navigation.locate.gps.direction.utils.PlaceSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes taps through PlaceSelectListener. onPlaceSelected gets a cell index, and openMap uses it
 * against the same list object that loadPlaces handed to PlaceAdapter.
 */
public class StreetViewPlacesActivity extends AppCompatActivity implements PlaceSelectListener {
    /**
     * Looked up only when loadPlaces ends with a non-empty list, so it stays null for an unknown
     * category or when the Intent had no extras.
     */
    RecyclerView recyclerView;
    /**
     * Built fresh by loadPlaces and null until then. That is also its state when the launching
     * Intent carries no extras. Insertion order fixes each entry's index, and openMap relies on
     * that index.
     */
    List<Place> places;
    /**
     * Set to this in onCreate and used as the Context for the grid layout manager and the map
     * Intent. It is null only before that assignment.
     */
    Activity activity;
    /**
     * Every case in loadPlaces writes to this label, so it must be found before loadPlaces runs.
     */
    TextView titleView;

    /**
     * The AdMob banner from the layout, found in setupAds. onPause, onResume and onDestroy each
     * guard it with a null check, because onCreate can stop before setupAds assigns it.
     */
    private AdView adView;
    /**
     * First choice on a back press. Its close callback finishes the activity, so the back
     * navigation completes after the ad.
     */
    InterstitialAd interstitialAd;

    /**
     * Second choice on a back press, used only when the AdMob interstitial has not loaded. It is
     * released in onDestroy.
     */
    private com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * Created only when the AdMob banner fails to load, so it stays null on the normal path and
     * onDestroy checks it before releasing.
     */
    private com.facebook.ads.AdView facebookBanner;
    /**
     * Index of the last tapped cell. It starts at 0 and is overwritten by onPlaceSelected just
     * before openMap reads it.
     */
    int position = 0;

    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate. Wrapping the base here means setContentView,
        // getString and the title string resources all resolve through the context returned by
        // LocaleHelper.wrapContext.
        super.attachBaseContext(LocaleHelper.wrapContext(newBase));
    }

    /**
     * Installs the layout toolbar as the action bar and gives it a back arrow. If the lookup
     * fails, the exception is dropped and the screen runs without a toolbar, while the rest of
     * onCreate continues.
     */
    private void setupToolbar() {
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routing the arrow through onBackPressed instead of calling finish directly
                    // keeps the interstitial check. The arrow and the system back key therefore
                    // behave the same way.
                    onBackPressed();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * The order of steps matters here. The layout comes first, then the title view, then the
     * category list that writes to that title, then the banner, and last the two interstitials
     * that onBackPressed depends on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            // Every findViewById call below, including those inside setupToolbar, loadPlaces and
            // setupAds, depends on this layout already being set.
            setContentView(R.layout.activity_street_view_places);

            activity = this;
            // Must precede loadPlaces. With the order swapped, the first setText would throw
            // inside loadPlaces' try, leaving an empty list and no grid.
            titleView = findViewById(R.id.tvTitle);
            setupToolbar();

            // getExtras is null when the activity is started without extras. In that case
            // loadPlaces is skipped, places stays null, the title keeps its layout text and the
            // grid gets no adapter.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // getString with a default returns the empty string when the key is absent or
                // explicitly mapped to null, so the switch never receives null. The empty string
                // matches no case.
                loadPlaces(bundle.getString("Type", ""));
            }
            // setupAds has no try of its own. If it throws, for example because the banner view is
            // missing, the outer catch skips both interstitials below, and back presses then go
            // straight to the default behaviour.
            setupAds();
            //AdMob Interstitial Ad
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
            // Loading is asynchronous, so isLoaded stays false until a fill arrives. A back press
            // before then falls through to the Facebook check or to the normal back action.
            interstitialAd.loadAd(new AdRequest.Builder().build());

            // The listener only needs to be in place before show, and show is called only from
            // onBackPressed, so attaching it after loadAd still catches the close.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Completes the back navigation that onBackPressed postponed by showing the
                    // ad. Without it, closing the ad would return the user to this screen.
                    finish();
                }
            });
            //Facebook Interstitial Ad
            facebookInterstitial = new com.facebook.ads.InterstitialAd(this, getString(R.string.facebook_interstitial_ad_id));
            // Of the six callbacks, only onInterstitialDismissed acts. The rest are empty.
            facebookInterstitial.setAdListener(new com.facebook.ads.InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                    // Matches the AdMob close handling, so both interstitial paths end with this
                    // activity finished.
                    finish();
                }

                @Override
                public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {
                }

                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {

                }

                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {

                }

                @Override
                public void onLoggingImpression(com.facebook.ads.Ad ad) {

                }
            });
            // Called after the listener is set, so every callback from this load reaches it.
            facebookInterstitial.loadAd();
        } catch (Exception e) {
        }
    }

    /**
     * Maps a category key to a title resource and a fixed list of places, then attaches the list
     * to a two-column grid. Matching is exact and case-sensitive over nine keys. Any other key
     * leaves the list empty, keeps the layout's title and skips the grid setup.
     */
    private void loadPlaces(String type) {
        try {
            // A new list on every call. The adapter created below holds this list object, and
            // openMap indexes the same object.
            places = new ArrayList<>();
            // A switch on a String compares with equals. "worldwonders" or "Airports" would match
            // nothing and produce an empty screen.
            switch (type) {
                case "WorldWonders":
                    // Twenty-three entries. In two columns that is 11 full rows plus a last row
                    // holding one cell, 12 rows in all.
                    titleView.setText(R.string.txt_world_wonders);
                    // Each Place gets a display name and two coordinates, which openMap reads back
                    // as latitude and longitude. This first entry is index 0, so a tap on the
                    // top-left cell opens it.
                    places.add(new Place("Leaning Tower of Pisa", 43.723056, 10.396389));
                    places.add(new Place("Lighthouse of Alexandria", 38.790405, -77.040581));
                    places.add(new Place("Hanging Gardens of Babylon", 48.919861, 2.343222));
                    places.add(new Place("Mausoleum at Halicarnassus", 37.038132, 27.424385));
                    places.add(new Place("Porcelain Tower of Nanjing", 32.080350, 118.730217));
                    places.add(new Place("Hagia Sophia", 41.0085, 28.9799));
                    places.add(new Place("Great Pyramid of Giza", 29.979235, 31.134202));
                    places.add(new Place("Statue of Zeus at Olympia", 38.0999742, 21.5811315));
                    places.add(new Place("Oriental Pearl TV Tower in Shanghai, China", 31.2396889, 121.4997553));
                    places.add(new Place("Ostankino Tower in Moscow, Russia", 55.8196818, 37.6116626));
                    places.add(new Place("Stonehenge", 51.178844, -1.826189));
                    places.add(new Place("Temple of Artemis at Ephesus", 37.949872, 27.363381));
                    places.add(new Place("Golden Gate Bridge", 37.8199286, -122.4782551));
                    places.add(new Place("Colossus of Rhodes", 36.451174, 28.2264898));
                    places.add(new Place("Catacombs of Kom El Shoqafa", 31.178558, 29.892954));
                    places.add(new Place("Great Wall of China", 40.680000, 117.23));
                    places.add(new Place("Channel Tunnel", 50.9188193, 1.7902873));
                    places.add(new Place("Space Needle", 47.6205063, -122.3492774));
                    places.add(new Place("Montjuic Communications Tower in Barcelona, Spain", 41.3642843, 2.1506223));
                    places.add(new Place("Empire State Building", 40.7484405, -73.9878531));
                    places.add(new Place("CN Tower", 43.6425662, -79.3892455));
                    places.add(new Place("Tokyo Sky Tree, Japan", 35.7100627, 139.8107004));
                    places.add(new Place("Colosseum", 41.890169, 12.492269));
                    // Without this break, execution would fall into the next case, replace the
                    // title and append its 22 entries, giving 45 cells.
                    break;
                case "Famous":
                    // Twenty-two entries, 11 full rows. Some names here also appear in
                    // WorldWonders with their own coordinates. Each category's list stands alone,
                    // so a tap opens that list's coordinates.
                    titleView.setText(R.string.txt_famous_places);
                    places.add(new Place("Kaaba", 21.422524, 39.826182));
                    places.add(new Place("Burj Khalifa", 25.197197, 55.274376));
                    places.add(new Place("Statue of Liberty", 40.689249, -74.0445));
                    places.add(new Place("Notre-Dame de Paris", 48.852968, 2.349902));
                    places.add(new Place("Ming tombs", 40.255149, 116.223556));
                    places.add(new Place("Edinburgh Castle", 55.948595, -3.199913));
                    places.add(new Place("Siena", 43.318809, 11.330757));
                    places.add(new Place("Eiffel tower", 48.858370, 2.294481));
                    places.add(new Place("Centre Georges Pompidou", 48.860642, 2.352245));
                    places.add(new Place("Tower Bridge", 51.505597, -0.075338));
                    places.add(new Place("Taj Mahal", 27.175015, 78.042155));
                    places.add(new Place("Zandvoort", 52.371149, 4.533355));
                    places.add(new Place("Acropolis of Athens", 37.9715322, 23.725749));
                    places.add(new Place("Sagrada Família", 41.403630, 2.174356));
                    places.add(new Place("Van Gogh Museum", 52.358416, 4.881076));
                    places.add(new Place("London Eye", 51.503324, -0.119543));
                    places.add(new Place("Colosseum", 41.890210, 12.492231));
                    places.add(new Place("Louvre rivoli", 48.860719, 2.340958));
                    places.add(new Place("Tower of London", 51.508112, -0.075949));
                    places.add(new Place("Buckingham Palace", 51.501364, -0.141890));
                    places.add(new Place("Stonehenge", 51.178882, -1.826215));
                    places.add(new Place("Roman Forum", 41.892462, 12.485325));

                    break;
                case "Rivers":
                    // Seventy entries, 35 full rows. This is the second-longest list, and it sets
                    // the txt_rivers title.
                    titleView.setText(R.string.txt_rivers);
                    //Rivers

                    places.add(new Place("Melon headed whales, Palmyra Atoll, USA", 5.859013, -162.104696));
                    places.add(new Place("Mayreau Hot Springs, St Vincent & the Grenadines", 12.627667, -61.378149));
                    places.add(new Place("The Channel, Palmyra Atoll, USA", 5.872685, -162.111947));
                    places.add(new Place("Komodo Islands", -8.737039, 119.412259));
                    places.add(new Place("Penguin Spit, Palmyra Atoll, USA", 5.871550, -162.110352));
                    places.add(new Place("Yonaguni Monument, Yonaguni, Okinawa, Japan", 24.435919, 123.011134));
                    places.add(new Place("Nishibama, Aka Island, Okinawa, Japan", 26.202737, 127.289096));
                    places.add(new Place("Mega Jacks, Palmyra Atoll, USA", 5.864789, -162.140320));
                    places.add(new Place("Giant Potato, Nagura Bay, Ishigaki, Okinawa, Japan", 24.399209, 124.117781));
                    places.add(new Place("Jurassic Park, Palmyra Atoll, USA", 5.858315, -162.101257));
                    places.add(new Place("Muli Kandu, Maldives", 2.927715, 73.590414));
                    places.add(new Place("Yamada Point, Onna, Okinawa, Japan", 26.441502, 127.790058));
                    places.add(new Place("Holei, Palmyra Atoll, USA", 5.866448, -162.067535));
                    places.add(new Place("Ile Vache Marine, Chagos, British Indian Ocean Territory", -5.427774, 71.828873));
                    places.add(new Place("Aharen Beach, Tokashiki, Okinawa, Japan", 26.168867, 127.343795));
                    places.add(new Place("Crazy Corals, Palmyra Atoll, USA", 5.885904, -162.125610));
                    places.add(new Place("The Liberty Wreck, Bali", -8.274153, 115.592694));
                    places.add(new Place("Agariushi / Gahi Island, Zamami, Okinawa, Japan", 26.217290, 127.310158));
                    places.add(new Place("Coral Gardens, Palmyra Atoll, USA", 5.885806, -162.060135));
                    places.add(new Place("SS Antilla Shipwreck, Aruba", 12.601959, -70.058343));
                    places.add(new Place("Leukan III A, Bunaken National Park, Indonesia", 1.602118, 124.766276));
                    places.add(new Place("Fukui, Bunaken National Park, Indonesia", 1.611651, 124.739282));
                    places.add(new Place("Batu Rufus, Indonesia", -0.565927, 130.284558));
                    places.add(new Place("Timor II, Bunaken National Park, Indonesia", 1.618098, 124.781914));
                    places.add(new Place("Shelly Beach, Australia", -33.893774, 151.282125));
                    places.add(new Place("Aquarius Reef Base, Florida Keys - United States of America", 24.950493, -80.454069));
                    places.add(new Place("Batu Bolong, Komodo, Indonesia", -8.537229, 119.613738));
                    places.add(new Place("Galápagos Islands, Ecuador", -1.239203, -90.385735));
                    places.add(new Place("Big Momma, American Samoa", -14.259231, -169.500376));
                    places.add(new Place("Tatawa Kecil, Komodo, Indonesia", -8.530040, 119.627230));
                    places.add(new Place("Crystal Bay, Indonesia", -8.715413, 115.457015));
                    places.add(new Place("Tafeu Cove, American Samoa", -14.253016, -170.689206));
                    places.add(new Place("Cape Kri, Raja Ampat, Indonesia", -0.556114, 130.690997));
                    places.add(new Place("Devil's Crown, Galapagos", -1.216466, -90.422150));
                    places.add(new Place("Nelson Island Outside, Chagos", -5.683498, 72.325919));
                    places.add(new Place("Milky Way / Submarine, Sekisei Lagoon, Ishigaki, Okinawa, Japan", 24.300251, 124.086250));
                    places.add(new Place("Taketomi-south Shark Home, Taketomi, Okinawa, Japan", 24.284623, 124.078206));
                    places.add(new Place("Nudi's Retreat, Indonesia", 1.486096, 125.241510));
                    places.add(new Place("Jaco Island, Timor Leste", -8.441477, 127.312285));
                    places.add(new Place("Rarotonga, Cook Islands", -21.203982, -159.837009));
                    places.add(new Place("Benwood Wreck, Florida Keys, USA", 25.052668, -80.332617));
                    places.add(new Place("Cozumel, Mexico", 20.338045, -87.027587));
                    places.add(new Place("Horseshoe Bay, Bermuda", 32.244589, -64.822922));
                    places.add(new Place("Three Rock, Green Island, Taiwan", 22.639565, 121.490911));
                    places.add(new Place("Moresby Island Inside, Chagos, British Indian Ocean Territory", -5.243066, 71.825168));
                    places.add(new Place("Jessie Beazley Reef, Philippines", 9.043864, 119.819872));
                    places.add(new Place("Da Bai Sha, Green Island, Taiwan", 22.638232, 121.490526));
                    places.add(new Place("PUE Coral Gardens, Cook Islands", -21.201181, -159.771712));
                    places.add(new Place("Fengjie", 31.018497, 109.463989));
                    places.add(new Place("Nuclear Outlet, Kenting National Park, Taiwan", 21.930845, 120.745026));
                    places.add(new Place("Cheeca Rocks, Florida Keys, USA", 24.904503, -80.616652));
                    places.add(new Place("Lizard Island, Great Barrier Reef", -14.685821, 145.442162));
                    places.add(new Place("Hong Chai, Kenting National Park, Taiwan", 21.953572, 120.710359));
                    places.add(new Place("Freeport, Grand Bahama", 26.488173, -78.657134));
                    // Names with accented letters are passed as ordinary Java string literals and
                    // reach the map screen unchanged through the name extra.
                    places.add(new Place("São Francisco River", -9.1920377, -38.2939128));
                    places.add(new Place("Champion Island East, Galápagos", -1.238894, -90.384239));
                    places.add(new Place("Amur River", 52.6094914, 139.6296251));
                    places.add(new Place("Nile River", 25.6978888, 32.6360721));
                    places.add(new Place("Yukon River", 63.5810451, -149.6608154));
                    places.add(new Place("Paraná Miní River", -34.200000, -58.500000));
                    places.add(new Place("Mekong River", 16.342651, 103.081023));
                    places.add(new Place("Yangtze River", 30.514649, 112.868837));
                    places.add(new Place("Ob River", 61.2359639, 73.1181049));
                    places.add(new Place("Madeira River", -5.584739, -61.0213124));
                    places.add(new Place("Murray River", -36.0415361, 146.3584699));
                    places.add(new Place("Yellow River Delta", 43.152714, -91.513799));
                    places.add(new Place("Mississippi River", 45.5407679, -94.1514634));
                    places.add(new Place("Tocantins River", -8.9827251, -48.1777573));
                    places.add(new Place("Yenisei River", 53.7304248, 91.4961391));
                    places.add(new Place("Volga River", 51.934396, 41.756550));
                    break;
                case "Mountain":
                    // Twenty-eight entries, 14 full rows.
                    titleView.setText(R.string.txt_mountains);
                    //Mountains
                    places.add(new Place("Mount Everest", 27.994511, 86.828381));
                    places.add(new Place("K2 Mount", 35.7412835, 76.5114958));
                    places.add(new Place("Kanchenjunga", 27.7024914, 88.1475350));
                    places.add(new Place("Nanga Parbat", 35.3333222, 74.5810094));
                    places.add(new Place("Kilimanjaro", -3.0674314, 37.3556185));
                    places.add(new Place("Table Mountain", -33.9581394, 18.4056875));
                    // Display names are shown as typed, and the spelling here is what the cell and
                    // the map screen display.
                    places.add(new Place("Matterhron", 45.9917552, 7.7102036));
                    places.add(new Place("Mount Hakkoda", 40.669528, 140.880223));
                    places.add(new Place("Chimborazo", -1.4729278, -78.8385925));
                    places.add(new Place("Mont Blanc", 45.833611, 6.865000));
                    places.add(new Place("Mount Iwaki", 40.655940, 140.303047));
                    places.add(new Place("Aconcagua", -32.653179, -70.010864));
                    places.add(new Place("Mount Kashima Yarigatake", 36.623194, 137.746316));
                    places.add(new Place("Mount Akagi", 36.560392, 139.193277));
                    places.add(new Place("Mount Notori", 35.621388, 138.236694));
                    places.add(new Place("Cho Oyu", 28.0999996, 86.6499974));
                    places.add(new Place("Mount Karasawa", 36.295057, 137.664726));
                    places.add(new Place("Hotaka Mountains", 36.294379, 137.664148));
                    places.add(new Place("Mount Aino", 35.648726, 138.228499));
                    places.add(new Place("Mount Kurikoma", 38.959434, 140.792436));
                    places.add(new Place("Makalu", 27.8856424, 87.0915968));
                    places.add(new Place("Mount Takao", 35.624604, 139.243077));
                    places.add(new Place("Tanzawa Mountains", 35.470470, 139.163379));
                    places.add(new Place("Mount Aka", 35.971305, 138.370344));
                    places.add(new Place("Mount Chuo", 27.073210, 142.218466));
                    places.add(new Place("Mount Haruna", 36.476889, 138.878258));
                    places.add(new Place("Mount Tsukuba", 36.226302, 140.100818));
                    places.add(new Place("Mount Yarigatake", 36.342066, 137.647650));
                    break;

                case "Forest":
                    // The key is "Forest", but the title comes from txt_jungle_safaris. Callers
                    // must pass the key, not the title's name. Sixteen entries, 8 full rows.
                    titleView.setText(R.string.txt_jungle_safaris);
                    //Forest
                    places.add(new Place("Mountain Zebra National Park", -32.102187, 25.417349));
                    places.add(new Place("Black Forest", 47.8445341, 7.9329069));
                    places.add(new Place("The Tongass National Forest", 55.349750, -131.606925));
                    places.add(new Place("Sundarbans", 21.949727, 89.183330));
                    places.add(new Place("Biosphere Reserve", 19.850951, -87.639343));
                    places.add(new Place("Loosehanger", 50.950576, -1.677872));
                    places.add(new Place("Sinharaja Forest Reserve", 6.389722, 80.501389));
                    places.add(new Place("Arashiyama Bamboo Grove", 35.017042, 135.671874));
                    places.add(new Place("High Corner", 50.890160, -1.718173));
                    places.add(new Place("Tsingy de Bemaraha National Park", -18.897670, 44.829810));
                    places.add(new Place("Kruger National Park", -23.893500, 31.546686));
                    places.add(new Place("Great Otway National Park", -38.7912180, 143.5419233));
                    places.add(new Place("Milkham inclosure", 50.886174, -1.708976));
                    places.add(new Place("Mossy Forest", 4.524223, 101.381927));
                    places.add(new Place("Humboldt Redwoods State Park", 40.283723, -123.890317));
                    places.add(new Place("North Weirs", 50.817399, -1.583032));
                    break;

                case "Desert":
                    // Thirty entries, 15 full rows. "The Dales" is added twice with different
                    // coordinates. Each tap resolves by index, so each of those two cells opens
                    // its own point.
                    titleView.setText(R.string.txt_deserts);
                    //Deserts
                    places.add(new Place("Direction Island", -12.0911, 96.885288));
                    places.add(new Place("Cocos Lagoon", -12.192331, 96.859568));
                    places.add(new Place("Antarctica", -75.25097, -0.07139));
                    places.add(new Place("Boulder track", -10.549466, 105.638712));
                    places.add(new Place("Sahara Desert", 29.2052452, 25.5435246));
                    places.add(new Place("Horsburgh Island", -12.081945, 96.845105));
                    places.add(new Place("The Dales", -10.478835, 105.559610));
                    places.add(new Place("Arabian LN", 32.66832, -114.66847));
                    places.add(new Place("Margaret Knoll Lookout", -10.477045, 105.684215));
                    places.add(new Place("Cocos Airport", -12.193344, 96.834912));
                    // A trailing space in a name is kept as part of the text shown in the cell and
                    // passed to the map screen.
                    places.add(new Place("Kalahari CBDC ", -27.2815253, 23.0847078));
                    places.add(new Place("Martin Point", -10.469337, 105.557799));
                    places.add(new Place("Great Basin Desert", 36.191879, -115.279388));
                    places.add(new Place("West Island", -12.196077, 96.863094));
                    places.add(new Place("The Grotto", -10.423080, 105.701954));
                    places.add(new Place("Sonoran Desert", 32.6286125, -116.0819473));
                    places.add(new Place("Golf Course Lookout", -10.423823, 105.698357));
                    places.add(new Place("Thar Desert", 26.47167, 74.5670213));
                    places.add(new Place("Winifred Beach", -10.496783, 105.546169));
                    places.add(new Place("Liwa Desert Oasis", 23.067666, 53.788053));
                    places.add(new Place("The Blowholes", -10.514544, 105.622572));
                    places.add(new Place("Liwa Desert - South", 23.148055, 53.732017));
                    places.add(new Place("Lily Beach", -10.466893, 105.711355));
                    places.add(new Place("Liwa Desert - South West", 23.068008, 53.782982));
                    places.add(new Place("Merrial Beach Track", -10.474312, 105.559443));
                    places.add(new Place("Greta Beach", -10.501950, 105.674651));
                    places.add(new Place("Dolly Beach", -10.520641, 105.675738));
                    places.add(new Place("The Dales", -10.483353, 105.554388));
                    places.add(new Place("Ethel Beach", -10.463977, 105.708019));
                    places.add(new Place("West White Beach", -10.460865, 105.579462));
                    break;

                // Airports
                case "AirPorts":
                    // The key is spelled "AirPorts" with a capital P, and the caller must match it
                    // exactly. Thirty entries, 15 full rows.
                    titleView.setText(R.string.txt_air_ports);
                    //Major Airports
                    places.add(new Place("O'Hare International Airport", 41.9741625, -87.9073214));
                    places.add(new Place("Tokyo Haneda International Airport", 35.5506372, 139.7888255));
                    places.add(new Place("Hong Kong International Airport", 22.308889, 113.914722));
                    places.add(new Place("Los Angeles International Airport", 33.9428607, -118.4103077));
                    places.add(new Place("Shanghai Pudong International Airport", 31.1443439, 121.8082730));
                    places.add(new Place("Beijing Capital International Airport", 40.0798573, 116.6031121));
                    places.add(new Place("Dallas/Fort Worth International Airport", 32.8982616, -97.0403608));
                    places.add(new Place("Seattle-Tacoma International Airport", 47.4422254, -122.30016));
                    places.add(new Place("Chhatrapati Shivaji International Airport", 19.0979433, 72.8746061));
                    places.add(new Place("Amsterdam Airport Schiphol", 52.3083769, 4.7656394));
                    places.add(new Place("Chengdu Shuangliu International Airport", 30.5794432, 103.9541533));
                    places.add(new Place("Frankfurt Airport", 50.0452679, 8.5584559));
                    places.add(new Place("Istanbul Atatürk Airport", 40.9825775, 28.8171710));
                    places.add(new Place("McCarran International Airport", 36.0820000, -115.1398310));
                    places.add(new Place("Guangzhou Baiyun International Airport", 23.3959079, 113.3079699));
                    places.add(new Place("Charles de Gaulle Airport", 49.0155117, 2.5454583));
                    places.add(new Place("Madrid Barajas Airport", 40.4910945, -3.5925065));
                    places.add(new Place("John F. Kennedy International Airport", 40.6476861, -73.7759042));
                    places.add(new Place("Incheon International Airport", 37.448827, 126.451403));
                    places.add(new Place("Singapore Changi Airport", 1.3580556, 103.9105556));
                    places.add(new Place("Kuala Lumpur International Airport", 2.7476377, 101.7133566));
                    places.add(new Place("Dubai International Airport", 25.2482833, 55.3614967));
                    places.add(new Place("Denver International Airport", 39.8560936, -104.6737717));
                    places.add(new Place("San Francisco International Airport", 37.6239079, -122.3815924));
                    places.add(new Place("Hartsfield–Jackson Atlanta International Airport", 33.6407334, -84.4277319));
                    places.add(new Place("Suvarnabhumi Airport", 13.6899991, 100.7501124));
                    places.add(new Place("Soekarno–Hatta International Airport", -6.1186197, 106.6652698));
                    places.add(new Place("Changi Airport Singapore", 1.3580556, 103.9105556));
                    places.add(new Place("Indira Gandhi International Airport", 28.5561624, 77.0999578));
                    places.add(new Place("Heathrow Airport", 51.4699514, -0.4497753));
                    break;

                //Europe Train Stations
                case "RailwayStations":
                    // Forty entries, 20 full rows.
                    titleView.setText(R.string.txt_railway_stations);
                    // Major Train Stations

                    places.add(new Place("Amsterdam Centraal", 52.3791283, 4.9002720));
                    places.add(new Place("Gare de Lyon", 48.8443046, 2.3743773));
                    places.add(new Place("Stuttgart Hauptbahnhof", 48.784171, 9.1789213));
                    places.add(new Place("London Victoria", 51.4949103, -0.1432954));
                    places.add(new Place("Köln Hauptbahnhof", 50.9430074, 6.9588518));
                    places.add(new Place("Helsingin Päärautatieasema", 60.1718729, 24.9414217));
                    places.add(new Place("Torino Porta Nuova", 45.0611946, 7.6780714));
                    places.add(new Place("Utrecht Centraal", 52.0890738, 5.1105524));
                    places.add(new Place("London Liverpool Street", 51.5187516, -0.0814374));
                    places.add(new Place("Nürnberg Hauptbahnhof", 49.4454137, 11.0836134));
                    places.add(new Place("Berlin Hauptbahnhof", 52.5250839, 13.3694020));
                    places.add(new Place("Firenze Santa Maria Novella", 43.7760037, 11.2480901));
                    places.add(new Place("Haussmann-Saint-Lazare", 48.8958514, 2.3738871));
                    places.add(new Place("Milano Centrale", 45.4892494, 9.2081271));
                    places.add(new Place("London Euston", 51.52814, -0.1339));
                    places.add(new Place("Barcelona Sants", 41.3790174, 2.1422508));
                    places.add(new Place("Venezia Santa Lucia", 45.4411620, 12.3208789));
                    places.add(new Place("München Hauptbahnhof", 48.1399220, 11.5591378));
                    places.add(new Place("Glasgow Central", 55.8598517, -4.2575043));
                    places.add(new Place("Birmingham New Street", 52.4778893, -1.8989573));
                    places.add(new Place("München-Pasing", 48.1500343, 11.4621345));
                    places.add(new Place("Copenhagen Central Station", 55.6727611, 12.5649245));
                    places.add(new Place("Zürich Hauptbahnhof", 47.3781203, 8.5395607));
                    places.add(new Place("Berlin-Lichtenberg", 52.5101023, 13.4961636));
                    places.add(new Place("London Paddington", 51.5163429, -0.1767959));
                    places.add(new Place("Berlin Ostbahnhof", 52.5100000, 13.4347222));
                    places.add(new Place("London St Pancras", 51.5339464, -0.1263803));
                    places.add(new Place("Roma Termini", 41.9008904, 12.5014725));
                    places.add(new Place("Hamburg-Altona", 53.5534000, 9.9349617));
                    // Parentheses and other punctuation in names are plain string content.
                    places.add(new Place("Frankfurt (Main) Hauptbahnhof", 50.1070650, 8.6623369));
                    places.add(new Place("Lausanne", 46.516407, 6.6286659));
                    places.add(new Place("Gare de la Part-Dieu", 45.760105, 4.8609652));
                    places.add(new Place("Hamburg Hauptbahnhof", 53.5528457, 10.0066839));
                    places.add(new Place("Gare de l'Est", 48.8776325, 2.3609696));
                    places.add(new Place("Gare de Juvisy", 48.7652647, 2.4106840));
                    places.add(new Place("Gare de Châtelet - Les Halles", 48.861893, 2.347000));
                    places.add(new Place("Milano Cadorna", 45.4685944, 9.1751245));
                    places.add(new Place("London King's Cross", 51.5316014, -0.1242503));
                    places.add(new Place("Gare du Nord", 48.8804161, 2.3551932));
                    places.add(new Place("Winterthur", 47.500005, 8.7232741));


                    break;

                case "ExploringWorld":
                    // Eighty-four entries, the longest list, giving 42 full rows.
                    titleView.setText(R.string.txt_exploring_world);

                    //Exploring world

                    places.add(new Place("Main Street", -26.2074744, 28.0363871));
                    places.add(new Place("Mount Zebra National Park, Salpeterkop trail", -32.1101556, 25.4402601));
                    places.add(new Place("Robin Example", 22.3368633, 31.6256717));
                    places.add(new Place("Abu Simbel Temples", 22.3372319, 31.625799));
                    places.add(new Place("Wild Coast Meander", -32.4443146, 28.6712164));
                    places.add(new Place("Diagonal Street", -26.2055954, 28.0355892));
                    places.add(new Place("Mount Zebra National Park, Cheetah Tracking Wilder", -32.102144, 25.4173855));
                    places.add(new Place("Gamkaberg Nature Reserve, Ou Kraal Trail", -33.7307424, 21.9131958));
                    places.add(new Place("Casey Sample", 22.3369639, 31.6256563));
                    places.add(new Place("Anysberg Nature Reserve, Land se Kloof", -33.5048112, 20.576778));
                    places.add(new Place("Tyrwhitt Avenue", -26.1450141, 28.0423329));
                    places.add(new Place("Gideon Scheepers Monument", -32.2309201, 24.5180615));
                    places.add(new Place("Jordan Tester", 22.3373297, 31.6257865));
                    places.add(new Place("Morgan Demo", -17.8311917, 31.040665));
                    places.add(new Place("Addo Elephant Main Rest Camp, PPC Trail", -33.4429831, 25.7516306));
                    places.add(new Place("Anysberg Self Catering Cottages", -33.4657104, 20.5871439));
                    places.add(new Place("Hole in the Wall Hiking Trail", -32.0400328, 29.1087185));
                    places.add(new Place("Taylor Placeholder", -8.783195, 34.508523));
                    places.add(new Place("Kerk Street", -26.2024091, 28.0427613));
                    places.add(new Place("Eerstefontein Trail", -32.274515, 24.5163145));
                    places.add(new Place("Treetop Walk", -22.2007755, 29.3542062));
                    places.add(new Place("Quinn Mockup", 22.3369577, 31.6259754));
                    places.add(new Place("Addo Elephant National Park, Doringkloof Trail", -33.3480677, 25.733466));
                    places.add(new Place("The Crag Lizard Trail", -32.2647392, 24.4866573));
                    places.add(new Place("Bontebok National Park, Acacia Trail", -34.0728894, 20.4497461));
                    // A double literal with a long decimal tail is simply the nearest double
                    // value. openMap passes it on to LatLng as is.
                    places.add(new Place("Cederberg Wilderness Area", -32.543646, 19.32927159999997));
                    places.add(new Place("Confluence Lookout Point", -22.2006143, 29.3705883));
                    places.add(new Place("Noord Street", -26.1982695, 28.0444091));
                    places.add(new Place("Mtentu Viewpoint", -31.2386119, 30.0325065));
                    places.add(new Place("Garden Route National Park: Wilderness", -33.9674297, 22.596823900000004));
                    places.add(new Place("Avery Fictive", 22.3372319, 31.625799));
                    places.add(new Place("Tamboti trail", -25.2946616, 27.1690196));
                    places.add(new Place("Mapungubwe Hill", -22.2138856, 29.386949));
                    places.add(new Place("Bontebok National Park, Termite Trail", -34.072885, 20.4483871));
                    places.add(new Place("Nelson Mandela Capture site ", -29.4681918, 30.17038260000004));
                    places.add(new Place("Madikwe River Lodge", -24.6840063, 26.423116));
                    places.add(new Place("Bontebok National Park, Aloe Trail", -34.0798594, 20.4523250));
                    places.add(new Place("Madikwe Game Reserve, Tshukudu Dam", -24.727859, 26.366354));
                    places.add(new Place("The Cradle of Humankind Visitor Centre Maropeng", -25.9667630, 27.6626412));
                    places.add(new Place("Fossil Trail", -32.3332878, 22.4978028));
                    places.add(new Place("Wally's Cave", -33.9375679, 18.3897086));
                    places.add(new Place("Strandloper and Mkhambathi Falls", -31.2743474, 30.0234180));
                    places.add(new Place("Modikela Safari Wilderness Trail", -24.4142572, 27.5386582));
                    places.add(new Place("Drew Invented ", 22.3368613, 31.6257746));
                    places.add(new Place("Royal National park Drakenberg", -28.7525581, 28.89430470000002));
                    // Letter case in names is kept exactly as written here.
                    places.add(new Place("kruger national park ", -23.620009, 31.650487));
                    places.add(new Place("Twee Rivieren", -26.4734049, 20.6126321));
                    places.add(new Place("Bill Harrop's Original Balloon Safaris", -25.8139098, 27.7384832));
                    places.add(new Place("Klipspringer Trail", -28.5889726, 20.3251937));
                    places.add(new Place("Augrabies Falls", -28.5917509, 20.3405535));
                    places.add(new Place("Pipe Track", -33.9478324, 18.3945880));
                    places.add(new Place("Hettema Trail - Sendelingsdrif", -28.1337012, 16.9107528));
                    places.add(new Place("Grootvadersbosch Nature Reserve, Grysbok Circle", -33.9742738, 20.8207797));
                    places.add(new Place("Golden Gate Highlands National Park", -28.5031212, 28.6203292));
                    places.add(new Place("Madikwe Game Reserve, Safari drive", -24.6873997, 26.4192038));
                    places.add(new Place("Grootvadersbosch Nature Reserve, Fonteintjiesbos ", -33.9818368, 20.8134073));
                    places.add(new Place("Lion's Head Loop", -33.9284663, 18.3946677));
                    places.add(new Place("Sterkfontein Caves", -26.0164956, 27.7342910));
                    places.add(new Place("Bakubung back Valley wilderness trail", -25.3252719, 27.0206081));
                    places.add(new Place("Mokala National Park Bushwalk", -29.1599739, 24.3182358));
                    places.add(new Place("Grootvadersbosch Nature Reserve, Bushbuck Trail", -33.9844697, 20.8233920));
                    places.add(new Place("Otter Trail", -34.021006, 23.8800573));
                    places.add(new Place("Sun City", -25.3373742, 27.0870538));
                    places.add(new Place("Sea Point Promenade", -33.8994868, 18.4037492));
                    places.add(new Place("Heaviside Hiking Trail", -30.7236629, 17.5141112));
                    places.add(new Place("V&A Waterfront", -33.9044883, 18.4207404));
                    places.add(new Place("Lesedi Cultural Village", -25.8379163, 27.8810604));
                    places.add(new Place("Skilpad Trail", -30.1661696, 17.7903668));
                    places.add(new Place("Elandsberg Trail", -32.1942655, 19.9485041));
                    places.add(new Place("Southern African Large Telescope", -32.3758799, 20.8114466));
                    places.add(new Place("Pointer’s Hiking Trail", -32.3410160, 22.4957517));
                    places.add(new Place("Mokala National Park, Rock Engraving Trail", -29.1045866, 24.2638248));
                    places.add(new Place("Korhan Trail", -30.1643018, 17.8041342));
                    places.add(new Place("Agterstefontein Trail", -32.2917620, 24.4852518));
                    places.add(new Place("Rest Camp Trail", -32.3331512, 22.4930986));
                    places.add(new Place("Helskloof Hiking Trail", -28.3187658, 16.9807969));
                    places.add(new Place("Cape Town, Western Cape", -33.9015010, 18.4213349));
                    // A name repeated within a list becomes a separate cell at its own index, and
                    // each one opens the coordinates given on its own line.
                    places.add(new Place("Taylor Placeholder", -8.783195, 34.508523));
                    places.add(new Place("Bossie Trail", -32.3345355, 22.4965986));
                    places.add(new Place("Chapman's Peak Lookout", -34.0884531, 18.3596110));
                    places.add(new Place("Marsa Shagra Village ", 25.2458526, 34.7945753));
                    places.add(new Place("Doreen Falls", -28.9623088, 29.2029319));
                    places.add(new Place("Hole in the Wall Hiking", -32.0349255, 29.1122834));
                    places.add(new Place("Table mountain National park", -33.9731969, 18.3927267));
                    break;
            }

            // The non-empty check skips grid setup when the key matched no case. The view then
            // shows no cells, and onPlaceSelected gets no index to act on.
            if (places != null && places.size() > 0) {
                recyclerView = findViewById(R.id.list_view);
                // Two columns, so the row count is n/2 rounded up. The 23 WorldWonders entries
                // give 12 rows.
                recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
                // The adapter receives this activity and the same list object that openMap indexes
                // later, so a cell's position and a list index refer to the same Place.
                PlaceAdapter adapter = new PlaceAdapter(this, places);
                recyclerView.setAdapter(adapter);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reads the position field rather than taking a parameter, so onPlaceSelected must store the
     * index first. A null list or an out-of-range index throws inside the try, the exception is
     * dropped and no screen opens.
     */
    private void openMap() {
        try {
            Place place = places.get(position);
            // The extras go under the keys "latLng" and "name", and MapStreetViewActivity must
            // read those exact keys. LatLng is Parcelable, which is what lets it travel in the
            // Intent. This activity stays on the back stack beneath the map screen.
            startActivity(new Intent(activity, MapStreetViewActivity.class)
                    .putExtra("latLng", new LatLng(place.latitude, place.longitude))
                    .putExtra("name", place.name));
        } catch (Exception e) {
        }

    }

    /**
     * Loads the layout banner and registers a listener that either reveals it on a fill or adds a
     * fallback banner on failure. It runs once from onCreate, and later banner refreshes report
     * through the same listener.
     */
    private void setupAds() {
        adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The banner is made visible only after an ad arrives. If none ever loads, it
                // keeps whatever visibility the layout gave it.
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // A later failure of the refreshing banner keeps the one fallback banner.
                if (facebookBanner != null) return;
                // Fall back to a Facebook banner when the AdMob banner fails
                facebookBanner = new com.facebook.ads.AdView(StreetViewPlacesActivity.this, getString(R.string.facebook_banner_ad_id), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                // The fallback banner goes into the llAdView container, not into adView. The field
                // keeps it for onDestroy to release.
                LinearLayout llAdView = findViewById(R.id.llAdView);
                llAdView.addView(facebookBanner);
                // Loading starts after the view is attached, so the ad appears in the container as
                // soon as it fills.
                facebookBanner.loadAd();
            }

        });
    }

    @Override
    public void onResume() {
        // The base class resumes first, then the banner resumes its refresh. The null check covers
        // an onCreate that stopped before setupAds.
        super.onResume();
        try {
            if (adView != null) {
                adView.resume();
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onPause() {
        // The banner is paused before the base class pauses, so its refresh stops while the
        // activity is not in the foreground.
        if (adView != null) {
            adView.pause();
        }

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases each ad object that was actually created. The null checks cover an onCreate
        // that stopped early and a fallback banner that was never needed.
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
        }
        if (facebookBanner != null) {
            facebookBanner.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        // Neither show call finishes the activity. The finish happens in each ad's close or
        // dismiss callback, so the back press completes only once the ad is gone.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else if (facebookInterstitial != null && facebookInterstitial.isAdLoaded() && !(facebookInterstitial.isAdInvalidated())) {
            facebookInterstitial.show();
        } else {
            // Reached when neither interstitial is ready, including when their setup was skipped
            // because onCreate stopped early.
            super.onBackPressed();
        }
    }

    @Override
    public void onPlaceSelected(int position) {
        // The index is stored before openMap runs because openMap reads the field, not this
        // parameter.
        this.position = position;
        openMap();
    }
}
