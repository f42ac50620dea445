/*
 * A sticker whose content is one outlined text view, which getMainView creates once and caches.
 * Each setter compares against a cached field and then pushes the change to that view, so the
 * getters report the last value the UI chose rather than reading the view. Most setters do nothing
 * until getMainView has run. Stroke setters strip the paint's shadow layer, and shadow setters
 * turn it back on. Gradient setters store their parameters and call setGradient, which builds a
 * shader from gradientType and the current text measurements; setTextColor removes that shader
 * again.
 */
package com.tallelor.panaflex.urdu.banner.maker.stickercontrol;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tallelor.panaflex.urdu.banner.maker.stickercontrol.stickerutil.TextViewOutline;

public class StickerTextView extends StickerView {

    /**
     * Null until getMainView builds it; most setters return early while it is null.
     */
    private TextViewOutline textView;
    /**
     * Kept only to look up the clipboard service in copyTxt.
     */
    private Context mContext;
    /**
     * Toggle state for setTextCapitalization: true while the view shows the sentence-cased form of
     * textStr.
     */
    private boolean isCapitalize;
    /**
     * Several of these are slider positions, not raw units: opacityVal is a percent, txtSize is
     * added to 15 dp, letterSpacing 6 means no extra spacing, and lineSpacing 50 means no extra
     * spacing.
     */
    private int xRotate,yRotate, zRotate,
            txtColor,txtGravity,opacityVal,txtSize,letterSpacing,lineSpacing,
            shadowRadius,shadowY,shadowColor,strokeOpacityVal,
            gradientFirstColor,gradientSecondColor,gradientType;
    /**
     * Linear gradient span in pixels, plus a direction index from 0 to 6 that setGradient maps to
     * start and end points.
     */
    private int linearGradientHeight,linearGradientAngel;
    /**
     * Radial gradient radius in pixels, plus a centre index from 0 to 6 that setGradient maps to a
     * point on the text box.
     */
    private int radialGradientHeight,radialGradientAngel;
    /**
     * Used as the y coordinate of the sweep gradient's centre.
     */
    private int sweepGradientHeight;
    /**
     * isShadowLayer lets the stroke setters clear the paint shadow only once. isShader records
     * that a gradient was applied and is read only by onSizeChanged.
     */
    private boolean isShadowLayer, isShader;
    /**
     * Last text accepted by setText or onTextEdited. Capitalization and getTxtWidth work from it,
     * not from the displayed text.
     */
    private String textStr;
    /**
     * Slider units; the view receives a tenth of this. While it is 0, setStrokeColor and
     * setStrokeAlpha ignore changes.
     */
    private float strokeWidth;
    private int strokeColor;
    /**
     * Only seeds the cached fields; the text view itself is not created until getMainView.
     */
    public StickerTextView(Context c) {
        super(c);
        this.mContext = c;
        xRotate = 0;
        yRotate = 0;
        zRotate = 0;
        txtColor = Color.BLACK;
        txtGravity = Gravity.CENTER;
        opacityVal = 100;
        // 15 matches the 30 dp that getMainView applies, because setTextSizeVal adds 15.
        txtSize = 15;
        letterSpacing = 6;
        lineSpacing = 50;
        // The shadow getMainView draws: radius 4, no offset, black.
        shadowRadius = 4;
        shadowY = 0;
        shadowColor = Color.BLACK;
        strokeColor = Color.RED;
        strokeWidth = 0.0f;
        strokeOpacityVal = 10;
        gradientFirstColor = Color.RED;
        gradientSecondColor = Color.BLUE;
        // Type 1 selects the linear branch of setGradient, 2 the radial branch and 3 the sweep
        // branch.
        gradientType = 1;
        linearGradientHeight=0;
        // Index 6 is the vertical linear gradient running from the first colour to the second.
        linearGradientAngel=6;
        radialGradientHeight=0;
        radialGradientAngel=0;
        sweepGradientHeight=0;

    }

