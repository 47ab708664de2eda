/*
 * Maps a fraction onto straight segments between evenly spaced knots, returning exactly 0 and 1 at
 * and beyond the ends whatever the end knots hold.
 */
package app.ui.anim;

import android.view.animation.Interpolator;

public abstract class PiecewiseInterpolator implements Interpolator {
    public final float[] knots;
    public final float step;

    public PiecewiseInterpolator(float[] list) {
        knots = list;
        step = 1f / (list.length - 1);
    }

    @Override
    public final float getInterpolation(float f) {
        if (f >= 1)
            return 1;
        if (f <= 0)
            return 0;
        // Assumes at least two knots; with 5 knots and f = 0.6, min = 2 and step 0.25, so the
        // result is knots[2] + 0.4 * (knots[3] - knots[2]).
        int min = Math.min((int) (f * (knots.length - 1)), knots.length - 2);
        float s = step;
        return knots[min] + (f - (min * s)) / s * (knots[min + 1] - knots[min]);
    }
}
