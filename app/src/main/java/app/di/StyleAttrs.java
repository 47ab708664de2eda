/*
 * Holds four static int arrays of attribute ids, built once during class initialization and never
 * reassigned. Three arrays are written as R.attr references and one as literal integers. The class
 * is abstract and has no instance members, so it is used only through these static fields.
 */
package app.di;

import com.evsatix.driver.R;

public abstract class StyleAttrs {

    /**
     * The arrays are filled once in the static block. final fixes the references, not the
     * contents.
     */
    public static final int[] themeAttrs;
    public static final int[] cardAttrs;
    public static final int[] buttonAttrs;
    public static final int[] toolbarAttrs;

    static {
        // Each array lists attribute ids in ascending order, as Android's obtainStyledAttributes
        // expects of arrays passed to it. An id's position is its index in the returned
        // TypedArray.
        themeAttrs =
                new int[]{
                        R.attr.sb_base_color,
                        R.attr.sb_corner_radius,
                        R.attr.sb_drawable_arrow,
                        R.attr.sb_drawable_tint,
                        R.attr.sb_font,
                        R.attr.sb_progress_tint,
                        R.attr.sb_root_color,
                        R.attr.sb_stroke_color,
                        R.attr.sb_stroke_width,
                        R.attr.sb_text,
                        R.attr.sb_text_color,
                        R.attr.sb_text_size,
                        R.attr.sb_thumb_tint
                };

        // These six ids are literal ints rather than R.attr names, so they keep these exact values
        // whatever ids the resource build assigns. Their positions 0 to 5 are the indexes used to
        // read the results.
        cardAttrs =
            new int[]{
                2130903096,
                2130903450,
                2130903451,
                2130903452,
                2130903453,
                2130903805
        };

        // The entries are the dots_ attributes, with indexes 0 to 5. For example, dots_count is at
        // index 2 and dots_style at index 5.
        buttonAttrs =
                new int[]{
                        R.attr.dots_animation_delay,
                        R.attr.dots_color,
                        R.attr.dots_count,
                        R.attr.dots_radius,
                        R.attr.dots_spacing,
                        R.attr.dots_style
                };

        // Twelve entries. For example, marker_text is at index 5, marker_text_size at index 9 and
        // marker_text_width at index 11.
        toolbarAttrs =
                new int[]{
                        R.attr.marker_background_color,
                        R.attr.marker_image_height,
                        R.attr.marker_image_src,
                        R.attr.marker_image_visibility,
                        R.attr.marker_image_width,
                        R.attr.marker_text,
                        R.attr.marker_text_color,
                        R.attr.marker_text_font,
                        R.attr.marker_text_height,
                        R.attr.marker_text_size,
                        R.attr.marker_text_visibility,
                        R.attr.marker_text_width
        };
    }
}
