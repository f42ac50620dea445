package com.tallelor.panaflex.urdu.banner.maker.stickercontrol.stickerutil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewOutline extends AppCompatTextView {
    private boolean isDrawing;
    private float _strokeWidth = 0.0f;
    private int _strokeColor = 0xffff0000;
    private int newCode = 0;
    private int alphaVa = 10;

    public TextViewOutline(Context context) {
        super(context);
    }

    public void setStrokeColor(int color)  {
        _strokeColor = color;
        // alphaVa indexes ConvertUtil.strokeAlphaCode, so it must stay within that array's bounds.
        getColorWithAlpha(_strokeColor, ConvertUtil.strokeAlphaCode[alphaVa]);
    }

    public void setStrokeWidth(float strokeWidth) {
        // Width is given in sp and stored in pixels, so it scales with the user's font size
        // setting.
        _strokeWidth = ConvertUtil.spToPx(getContext(), strokeWidth);
    }

    public void setStrokeAlpha(int alphaValue)
    {
        alphaVa = alphaValue;
        getColorWithAlpha(_strokeColor, ConvertUtil.strokeAlphaCode[alphaVa]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draw the stroked outline first, then restore the paint and draw the fill on top.
        if (_strokeWidth > 0) {
            isDrawing = true;

            Paint textPaint = getPaint();
            int currentTextColor = getCurrentTextColor();

            // A computed color of zero (fully transparent black) is recomputed here on every draw.
            if(newCode == 0){
                getColorWithAlpha(_strokeColor, ConvertUtil.strokeAlphaCode[alphaVa]);
            }

            // Outline pass: the stroke color with its scaled alpha, drawn with STROKE style before
            // the fill pass.
            setTextColor(newCode);
            textPaint.setStyle(Paint.Style.STROKE);
            textPaint.setStrokeWidth(_strokeWidth);

            super.onDraw(canvas);

            // The fill color and style are restored before the second pass, or the fill would draw
            // as outline.
            setTextColor(currentTextColor);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setStrokeWidth(0);

            isDrawing = false;
        }
        super.onDraw(canvas);
    }

    private void getColorWithAlpha(int color, float ratio) {
        // Scales only the alpha channel, e.g. alpha 255 with ratio 0.5 gives round(127.5) = 128;
        // RGB is kept.
        newCode = Color.argb(Math.round(Color.alpha(color)*ratio), Color.red(color), Color.green(color), Color.blue(color));
    }

    @Override
    public void invalidate () {
        // setTextColor inside onDraw would request a redraw; skipping it while drawing avoids an
        // endless redraw loop.
        if (isDrawing) return;
        super.invalidate();
    }
}
