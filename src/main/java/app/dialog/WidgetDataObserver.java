/*
 * Forwards adapter data-set events to a view, picking the action by kind. On change, kind 0 runs
 * the base handler and then redraws and re-lays out its widget. On invalidation, only kind 1 goes
 * to the ViewPager's f; every other kind, including 0, gets the base handler.
 */
package app.dialog;

import android.database.DataSetObserver;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.evsatix.driver.presentation.widget.PermissionStackWidget;

// kind 0 observes a PermissionStackWidget, any other kind a ViewPager
public final class WidgetDataObserver extends DataSetObserver {
    public final ViewGroup target;

    public final int kind;

    public WidgetDataObserver(ViewGroup target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged() {
        // Every kind other than 0 falls through to the ViewPager cast, so the target for those
        // kinds must be a ViewPager.
        switch (this.kind) {
            case 0:
                super.onChanged();
                ((PermissionStackWidget)this.target).invalidate();
                ((PermissionStackWidget)this.target).requestLayout();
                return;
        }
        ((ViewPager)this.target).f();
    }

    @Override
    public void onInvalidated() {
        switch (this.kind) {
            case 1:
                ((ViewPager)this.target).f();
                return;
        }
        super.onInvalidated();
    }
}
