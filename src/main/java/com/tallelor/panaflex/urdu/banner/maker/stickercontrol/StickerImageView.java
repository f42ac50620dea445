/*
 * A StickerView whose main view is an ImageView, carrying one sticker's edit state: 3D rotation
 * angles, opacity, a multiply colour filter, a shape mask and a gradient tint. Rotation setters
 * run a 1 ms RotateAnimationClass from the old angles to the new with fill-after, so the final
 * transform stays on the view. stickerBitmap is the untouched source that masking and gradients
 * redraw from; each replaces what the ImageView shows without changing stickerBitmap.
 * setImageBitmap, setShapeMask, clearShapeMask, setGradient and onSizeChanged use stickerImageView
 * without a null check, so getMainView must have created it first.
 */
package com.tallelor.panaflex.urdu.banner.maker.stickercontrol;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.View;
import android.widget.ImageView;

public class StickerImageView extends StickerView {

    /**
     * Size of the gradient bitmap; zero means take it from stickerBitmap on the next setGradient,
     * and getImageWidth and getImageHeight also overwrite these.
     */
    private int canvasWidth = 0, canvasHeight = 0;
    private ImageView stickerImageView;
    /**
     * Rotation angles as last applied, opacity as a percentage where 100 is fully opaque, and the
     * colour last stored for the multiply filter.
     */
    private int xRotate = 0, yRotate = 0, zRotate = 0, opacityVal = 100, stickerColor = Color.RED;
    private RotateAnimationClass rotate3dAnimation;

    public StickerImageView(Context context) {
        super(context);
    }

    /**
     * Unmasked, untinted source image; setGradient, setShapeMask and the getImage methods read it,
     * so they need setImageBitmap to have run.
     */
    private Bitmap stickerBitmap;
    private int gradientFirstColor = Color.RED, gradientSecondColor = Color.BLUE;
    /**
     * gradientType picks linear (1), radial (2) or sweep (3); the Angel fields are case indexes 0
     * to 6 chosen in setGradient, not degrees, and the Height fields are pixel lengths.
     */
    private int gradientType = 1, linearGradientHeight = 0, linearGradientAngel = 0;
    private int radialGradientHeight = 0, radialGradientAngel = 0;
    private int sweepGradientHeight = 0;
    /**
     * shapeIndex, maxSize and progressSize are only stored and returned by their getters and
     * setters; nothing else in this class reads them.
     */
    private int shapeIndex = 1, maxSize = 0, progressSize;

    public void setVectorShape(int shapePos) {
        shapeIndex = shapePos;
    }

    public int getVectorShape() {
        return shapeIndex;
    }

    /**
     * Animates from the current xRotate to x with y and z held, e.g. 0 to 30 runs
     * RotateAnimationClass(0, 30, y, y, z, z); x is stored only when the animation starts, so with
     * no view the call is ignored and xRotate keeps its old value.
     */
    public void setXRotate(int x) {
        if (xRotate != x && stickerImageView != null) {
            rotate3dAnimation = new RotateAnimationClass(xRotate, x, yRotate, yRotate, zRotate, zRotate);
            rotate3dAnimation.setFillAfter(true);
            // A 1 ms duration makes the change effectively immediate, and fill-after keeps the end
            // transform once the animation finishes.
            rotate3dAnimation.setDuration(1);
            stickerImageView.startAnimation(rotate3dAnimation);
            xRotate = x;
        }
    }

    public int getXRotate() {
        return xRotate;
    }

    /**
     * Same pattern as setXRotate, moving only the y angle.
     */
    public void setYRotate(int y) {
        if (yRotate != y && stickerImageView != null) {
            rotate3dAnimation = new RotateAnimationClass(xRotate, xRotate, yRotate, y, zRotate, zRotate);
            rotate3dAnimation.setFillAfter(true);
            rotate3dAnimation.setDuration(1);
            stickerImageView.startAnimation(rotate3dAnimation);
            yRotate = y;
        }
    }

    public int getYRotate() {
        return yRotate;
    }

