// Stand-in for Facebook Audience Network's banner AdView (ad service, not rebuilt): an empty view
// that never fills, so it takes no height.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
    }

    /**
     * Never calls back, while the SDK reports a load or an error to its listener.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
