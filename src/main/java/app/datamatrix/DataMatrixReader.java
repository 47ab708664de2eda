/*
 * Decodes a Data Matrix symbol from a binarized image into a result carrying the text, raw bytes,
 * corner points and optional metadata. With the pure-barcode hint it assumes an upright, unrotated
 * symbol and reads one pixel per module from the black bounding box. Otherwise a detector supplies
 * four corners, the code reorders and refines them by counting black/white transitions along the
 * edges, and the image is resampled through a perspective transform. Both paths hand a
 * module-level bit matrix to the shared decoder field and wrap its output the same way.
 */
package app.datamatrix;

import app.vision.alignment.AlignmentPatternDetector;

import barcode.BarcodeFormat;
import barcode.BinaryImage;
import barcode.DecodeHintType;
import barcode.DecodeNotFoundException;
import barcode.DecodeResult;
import barcode.FormatFailureException;
import barcode.MatrixDecoder;
import barcode.ResultMetadataType;
import barcode.ResultPoint;
import barcode.ScanFailureException;

import decoding.ActionQueue;

import detection.ActionHolder;

import matrix.BitMatrix;
import matrix.DecoderOutput;
import matrix.PerspectiveTransforms;

import util.DateUtils;

import java.util.ArrayList;
import java.util.EnumMap;

public final class DataMatrixReader implements MatrixDecoder {
    /**
     * Shared empty array reported as the corner points by the pure path, which locates no corners.
     */
    public static final ResultPoint[] NO_POINTS = new ResultPoint[0];

    /**
     * Decoder reused across calls; both paths feed it a grid with one bit per module.
     */
    public final ActionQueue decoder = new ActionQueue(6, (byte) 0);

    @Override
    public final void reset() {
    }

