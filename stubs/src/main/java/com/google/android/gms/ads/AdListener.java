// Stand-in for AdMob's AdListener (ad service, not rebuilt): a() loaded, c() closed.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }

    public void c() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
