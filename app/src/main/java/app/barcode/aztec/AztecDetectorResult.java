/*
 * Final-field holder for one detection: the BitMatrix, the ResultPoint array, the compact flag and
 * the data block and layer counts, returned by the detector and passed whole to the decoder in
 * AztecReader.
 */
package app.barcode.aztec;

import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;

public final class AztecDetectorResult {

     public final boolean compact;
     public final int dataBlocks;
     public final int layers;
     public final BitMatrix bits;
     public final ResultPoint[] points;

    public AztecDetectorResult(BitMatrix bits,
                               ResultPoint[] points,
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
