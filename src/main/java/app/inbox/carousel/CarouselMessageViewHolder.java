/*
 * Binds a carousel inbox message to a reused row. It shows a formatted date as the title, toggles
 * the read indicator, colours the row, and installs a new pager adapter with one indicator dot per
 * content entry. The dots are rebuilt on every bind, and a DotIndicatorPageListener keeps them in
 * step with the pager. A BaseBindingFragment, built from the position, message, parent fragment
 * and pager, becomes the row's click listener.
 */
package app.inbox.carousel;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.clevertap.android.sdk.inbox.CTCarouselViewPager;
import com.clevertap.android.sdk.inbox.CTInboxMessage;
import com.clevertap.android.sdk.inbox.CTInboxMessageContent;

import java.util.ArrayList;

public final class CarouselMessageViewHolder extends InboxItemView {
    public final TextView titleView;
    public final CTCarouselViewPager carousel;
    public final LinearLayout container;
    public final RelativeLayout root;

    public CarouselMessageViewHolder(View itemView) {
        super(itemView);
        this.carousel = itemView.findViewById(2131296641);
        this.container = itemView.findViewById(2131297068);
        this.titleView = itemView.findViewById(2131296411);
        this.root = itemView.findViewById(2131296367);
    }

    @Override
    public void bind(CTInboxMessage message, InboxFragment fragment, int position) {
        super.bind(message, fragment, position);
        // Comes from the base class's fragmentReference and is passed on only to the click
        // listener.
        InboxFragment parentFragment = (InboxFragment) fragmentReference.get();
        // getActivity() is dereferenced immediately, so the fragment must be attached when bind
        // runs.
        Context context = fragment.getActivity().getApplicationContext();
        ArrayList contentList = message.p;
        // The first content entry sets the title colour, so message.p must not be empty.
        CTInboxMessageContent content = (CTInboxMessageContent) contentList.get(0);

        this.titleView.setVisibility(0);
        // When message.q is true, the indicator is set to GONE (8); otherwise it is set to VISIBLE
        // (0).
        if (message.q) {
            this.readIndicator.setVisibility(8);
        } else {
            this.readIndicator.setVisibility(0);
        }

        this.titleView.setText(InboxItemView.formatDate(message.m));
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
        // would abort the bind partway through.
        this.titleView.setTextColor(Color.parseColor(content.r));
        View bg = this.root;
        bg.setBackgroundColor(Color.parseColor(message.b));


        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.carousel.getLayoutParams();
        CTCarouselViewPager carousel = this.carousel;
        carousel.setAdapter(new CarouselAdapter(context, fragment, message, params, position));
        int count = contentList.size();
        ImageView[] dots = new ImageView[count];
        LinearLayout container = this.container;
        // Removes the dots from an earlier bind of this reused row; without this, each bind would
        // add another set.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        InboxItemView.populateDots(dots, count, context, container);
        // Dot 0 is marked here and again in the listener's constructor, and both require at least
        // one content entry.
        dots[0].setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), 2131165404, null));

        carousel.b(new DotIndicatorPageListener(fragment.getActivity().getApplicationContext(), dots));
        bg.setOnClickListener(new BaseBindingFragment(position, message, parentFragment, carousel));

        // Runs only after every view above has been set up.
        onMessageBound(message, position);
    }
}
