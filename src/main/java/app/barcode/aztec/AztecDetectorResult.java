package app.barcode.aztec;

import A2.p_2;

import H2.b_2;

/**
 * Output of one detector pass. Fields are set once, and the points array is stored as passed, not
 * copied.
 */
public final class AztecDetectorResult {

     public final boolean compact;
     public final int dataBlocks;
     public final int layers;
     public final b_2 bits;
     public final p_2[] points;

    public AztecDetectorResult(b_2 bits,
                               p_2[] points,
                               boolean compact,
                               int dataBlocks,
                               int layers) {
        this.bits = bits;
        this.points = points;
        this.compact = compact;
        this.dataBlocks = dataBlocks;
        this.layers = layers;
    }

}
