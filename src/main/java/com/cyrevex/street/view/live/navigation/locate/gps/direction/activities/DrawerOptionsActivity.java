/*
 * Shows a list of fourteen feature options and opens a screen for the one the user picks. The
 * first tap on a row marks it as selected, and a tap on that row's visible icon starts the
 * activity chosen by the selected index. The outer fields selectedPosition, items and activity are
 * shared by the inner adapter and the click listeners. A banner loads from AdMob and falls back to
 * a Facebook banner if AdMob fails. On back, a loaded AdMob interstitial is shown first, then a
 * loaded Facebook one, and closing either ad finishes the activity.
 */
package com.cyrevex.street.view.live.navigation.locate.gps.direction.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.cyrevex.street.view.live.navigation.locate.gps.direction.R;
import com.cyrevex.street.view.live.navigation.locate.gps.direction.utils.DrawerItem;
import com.cyrevex.street.view.live.navigation.locate.gps.direction.utils.LocaleHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class DrawerOptionsActivity extends AppCompatActivity {
    private AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * selectedPosition is an index into items and starts at 0, so the first row is drawn as
     * selected on first bind. previousPosition only records the old index so that row can be
     * redrawn.
     */
    private int selectedPosition = 0, previousPosition = 0;
    private DrawerAdapter adapter;
    private List<DrawerItem> items;
    /**
     * Holds this activity as the Context the inner adapter uses for inflating rows and building
     * intents.
     */
    private Activity activity;
    private com.facebook.ads.AdView facebookBannerAd;
    private com.facebook.ads.InterstitialAd facebookInterstitialAd;

    /**
     * Must run after setContentView, because it looks up R.id.adView in the inflated layout. The
     * listener is set right after loadAd on the same thread, so it still receives that request's
     * result.
     */
    private void loadBannerAd() {
        adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // A later failure of the refreshing banner keeps the one fallback banner.
                if (facebookBannerAd != null) return;
                // Fall back to a Facebook banner when the AdMob banner fails
                facebookBannerAd = new com.facebook.ads.AdView(DrawerOptionsActivity.this, getString(R.string.facebook_banner_ad_id), AdSize.BANNER_HEIGHT_50);
                // The Facebook banner is added inside the llAdView container next to the AdMob
                // view rather than replacing it.
                LinearLayout llAdView = (LinearLayout) findViewById(R.id.llAdView);
                llAdView.addView(facebookBannerAd);
                facebookBannerAd.loadAd();
            }
        });
    }

    /**
     * Runs before onCreate, so every getString call in this class reads from the context returned
     * by LocaleHelper.wrapContext.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrapContext(newBase));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_drawer);
        activity = this;
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.app_name));

        loadBannerAd();

        // The interstitial is requested when the screen opens so it can be ready by the time back
        // is pressed. onBackPressed shows the ad instead of calling super, so onAdClosed calls
        // finish() to complete the back navigation.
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
        /*
        Facebook Interstital Ad
         */
        facebookInterstitialAd = new com.facebook.ads.InterstitialAd(this, getString(R.string.facebook_interstitial_ad_id));
        // Only the dismissal callback acts, finishing the activity just as the AdMob listener
        // does. Errors and loads are ignored here, and onBackPressed checks isAdLoaded itself.
        facebookInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {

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

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                finish();
            }
        });
        facebookInterstitialAd.loadAd();

        // The order of these entries fixes the indices that the icon click handler maps to
        // screens. Inserting or reordering an entry must be matched by the same change in that
        // if-chain, or taps will open the wrong screen.
        RecyclerView list = (RecyclerView) findViewById(R.id.rvItems);
        list.setLayoutManager(new LinearLayoutManager(activity));
        items = new ArrayList<>();
        items.add(new DrawerItem(getString(R.string.txt_street_view), R.drawable.ic_street_view));
        items.add(new DrawerItem(getString(R.string.txt_near_py_places), R.drawable.ic_near_by_places));
        items.add(new DrawerItem(getString(R.string.txt_voice_navigation), R.drawable.ic_voice_navigation));
        items.add(new DrawerItem(getString(R.string.txt_satellite_view), R.drawable.ic_satellite));
        items.add(new DrawerItem(getString(R.string.txt_route_finder), R.drawable.ic_route_finder));
        items.add(new DrawerItem(getString(R.string.txt_3d_map), R.drawable.ic_3d_map));
        items.add(new DrawerItem(getString(R.string.txt_compass), R.drawable.ic_compass));
        items.add(new DrawerItem(getString(R.string.txt_air_ports), R.drawable.ic_airport));
        items.add(new DrawerItem(getString(R.string.txt_ports), R.drawable.ic_port));
        items.add(new DrawerItem(getString(R.string.txt_deserts), R.drawable.ic_desert));
        items.add(new DrawerItem(getString(R.string.txt_jungle_safaris), R.drawable.ic_jungle_safari));
        items.add(new DrawerItem(getString(R.string.txt_mountains), R.drawable.ic_mountain));
        items.add(new DrawerItem(getString(R.string.txt_rivers), R.drawable.ic_river));
        items.add(new DrawerItem(getString(R.string.txt_exploring_world), R.drawable.ic_world_explore));

        adapter = new DrawerAdapter();
        list.setAdapter(adapter);
    }

    /**
     * Any exception thrown while resuming the banner is swallowed, so a banner fault cannot stop
     * the activity from resuming.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (adView != null) {
                adView.resume();
            }
        } catch (Exception e) {
        }
    }

    /**
     * The banner is paused before super.onPause, while the activity is still in its resumed state.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * facebookBannerAd is non-null only if the AdMob banner failed at least once, which is why
     * each destroy is null-guarded.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
        if (facebookInterstitialAd != null)
            facebookInterstitialAd.destroy();
        if (facebookBannerAd != null)
            facebookBannerAd.destroy();
    }

    @Override
    public void onBackPressed() {
        // AdMob has priority. Facebook is shown only if it is loaded and not invalidated, and with
        // neither ad ready, back acts normally and closes the screen at once.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded() && !facebookInterstitialAd.isAdInvalidated()) {
            facebookInterstitialAd.show();
        } else
            super.onBackPressed();
    }

    /**
     * Inner, non-static adapter that reads the outer items list and selectedPosition on every
     * bind, so it must be notified whenever either changes.
     */
    public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.ItemViewHolder> {

        @Override
        public DrawerAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItem(parent, viewType);
        }

        @Override
        public void onBindViewHolder(DrawerAdapter.ItemViewHolder holder, int position) {
            bindItem(holder, position);
        }

        public ItemViewHolder createItem(ViewGroup parent, int viewType) {
            // Inflates with attachToRoot false, so the row gets the parent's layout params while
            // RecyclerView attaches it itself.
            return new ItemViewHolder(LayoutInflater.from(activity).inflate(R.layout.drawer_row_item, parent, false));
        }

        /**
         * Holders are recycled, so both branches must set visibility explicitly. Otherwise a
         * reused row could keep the round and icon views of an earlier selected row. The icon
         * image is loaded by Picasso for every row, even when it stays hidden.
         */
        public void bindItem(ItemViewHolder holder, int position) {
            holder.titleView.setText(items.get(position).title);
            Picasso.get().load(items.get(position).icon).into(holder.iconView);
            if (position == selectedPosition) {
                holder.roundView.setVisibility(View.VISIBLE);
                holder.iconView.setVisibility(View.VISIBLE);
            } else {
                holder.roundView.setVisibility(View.GONE);
                holder.iconView.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Views are looked up once per holder. The listeners are also attached once, and they read
         * the position only when a click happens.
         */
        class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            ImageView iconView, roundView;

            ItemViewHolder(View view) {
                super(view);
                titleView = (TextView) view.findViewById(R.id.tvText);
                roundView = (ImageView) view.findViewById(R.id.ivRound);
                iconView = (ImageView) view.findViewById(R.id.ivImage);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Example: with row 0 selected, tapping row 3 stores 0, and
                        // notifyItemChanged(0) rebinds row 0 with its views GONE. It then sets
                        // selectedPosition to 3 and shows row 3's views directly, without waiting
                        // for a rebind.
                        previousPosition = selectedPosition;
                        adapter.notifyItemChanged(previousPosition);
                        selectedPosition = ItemViewHolder.this.getAdapterPosition();
                        roundView.setVisibility(View.VISIBLE);
                        iconView.setVisibility(View.VISIBLE);
                    }
                });

                // Opens the screen that belongs to the selected option
                iconView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The icon is shown only on the selected row, so selectedPosition names
                        // the row whose icon was tapped. Indices 3 and 5 both open RoutActivity
                        // and differ only by the "style" extra. Indices 7 and 9 to 13 open
                        // StreetViewPlacesActivity with a "Type" extra, while 8 opens
                        // StreetViewSubActivity. Any index outside 0 to 13 starts nothing.
                        if (selectedPosition == 0)
                            startActivity(new Intent(activity, StreetViewActivity.class));
                        else if (selectedPosition == 1)
                            startActivity(new Intent(activity, NearestPlacesActivity.class));
                        else if (selectedPosition == 2)
                            startActivity(new Intent(activity, VoiceNavigationActivity.class));
                        else if (selectedPosition == 3)
                            startActivity(new Intent(activity, RoutActivity.class).putExtra("style", "satellite"));
                        else if (selectedPosition == 4)
                            startActivity(new Intent(activity, RouteFinderActivity.class));
                        else if (selectedPosition == 5)
                            startActivity(new Intent(activity, RoutActivity.class).putExtra("style", "3d"));
                        else if (selectedPosition == 6)
                            startActivity(new Intent(activity, CompassActivity.class));
                        else if (selectedPosition == 7)
                            startActivity(new Intent(activity, StreetViewPlacesActivity.class).putExtra("Type", "AirPorts"));
                        else if (selectedPosition == 8)
                            startActivity(new Intent(activity, StreetViewSubActivity.class).putExtra("Type", "Ports"));
                        else if (selectedPosition == 9)
                            startActivity(new Intent(activity, StreetViewPlacesActivity.class).putExtra("Type", "Desert"));
                        else if (selectedPosition == 10)
                            startActivity(new Intent(activity, StreetViewPlacesActivity.class).putExtra("Type", "Forest"));
                        else if (selectedPosition == 11)
                            startActivity(new Intent(activity, StreetViewPlacesActivity.class).putExtra("Type", "Mountain"));
                        else if (selectedPosition == 12)
                            startActivity(new Intent(activity, StreetViewPlacesActivity.class).putExtra("Type", "Rivers"));
                        else if (selectedPosition == 13)
                            startActivity(new Intent(activity, StreetViewPlacesActivity.class).putExtra("Type", "ExploringWorld"));
                    }
                });
            }
        }
    }
}
