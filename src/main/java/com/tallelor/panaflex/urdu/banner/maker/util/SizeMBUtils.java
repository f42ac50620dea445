/*
 * Reports heap figures from Runtime, in bytes despite the method names, and estimates a drawable's
 * decoded bitmap size.
 */
package com.tallelor.panaflex.urdu.banner.maker.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;

public class SizeMBUtils {

    static final float BYTES_IN_PIXEL = 4.0f;

    public static float megaBytesFree() {
        float allocated = Runtime.getRuntime().totalMemory();
        // Subtracting totalMemory from maxMemory gives the room the heap can still grow by.
        return megaBytesAvailable() - allocated;
    }

    public static float megaBytesUsed() {
        return Runtime.getRuntime().totalMemory();
    }

    public static float megaBytesAvailable() {
        return Runtime.getRuntime().maxMemory();
    }

    public static  float readBitmapInfo(Context context, int resid) {
        Resources res = context.getResources();
        BitmapFactory.Options optionsUsed = new BitmapFactory.Options();
        optionsUsed.inJustDecodeBounds = false;
        BitmapFactory
                .decodeResource(res, resid, optionsUsed);
        // At 4 bytes per pixel, for example, a 100 by 50 image gives 20000 bytes.
        return (float) optionsUsed.outWidth*
                optionsUsed.outHeight*BYTES_IN_PIXEL;
    }

}
