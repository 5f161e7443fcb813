package app.barcode;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.datamatrix.decoder.Decoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.detector.MathUtils;

import v0.k0_2;

public final class DataMatrixReader implements Reader {

    public static final ResultPoint[] NO_POINTS = new ResultPoint[0];

    public final Decoder decoder = new Decoder();

    @Override
    public Result decode(BinaryBitmap image) throws ChecksumException, FormatException, NotFoundException {
        return decode(image, null);
    }

    @Override
    public Result decode(BinaryBitmap image, Map hints) throws ChecksumException, FormatException, NotFoundException {

        DecoderResult decoderResult;
        ResultPoint[] points;
        // Pure mode reads the symbol straight off the image: an upright, unskewed symbol whose
        // bounding box of black pixels is the symbol itself.
        if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            BitMatrix bits = image.getBlackMatrix();
            int[] leftTopBlack = bits.getTopLeftOnBit();
            int[] rightBottomBlack = bits.getBottomRightOnBit();
            // Either is null when the image holds no black pixel at all.
            if (leftTopBlack == null || rightBottomBlack == null) {
                throw NotFoundException.getNotFoundInstance();
            }
            // Measure the module size along the first black row
            int width = bits.getWidth();
            int edgeX = leftTopBlack[0];
            int edgeY = leftTopBlack[1];
            // The top edge of a Data Matrix symbol alternates black and white, starting with
            // black, so the first black run along that row is one module wide.
            for (; edgeX < width && bits.get(edgeX, edgeY); edgeX++) {}
            // A row that stays black up to the image edge has no white module to measure against.
            if (edgeX == width) {
                throw NotFoundException.getNotFoundInstance();
            }
            int left = leftTopBlack[0];
            int moduleSize = edgeX - left;
            if (moduleSize == 0) {
                throw NotFoundException.getNotFoundInstance();
            }

            int top = leftTopBlack[1];
            int right = rightBottomBlack[0];
            int bottom = rightBottomBlack[1];
            // Now just read off the bits
            int matrixWidth = (right - left + 1) / moduleSize;
            int matrixHeight = (bottom - top + 1) / moduleSize;
            if (matrixWidth <= 0 || matrixHeight <= 0) {
                throw NotFoundException.getNotFoundInstance();
            }
            // Each sample is taken at a module's centre rather than its edge; with module size 4
            // the columns read are left + 2, 6, 10 and so on.
            int nudge = moduleSize / 2;
            top += nudge;
            left += nudge;

            BitMatrix bits1 = new BitMatrix(matrixWidth, matrixHeight);
            for (int y = 0; y < matrixHeight; y++) {
                int iOffset = y * moduleSize + top;
                for (int x = 0; x < matrixWidth; x++) {
                    if (bits.get(x * moduleSize + left, iOffset)) {
                        bits1.set(x, y);
                    }
                }
            }
            decoderResult = decoder.decode(bits1);
            points = NO_POINTS;
        } else {
            // Without the pure hint, the corners are found by the detector and the grid is sampled
            // between them.
            k0_2 detector = new k0_2(image.getBlackMatrix());
            ResultPoint[] cornerPoints = detector.rectangleDetector.detect();
            ResultPoint pointA = cornerPoints[0];
            ResultPoint pointB = cornerPoints[1];
            ResultPoint pointC = cornerPoints[2];
            ResultPoint pointD = cornerPoints[3];

            // Point A and D are across the diagonal from one another,
            // as are B and C. Figure out which are the solid black lines
            // by counting transitions
            ArrayList transitions = new ArrayList<v6.a_2>(4);
            transitions.add(detector.s(pointA, pointB));
            transitions.add(detector.s(pointA, pointC));
            transitions.add(detector.s(pointB, pointD));
            transitions.add(detector.s(pointC, pointD));
            Collections.sort(transitions, new v6.b_2());

            // Sort by number of transitions. First two will be the two solid sides; last two
            // will be the two alternating black/white sides
            v6.a_2 lSideOne = (v6.a_2) transitions.get(0);
            v6.a_2 lSideTwo = (v6.a_2) transitions.get(1);

            // Figure out which point is their intersection by tallying up the number of times we see the
            // endpoints in the four endpoints. One will show up twice.
            HashMap pointCount = new HashMap<ResultPoint, Integer>();
            k0_2.l(pointCount, lSideOne.a);
            k0_2.l(pointCount, lSideOne.b);
            k0_2.l(pointCount, lSideTwo.a);
            k0_2.l(pointCount, lSideTwo.b);

            ResultPoint maybeTopLeft = null;
            ResultPoint bottomLeft = null;
            ResultPoint maybeBottomRight = null;
            for (Map.Entry entry : (Set<Map.Entry>) pointCount.entrySet()) {
                ResultPoint point = (ResultPoint) entry.getKey();
                Integer value = (Integer) entry.getValue();
                if (value.intValue() == 2) {
                    bottomLeft = point; // this is definitely the bottom left, then -- end of two L sides
                } else {
                    // Otherwise it's either top left or bottom right -- just assign the two arbitrarily now
                    if (maybeTopLeft == null) {
                        maybeTopLeft = point;
                    } else {
                        maybeBottomRight = point;
                    }
                }
            }

            // The two sides with the fewest transitions must share exactly one corner and yield
            // three distinct points; anything else is no symbol.
            if (maybeTopLeft == null || bottomLeft == null || maybeBottomRight == null) {
                throw NotFoundException.getNotFoundInstance();
            }

            // Bottom left is correct but top left and bottom right might be switched
            ResultPoint[] corners = {maybeTopLeft, bottomLeft, maybeBottomRight};
            // Reorders the array in place. The lines below rely on index 1 being the shared corner
            // and on the other two being put in orientation order.
            ResultPoint.orderBestPatterns(corners);

            // Now we know which is which:
            ResultPoint bottomRight = corners[0];
            bottomLeft = corners[1];
            ResultPoint topLeft = corners[2];

            // Which point didn't we find in relation to the "L" sides? that's the top right corner
            ResultPoint topRight;
            // If A, B and C were all tallied, D is taken as the top right.
            if (!pointCount.containsKey(pointA))
                topRight = pointA;
            else if (!pointCount.containsKey(pointB))
                topRight = pointB;
            else if (!pointCount.containsKey(pointC))
                topRight = pointC;
            else
                topRight = pointD;

            // Next determine the dimension by tracing along the top or right side and counting black/white
            // transitions. Since we start inside a black module, we should see a number of transitions
            // equal to 1 less than the code dimension. Well, actually 2 less, because we are going to
            // end on a black module:

            // The top right point is actually the corner of a module, which is one of the two black modules
            // adjacent to the white module at the top right. Tracing to that corner from either the top left
            // or bottom right should work here.

            float corr1 = topRight.getY();

            float corr2 = topRight.getX();
            v6.a_2 transitionsX = detector.s(topLeft, topRight);
            float topLeftY = topLeft.getY();
            float topLeftX = topLeft.getX();
            int dimensionTop = transitionsX.c;
            v6.a_2 transitionsY = detector.s(bottomRight, topRight);
            float bottomRightY = bottomRight.getY();
            float bottomRightX = bottomRight.getX();
            int dimensionRight = transitionsY.c;

            // Example: 11 transitions round up to 12, then 2 more give 14 modules.
            if ((dimensionTop & 1) == 1) {
                // Round up to an even number
                dimensionTop += 1;
            }
            dimensionTop += 2;

            if ((dimensionRight & 1) == 1) {
                // Round up to an even number
                dimensionRight += 1;
            }
            dimensionRight += 2;

            BitMatrix bits1;
            ResultPoint correctedTopRight;

            // The symbol is taken as rectangular if the bigger side is at least 7/4 times the other:
            if (4 * dimensionTop < 7 * dimensionRight && 4 * dimensionRight < 7 * dimensionTop) {
                // The matrix is square

                int dimensionCorrected = Math.min(dimensionRight, dimensionTop);
                float moduleCount = dimensionCorrected;
                // correct top right point to match the white module
                float corr = k0_2.i(bottomLeft, bottomRight) / moduleCount;
                float norm = MathUtils.round(ResultPoint.distance(topLeft, topRight));
                ResultPoint candidate1 = new ResultPoint((corr2 - topLeftX) / norm * corr + corr2,
                        corr * ((corr1 - topLeftY) / norm) + corr1);
                float corrSide = MathUtils.round(ResultPoint.distance(bottomLeft, topLeft)) / moduleCount;
                float normSide = MathUtils.round(ResultPoint.distance(bottomRight, topRight));
                ResultPoint candidate2 = new ResultPoint((corr2 - bottomRightX) / normSide * corrSide + corr2,
                        corrSide * ((corr1 - bottomRightY) / normSide) + corr1);
                // A candidate failing the check is dropped. If both pass, the one whose two
                // transition counts differ least is kept, and a tie keeps candidate 1.
                if (!detector.m(candidate1)) {
                    if (!detector.m(candidate2)) {
                        candidate1 = null;
                    } else {
                        candidate1 = candidate2;
                    }
                } else if (detector.m(candidate2)
                        && Math.abs(detector.s(topLeft, candidate1).c - detector.s(bottomRight, candidate1).c)
                        > Math.abs(detector.s(topLeft, candidate2).c - detector.s(bottomRight, candidate2).c)) {
                    candidate1 = candidate2;
                }
                // With neither candidate kept, the uncorrected corner is used.
                correctedTopRight = candidate1 != null ? candidate1 : topRight;

                int dimension = Math.max(detector.s(topLeft, correctedTopRight).c,
                        detector.s(bottomRight, correctedTopRight).c);
                // Example: a count of 13 becomes 14 and stays 14; a count of 14 becomes 15, then
                // 16.
                dimension++;
                // Round up to an even number
                if ((dimension & 1) == 1) {
                    dimension++;
                }
                bits1 = k0_2.r((BitMatrix) detector.o, topLeft, bottomLeft, bottomRight, correctedTopRight, dimension, dimension);

            } else {
                // The matrix is rectangular

                // correct top right point to match the white module
                float corr = (float) k0_2.i(bottomLeft, bottomRight) / dimensionTop;
                float norm = MathUtils.round(ResultPoint.distance(topLeft, topRight));
                ResultPoint candidate1 = new ResultPoint((corr2 - topLeftX) / norm * corr + corr2,
                        corr * ((corr1 - topLeftY) / norm) + corr1);
                float corrSide = (float) MathUtils.round(ResultPoint.distance(bottomLeft, topLeft)) / dimensionRight;
                float normSide = MathUtils.round(ResultPoint.distance(bottomRight, topRight));
                ResultPoint candidate2 = new ResultPoint((corr2 - bottomRightX) / normSide * corrSide + corr2,
                        corrSide * ((corr1 - bottomRightY) / normSide) + corr1);
                if (detector.m(candidate1)) {
                    if (detector.m(candidate2)) {
                        // Error is how far each candidate's counts stray from the expected
                        // dimensions. The larger error loses, and a tie keeps candidate 1.
                        int error1 = Math.abs(dimensionTop - detector.s(topLeft, candidate1).c)
                                + Math.abs(dimensionRight - detector.s(bottomRight, candidate1).c);
                        int error2 = Math.abs(dimensionTop - detector.s(topLeft, candidate2).c)
                                + Math.abs(dimensionRight - detector.s(bottomRight, candidate2).c);
                        if (error1 > error2) {
                            candidate1 = candidate2;
                        }
                    }
                } else if (!detector.m(candidate2)) {
                    candidate1 = null;
                } else {
                    candidate1 = candidate2;
                }
                correctedTopRight = candidate1 != null ? candidate1 : topRight;

                // Redetermine the dimension using the corrected top right point
                int dimensionCorrectedTop = detector.s(topLeft, correctedTopRight).c;
                int dimensionCorrectedRight = detector.s(bottomRight, correctedTopRight).c;
                // Round up to an even number
                if ((dimensionCorrectedTop & 1) == 1) {
                    dimensionCorrectedTop += 1;
                }
                if ((dimensionCorrectedRight & 1) == 1) {
                    dimensionCorrectedRight += 1;
                }

                bits1 = k0_2.r((BitMatrix) detector.o, topLeft, bottomLeft, bottomRight, correctedTopRight,
                        dimensionCorrectedTop, dimensionCorrectedRight);
            }

            // Pure mode reports no points. This mode reports the corners in this fixed order.
            points = new ResultPoint[]{topLeft, bottomLeft, bottomRight, correctedTopRight};
            decoderResult = decoder.decode(bits1);
        }

        // Follows the Result argument order: text, raw bytes, points, format.
        Result result = new Result
                (decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.DATA_MATRIX);
        List<byte[]> byteSegments = decoderResult.getByteSegments();
        // Metadata is added only when the decoder supplied it.
        if (byteSegments != null) {
            result.putMetadata
                    (ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.getECLevel();
        if (ecLevel != null) {
            result.putMetadata
                    (ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }

        return result;
    }

    @Override
    public void reset() {
        // do nothing
    }

}
