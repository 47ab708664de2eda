/*
 * Handles page changes in a text carousel. When a page is selected, it marks that page's dot and
 * shows the matching content entry's primary and secondary text, each in its own colour. The
 * position indexes both the dots array and message.p, so each must have an entry for every page.
 */
package app.inbox.carousel;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import com.clevertap.android.sdk.inbox.CTInboxMessage;
import com.clevertap.android.sdk.inbox.CTInboxMessageContent;

import S.PageChangeListener;

public final class CarouselTextPageListener implements PageChangeListener {
    public final Context context;

    public final CarouselTextViews views;

    public final ImageView[] dots;

    public final CTInboxMessage message;

    public CarouselTextPageListener(Context context, CarouselTextViews views, ImageView[] dots, CTInboxMessage message) {

        this.context = context;
        this.views = views;
        this.dots = dots;
        this.message = message;
        // Marks the first dot before any page is selected.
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
        // Clears every dot, then marks the selected one. For example, selecting page 1 of 3 leaves
        // only dot 1 marked.
        for (int i = 0; i < this.dots.length; i++) {
            this.dots[i].setImageDrawable(ResourcesCompat.getDrawable(this.context.getResources(), 2131165405, null));
        }
        this.dots[position].setImageDrawable(ResourcesCompat.getDrawable(this.context.getResources(), 2131165404, null));
        this.views.primaryText.setText(((CTInboxMessageContent) this.message.p.get(position)).q);
        // If Color.parseColor rejects this string, it throws after the primary text has already
        // changed, so the primary colour and the secondary text stay as they were.
        this.views.primaryText.setTextColor(Color.parseColor(((CTInboxMessageContent) this.message.p.get(position)).r));
        this.views.secondaryText.setText(((CTInboxMessageContent) this.message.p.get(position)).n);
        this.views.secondaryText.setTextColor(Color.parseColor(((CTInboxMessageContent) this.message.p.get(position)).o));
    }
}
