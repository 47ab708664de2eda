package app.di;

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
                        2130903841,
                        2130903842,
                        2130903843,
                        2130903844,
                        2130903845,
                        2130903846,
                        2130903847,
                        2130903848,
                        2130903849,
                        2130903850,
                        2130903851,
                        2130903852
                };

        cardAttrs =
            new int[]{
                2130903096,
                2130903450,
                2130903451,
                2130903452,
                2130903453,
                2130903805
        };

        buttonAttrs =
                new int[]{
                        2130904155,
                        2130904156,
                        2130904157,
                        2130904158,
                        2130904159,
                        2130904160
                };

        toolbarAttrs =
                new int[]{
                        2130904200,
                        2130904201,
                        2130904202,
                        2130904203,
                        2130904204,
                        2130904205,
                        2130904206,
                        2130904207,
                        2130904208,
                        2130904209,
                        2130904210,
                        2130904211,
                        2130904212
        };
    }
}
