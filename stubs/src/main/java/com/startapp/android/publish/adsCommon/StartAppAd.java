// Stand-in for StartApp's StartAppAd (ad service, not rebuilt): it shows no splash ad anyway.
package com.startapp.android.publish.adsCommon;

public class StartAppAd {
    public static void disableSplash() {
    }
}
