// Stand-in for me.crosswall.lib.coverflow.core.PagerContainer (crosswall Android-Coverflow, not
// served): a FrameLayout around a ViewPager (its ViewPager child, or one it adds itself) that can
// let the neighbouring pages overlap and show beside the current one.
package me.crosswall.lib.coverflow.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

public class PagerContainer extends FrameLayout {

    private ViewPager pager;

    public PagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPager getViewPager() {
        if (pager == null) {
            for (int i = 0; i < getChildCount() && pager == null; i++) {
                if (getChildAt(i) instanceof ViewPager) pager = (ViewPager) getChildAt(i);
            }
            if (pager == null) {
                pager = new ViewPager(getContext());
                pager.setId(View.generateViewId());
                addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        return pager;
    }

    /** Pages outside the pager's bounds are drawn only while overlap is enabled. */
    public void setOverlapEnabled(boolean enabled) {
        setClipChildren(!enabled);
        getViewPager().setClipChildren(!enabled);
    }
}