    /**
     * Same pattern as setXRotate, moving only the z angle.
     */
    public void setZRotate(int z) {
        if (zRotate != z && stickerImageView != null) {
            rotate3dAnimation = new RotateAnimationClass(xRotate, xRotate, yRotate, yRotate, zRotate, z);
            rotate3dAnimation.setFillAfter(true);
            rotate3dAnimation.setDuration(1);
            stickerImageView.startAnimation(rotate3dAnimation);
            zRotate = z;
        }
    }

    public int getZRotate() {
        return zRotate;
    }

    /**
     * Takes a percentage: 50 gives view alpha 0.5. With no view the stored value is left
     * unchanged.
     */
    public void setAlphaVal(int alpha) {
        if (opacityVal != alpha && stickerImageView != null) {
            stickerImageView.setAlpha(alpha / 100f);
            opacityVal = alpha;

        }
    }

    public int getAlphaVal() {
        return opacityVal;
    }

    public void stickerColorChange(int color) {
        // With no filter set, the stored colour is not shown, so it is applied even when equal.
        if (stickerImageView != null && (stickerColor != color || stickerImageView.getColorFilter() == null)) {
            // Any exception while building or applying the filter is printed and swallowed;
            // stickerColor has already been updated by then.
            try {
                stickerColor = color;
                // MULTIPLY scales each pixel's channels by the colour, so white areas take the
                // colour fully and black areas stay black.
                PorterDuffColorFilter filter =
                        new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY);
                stickerImageView.setColorFilter(filter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public int getStickerColor() {
        return stickerColor;
    }

    public void clearStickerColor() {
        if (stickerImageView == null) return;
        stickerImageView.setColorFilter(null);
        // Back to the default; with the filter gone the next colour, red included, is applied.
        stickerColor = Color.RED;
    }

    @Override
    public View getMainView() {
        // Creates the ImageView once; later calls return the same instance, which every other
        // method here edits.
        if (stickerImageView == null) stickerImageView = new ImageView(getContext());
        return stickerImageView;
    }

    public void setImageBitmap(Bitmap stickerBitmap) {
        this.stickerBitmap = stickerBitmap;
        // The gradient canvas takes its size from the new bitmap, not from the previous one.
        canvasWidth = 0;
        canvasHeight = 0;
        // Shows the new bitmap as is, replacing any mask or gradient result on screen.
        stickerImageView.setImageBitmap(stickerBitmap);
    }

    public void setMaxValue(int max) {
        this.maxSize = max;
    }

    public int getMaxValue() {
        return maxSize;
    }

    public void setProgressMaxVal(int progress) {
        this.progressSize = progress;
    }

    public int getProgressMaxVal() {
        return progressSize;
    }

    /**
     * Keeps stickerBitmap's pixels only where the mask is opaque: the source is scaled to the
     * mask's size and drawn, then the mask is drawn over it with DST_IN, which multiplies the
     * destination by the mask's alpha. A null mask does nothing, and stickerBitmap itself is not
     * changed.
     */
    public void setShapeMask(Bitmap mask) {
        if (mask == null) return;
        int w = mask.getWidth();
        int h = mask.getHeight();
        // Unfiltered, non-uniform scaling: a 400x400 sticker with a 200x300 mask gives a 200x300
        // result.
        Bitmap scaled = Bitmap.createScaledBitmap(stickerBitmap, w, h, false);
        Bitmap bitmap = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaled, 0, 0, null);
        canvas.drawBitmap(mask, 0, 0, paint);
        paint.setXfermode(null);
        stickerImageView.setImageBitmap(bitmap);
    }

    /**
     * Restores the unmasked source, which also drops any gradient being shown.
     */
    public void clearShapeMask() {
        stickerImageView.setImageBitmap(stickerBitmap);
    }

    /**
     * Redraws only on a real change; the type must already be set, since setGradientType itself
     * does not redraw.
     */
    public void setGradientFirstColor(int color) {
        if (color != gradientFirstColor) {
            gradientFirstColor = color;
            setGradient();
        }
    }

    public int getGradientFirstColor() {
        return gradientFirstColor;
    }

    public void setGradientSecondColor(int color) {
        if (color != gradientSecondColor) {
            gradientSecondColor = color;
            setGradient();
        }
    }

    public int getGradientSecondColor() {
        return gradientSecondColor;
    }

    /**
     * Stores the type without redrawing; the next setter that calls setGradient draws with it.
     */
    public void setGradientType(int type) {
        if (type != gradientType) {
            gradientType = type;
        }
    }

    public int getGradientType() {
        return gradientType;
    }

    /**
     * Stores the value without calling setGradient, unlike setLinearGradientHeight, which redraws
     * when the value changes; the radial and sweep Initial setters work the same way.
     */
    public void setLinearGradientHeightInitial(int progress) {
        linearGradientHeight = progress;
    }

    public void setLinearGradientHeight(int progress) {
        if (progress != linearGradientHeight) {
            linearGradientHeight = progress;
            setGradient();
        }
    }

    public int getLinearGradientHeight() {
        return linearGradientHeight;
    }

    public void setLinearGradientAngel(int angel) {
        if (angel != linearGradientAngel) {
            linearGradientAngel = angel;
            setGradient();
        }
    }

    public int getLinearGradientAngel() {
        return linearGradientAngel;
    }

    public void setRadialHeightInitial(int progress) {
        radialGradientHeight = progress;
    }

    public void setRadialGradientHeight(int progress) {
        if (progress != radialGradientHeight) {
            radialGradientHeight = progress;
            setGradient();
        }
    }

    public int getRadialGradientHeight() {
        return radialGradientHeight;
    }

    public void setRadialGradientAngel(int angel) {
        if (angel != radialGradientAngel) {
            radialGradientAngel = angel;
            setGradient();
        }
    }

    public int getRadialGradientAngel() {
        return radialGradientAngel;
    }

    public void setSweepHeightInitial(int progress) {
        sweepGradientHeight = progress;
    }

    public void setSweepGradientHeight(int progress) {
        if (progress != sweepGradientHeight) {
            sweepGradientHeight = progress;
            setGradient();
        }
    }

    public int getSweepGradientHeight() {
        return sweepGradientHeight;
    }

    /**
     * Rebuilds the tint from scratch each time: stickerBitmap is drawn onto a new ARGB bitmap,
     * then a rectangle filled with the chosen shader is drawn with SRC_IN, which keeps the shader
     * colour only where the sticker has alpha. The sticker's shape takes the gradient, transparent
     * areas stay clear, and since stickerBitmap is never changed, repeated calls do not stack.
     */
    public void setGradient() {
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);

        // The size is read from stickerBitmap only when unset; setImageBitmap zeroes it so that a
        // new bitmap resizes the canvas.
        if (canvasWidth == 0 || canvasHeight == 0) {
            canvasWidth = stickerBitmap.getWidth();
            canvasHeight = stickerBitmap.getHeight();
        }

        Bitmap bitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        canvas.drawBitmap(stickerBitmap, 0, 0, null);

        if (gradientType == 1) {
            // A linear height of 0 or less draws nothing and leaves the current image on screen;
            // the radial branch has the same guard.
            if (linearGradientHeight > 0) {
                Shader s = null;
                // Each case picks start and end points: case 0 with height 100 runs first to
                // second colour from x 0 to x 100, and CLAMP fills everything past x 100 with the
                // second colour. Cases 4, 2 and 1 use the same points as cases 0, 6 and 5 with the
                // colours swapped.
                if (linearGradientAngel == 0) {
                    s = new LinearGradient(0, 0, linearGradientHeight, 0, gradientFirstColor,
                            gradientSecondColor, Shader.TileMode.CLAMP);
                } else if (linearGradientAngel == 1) {
                    s = new LinearGradient(getImageWidth(), 0, getImageWidth() - linearGradientHeight, linearGradientHeight, gradientSecondColor,
                            gradientFirstColor, Shader.TileMode.CLAMP);
                } else if (linearGradientAngel == 2) {
                    s = new LinearGradient(0, 0, 0, linearGradientHeight, gradientSecondColor,
                            gradientFirstColor, Shader.TileMode.CLAMP);
                } else if (linearGradientAngel == 3) {
                    s = new LinearGradient(0, 0, linearGradientHeight, linearGradientHeight, gradientSecondColor,
                            gradientFirstColor, Shader.TileMode.CLAMP);
                } else if (linearGradientAngel == 4) {
                    s = new LinearGradient(0, 0, linearGradientHeight, 0, gradientSecondColor,
                            gradientFirstColor, Shader.TileMode.CLAMP);
                } else if (linearGradientAngel == 5) {
                    s = new LinearGradient(getImageWidth(), 0, getImageWidth() - linearGradientHeight, linearGradientHeight, gradientFirstColor,
                            gradientSecondColor, Shader.TileMode.CLAMP);
                } else if (linearGradientAngel == 6) {
                    s = new LinearGradient(0, 0, 0, linearGradientHeight, gradientFirstColor,
                            gradientSecondColor, Shader.TileMode.CLAMP);
                }
                paint.setShader(s);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawRect(0, 0, canvasWidth, canvasHeight, paint);
                stickerImageView.setImageBitmap(bitmap);
            }
        } else if (gradientType == 2) {
            if (radialGradientHeight > 0) {
                Shader s = null;
                // Cases put the centre at the middle (0), an edge midpoint (1 right, 2 top, 3
                // left) or a corner (4 bottom-right, 5 top-left, 6 top-right). MIRROR reflects the
                // ring beyond the radius: radius 50 runs first to second colour over 0 to 50 px,
                // then back to first by 100.
                if (radialGradientAngel == 0) {
                    s = new RadialGradient(getImageWidth() / 2f, getImageHeight() / 2f, radialGradientHeight,
                            gradientFirstColor, gradientSecondColor, Shader.TileMode.MIRROR );
                } else if (radialGradientAngel == 1) {
                    s = new RadialGradient(getImageWidth(), getImageHeight() / 2f, radialGradientHeight,
                            gradientFirstColor, gradientSecondColor, Shader.TileMode.MIRROR );
                } else if (radialGradientAngel == 2) {
                    s = new RadialGradient(getImageWidth() / 2f, 0, radialGradientHeight,
                            gradientFirstColor, gradientSecondColor, Shader.TileMode.MIRROR );
                } else if (radialGradientAngel == 3) {
                    s = new RadialGradient(0, getImageHeight() / 2f, radialGradientHeight,
                            gradientFirstColor, gradientSecondColor, Shader.TileMode.MIRROR );
                } else if (radialGradientAngel == 4) {
                    s = new RadialGradient(getImageWidth(), getImageHeight(), radialGradientHeight,
                            gradientFirstColor, gradientSecondColor, Shader.TileMode.MIRROR );
                } else if (radialGradientAngel == 5) {
                    s = new RadialGradient(0, 0, radialGradientHeight,
                            gradientFirstColor, gradientSecondColor, Shader.TileMode.MIRROR );
                } else if (radialGradientAngel == 6) {
                    s = new RadialGradient(getImageWidth(), 0, radialGradientHeight,
                            gradientFirstColor, gradientSecondColor, Shader.TileMode.MIRROR );
                }
                paint.setShader(s);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawRect(0, 0, canvasWidth, canvasHeight, paint);
                stickerImageView.setImageBitmap(bitmap);
            }
        } else if (gradientType == 3) {
            // The sweep has no height guard and always redraws; the colours turn around the point
            // (0, sweepGradientHeight).
            Shader s = new SweepGradient(0, sweepGradientHeight, gradientFirstColor, gradientSecondColor);
            paint.setShader(s);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawRect(0, 0, canvasWidth, canvasHeight, paint);
            stickerImageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Reads the height from stickerBitmap and overwrites canvasHeight; inside setGradient this
     * affects the next canvas, not the one already created.
     */
    public int getImageHeight() {
        canvasHeight = stickerBitmap.getHeight();
        return canvasHeight;
    }

    public int getImageWidth() {
        canvasWidth = stickerBitmap.getWidth();
        return canvasWidth;
    }

    /**
     * Diagonal of the bitmap, e.g. 300x400 gives 500; the sum of squares is int arithmetic, so a
     * 32768x32768 bitmap overflows it.
     */
    public int getImageTriangleLine() {
        int w = getImageWidth();
        int h = getImageHeight();
        return (int) Math.sqrt(w * w + h * h);
    }

    /**
     * Restarts an animation whose start and end angles both equal the stored values, putting the
     * stored rotation back on the view after a resize without changing it.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        RotateAnimationClass rac = new RotateAnimationClass(xRotate, xRotate, yRotate, yRotate, zRotate, zRotate);
        rac.setFillAfter(true);
        rac.setDuration(1);
        stickerImageView.startAnimation(rac);
    }
}
