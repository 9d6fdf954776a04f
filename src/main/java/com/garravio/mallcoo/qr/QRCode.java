/*
 * Turns text into a black-and-white Bitmap: zxing codes it as a QR or CODE 128 BitMatrix, and draw
 * maps each matrix cell to one pixel. Both builders return null when zxing rejects the input, so
 * callers must check for null.
 */
package com.garravio.mallcoo.qr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Draws QR codes and bar codes (zxing does the coding).
 */
public class QRCode {

    public Bitmap create2DCode(String contents, int width, int height) {
        try {
            // QRCodeWriter scales the code up to fill the asked width and height, so the bitmap
            // has the asked size.
            return draw(new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, width, height));
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    /** A CODE 128 bar code of the contents; displayCode is whether the digits are drawn too (they are not). */
    public Bitmap creatBarcode(Context context, String contents, int width, int height, boolean displayCode) {
        try {
            // Code128Writer throws IllegalArgumentException for contents it cannot code, which
            // becomes a null result here.
            return draw(new Code128Writer().encode(contents, BarcodeFormat.CODE_128, width, height));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Pixels go row by row: (x, y) lands at index y * width + x, so on a 3-wide matrix, cell (2,
     * 1) is index 5. Set cells become opaque black and the rest opaque white.
     */
    private static Bitmap draw(BitMatrix matrix) {
        int width = matrix.getWidth(), height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
