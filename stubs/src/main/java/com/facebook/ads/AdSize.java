// Stand-in for Facebook Audience Network's AdSize (ad service, not rebuilt): c a banner, e a
// rectangle.
package com.facebook.ads;

public class AdSize {
    public static final AdSize c = new AdSize();
    public static final AdSize e = new AdSize();
}
