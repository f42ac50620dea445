/*
 * Sets the inherited mDegree field to 90 on each rotate call, then hands the bitmap to
 * BaseRotater's rotate.
 */
package com.tallelor.panaflex.urdu.banner.maker.photolib;

import android.graphics.Bitmap;

public class CWRotater extends BaseRotater {
    @Override
    void setmDegree() {
        this.mDegree = 90;
    }

    @Override
    public Bitmap rotate(Bitmap source) {
        setmDegree();
        return super.rotate(source);
    }
}
