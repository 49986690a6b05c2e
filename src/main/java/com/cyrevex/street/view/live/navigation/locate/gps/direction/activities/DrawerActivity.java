/*
 * Lists three options, Play Mode, Rate App and Share App, in a RecyclerView. It also sets up ads
 * and shows a first-run instructions dialog. Tapping a row moves the selection and reveals that
 * row's ring and icon. Tapping the revealed icon then acts on the selected position: it opens
 * AppLanguageActivity, the store listing, or a share chooser. The adapter and the activity share
 * selectedPosition and previousPosition, and onBindViewHolder redraws rows from them. onCreate
 * initialises the ad SDKs before loading the banner, and back asks for confirmation before
 * finishing.
 */
package com.cyrevex.street.view.live.navigation.locate.gps.direction.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.cyrevex.street.view.live.navigation.locate.gps.direction.R;
import com.cyrevex.street.view.live.navigation.locate.gps.direction.utils.DrawerItem;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.List;

public class DrawerActivity extends AppCompatActivity {
    /**
     * Index of the highlighted row; starting at 0 means the first item is selected when the list
     * first binds, and the icon click handler picks its action from this value.
     */
    private int selectedPosition = 0;
    /**
     * Row that held the selection before the latest tap; it is rebound so its ring and icon are
     * hidden again.
     */
    private int previousPosition = 0;
    private Activity activity;
    private List<DrawerItem> drawerItems;
    private AdView adView;
    private com.facebook.ads.AdView facebookBannerAd;
    private DrawerAdapter adapter;