    @Override
    public View getMainView() {
        // Later calls return the same instance, so the styling below runs once per sticker.
        if (textView != null)
            return textView;

       textView = new TextViewOutline(getContext());
       textView.setTextColor(Color.BLACK);
       textView.setGravity(Gravity.CENTER);
       textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,30);
       textView.setShadowLayer(4,0f,0f,Color.BLACK);
        // The shadow was just applied, so the first stroke change knows to clear it.
        isShadowLayer=true;
        RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(relParams);
        // Text stickers hide the flip control that StickerView provides.
        if (getImageViewFlip() != null) {
            getImageViewFlip().setVisibility(View.GONE);
        }
        return textView;
    }

    public void setText(String textStr) {
        // Before the view exists the call is dropped, and textStr stays unchanged too.
        // isCapitalize is not reset here.
        if (textView != null) {
            textView.setText(textStr);
            this.textStr=textStr;
        }
    }

    /**
     * Moves the text 2 px inside the sticker frame through the view's own position; the sticker
     * itself does not move.
     */
    public void onTextStickerMoveUp() {
        if (textView == null)return;
        float y = textView.getY();
        textView.setY(y - 2.0f);
    }

    public void onTextStickerMoveDown() {
        if (textView == null)return;
        float y = textView.getY();
        textView.setY(y + 2.0f);
    }


    public void onTextStickerMoveLeft() {
        if (textView == null)return;
        float x = textView.getX();
        textView.setX(x - 2.0f);
    }

    public void onTextStickerMoveRight() {
        if (textView == null)return;
        float x = textView.getX();
        textView.setX(x + 2.0f);
    }

    /**
     * Copies the displayed text, which may be the capitalized form. Returns false when there is no
     * view or no clipboard service.
     */
    public boolean copyTxt() {
        if(textView == null) return false;
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", textView.getText());
        if(clipboard !=null){
            clipboard.setPrimaryClip(clip);
            return true;
        }else return false;
    }

    /**
     * An edit that only changes letter case is applied too. textStr must have been set through
     * setText first.
     */
    public void onTextEdited(String text) {
        if(!textStr.equals(text)) {
            if (textView == null) return;
            // isCapitalize is left as it was, so the next capitalization toggle picks its
            // direction from the old state.
            textView.setText(text);
            textStr=text;
        }
    }

    public void setTextColor(int color) {
        if(color != txtColor) {
            if (textView == null) return;
            // A paint shader overrides the text colour, so any gradient is removed first. Picking
            // the current colour again skips this and leaves the gradient showing.
            textView.getPaint().setShader(null);
            textView.setTextColor(color);
            txtColor = color;
        }
    }
    public int getTextColorVal() {
        return txtColor;
    }
    public void onTextFontChanged(Typeface face) {
        if (textView == null) return;
        textView.setTypeface(face);
    }

    public void setTextCapitalization() {
        if (textView == null) return;
        if (textStr != null) {
            // Toggles between the stored text and a sentence-cased copy; for example "hELLO World"
            // shows as "Hello world". textStr itself is never altered.
            if (isCapitalize) {
                isCapitalize = false;
                textView.setText(textStr);
            } else {
                isCapitalize = true;
                String friendlyStr = textStr.substring(0, 1).toUpperCase() +
                        textStr.substring(1).toLowerCase();
                textView.setText(friendlyStr);
            }
        }
    }

    /**
     * Typeface.BOLD toggles bold and Typeface.ITALIC toggles italic, keeping the other attribute.
     * Any other combination is passed straight to setTypeface as a style.
     */
    public void setTextBold(int fontStyle) {
        if (textView == null) return;
        Typeface tf = textView.getTypeface();
        // Each branch flips only the requested attribute; for example, ITALIC requested on a BOLD
        // face gives BOLD_ITALIC.
        if (fontStyle == Typeface.BOLD && tf.getStyle() == Typeface.BOLD) {
            textView.setTypeface(tf, Typeface.NORMAL);
        } else if (fontStyle == Typeface.BOLD && tf.getStyle() == Typeface.ITALIC) {
            textView.setTypeface(tf, Typeface.BOLD_ITALIC);
        } else if(fontStyle == Typeface.BOLD && tf.getStyle() == Typeface.BOLD_ITALIC) {
            textView.setTypeface(tf, Typeface.ITALIC);
        }else if(fontStyle == Typeface.ITALIC && tf.getStyle() == Typeface.ITALIC) {
            textView.setTypeface(tf, Typeface.NORMAL);
        }else if(fontStyle == Typeface.ITALIC && tf.getStyle() == Typeface.BOLD) {
            textView.setTypeface(tf, Typeface.BOLD_ITALIC);
        }else if(fontStyle == Typeface.ITALIC && tf.getStyle() == Typeface.BOLD_ITALIC) {
            textView.setTypeface(tf, Typeface.BOLD);
        }
        else {
            // Covers a plain face or any other request; for example, BOLD on a NORMAL face gives
            // BOLD, and NORMAL resets the style.
            textView.setTypeface(tf, fontStyle);
        }
    }

    public void setTextUnderLine() {
        if (textView == null) return;
       // OR-ing the bit changes nothing only when underline is already on, so this test detects
       // that state and the branches toggle it.
       if (textView.getPaintFlags() == (textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG)) {
            textView.setPaintFlags(textView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        } else {
            textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    public void textAlignment(int align) {
        if(txtGravity != align) {
            if (textView == null) return;
            // Vertical centring is always kept; for example, Gravity.LEFT becomes
            // LEFT|CENTER_VERTICAL. txtGravity stores only the value passed in.
            textView.setGravity(Gravity.CENTER_VERTICAL | align);
            textView.invalidate();
            txtGravity = align;
        }
    }
    public void setAlphaVal(int alphaVal) {
        if(opacityVal != alphaVal) {
            if (textView == null) return;
            // A percent becomes view alpha; for example, 50 gives 0.5f.
            textView.setAlpha(alphaVal / 100.0f);
            opacityVal = alphaVal;
        }
    }
    public int getAlphaVal() {
        return opacityVal;
    }
    public void setTextSizeVal(int progress) {
        if (textView == null) return;
        // The null check comes before the comparison here, so txtSize stays unchanged while there
        // is no view.
        if (txtSize != progress) {
            txtSize = progress;
            // The slider value is offset by 15 dp; for example, progress 10 gives 25 dp.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP , txtSize + 15);
        }
    }
    public int getTextSizeVal() {
        return txtSize;
    }
    public void setZRotate(int zValue) {
        if(zRotate != zValue) {
            if (textView == null) return;
            // The rotation is applied as an animation transform. The stored x and y values are
            // passed unchanged, together with the old and new z, so it starts from the last
            // applied angle.
            RotateAnimationClass anim = new RotateAnimationClass(xRotate, xRotate, yRotate, yRotate, zRotate, zValue);
            // With fillAfter and a 1 ms duration, the new angle shows almost at once and stays
            // after the animation ends.
            anim.setFillAfter(true);
            anim.setDuration(1);
            textView.startAnimation(anim);
            zRotate = zValue;
        }
    }
    public int getZRotate() {
        return zRotate;
    }
    public void setTextLetterSpacing(int progress) {
        if (letterSpacing != progress) {
            if (textView == null) return;
            // Below Lollipop nothing is applied, and letterSpacing keeps its old value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Maps the slider to em units: 6 gives 0, 16 gives 1.0 and 0 gives -0.6.
                float letterSpacingValue = (progress - 6) / 10.0F;
                textView.getPaint().setLetterSpacing(letterSpacingValue);
                letterSpacing = progress;
                // Spacing was set on the paint directly, so the view must be remeasured.
                textView.requestLayout();
            }
        }
    }
    public int getTextLetterSpacing() {
        return letterSpacing;
    }
    public void setTextLineSpacing(int progress) {
        if (lineSpacing != progress) {
            if (textView == null) return;
            textView.getPaint().getFontMetricsInt(null);
            // The slider becomes extra pixels per line with a multiplier of 1; 50 adds nothing and
            // 80 adds 30 px.
            int lineSpacingValue = progress - 50;
            textView.setLineSpacing(lineSpacingValue, 1.0F);
            lineSpacing = progress;
            textView.requestLayout();
        }
    }
    public int getTextLineSpacing() {
        return lineSpacing;
    }
    public void setShadowDy(int value) {
        if(value != shadowY) {
            if (textView == null) return;
            isShadowLayer=true;
            // The view's current dx is reused; no shown code sets dx other than 0. All three
            // shadow setters mark the shadow as on again.
            textView.setShadowLayer(shadowRadius, textView.getShadowDx(), value, shadowColor);
            shadowY = value;
        }
    }
    public void setShadowRadius(int value) {
        if(value != shadowRadius) {
            if (textView == null) return;
            this.shadowRadius = value;
            isShadowLayer=true;
            textView.setShadowLayer(value, textView.getShadowDx(), shadowY, shadowColor);
        }
    }
    public void setShadowColor(int value) {
        if(value != shadowColor) {
            if (textView == null) return;
            isShadowLayer=true;
            textView.setShadowLayer(shadowRadius, textView.getShadowDx(), shadowY, value);
            shadowColor = value;
        }
    }

    public int getShadowColor(){
        return shadowColor;
    }
    public int getShadowDyVal() {
        return shadowY;
    }
    public int getShadowRadiusVal() {
        return shadowRadius;
    }
    public void setStrokeWidth(int value) {
        if(value != strokeWidth) {
            // The field is stored before the null check, so getStrokeWidth reports it even when
            // the view is missing.
            strokeWidth =value;
            if (textView == null) return;
            if(isShadowLayer) {
                // The shadow is cleared on the paint only the first time after a shadow setter, as
                // tracked by isShadowLayer.
                textView.getPaint().clearShadowLayer();
                isShadowLayer=false;
            }
            // The view gets a tenth of the slider value; for example, 25 gives 2.5.
            textView.setStrokeWidth(strokeWidth / 10F);
            textView.invalidate();
        }
    }
    public int getStrokeWidth() {
        return (int) strokeWidth;
    }
    public void setStrokeColor(int value) {
        // While the width is 0, the chosen colour is dropped entirely and not kept for later.
        if(value != strokeColor && strokeWidth != 0.0f) {
            strokeColor =value;
            if (textView == null) return;
            if(isShadowLayer) {
                textView.getPaint().clearShadowLayer();
                isShadowLayer = false;
            }
            textView.setStrokeColor(strokeColor);
            textView.invalidate();
        }
    }
    public int getStrokeColor(){
        return strokeColor;
    }
    public void setStrokeAlpha(int value) {
        // Like the stroke colour, this is ignored until a stroke width has been set.
        if(value != strokeOpacityVal && strokeWidth != 0.0f) {
            strokeOpacityVal = value;
            if (textView == null) return;
            if(isShadowLayer) {
                textView.getPaint().clearShadowLayer();
                isShadowLayer = false;
            }
            textView.setStrokeAlpha(strokeOpacityVal);
            textView.invalidate();
        }
    }

    public int getStrokeAlpha(){
        return strokeOpacityVal;
    }
    public void setGradientFirstColor(int value) {
        if(value != gradientFirstColor) {
            gradientFirstColor = value;
            // Rebuilds the shader at once, so setGradient's needs apply: a created view and text
            // set through setText.
            setGradient();
        }
    }
    public int getGradientFirstColor(){
        return gradientFirstColor;
    }
    public void setGradientSecondColor(int value) {
        if(value != gradientSecondColor) {
            gradientSecondColor = value;
            setGradient();
        }
    }

    public int getGradientSecondColor(){
        return gradientSecondColor;
    }
    public void setGradientType(int type){
        if(type!=gradientType){
            // Only stores the type; the shader changes on the next call to setGradient.
            gradientType =type;
        }
    }

    public int getGradientType(){
        return gradientType;
    }

    /**
     * Sets the value without rebuilding the shader, for example when restoring state before any
     * drawing.
     */
    public void setLinearGradientHeightInitial(int val){
        linearGradientHeight = val;
    }
    public void setLinearGradientHeight(int val){
        if(val != linearGradientHeight) {
            linearGradientHeight = val;
            setGradient();
        }
    }
    public int getLinearGradientHeight() {
        return linearGradientHeight;
    }

    public void setLinearGradientAngel(int angel){
        if(angel != linearGradientAngel) {
            linearGradientAngel = angel;
            setGradient();
        }
    }

    public int getLinearGradientAngel() {
        return linearGradientAngel;
    }

    public void setRadialHeightInitial(int val) {
        radialGradientHeight = val;
    }
    public void setRadialGradientHeight(int val){
        if(val != radialGradientHeight) {
            radialGradientHeight = val;
            setGradient();
        }
    }
    public int getRadialGradientHeight() {
        return radialGradientHeight;
    }
    public void setRadialGradientAngel(int angel){
        if(angel != radialGradientAngel) {
            radialGradientAngel = angel;
            setGradient();
        }
    }

    public int getRadialGradientAngel() {
        return radialGradientAngel;
    }
    public void setSweepHeightInitial(int val){
            sweepGradientHeight = val;
    }

    public void setSweepGradientHeight(int val){
        if(val != sweepGradientHeight) {
            sweepGradientHeight = val;
            setGradient();
        }
    }

    public int getSweepGradientHeight() {
        return sweepGradientHeight;
    }
     /**
      * Rebuilds the paint shader from the stored parameters. In the linear and radial branches a
      * span or radius of 0 leaves the current shader untouched; the sweep branch always rebuilds.
      * For linear gradients, index 0 runs horizontally, 2 and 6 run vertically, and 3 runs
      * diagonally down-right. Indices 1 and 5 run from the right edge toward the lower left; for
      * example, width 300 and span 100 give (300,0) to (200,100). Index pairs 0/4, 1/5 and 2/6
      * differ only in colour order.
      */
     public  void setGradient() {
        Shader mTextShader = null;
        if (gradientType ==1) {
             if(linearGradientHeight>0) {
                 textView.getPaint().setShader(null);
                 if (linearGradientAngel == 0) {
                     mTextShader = new LinearGradient(0, 0, linearGradientHeight, 0,
                             gradientFirstColor, gradientSecondColor, Shader.TileMode.CLAMP);
                 } else if (linearGradientAngel == 1) {
                     mTextShader = new LinearGradient(getTxtWidth(), 0, getTxtWidth() - linearGradientHeight, linearGradientHeight,
                             gradientSecondColor, gradientFirstColor, Shader.TileMode.CLAMP);
                 } else if (linearGradientAngel == 2) {
                     mTextShader = new LinearGradient(0, 0, 0, linearGradientHeight,
                             gradientSecondColor, gradientFirstColor, Shader.TileMode.CLAMP);
                 } else if (linearGradientAngel == 3) {
                     mTextShader = new LinearGradient(0, 0, linearGradientHeight, linearGradientHeight,
                             gradientSecondColor, gradientFirstColor, Shader.TileMode.CLAMP);
                 } else if (linearGradientAngel == 4) {
                     mTextShader = new LinearGradient(0, 0, linearGradientHeight, 0,
                             gradientSecondColor, gradientFirstColor, Shader.TileMode.CLAMP);
                 } else if (linearGradientAngel == 5) {
                     mTextShader = new LinearGradient(getTxtWidth(), 0, getTxtWidth() - linearGradientHeight, linearGradientHeight,
                             gradientFirstColor, gradientSecondColor, Shader.TileMode.CLAMP);
                 } else if (linearGradientAngel == 6) {
                     mTextShader = new LinearGradient(0, 0, 0, linearGradientHeight,
                             gradientFirstColor, gradientSecondColor, Shader.TileMode.CLAMP);
                 }
                 // An index outside 0 to 6 leaves mTextShader null, so the lines below remove the
                 // gradient.
                 if (textView == null) return;
                 isShader=true;
                 textView.getPaint().setShader(mTextShader);
             }
        }
        else if (gradientType == 2) {
            if(radialGradientHeight>0) {
                textView.getPaint().setShader(null);
                if (radialGradientAngel == 0) {
                    // MIRROR tiling repeats the colour rings outward beyond the radius. Indices 0
                    // to 6 place the centre at the middle, right-middle, top-middle, left-middle,
                    // bottom-right, top-left and top-right of the measured box.
                    mTextShader = new RadialGradient(getTxtWidth()/2.0f,getTxtHeight()/2.0f, radialGradientHeight,
                            gradientFirstColor, gradientSecondColor, Shader.TileMode.MIRROR);
                } else if (radialGradientAngel == 1) {
                    mTextShader = new RadialGradient(getTxtWidth(), getTxtHeight()/2.0f, radialGradientHeight,
                            gradientFirstColor, gradientSecondColor, Shader.TileMode.MIRROR);
                } else if (radialGradientAngel == 2) {
                    mTextShader = new RadialGradient(getTxtWidth()/2.0f, 0, radialGradientHeight,
                            gradientFirstColor, gradientSecondColor, Shader.TileMode.MIRROR);
                } else if (radialGradientAngel == 3) {
                    mTextShader = new RadialGradient(0, getTxtHeight()/2.0f, radialGradientHeight,
                            gradientFirstColor, gradientSecondColor, Shader.TileMode.MIRROR);
                } else if (radialGradientAngel == 4) {
                    mTextShader = new RadialGradient(getTxtWidth(), getTxtHeight(), radialGradientHeight,
                            gradientFirstColor, gradientSecondColor, Shader.TileMode.MIRROR);
                } else if (radialGradientAngel == 5) {
                    mTextShader = new RadialGradient(0, 0, radialGradientHeight,
                            gradientFirstColor, gradientSecondColor, Shader.TileMode.MIRROR);
                } else if (radialGradientAngel == 6) {
                    mTextShader = new RadialGradient(getTxtWidth(), 0, radialGradientHeight,
                            gradientFirstColor, gradientSecondColor, Shader.TileMode.MIRROR);
                }
                if (textView == null) return;
                isShader=true;
                textView.getPaint().setShader(mTextShader);
           }
        }
        else if (gradientType ==3) {
            textView.getPaint().setShader(null);
          // The centre is placed at x 0 and at the stored sweep value as y.
          SweepGradient gradient = new SweepGradient(0, sweepGradientHeight, gradientFirstColor, gradientSecondColor);
            if (textView == null) return;
            isShader=true;
            textView.getPaint().setShader(gradient);
        }
        // Changing the paint shader does not redraw the view by itself.
        textView.invalidate();
    }
   /**
    * Estimates the box height for one line only, as line height plus text size; for example, 40
    * and 30 give 70.
    */
   public int getTxtHeight() {
        return (int)(textView.getLineHeight()+textView.getPaint().getTextSize());
   }
  /**
   * Measures textStr, not the displayed text, and adds one text size as padding; for example, 240
   * px plus 30 gives 270.
   */
  public int getTxtWidth() {
      return (int)(textView.getPaint().measureText(textStr)+textView.getPaint().getTextSize());
  }

  /**
   * The diagonal of the measured box; for example, 300 and 400 give 500.
   */
  public int getTxtTriangleLine() {
      int txtWidth = getTxtWidth();
      int txtHeight = getTxtHeight();
      return (int) Math.sqrt(txtWidth*txtWidth+txtHeight*txtHeight);
  }
    public String getText() {
        // Returns what is displayed, which may be the capitalized form and differ from textStr.
        if(textView!=null) return textView.getText().toString();
        return null;
    }
    @Override
    protected void onScaling(boolean scaling) {
        // No text-specific handling; scaling is left entirely to StickerView.
        super.onScaling(scaling);
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if(w != oldw || h != oldh){
            // A size change with a gradient applied only logs a message. The shader is not
            // rebuilt, so its coordinates stay as setGradient last computed them.
            if(isShader) {
                Log.d("onSizeChanged","onSizeChanged");
            }
        }
    }
}