    @Override
    public final DecodeResult decode(BinaryImage image, EnumMap hints) throws DecodeNotFoundException, FormatFailureException, ScanFailureException {
        DecoderOutput result;
        ResultPoint[] resultPoints;
        if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            // Pure barcode: the module grid is read straight from the black bounds.
            BitMatrix bits = image.getBitMatrix();
            int[] leftTopBlack = bits.getTopLeftOnBit();
            int[] rightBottomBlack = bits.getBottomRightOnBit();
            // No black pixel at all means there is no symbol to read.
            if (leftTopBlack == null || rightBottomBlack == null) {
                throw ScanFailureException.INSTANCE;
            }
            int x = leftTopBlack[0];
            int y = leftTopBlack[1];
            int imageWidth;
            // Walks right from the top-left black pixel until the first white one; the run length
            // is the module size, e.g. black from x=10 to 13 stops at 14, giving a size of 4.
            while (true) {
                imageWidth = bits.width;
                if (x >= imageWidth || !bits.get(x, y)) {
                    break;
                }
                x++;
            }
            // A run that reaches the right edge leaves the module size unmeasurable.
            if (x == imageWidth) {
                throw ScanFailureException.INSTANCE;
            }
            int left = leftTopBlack[0];
            int moduleSize = x - left;
            // A zero size would make the divisions below divide by zero.
            if (moduleSize == 0) {
                throw ScanFailureException.INSTANCE;
            }
            int top = leftTopBlack[1];
            int bottom = rightBottomBlack[1];
            // Truncating division gives the module count, e.g. bounds x=10..49 with size 4 give
            // (49-10+1)/4 = 10 columns.
            int matrixWidth = (rightBottomBlack[0] - left + 1) / moduleSize;
            int matrixHeight = (bottom - top + 1) / moduleSize;
            if (matrixWidth <= 0 || matrixHeight <= 0) {
                throw ScanFailureException.INSTANCE;
            }
            // Sampling half a module in from the edge reads each module's centre: with size 4 and
            // left 10, column 3 is read at x = 3*4+12 = 24.
            int nudge = moduleSize / 2;
            int topOffset = top + nudge;
            int leftOffset = left + nudge;
            BitMatrix bits2 = new BitMatrix(matrixWidth, matrixHeight);

            for (int row = 0; row < matrixHeight; row++) {
                int rowOffset = row * moduleSize + topOffset;

                for (int col = 0; col < matrixWidth; col++) {
                    if (bits.get(col * moduleSize + leftOffset, rowOffset)) {
                        bits2.set(col, row);
                    }
                }
            }

            result = this.decoder.decode(bits2);
            resultPoints = NO_POINTS;
        } else {
            // Locate the four corners, then resample the symbol through a perspective transform.
            BitMatrix bits = image.getBitMatrix();
            ActionHolder holder = new ActionHolder(bits);
            // Corners 2 and 3 are swapped so that A, B, C, D run around the outline and each
            // consecutive pair forms an edge.
            ResultPoint[] vertices = ((AlignmentPatternDetector) holder.rectangleDetector).detect();
            ResultPoint pointA = vertices[0];
            ResultPoint pointB = vertices[1];
            ResultPoint pointC = vertices[3];
            ResultPoint pointD = vertices[2];
            // Transition counts per edge: the solid finder edges have few transitions, the
            // alternating timing edges many.
            int trAB = holder.countTransitions(pointA, pointB);
            int brBC = holder.countTransitions(pointB, pointC);
            int blCD = holder.countTransitions(pointC, pointD);
            int tlDA = holder.countTransitions(pointD, pointA);
            ResultPoint[] points = new ResultPoint[]{pointD, pointA, pointB, pointC};
            // These comparisons carry the running minimum of the edge counts through trAB and then
            // blCD and rotate points, so the starting corner depends on which edge has the fewest
            // transitions.
            if (trAB > brBC) {
                points[0] = pointA;
                points[1] = pointB;
                points[2] = pointC;
                points[3] = pointD;
                trAB = brBC;
            }

            if (trAB > blCD) {
                points[0] = pointB;
                points[1] = pointC;
                points[2] = pointD;
                points[3] = pointA;
            } else {
                blCD = trAB;
            }

            if (blCD > tlDA) {
                points[0] = pointC;
                points[1] = pointD;
                points[2] = pointA;
                points[3] = pointB;
            }

            ResultPoint pointA2 = points[0];
            ResultPoint pointB2 = points[1];
            ResultPoint pointC2 = points[2];
            ResultPoint pointD2 = points[3];
            // The transition count from the first to the last point, plus one, times four, is the
            // shift distance, e.g. 9 transitions give (9+1)<<2 = 40.
            int dDataWidth = (holder.countTransitions(pointA2, pointD2) + 1) << 2;
            ResultPoint trCorner1 = ActionHolder.shiftToward(pointB2, pointC2, dDataWidth);
            ResultPoint trCorner2 = ActionHolder.shiftToward(pointC2, pointB2, dDataWidth);
            // Both ends of the B–C edge are shifted inward and their transition counts toward A
            // and D are compared; the smaller count decides whether the order is kept or rotated
            // by one.
            if (holder.countTransitions(trCorner1, pointA2) < holder.countTransitions(trCorner2, pointD2)) {
                points[0] = pointA2;
                points[1] = pointB2;
                points[2] = pointC2;
                points[3] = pointD2;
            } else {
                points[0] = pointB2;
                points[1] = pointC2;
                points[2] = pointD2;
                points[3] = pointA2;
            }

            ResultPoint pointA3 = points[0];
            ResultPoint pointB3 = points[1];
            ResultPoint pointC3 = points[2];
            ResultPoint pointD3 = points[3];
            int trAB3 = holder.countTransitions(pointA3, pointD3);
            ResultPoint brCorner1 = ActionHolder.shiftToward(pointA3, pointB3, (holder.countTransitions(pointB3, pointD3) + 1) << 2);
            ResultPoint brCorner2 = ActionHolder.shiftToward(pointC3, pointB3, (trAB3 + 1) << 2);
            int dDataHeight = holder.countTransitions(brCorner1, pointD3);
            int brBC3 = holder.countTransitions(brCorner2, pointD3);
            float heightDivisor = dDataHeight + 1;
            // Two guesses for the fourth corner: D plus the C−B or A−B vector divided by
            // transitions+1, e.g. C−B = (100,0) with 9 transitions moves D by 10 on x.
            ResultPoint candidate1 = new ResultPoint((pointC3.x - pointB3.x) / heightDivisor + pointD3.x, (pointC3.y - pointB3.y) / heightDivisor + pointD3.y);
            float widthDivisor = brBC3 + 1;
            ResultPoint candidate2 = new ResultPoint((pointA3.x - pointB3.x) / widthDivisor + pointD3.x, (pointA3.y - pointB3.y) / widthDivisor + pointD3.y);
            // Out-of-bounds guesses are dropped; if both fit, the one with the larger transition
            // total from the two shifted corners wins, candidate2 on a tie.
            if (!holder.isInBounds(candidate1)) {
                if (!holder.isInBounds(candidate2)) {
                    candidate1 = null;
                } else {
                    candidate1 = candidate2;
                }
            } else if (holder.isInBounds(candidate2)) {
                int sum1 = holder.countTransitions(brCorner1, candidate1) + holder.countTransitions(brCorner2, candidate1);
                int sum2 = holder.countTransitions(brCorner1, candidate2) + holder.countTransitions(brCorner2, candidate2);
                if (sum1 <= sum2) {
                    candidate1 = candidate2;
                }
            }

            points[3] = candidate1;
            // With neither guess inside the image, the symbol cannot be framed.
            if (candidate1 == null) {
                throw ScanFailureException.INSTANCE;
            }

            ResultPoint pointA4 = points[0];
            ResultPoint pointB4 = points[1];
            ResultPoint pointC4 = points[2];
            ResultPoint pointD4 = candidate1;
            int widthTransitions = holder.countTransitions(pointA4, pointD4) + 1;
            ResultPoint trCorner3 = ActionHolder.shiftToward(pointA4, pointB4, (holder.countTransitions(pointC4, pointD4) + 1) << 2);
            ResultPoint brCorner3 = ActionHolder.shiftToward(pointC4, pointB4, widthTransitions << 2);
            int trAB4 = holder.countTransitions(trCorner3, pointD4);
            int brBC4 = holder.countTransitions(brCorner3, pointD4);
            // Rounds each count up to an even module count: 11 transitions give 12, and 12
            // transitions give 14.
            int dimensionX = ((trAB4 + 1) & 1) == 1 ? trAB4 + 2 : trAB4 + 1;
            int dimensionY = ((brBC4 + 1) & 1) == 1 ? brBC4 + 2 : brBC4 + 1;

            ResultPoint[] centered = new ResultPoint[4];
            // The centroid is the plain average of the four corners; corners are pushed away from
            // it before the edge shifts.
            float centerX = (pointA4.x + pointB4.x + pointC4.x + pointD4.x) / 4.0F;
            float centerY = (pointA4.y + pointB4.y + pointC4.y + pointD4.y) / 4.0F;
            ResultPoint movedA = ActionHolder.moveAwayFromCenter(pointA4, centerX, centerY);
            ResultPoint movedB = ActionHolder.moveAwayFromCenter(pointB4, centerX, centerY);
            ResultPoint movedC = ActionHolder.moveAwayFromCenter(pointC4, centerX, centerY);
            ResultPoint movedD = ActionHolder.moveAwayFromCenter(pointD4, centerX, centerY);
            // Each corner is then shifted along both of its edges, with four times the matching
            // dimension as the distance argument.
            int shiftY = dimensionY << 2;
            ResultPoint shiftedA = ActionHolder.shiftToward(movedA, movedB, shiftY);
            int shiftX = dimensionX << 2;
            centered[0] = ActionHolder.shiftToward(shiftedA, movedD, shiftX);
            centered[1] = ActionHolder.shiftToward(ActionHolder.shiftToward(movedB, movedA, shiftY), movedC, shiftX);
            centered[2] = ActionHolder.shiftToward(ActionHolder.shiftToward(movedC, movedD, shiftY), movedB, shiftX);
            centered[3] = ActionHolder.shiftToward(ActionHolder.shiftToward(movedD, movedC, shiftY), movedA, shiftX);

            ResultPoint topLeft = centered[0];
            ResultPoint bottomLeft = centered[1];
            ResultPoint bottomRight = centered[2];
            ResultPoint topRight = centered[3];
            // Transitions are recounted on the refined top and right edges and rounded to even
            // again.
            int topTransitions = holder.countTransitions(topLeft, topRight);
            int dimensionTop = topTransitions + 1;
            int rightTransitions = holder.countTransitions(bottomRight, topRight);
            int dimensionRight = rightTransitions + 1;
            if ((dimensionTop & 1) == 1) {
                dimensionTop = topTransitions + 2;
            }

            if ((dimensionRight & 1) == 1) {
                dimensionRight = rightTransitions + 2;
            }

            // Nearly square symbols are sampled as squares.
            if (dimensionTop * 4 < dimensionRight * 7 && dimensionRight * 4 < dimensionTop * 7) {
                dimensionTop = Math.max(dimensionTop, dimensionRight);
                dimensionRight = dimensionTop;
            }

            // Grid coordinates from 0.5 to dimension−0.5 are mapped onto the refined corners, so
            // each sample lands in the middle of a module.
            float sampleWidth = dimensionTop - 0.5F;
            float sampleHeight = dimensionRight - 0.5F;
            BitMatrix sampled = DateUtils.sampleGrid(bits, dimensionTop, dimensionRight,
                    PerspectiveTransforms.quadrilateralToQuadrilateral(0.5F, 0.5F, sampleWidth, 0.5F, sampleWidth, sampleHeight, 0.5F, sampleHeight,
                            topLeft.x, topLeft.y, topRight.x, topRight.y, bottomRight.x, bottomRight.y, bottomLeft.x, bottomLeft.y));
            // The corners are reported in the order top-left, bottom-left, bottom-right,
            // top-right.
            resultPoints = new ResultPoint[]{topLeft, bottomLeft, bottomRight, topRight};
            result = this.decoder.decode(sampled);
        }

        BarcodeFormat format = BarcodeFormat.DATA_MATRIX;
        String text = result.text;
        byte[] rawBytes = result.rawBytes;
        DecodeResult decodeResult = new DecodeResult(text, rawBytes, resultPoints, format);
        ArrayList byteSegments = result.byteSegments;
        // Metadata entries are added only when the decoder supplied them; absent ones stay off the
        // result.
        if (byteSegments != null) {
            decodeResult.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }

        String ecLevel = result.ecLevel;
        if (ecLevel != null) {
            decodeResult.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }

        return decodeResult;
    }
}
