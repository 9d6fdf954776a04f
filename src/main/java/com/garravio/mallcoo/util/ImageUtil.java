/*
 * Makes rounded copies of bitmaps by masking. A rounded rectangle is drawn on a blank transparent
 * bitmap of the same size, then the source is drawn over it with SRC_IN, so only the pixels inside
 * that shape remain.
 */
package com.garravio.mallcoo.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Rounds the corners of bitmaps.
 */
public class ImageUtil {

    /** A round picture: the corner radius is half the shorter side. */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        // Only a square gives a circle. A 100 x 60 bitmap gets radius 30, so it becomes a capsule
        // with fully round short ends.
        return getCornerBitmap(bitmap, Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2);
    }

    public static Bitmap getCornerBitmap(Bitmap bitmap, int radius) {
        // ARGB_8888 keeps an alpha channel, so the cut-off corners stay transparent. The source
        // bitmap is left untouched.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }
}
