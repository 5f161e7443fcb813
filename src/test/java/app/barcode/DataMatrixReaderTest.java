/*
 * Checks the Data Matrix reader end to end on symbols drawn by ZXing's writer. image turns a bit
 * matrix into black and white pixels behind a HybridBinarizer, and symbol encodes one fixed text
 * at a chosen size and shape. Pure mode must read the text with no corner points. Detection mode
 * must also return four corners near the symbol's black bounds. A blank image must fail in both
 * modes.
 */
package app.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.datamatrix.DataMatrixWriter;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import java.util.Map;

import org.junit.Test;

public class DataMatrixReaderTest {

    private static final String TEXT = "Data Matrix 2026";

    private static BinaryBitmap image(BitMatrix bits) {
        int[] pixels = new int[bits.getWidth() * bits.getHeight()];
        for (int y = 0; y < bits.getHeight(); y++) {
            for (int x = 0; x < bits.getWidth(); x++) {
                // Set bits become opaque black and clear ones opaque white, so the binarizer sees
                // full contrast.
                pixels[y * bits.getWidth() + x] = bits.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bits.getWidth(), bits.getHeight(), pixels)));
    }

    /**
     * Width and height set the image size in pixels, not the symbol's module count.
     */
    private static BitMatrix symbol(int width, int height, SymbolShapeHint shape) {
        return new DataMatrixWriter().encode(TEXT, BarcodeFormat.DATA_MATRIX, width, height,
                Map.of(EncodeHintType.DATA_MATRIX_SHAPE, shape));
    }

    @Test
    public void pureModeReadsTheSymbolOffTheImage() throws Exception {
        // PURE_BARCODE tells the reader the image holds only the symbol, so it skips corner
        // detection.
        Result result = new DataMatrixReader().decode(image(symbol(60, 60, SymbolShapeHint.FORCE_SQUARE)),
                Map.of(DecodeHintType.PURE_BARCODE, Boolean.TRUE));
        assertEquals(TEXT, result.getText());
        assertEquals(BarcodeFormat.DATA_MATRIX, result.getBarcodeFormat());
        // TEXT has 16 characters, so this needs at least 17 raw bytes.
        assertTrue(result.getRawBytes().length > TEXT.length());
        assertEquals(0, result.getResultPoints().length);
    }

    private static void assertDetected(BitMatrix symbol) throws Exception {
        // The writer centres the symbol in the image; its corners are the bounds of its black pixels.
        int[] box = symbol.getEnclosingRectangle();
        // Without hints the reader runs its detector over the whole image.
        Result result = new DataMatrixReader().decode(image(symbol));
        assertEquals(TEXT, result.getText());
        // getEnclosingRectangle gives left, top, width and height, so right and bottom lie one
        // past the last black pixel; a box of {20, 10, 80, 80} gives right 100 and bottom 90.
        int left = box[0], top = box[1], right = box[0] + box[2], bottom = box[1] + box[3];
        int[][] corners = {{left, top}, {left, bottom}, {right, bottom}, {right, top}};
        ResultPoint[] points = result.getResultPoints();
        assertEquals(4, points.length);
        for (int i = 0; i < 4; i++) {
            // Within a module of the symbol's corner, in the order topLeft, bottomLeft, bottomRight, topRight.
            assertEquals(corners[i][0], points[i].getX(), 4);
            assertEquals(corners[i][1], points[i].getY(), 4);
        }
    }

    @Test
    public void detectorFindsASquareSymbolInALargerImage() throws Exception {
        assertDetected(symbol(120, 100, SymbolShapeHint.FORCE_SQUARE));
    }

    @Test
    public void detectorFindsARectangularSymbolInALargerImage() throws Exception {
        // FORCE_RECTANGLE makes the writer draw a non-square symbol, whose corners the detector
        // must also place.
        assertDetected(symbol(180, 90, SymbolShapeHint.FORCE_RECTANGLE));
    }

    @Test
    public void imageWithNoBlackPixelIsNotFound() {
        // A new BitMatrix has every bit clear, so the image is all white.
        BinaryBitmap blank = image(new BitMatrix(80, 80));
        assertThrows(NotFoundException.class,
                () -> new DataMatrixReader().decode(blank, Map.of(DecodeHintType.PURE_BARCODE, Boolean.TRUE)));
        // Both the pure path and the detector must throw NotFoundException rather than return a
        // result.
        assertThrows(NotFoundException.class, () -> new DataMatrixReader().decode(blank));
    }
}
