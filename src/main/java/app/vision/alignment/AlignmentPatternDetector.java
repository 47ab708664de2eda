/*
 * Finds the four corners of a region in a BitMatrix. It starts from a small box and pushes each
 * side outwards until none of the four border lines touches a black bit. The constructor fixes the
 * starting box and rejects a box that falls outside the image. findCorners then grows the box with
 * hasBlackRun and throws ScanFailureException if any side reaches the image edge. Each corner is
 * found by scanning ever longer diagonals across that corner of the box with findBlackPointOnLine,
 * and the four points come back nudged by one pixel.
 */
package app.vision.alignment;

import app.vision.BitMatrix;
import app.vision.ResultPoint;
import app.vision.ScanFailureException;

import com.google.android.play.core.appupdate.ResourceUtils;

public final class AlignmentPatternDetector {
    public final BitMatrix bitMatrix;
    public final int width;
    public final int height;
    public final int left;
    public final int right;
    public final int top;
    public final int bottom;

    public AlignmentPatternDetector(BitMatrix image, int initSize, int x, int y) throws ScanFailureException {
        this.bitMatrix = image;
        this.width = image.width;
        this.height = image.height;
        // With initSize 10 and centre (50, 40), halfSize is 5 and the box spans x 45..55 and y
        // 35..45; an odd size loses its remainder, so 11 gives the same box.
        int halfSize = initSize / 2;
        this.left = x - halfSize;
        this.right = x + halfSize;
        this.top = y - halfSize;
        this.bottom = y + halfSize;
        // The box must lie inside the image, with bottom and right below height and width, so a
        // centred size-10 box needs an image at least 11 pixels wide and tall.
        if (this.top < 0 || this.left < 0 || this.bottom >= this.height || this.right >= this.width) {
            throw ScanFailureException.INSTANCE;
        }
    }

    public AlignmentPatternDetector(BitMatrix image) throws ScanFailureException {
        // Seeds a size-10 box at the image centre, passing width / 2 as x and height / 2 as y.
        this(image, 10, image.width / 2, image.height / 2);
    }

    /**
     * Scans from start to end inclusive along one row (horizontal, so fixed is y) or one column
     * (fixed is x) and returns true at the first black bit; an empty range with start > end
     * returns false.
     */
    public final boolean hasBlackRun(int start, int end, int fixed, boolean horizontal) {
        BitMatrix matrix = bitMatrix;
        if (horizontal) {
            while (start <= end) {
                if (matrix.get(start, fixed)) {
                    return true;
                }

                ++start;
            }
        } else {
            while (start <= end) {
                if (matrix.get(fixed, start)) {
                    return true;
                }

                ++start;
            }
        }

        return false;
    }

