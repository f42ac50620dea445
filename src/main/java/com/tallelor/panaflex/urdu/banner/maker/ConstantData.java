package com.tallelor.panaflex.urdu.banner.maker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * State shared between the editor and the crop screen, and the bitmap scaling it uses.
 */
public class ConstantData {

    /** True when the next cropped photo becomes the canvas background, false when it becomes a sticker. */
    public static boolean IS_BG_PHOTO = false;

    /**
     * Scales src into a dstWidth x dstHeight box keeping its aspect. FIT returns the whole image at
     * its fitted size, so one side may be shorter than the box; CROP returns exactly the box and cuts
     * the overflow evenly from both ends.
     */
    public static Bitmap createScaledBitmap(Bitmap src, ScalingUtility.ScalingLogic logic, int dstWidth, int dstHeight) {
        int w = src.getWidth();
        int h = src.getHeight();
        Rect srcRect = new Rect(0, 0, w, h);
        Rect dstRect = new Rect(0, 0, dstWidth, dstHeight);
        // Cross-multiplied aspects: true when the source is wider than the box.
        boolean wider = (long) w * dstHeight > (long) h * dstWidth;
        // The products are taken as long so large images cannot overflow int. Example: 400x200
        // into 100x100 is wider; FIT gives 100x50, and CROP keeps source columns 100 to 300.
        if (logic == ScalingUtility.ScalingLogic.FIT) {
            if (wider) {
                // Kept at least 1 pixel, because createBitmap rejects a zero height or width.
                dstRect.bottom = Math.max(1, Math.round((float) h * dstWidth / w));
            } else {
                dstRect.right = Math.max(1, Math.round((float) w * dstHeight / h));
            }
        } else if (wider) {
            int cropW = Math.round((float) h * dstWidth / dstHeight);
            // Integer halving puts any odd leftover pixel on the far side.
            srcRect.left = (w - cropW) / 2;
            srcRect.right = srcRect.left + cropW;
        } else {
            int cropH = Math.round((float) w * dstHeight / dstWidth);
            srcRect.top = (h - cropH) / 2;
            srcRect.bottom = srcRect.top + cropH;
        }
        Bitmap out = Bitmap.createBitmap(dstRect.width(), dstRect.height(), Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(src, srcRect, dstRect, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}
