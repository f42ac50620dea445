package com.tallelor.panaflex.urdu.banner.maker.stickercontrol.stickerutil;

import android.content.Context;
import android.util.TypedValue;

public class ConvertUtil {

    /**
     * Stroke alpha ratio for each stroke opacity bar step (max 10): step n keeps n tenths of the
     * alpha, so the default step 10 is fully opaque.
     */
    public static final float[] strokeAlphaCode = {0f, 0.1f, 0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1f};

    /**
     * Follows the user's font scale; 10 sp at a scaled density of 2 gives 20 pixels.
     */
    public static float spToPx(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