    public final ResultPoint[] findCorners() throws ScanFailureException {
        int left = this.left;
        int right = this.right;
        int top = this.top;
        int bottom = this.bottom;
        boolean sizeExceeded = false;
        boolean foundOnRight = false;
        boolean foundOnBottom = false;
        boolean foundOnLeft = false;
        boolean foundOnTop = false;
        boolean foundOnBorder = true;

        // Grow the rectangle outwards until none of its borders touches a black point.
        while (foundOnBorder) {
            // Any side that moves over black sets this again and forces another full pass, because
            // growing one side lengthens the lines the other sides test.
            foundOnBorder = false;

            boolean rightNotWhite = true;
            // The right edge first moves out through white until it meets black, then keeps moving
            // while the column is black; foundOnRight persists across passes, so later passes only
            // move it through black columns, and a side that never meets black runs to the edge.
            while ((rightNotWhite || !foundOnRight) && right < width) {
                rightNotWhite = hasBlackRun(top, bottom, right, false);
                if (rightNotWhite) {
                    right++;
                    foundOnRight = true;
                    foundOnBorder = true;
                } else if (!foundOnRight) {
                    right++;
                }
            }
            // Reaching the image edge on any side stops the growth and ends in
            // ScanFailureException.
            if (right >= width) {
                sizeExceeded = true;
                break;
            }

            boolean bottomNotWhite = true;
            while ((bottomNotWhite || !foundOnBottom) && bottom < height) {
                bottomNotWhite = hasBlackRun(left, right, bottom, true);
                if (bottomNotWhite) {
                    bottom++;
                    foundOnBottom = true;
                    foundOnBorder = true;
                } else if (!foundOnBottom) {
                    bottom++;
                }
            }
            if (bottom >= height) {
                sizeExceeded = true;
                break;
            }

            boolean leftNotWhite = true;
            while ((leftNotWhite || !foundOnLeft) && left >= 0) {
                leftNotWhite = hasBlackRun(top, bottom, left, false);
                if (leftNotWhite) {
                    left--;
                    foundOnLeft = true;
                    foundOnBorder = true;
                } else if (!foundOnLeft) {
                    left--;
                }
            }
            if (left < 0) {
                sizeExceeded = true;
                break;
            }

            boolean topNotWhite = true;
            while ((topNotWhite || !foundOnTop) && top >= 0) {
                topNotWhite = hasBlackRun(left, right, top, true);
                if (topNotWhite) {
                    top--;
                    foundOnBorder = true;
                    foundOnTop = true;
                } else if (!foundOnTop) {
                    top--;
                }
            }
            if (top < 0) {
                sizeExceeded = true;
                break;
            }
        }

        if (sizeExceeded) {
            throw ScanFailureException.INSTANCE;
        }

        // The box width limits how many diagonals are tried for each corner, so a narrow box gives
        // fewer attempts.
        int maxSize = right - left;

        ResultPoint bottomLeft = null;
        // Each pass tests a diagonal across the bottom-left corner, from (left, bottom - i) to
        // (left + i, bottom), and the diagonal grows by one each pass until a black point turns
        // up.
        for (int i = 1; bottomLeft == null && i < maxSize; i++) {
            bottomLeft = findBlackPointOnLine(left, bottom - i, left + i, bottom);
        }
        // Finding no black point within maxSize - 1 passes fails the scan; the other three corners
        // are checked the same way.
        if (bottomLeft == null) {
            throw ScanFailureException.INSTANCE;
        }

        ResultPoint topLeft = null;
        for (int i = 1; topLeft == null && i < maxSize; i++) {
            topLeft = findBlackPointOnLine(left, top + i, left + i, top);
        }
        if (topLeft == null) {
            throw ScanFailureException.INSTANCE;
        }

        ResultPoint topRight = null;
        for (int i = 1; topRight == null && i < maxSize; i++) {
            // The right-side corners mirror the left ones, moving the far end of the diagonal
            // leftwards with right - i.
            topRight = findBlackPointOnLine(right, top + i, right - i, top);
        }
        if (topRight == null) {
            throw ScanFailureException.INSTANCE;
        }

        ResultPoint bottomRight = null;
        for (int i = 1; bottomRight == null && i < maxSize; i++) {
            bottomRight = findBlackPointOnLine(right, bottom - i, right - i, bottom);
        }
        if (bottomRight == null) {
            throw ScanFailureException.INSTANCE;
        }

        float bottomRightX = bottomRight.x;
        float bottomLeftX = bottomLeft.x;
        float topRightX = topRight.x;
        float topLeftX = topLeft.x;
        float bottomRightY = bottomRight.y;
        float bottomLeftY = bottomLeft.y;
        float topRightY = topRight.y;
        float topLeftY = topLeft.y;
        // The corners are nudged inwards; the direction depends on which half the rectangle lies in.
        return bottomRightX < width / 2.0F
                ? new ResultPoint[]{new ResultPoint(topLeftX - 1.0F, topLeftY + 1.0F), new ResultPoint(bottomLeftX + 1.0F, bottomLeftY + 1.0F), new ResultPoint(topRightX - 1.0F, topRightY - 1.0F),
                new ResultPoint(bottomRightX + 1.0F, bottomRightY - 1.0F)}
                : new ResultPoint[]{new ResultPoint(topLeftX + 1.0F, topLeftY + 1.0F), new ResultPoint(bottomLeftX + 1.0F, bottomLeftY - 1.0F), new ResultPoint(topRightX - 1.0F, topRightY + 1.0F),
                new ResultPoint(bottomRightX - 1.0F, bottomRightY - 1.0F)};
    }

    public final ResultPoint findBlackPointOnLine(float fromX, float fromY, float toX, float toY) {
        // If the rounded distance from (10, 10) to (13, 14) is 5, stepX is 0.6 and stepY 0.8, and
        // samples i = 0..4 fall at (10, 10), (10.6, 10.8), (11.2, 11.6), (11.8, 12.4) and (12.4,
        // 13.2) before rounding, never at the end point itself.
        int steps = ResourceUtils.round(ResourceUtils.distance(fromX, fromY, toX, toY));
        float stepCount = steps;
        // When steps is 0, these divisions yield NaN or infinity, but the loop never runs and null
        // is returned.
        float stepX = (toX - fromX) / stepCount;
        float stepY = (toY - fromY) / stepCount;

        for (int i = 0; i < steps; i++) {
            float step = i;
            int x = ResourceUtils.round(step * stepX + fromX);
            int y = ResourceUtils.round(step * stepY + fromY);
            // The first black sample wins, so the point nearest the start of the line is returned,
            // in integer coordinates.
            if (bitMatrix.get(x, y)) {
                return new ResultPoint(x, y);
            }
        }

        return null;
    }
}
