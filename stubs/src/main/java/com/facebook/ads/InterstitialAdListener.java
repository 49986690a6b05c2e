// Stand-in for Facebook Audience Network's InterstitialAdListener (ad service, not rebuilt):
// onInterstitialDismissed(ad) is told when a shown interstitial is dismissed.
package com.facebook.ads;

public interface InterstitialAdListener {
    void onInterstitialDisplayed(Ad ad);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError error);
}
