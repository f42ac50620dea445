package com.tallelor.panaflex.urdu.banner.maker.photolib;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Turns a bitmap by the angle a subclass sets in setmDegree().
 */
public abstract class BaseRotater {

    /** Clockwise turn in degrees. */
    protected int mDegree;

    abstract void setmDegree();

    /**
     * Returns a new bitmap turned by mDegree; the source is left as it is.
     */
    public Bitmap rotate(Bitmap source) {
        Matrix matrix = new Matrix();
        // With the screen's y axis pointing down, a positive angle turns clockwise.
        matrix.postRotate(mDegree);
        // For a right angle, width and height swap. Filtering smooths other angles.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
}
