// Stand-in for the support library's GridLayoutManager (not served by any registry reached here):
// spanCount cells of equal width a line.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    public GridLayoutManager(Context context, int spanCount) {
        super(spanCount);
    }
}
