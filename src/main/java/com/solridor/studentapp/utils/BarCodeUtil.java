/*
 * Turns text into a barcode bitmap with ZXing, in the format the caller names and at the requested
 * size in pixels.
 */
package com.solridor.studentapp.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public class BarCodeUtil {

    /**
     * The contents drawn as a black-on-white barcode, or null when they cannot be encoded.
     */
    public static Bitmap encodeAsBitmap(String contents, BarcodeFormat format, int width, int height) {
        BitMatrix matrix;
        try {
            // WriterException covers content the format cannot hold, and IllegalArgumentException
            // covers arguments the writer rejects, such as a format with no encoder.
            matrix = new MultiFormatWriter().encode(contents, format, width, height);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        // Pixels are row-major, so the cell at column x and row y goes to index y * width + x; in
        // a matrix 3 wide, cell (2, 1) lands at index 5. The matrix's own width and height are
        // used because they may differ from the requested size.
        int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
    }
}