    /**
     * Loads the AdMob banner and, on the first failure, adds a Facebook banner to llAdView
     * instead; onCreate calls it after MobileAds.initialize.
     */
    private void setupBannerAd() {
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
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
                facebookBannerAd = new com.facebook.ads.AdView(DrawerActivity.this, getString(R.string.facebook_banner_ad_id), AdSize.BANNER_HEIGHT_50);
                LinearLayout llAdView = (LinearLayout) findViewById(R.id.llAdView);
                llAdView.addView(facebookBannerAd);
                facebookBannerAd.loadAd();
            }
        });
    }

    /**
     * Inner, non-static adapter, so holders can read and write the activity's selection fields and
     * start activities directly.
     */
    public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.DrawerViewHolder> {

        class DrawerViewHolder extends RecyclerView.ViewHolder {
            TextView title;
            ImageView selectionRing;
            ImageView image;

            DrawerViewHolder(View itemView) {
                super(itemView);

                title = (TextView) itemView.findViewById(R.id.tvText);
                selectionRing = (ImageView) itemView.findViewById(R.id.ivRound);
                image = (ImageView) itemView.findViewById(R.id.ivImage);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Example: with row 0 selected, tapping row 2 marks row 0 for rebinding,
                        // sets selectedPosition to 2 and shows row 2's ring and icon directly
                        // without rebinding it.
                        previousPosition = selectedPosition;
                        // The rebind runs on a later layout pass, after selectedPosition below has
                        // changed, so the old row binds as unselected; tapping the already
                        // selected row simply rebinds it as selected.
                        adapter.notifyItemChanged(previousPosition);
                        selectedPosition = DrawerViewHolder.this.getAdapterPosition();
                        selectionRing.setVisibility(View.VISIBLE);
                        image.setVisibility(View.VISIBLE);
                    }
                });

                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The icon is visible only on the selected row, so the action is chosen
                        // from selectedPosition rather than from this holder's own position.
                        if (selectedPosition == 0) {
                            startActivity(new Intent(activity, AppLanguageActivity.class));
                        } else if (selectedPosition == 1) {
                            try {
                                Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                                rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                                // resolveActivity returns null when no installed app handles the
                                // view intent; checking it avoids startActivity throwing, and any
                                // other error is swallowed.
                                if (rateIntent.resolveActivity(getPackageManager()) != null) {
                                    startActivity(rateIntent);
                                }
                            } catch (Exception ignored) {
                            }
                        } else if (selectedPosition == 2) {
                            try {
                                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                                i.setType("text/plain");
                                i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                                i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                                // The chooser opens only when some app accepts plain text; the
                                // subject is the app name and the body is the store link for this
                                // package.
                                if (i.resolveActivity(getPackageManager()) != null) {
                                    startActivity(Intent.createChooser(i, "Share via"));
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    }
                });
            }
        }

        @Override
        public DrawerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DrawerViewHolder(LayoutInflater.from(activity).inflate(R.layout.drawer_row_item, parent, false));
        }

        @Override
        public void onBindViewHolder(DrawerViewHolder holder, int position) {
            holder.title.setText(drawerItems.get(position).title);
            // Icons are drawable resource ids from DrawerItem, loaded through Picasso into the row
            // image.
            Picasso.get().load(drawerItems.get(position).icon).into(holder.image);
            // Visibility is set in both branches because recycled holders keep whatever state
            // their previous row left.
            if (position == selectedPosition) {
                holder.selectionRing.setVisibility(View.VISIBLE);
                holder.image.setVisibility(View.VISIBLE);
            } else {
                holder.selectionRing.setVisibility(View.GONE);
                holder.image.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return drawerItems.size();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer);
        activity = this;
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        // The StartApp splash ad is turned off right after the SDK is initialised.
        StartAppAd.disableSplash();
        // Runs before setupBannerAd builds the first banner request.
        MobileAds.initialize(activity, getString(R.string.app_id));
        setupBannerAd();

        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.app_name));

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Order matters: indexes 0, 1 and 2 must match the positions handled in the icon click
        // listener.
        drawerItems = new ArrayList<>();
        drawerItems.add(new DrawerItem("Play Mode", R.drawable.ic_play));
        drawerItems.add(new DrawerItem("Rate App", R.drawable.ic_rate_us));
        drawerItems.add(new DrawerItem("Share App", R.drawable.ic_share_us));
        adapter = new DrawerAdapter();
        recyclerView.setAdapter(adapter);

        // Called last, so the dialog appears over the fully built list.
        showInstructions();
    }

    private void showInstructions() {

        // The flag lives in the StreetViewPref file under key Skip; 0, also the default when
        // absent, means show the dialog, while 1 means never show it.
        final SharedPreferences prefs = getSharedPreferences("StreetViewPref", Context.MODE_PRIVATE);

        int intFlag = prefs.getInt("Skip", 0);
        if (intFlag == 0) {
            // Instructions dialog; "Skip Forever" stores a flag so it is not shown again
            new AlertDialog.Builder(this)
                    .setTitle("Instructions")
                    .setMessage("1:- Click on icon to proceed.\n" +
                            "2:- Scroll for other options.")
                    .setCancelable(false)
                    .setPositiveButton("Skip Forever", new DialogInterface.OnClickListener() {
                        // Only this button writes the flag; apply() saves it asynchronously.
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();

                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putInt("Skip", 1);
                            editor.apply();
                        }
                    })
                    .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        // OK only dismisses, so the dialog appears again on the next onCreate.
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it always opens this confirmation, and only Yes finishes the
        // activity.
        new AlertDialog.Builder(this)
                .setTitle("Confirmation")
                .setMessage("Do you want to exit?")
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        DrawerActivity.this.finish();
                    }
                })
                .show();
    }

    /**
     * Errors from resuming the banner are swallowed after super.onResume has already run.
     */
    public void onResume() {
        super.onResume();
        try {
            if (adView != null) {
                adView.resume();
            }
        } catch (Exception ignored) {
        }
    }

    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The Facebook banner exists only if the AdMob banner failed at least once, so each banner
        // is destroyed behind its own null check.
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
        if (facebookBannerAd != null) {
            facebookBannerAd.destroy();
        }
    }

}
