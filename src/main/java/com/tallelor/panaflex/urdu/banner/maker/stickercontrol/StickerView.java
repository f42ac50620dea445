package com.tallelor.panaflex.urdu.banner.maker.stickercontrol;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tallelor.panaflex.urdu.banner.maker.R;
import com.tallelor.panaflex.urdu.banner.maker.stickercontrol.stickerutil.Sticker;
import com.tallelor.panaflex.urdu.banner.maker.stickercontrol.stickerutil.StickerOperationListener;

/**
 * Movable frame around a subclass's main view, with a border and three corner controls: delete
 * (top left), flip (bottom left) and scale/rotate (bottom right). Children in order: border, main
 * view, delete, flip, scale. Its LayoutParams are pixel sizes in the canvas.
 */
public abstract class StickerView extends Sticker {

    private final View borderView;
    private final ImageView deleteView, flipView, scaleView;
    /**
     * This is two controls wide, so at the smallest size the corner controls sit side by side
     * without overlapping. At density 2, controlSize is 60 and minSize is 120 pixels.
     */
    private final int minSize;
    private StickerOperationListener operationListener;
    private boolean locked;
    // Gesture state; the scale gesture works in the canvas's coordinates.
    private float downRawX, downRawY, startX, startY;
    private float centerX, centerY, startDistance, startAngle, startRotation;
    private int startWidth, startHeight;

    public StickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        // 30 dp, rounded to whole pixels.
        int controlSize = Math.round(30 * density);
        minSize = controlSize * 2;
        // The controls exist before getMainView runs, so a subclass can hide one there.
        borderView = new View(context);
        GradientDrawable border = new GradientDrawable();
        // A one dp grey outline.
        border.setStroke(Math.round(density), Color.GRAY);
        borderView.setBackground(border);
        deleteView = makeControl(R.drawable.sticker_delete, controlSize, ALIGN_PARENT_TOP, ALIGN_PARENT_LEFT);
        flipView = makeControl(R.drawable.sticker_flip, controlSize, ALIGN_PARENT_BOTTOM, ALIGN_PARENT_LEFT);
        scaleView = makeControl(R.drawable.sticker_scale, controlSize, ALIGN_PARENT_BOTTOM, ALIGN_PARENT_RIGHT);
        // This runs inside the base constructor, before the subclass's field initializers and
        // constructor body. getMainView must not rely on them.
        View mainView = getMainView();

        // Border and main view are inset by half a control, so each control is centred on a
        // corner; the controls are added last to draw and take touches on top.
        LayoutParams inner = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // With controlSize 60, the border and main view sit 30 pixels in on every side.
        inner.setMargins(controlSize / 2, controlSize / 2, controlSize / 2, controlSize / 2);
        addView(borderView, inner);
        // A copy, so the two children do not share one params object.
        addView(mainView, new LayoutParams(inner));
        addView(deleteView);
        addView(flipView);
        addView(scaleView);

        deleteView.setOnClickListener(v -> deleteSticker());
        // Only the main view is mirrored, so the controls keep their look. Each tap swaps scaleX
        // between 1 and -1.
        flipView.setOnClickListener(v -> mainView.setScaleX(-mainView.getScaleX()));
        // The handle consumes its own events, so a scale gesture never reaches the body's drag in
        // onTouchEvent.
        scaleView.setOnTouchListener(this::onScaleTouch);

