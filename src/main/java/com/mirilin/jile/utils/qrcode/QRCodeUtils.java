/*
 * Turns text into a QR code bitmap with zxing, then optionally paints a logo over its centre. The
 * one static method encodes the content into a BitMatrix and maps each module to the given colour
 * or to white in a row-major pixel array. It builds an ARGB_8888 bitmap from that array, and only
 * when a logo is given draws it onto a mutable copy.
 */
package com.mirilin.jile.utils.qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR code pictures made with zxing.
 */
public class QRCodeUtils {

    /**
     * Encodes content into a size × size QR code drawn in color on white, with logo (may be null)
     * in the middle fifth.
     *
     * @return the picture, or null when the content can't be encoded
     */
    public static Bitmap createColorQrCodeWithLog(String content, int size, int color, Bitmap logo) {
        // High error correction keeps the code readable even though the logo covers part of its
        // middle, and a margin of 1 leaves a one-module border.
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        // The pixel loop uses the matrix's own width and height rather than size.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major index y * width + x: in a matrix 100 wide, module (3, 2) lands at
                // pixels[203].
                pixels[y * width + x] = matrix.get(x, y) ? color : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        if (logo != null) {
            // A bitmap made from an int array is immutable, so the Canvas needs a mutable copy to
            // draw on.
            Bitmap withLogo = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            // The logo gets a centred square a fifth of the shorter side: for 500 × 500 that is
            // 100 px, with its top-left corner at (200, 200).
            int side = Math.min(width, height) / 5;
            int left = (width - side) / 2;
            int top = (height - side) / 2;
            new Canvas(withLogo).drawBitmap(logo, null, new Rect(left, top, left + side, top + side), null);
            return withLogo;
        }
        return bitmap;
    }
}
