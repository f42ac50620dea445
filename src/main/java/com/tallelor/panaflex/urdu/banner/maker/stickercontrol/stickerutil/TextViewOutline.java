/*
 * Text view that paints an outline around its text by drawing it twice per frame. The first pass
 * uses a stroke paint and the stroke color, and the second pass uses the normal fill. The stroke
 * color's alpha is scaled by a ratio taken from ConvertUtil.strokeAlphaCode at strokeAlphaStep.
 */
package com.tallelor.panaflex.urdu.banner.maker.stickercontrol.stickerutil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewOutline extends AppCompatTextView {
    /**
     * True only during the stroke pass, so invalidate can ignore the redraw requests it causes.
     */
    private boolean isDrawing;
    private float _strokeWidth = 0.0f;
    private int _strokeColor = Color.RED;
    private int strokeColorWithAlpha = 0;
    /**
     * Index into ConvertUtil.strokeAlphaCode; setStrokeAlpha replaces it directly.
     */
    private int strokeAlphaStep = 10;

    public TextViewOutline(Context context) {
        super(context);
    }

    public void setStrokeColor(int color)  {
        _strokeColor = color;
        // strokeAlphaStep indexes ConvertUtil.strokeAlphaCode, so it must stay within that array's
        // bounds.
        setStrokeColorWithAlpha(_strokeColor, ConvertUtil.strokeAlphaCode[strokeAlphaStep]);
    }

    public void setStrokeWidth(float strokeWidth) {
        // Stored in pixels, so callers pass sp. A value of zero or less turns the outline off in
        // onDraw.
        _strokeWidth = ConvertUtil.spToPx(getContext(), strokeWidth);
    }

    public void setStrokeAlpha(int alphaValue)
    {
        strokeAlphaStep = alphaValue;
        setStrokeColorWithAlpha(_strokeColor, ConvertUtil.strokeAlphaCode[strokeAlphaStep]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draw the stroked outline first, then restore the paint and draw the fill on top.
        if (_strokeWidth > 0) {
            isDrawing = true;

            Paint textPaint = getPaint();
            int currentTextColor = getCurrentTextColor();

            // Zero also results from a fully transparent stroke color, in which case this
            // recomputes on every draw.
            if(strokeColorWithAlpha == 0){
                setStrokeColorWithAlpha(_strokeColor, ConvertUtil.strokeAlphaCode[strokeAlphaStep]);
            }

            setTextColor(strokeColorWithAlpha);
            textPaint.setStyle(Paint.Style.STROKE);
            textPaint.setStrokeWidth(_strokeWidth);

            super.onDraw(canvas);

            setTextColor(currentTextColor);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setStrokeWidth(0);

            isDrawing = false;
        }
        // Runs with or without an outline; when a stroke was drawn, this pass fills the text over
        // it.
        super.onDraw(canvas);
    }

    private void setStrokeColorWithAlpha(int color, float ratio) {
        // Only alpha is scaled. For example, alpha 255 with ratio 0.5 gives Math.round(127.5) =
        // 128, and RGB are kept.
        strokeColorWithAlpha = Color.argb(Math.round(Color.alpha(color)*ratio), Color.red(color), Color.green(color), Color.blue(color));
    }

    @Override
    public void invalidate () {
        // setTextColor inside onDraw requests invalidation, which would otherwise schedule endless
        // redraws.
        if (isDrawing) return;
        super.invalidate();
    }
}