        // Square, half the screen wide, in the canvas centre; dragging moves it by translation,
        // so a resize keeps its centre in place.
        int size = getResources().getDisplayMetrics().widthPixels / 2;
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(CENTER_IN_PARENT);
        setLayoutParams(params);
    }

    public abstract View getMainView();

    /**
     * The two rules pin the control to one corner of the frame.
     */
    private ImageView makeControl(int resId, int size, int verticalRule, int horizontalRule) {
        ImageView control = new ImageView(getContext());
        control.setImageResource(resId);
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(verticalRule);
        params.addRule(horizontalRule);
        control.setLayoutParams(params);
        return control;
    }

    /**
     * A null listener silences the sticker; a locked layer is given null.
     */
    public void setStickerOperationListener(StickerOperationListener listener) {
        operationListener = listener;
    }

    public ImageView getImageViewFlip() {
        return flipView;
    }

    /**
     * Called with true when a scale/rotate gesture starts and false when it ends.
     */
    protected void onScaling(boolean scaling) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A locked sticker lets touches fall through to the canvas.
        return !locked && super.dispatchTouchEvent(event);
    }

    /**
     * A touch on the body selects the sticker and drags it. Raw coordinates are used because the
     * view moves and may be rotated under the finger.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A null listener skips selection, but the drag still starts.
                if (operationListener != null) operationListener.onStickerSelected(this);
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves by the finger's screen travel. A raw move from 100 to 160 adds 60 to x.
                setX(startX + event.getRawX() - downRawX);
                setY(startY + event.getRawY() - downRawY);
                break;
        }
        // Claiming every action keeps MOVE and UP coming to this view after DOWN.
        return true;
    }

    /**
     * The handle's distance from the sticker centre scales the frame and its angle around the
     * centre turns it. onStickerZoom gets the width change in pixels since the last move.
     */
    private boolean onScaleTouch(View v, MotionEvent event) {
        int[] canvasPos = new int[2];
        ((View) getParent()).getLocationOnScreen(canvasPos);
        // Converted to the canvas's coordinates so they compare with getX and getY, which are
        // relative to the parent.
        float x = event.getRawX() - canvasPos[0];
        float y = event.getRawY() - canvasPos[1];
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Rotation turns about the centre, so getX plus half the width stays the centre.
                centerX = getX() + getWidth() / 2f;
                centerY = getY() + getHeight() / 2f;
                startDistance = (float) Math.hypot(x - centerX, y - centerY);
                startAngle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
                // The turn is relative to the handle's starting angle, so the sticker does not
                // jump on the first move.
                startRotation = getRotation();
                startWidth = getLayoutParams().width;
                startHeight = getLayoutParams().height;
                onScaling(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // If the handle starts 100 pixels from the centre and is now 150 away, the factor
                // is 1.5.
                float factor = (float) Math.hypot(x - centerX, y - centerY) / startDistance;
                ViewGroup.LayoutParams params = getLayoutParams();
                int oldWidth = params.width;
                // Scaled from the start size, not the last move, so rounding does not build up. A
                // 200x200 frame at factor 1.5 becomes 300x300, and neither side drops below
                // minSize.
                params.width = Math.max(minSize, Math.round(startWidth * factor));
                params.height = Math.max(minSize, Math.round(startHeight * factor));
                setLayoutParams(params);
                // atan2 is in screen coordinates with y down, so a clockwise drag raises the
                // angle, as setRotation expects. A jump of 360 across ±180 degrees looks the same.
                setRotation(startRotation + (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX)) - startAngle);
                // Reported only when the width changed, so moves held at minSize send nothing. The
                // value is the change since the last move, for example 300 - 280 = 20.
                if (operationListener != null && params.width != oldWidth) {
                    operationListener.onStickerZoom(params.width - oldWidth);
                }
                break;
            case MotionEvent.ACTION_UP:
            // CANCEL also ends the gesture, so every onScaling(true) is followed by false.
            case MotionEvent.ACTION_CANCEL:
                onScaling(false);
                break;
        }
        return true;
    }

    public boolean isVisibleLayer() {
        return getVisibility() == VISIBLE;
    }

    public void stickerInVisible() {
        // An INVISIBLE child keeps its layout, but the parent no longer routes touches to it.
        setVisibility(INVISIBLE);
    }

    public void stickerVisible() {
        setVisibility(VISIBLE);
    }

    public void deleteSticker() {
        ((ViewGroup) getParent()).removeView(this);
        if (operationListener != null) operationListener.onStickerClosed(this);
    }

    @Override
    public void setControlsVisibility(boolean visible) {
        // INVISIBLE, not GONE, so a hidden control keeps its place and GONE stays free to mark
        // unused controls.
        int visibility = visible ? VISIBLE : INVISIBLE;
        borderView.setVisibility(visibility);
        deleteView.setVisibility(visibility);
        scaleView.setVisibility(visibility);
        // GONE marks a control the subclass does not use, such as a text sticker's flip.
        if (flipView.getVisibility() != GONE) flipView.setVisibility(visibility);
    }

    @Override
    public void lock() {
        locked = true;
        // Only the controls are hidden here. unlock does not show them again.
        setControlsVisibility(false);
    }

    /**
     * Gives touches back; the controls return when the sticker is selected again.
     */
    @Override
    public void unlock() {
        locked = false;
    }

    @Override
    public boolean isLocked() {
        return locked;
    }
}
