package android.support.v7.widget;

import android.content.Context;

/**
 * Replacement for the support library's GridLayoutManager, which no registry here serves: it
 * carries the column count that RecyclerView.setLayoutManager gives its grid.
 */
public class GridLayoutManager {

    final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }
}
