// Stand-in for Facebook Audience Network's InterstitialAd (ad service, not rebuilt): loadAd()
// never loads; only a test's own markLoaded() makes isAdLoaded() true. show() shows a plain
// dialog whose dismissal tells the listener's onInterstitialDismissed(ad).
package com.facebook.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class InterstitialAd implements Ad {
    private final Context context;
    private InterstitialAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** For tests only: an ad has arrived. */
    public void markLoaded() {
        loaded = true;
    }

    public void loadAd() {
    }

    public boolean isAdInvalidated() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Shows even with no ad loaded, and onInterstitialDisplayed is never called, unlike the SDK.
     */
    public void show() {
        loaded = false;
        new AlertDialog.Builder(context).setMessage("Ad").setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onInterstitialDismissed(InterstitialAd.this);
                }
            }
        }).show();
    }
}
