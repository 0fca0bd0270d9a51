/*
 * Plain stand-in for Material's AppBarLayout, only so that SmartRefreshLayout's DesignUtil, which
 * names it, loads. This app has no app bar layout.
 */
package com.google.android.material.appbar;

import android.content.Context;
import android.widget.LinearLayout;

public class AppBarLayout extends LinearLayout {

    public AppBarLayout(Context context) {
        super(context);
    }

    /**
     * Ignored here; Material's calls the listener on each offset change.
     */
    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
