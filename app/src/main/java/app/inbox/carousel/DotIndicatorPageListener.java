/*
 * Keeps a row of page dots in step with a ViewPager. One drawable marks the dot of the current
 * page, and a second drawable goes on every other dot. The dots array must be non-empty and must
 * hold one dot per page, because dot 0 is marked in the constructor and the selected position
 * indexes the array directly.
 */
package app.inbox.carousel;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

public final class DotIndicatorPageListener implements OnPageChangeListener {
    public final Context context;

    public final ImageView[] dots;

    public DotIndicatorPageListener(Context context, ImageView[] dots) {

        this.context = context;
        this.dots = dots;
        // Marks the first dot at once, so the opening page is shown before any selection event
        // arrives.
        this.dots[0].setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), 2131165404, null));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Resets every dot before marking the new one. For example, moving from page 2 to page 0
        // clears dot 2 and leaves only dot 0 marked.
        for (int i = 0; i < this.dots.length; i++) {
            this.dots[i].setImageDrawable(ResourcesCompat.getDrawable(this.context.getResources(), 2131165405, null));
        }
        this.dots[position].setImageDrawable(ResourcesCompat.getDrawable(this.context.getResources(), 2131165404, null));
    }
}
