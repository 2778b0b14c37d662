// Stand-in for me.crosswall.lib.coverflow.CoverFlow (crosswall Android-Coverflow, not served):
// gives a ViewPager a page transformer that shrinks the pages beside the current one by the scale,
// shifts them by the pager margin plus the space size, and draws the current page on top.
package me.crosswall.lib.coverflow;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CoverFlow {

    private CoverFlow(final Builder b) {
        b.pager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                float distance = Math.min(1f, Math.abs(position));
                float scale = 1f - distance * b.scale;
                page.setScaleX(scale);
                page.setScaleY(scale);
                page.setTranslationX(position * b.pagerMargin + Math.signum(position) * distance * b.spaceSize);
                page.setTranslationZ(-distance);
            }
        });
    }

    public static class Builder {
        private ViewPager pager;
        private float scale, pagerMargin, spaceSize;

        public Builder with(ViewPager pager) {
            this.pager = pager;
            return this;
        }

        public Builder scale(float scale) {
            this.scale = scale;
            return this;
        }

        public Builder pagerMargin(float pagerMargin) {
            this.pagerMargin = pagerMargin;
            return this;
        }

        public Builder spaceSize(float spaceSize) {
            this.spaceSize = spaceSize;
            return this;
        }

        public CoverFlow build() {
            return new CoverFlow(this);
        }
    }
}
