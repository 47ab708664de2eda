/*
 * Defines a fixed table of thirty size profiles, each pairing a level with width, height, per-axis
 * padding and a SizeLimitedCache whose entries hold BlockSpec records. The constructor reads that
 * cache once to precompute totalBits from each BlockSpec's count and dataCodewords and from the
 * cache's maxSize. The static initializer builds all thirty profiles at class load and stores them
 * in the public profiles array, and toString reduces a profile to its level number.
 */
package app.cache;

public final class ProfileSpec {

    /**
     * Thirty profiles in level order, so profiles[i].level is i + 1; the first twenty-four have
     * equal width and height, and the last six do not.
     */
    public static final ProfileSpec[] profiles;
    public final int level;
    public final int width;
    public final int height;
    public final int paddingX;
    public final int paddingY;
    /**
     * Read only by the constructor, so later changes to its maxSize or entries do not update
     * totalBits.
     */
    public final SizeLimitedCache config;
    public final int totalBits;

    /**
     * config must already hold maxSize and a BlockSpec[] in entries, because totalBits is derived
     * from them here; a null entries throws in the loop, and an array of another type fails the
     * cast.
     */
    public ProfileSpec(int level, int width, int height, int paddingX, int paddingY, SizeLimitedCache config) {
        this.level = level;
        this.width = width;
        this.height = height;
        this.paddingX = paddingX;
        this.paddingY = paddingY;
        this.config = config;

        blocks.BlockSpec[] blockSpecs = (blocks.BlockSpec[]) config.entries;
        int totalBits = 0;
        for (blocks.BlockSpec spec : blockSpecs) {
            int count = spec.count;
            // Each spec adds its dataCodewords plus the shared maxSize, multiplied by its count.
            // For example, a spec with count 2 and dataCodewords 10 under maxSize 5 adds (10 + 5)
            // * 2 = 30, and an empty entries array leaves totalBits at 0.
            totalBits += (spec.dataCodewords + config.maxSize) * count;
        }
        this.totalBits = totalBits;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.level);
    }

    static {
        // Profiles 1 through 23 and 25 through 30 each wrap a single BlockSpec in a
        // SizeLimitedCache through its two-argument constructor.
        blocks.BlockSpec blockSpec1 = new blocks.BlockSpec(1, 3, 1, (byte)0);
        ProfileSpec profile1 = new ProfileSpec(1, 10, 10, 8, 8, new SizeLimitedCache(5, blockSpec1));
        blocks.BlockSpec blockSpec2 = new blocks.BlockSpec(1, 5, 1, (byte)0);
        ProfileSpec profile2 = new ProfileSpec(2, 12, 12, 10, 10, new SizeLimitedCache(7, blockSpec2));
        blocks.BlockSpec blockSpec3 = new blocks.BlockSpec(1, 8, 1, (byte)0);
        ProfileSpec profile3 = new ProfileSpec(3, 14, 14, 12, 12, new SizeLimitedCache(10, blockSpec3));
        blocks.BlockSpec blockSpec4 = new blocks.BlockSpec(1, 12, 1, (byte)0);
        ProfileSpec profile4 = new ProfileSpec(4, 16, 16, 14, 14, new SizeLimitedCache(12, blockSpec4));
        blocks.BlockSpec blockSpec5 = new blocks.BlockSpec(1, 18, 1, (byte)0);
        ProfileSpec profile5 = new ProfileSpec(5, 18, 18, 16, 16, new SizeLimitedCache(14, blockSpec5));
        blocks.BlockSpec blockSpec6 = new blocks.BlockSpec(1, 22, 1, (byte)0);
        ProfileSpec profile6 = new ProfileSpec(6, 20, 20, 18, 18, new SizeLimitedCache(18, blockSpec6));
        blocks.BlockSpec blockSpec7 = new blocks.BlockSpec(1, 30, 1, (byte)0);
        ProfileSpec profile7 = new ProfileSpec(7, 22, 22, 20, 20, new SizeLimitedCache(20, blockSpec7));
        blocks.BlockSpec blockSpec8 = new blocks.BlockSpec(1, 36, 1, (byte)0);
        ProfileSpec profile8 = new ProfileSpec(8, 24, 24, 22, 22, new SizeLimitedCache(24, blockSpec8));
        blocks.BlockSpec blockSpec9 = new blocks.BlockSpec(1, 44, 1, (byte)0);
        ProfileSpec profile9 = new ProfileSpec(9, 26, 26, 24, 24, new SizeLimitedCache(28, blockSpec9));
        blocks.BlockSpec blockSpec10 = new blocks.BlockSpec(1, 62, 1, (byte)0);
        ProfileSpec profile10 = new ProfileSpec(10, 32, 32, 14, 14, new SizeLimitedCache(36, blockSpec10));
        blocks.BlockSpec blockSpec11 = new blocks.BlockSpec(1, 86, 1, (byte)0);
        ProfileSpec profile11 = new ProfileSpec(11, 36, 36, 16, 16, new SizeLimitedCache(42, blockSpec11));
        blocks.BlockSpec blockSpec12 = new blocks.BlockSpec(1, 114, 1, (byte)0);
        ProfileSpec profile12 = new ProfileSpec(12, 40, 40, 18, 18, new SizeLimitedCache(48, blockSpec12));
        blocks.BlockSpec blockSpec13 = new blocks.BlockSpec(1, 144, 1, (byte)0);
        ProfileSpec profile13 = new ProfileSpec(13, 44, 44, 20, 20, new SizeLimitedCache(56, blockSpec13));
        blocks.BlockSpec blockSpec14 = new blocks.BlockSpec(1, 174, 1, (byte)0);
        ProfileSpec profile14 = new ProfileSpec(14, 48, 48, 22, 22, new SizeLimitedCache(68, blockSpec14));
        blocks.BlockSpec blockSpec15 = new blocks.BlockSpec(2, 102, 1, (byte)0);
        ProfileSpec profile15 = new ProfileSpec(15, 52, 52, 24, 24, new SizeLimitedCache(42, blockSpec15));
        blocks.BlockSpec blockSpec16 = new blocks.BlockSpec(2, 140, 1, (byte)0);
        ProfileSpec profile16 = new ProfileSpec(16, 64, 64, 14, 14, new SizeLimitedCache(56, blockSpec16));
        blocks.BlockSpec blockSpec17 = new blocks.BlockSpec(4, 92, 1, (byte)0);
        ProfileSpec profile17 = new ProfileSpec(17, 72, 72, 16, 16, new SizeLimitedCache(36, blockSpec17));
        blocks.BlockSpec blockSpec18 = new blocks.BlockSpec(4, 114, 1, (byte)0);
        ProfileSpec profile18 = new ProfileSpec(18, 80, 80, 18, 18, new SizeLimitedCache(48, blockSpec18));
        blocks.BlockSpec blockSpec19 = new blocks.BlockSpec(4, 144, 1, (byte)0);
        ProfileSpec profile19 = new ProfileSpec(19, 88, 88, 20, 20, new SizeLimitedCache(56, blockSpec19));
        blocks.BlockSpec blockSpec20 = new blocks.BlockSpec(4, 174, 1, (byte)0);
        ProfileSpec profile20 = new ProfileSpec(20, 96, 96, 22, 22, new SizeLimitedCache(68, blockSpec20));
        blocks.BlockSpec blockSpec21 = new blocks.BlockSpec(6, 136, 1, (byte)0);
        ProfileSpec profile21 = new ProfileSpec(21, 104, 104, 24, 24, new SizeLimitedCache(56, blockSpec21));
        blocks.BlockSpec blockSpec22 = new blocks.BlockSpec(6, 175, 1, (byte)0);
        ProfileSpec profile22 = new ProfileSpec(22, 120, 120, 18, 18, new SizeLimitedCache(68, blockSpec22));
        blocks.BlockSpec blockSpec23 = new blocks.BlockSpec(8, 163, 1, (byte)0);
        ProfileSpec profile23 = new ProfileSpec(23, 132, 132, 20, 20, new SizeLimitedCache(62, blockSpec23));
        // Profile 24 is the only one with two BlockSpecs, so its SizeLimitedCache is built empty
        // and filled by hand. Its maxSize and entries must be set before the ProfileSpec
        // constructor runs, because that is when totalBits is computed from them.
        blocks.BlockSpec[] blockSpecs24 = new blocks.BlockSpec[]{new blocks.BlockSpec(8, 156, 1, (byte)0), new blocks.BlockSpec(2, 155, 1, (byte)0)};
        SizeLimitedCache config = new SizeLimitedCache(0, 0);
        config.maxSize = 62;
        config.entries = blockSpecs24;
        ProfileSpec profile24 = new ProfileSpec(24, 144, 144, 22, 22, config);
        blocks.BlockSpec blockSpec25 = new blocks.BlockSpec(1, 5, 1, (byte)0);
        // From here on the profiles are rectangular, with width smaller than height and paddingX
        // smaller than paddingY.
        ProfileSpec profile25 = new ProfileSpec(25, 8, 18, 6, 16, new SizeLimitedCache(7, blockSpec25));
        blocks.BlockSpec blockSpec26 = new blocks.BlockSpec(1, 10, 1, (byte)0);
        ProfileSpec profile26 = new ProfileSpec(26, 8, 32, 6, 14, new SizeLimitedCache(11, blockSpec26));
        blocks.BlockSpec blockSpec27 = new blocks.BlockSpec(1, 16, 1, (byte)0);
        ProfileSpec profile27 = new ProfileSpec(27, 12, 26, 10, 24, new SizeLimitedCache(14, blockSpec27));
        blocks.BlockSpec blockSpec28 = new blocks.BlockSpec(1, 22, 1, (byte)0);
        ProfileSpec profile28 = new ProfileSpec(28, 12, 36, 10, 16, new SizeLimitedCache(18, blockSpec28));
        blocks.BlockSpec blockSpec29 = new blocks.BlockSpec(1, 32, 1, (byte)0);
        ProfileSpec profile29 = new ProfileSpec(29, 16, 36, 14, 16, new SizeLimitedCache(24, blockSpec29));
        blocks.BlockSpec blockSpec30 = new blocks.BlockSpec(1, 49, 1, (byte)0);
        ProfileSpec profile30 = new ProfileSpec(30, 16, 48, 14, 22, new SizeLimitedCache(28, blockSpec30));
        // Array order defines the mapping from index to level; inserting or reordering a profile
        // shifts every later index.
        profiles = new ProfileSpec[]{profile1, profile2, profile3, profile4, profile5, profile6, profile7, profile8, profile9, profile10, profile11, profile12, profile13, profile14, profile15, profile16, profile17, profile18, profile19, profile20, profile21, profile22, profile23, profile24, profile25, profile26, profile27, profile28, profile29, profile30};
    }

}
