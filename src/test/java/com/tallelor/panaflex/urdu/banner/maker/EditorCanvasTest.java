/*
 * Drives FlexEditActivity in Robolectric with native graphics and checks the results through view
 * visibility, layout params, canvas children and toasts. Synthetic MotionEvents go through the
 * activity's dispatchTouchEvent, so they pass down the real view tree. Each test calls start()
 * first, which sets editor and canvas. Every helper that acts then idles the main looper, so
 * posted work runs before the next assert. Selection is read from a sticker's child 0, the border.
 */
package com.tallelor.panaflex.urdu.banner.maker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tallelor.panaflex.urdu.banner.maker.stickercontrol.RotateAnimationClass;
import com.tallelor.panaflex.urdu.banner.maker.stickercontrol.StickerImageView;
import com.tallelor.panaflex.urdu.banner.maker.stickercontrol.StickerView;
import com.woxthebox.draglistview.DragListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Picture stickers on the editor canvas, their settings, layers and back, through taps and drags.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorCanvasTest {

    private FlexEditActivity editor;
    /**
     * The saveView container. Stickers are its children, and child order is drawing order, so the
     * last child is on top.
     */
    private ViewGroup canvas;

    /**
     * Grid cells 0 and 3 each add a sticker. The newer one ends on top and is the only one
     * selected.
     */
    @Test
    public void gridTapAddsSelectedTopLayer() {
        start();
        assertEquals(View.VISIBLE, shown(R.id.logoCollView));
        cell(R.id.logoBoxRecyclerView, 0);
        cell(R.id.logoBoxRecyclerView, 3);
        assertEquals(2, canvas.getChildCount());
        StickerView first = sticker(0), top = sticker(1);
        assertTrue(selected(top));
        assertFalse(selected(first));
        // The canvas centre shows the tapped art, drawn over the first sticker.
        Bitmap art = BitmapFactory.decodeResource(editor.getResources(), R.drawable.rbns_4);
        Bitmap shown = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(shown));
        // Only the centre pixel is compared: the newest sticker starts centred, so the middle of
        // its art should appear at the canvas centre.
        assertEquals(art.getPixel(art.getWidth() / 2, art.getHeight() / 2), shown.getPixel(canvas.getWidth() / 2, canvas.getHeight() / 2));

        // The settings button swaps the grid for the settings panel; the add button brings the
        // grid back without the optional footer.
        click(R.id.stickerSettingBtn);
        assertEquals(View.GONE, shown(R.id.logoCollView));
        click(R.id.addStickerBtn);
        assertEquals(View.VISIBLE, shown(R.id.logoCollView));
        assertEquals(View.GONE, shown(R.id.logoOptionalFooter));
    }

    @Test
    public void touchesSelectMoveScaleFlipAndClose() {
        start();
        cell(R.id.logoBoxRecyclerView, 0);
        cell(R.id.logoBoxRecyclerView, 1);
        StickerView bottom = sticker(0), top = sticker(1);
        float x = top.getX(), y = top.getY();
        float[] c = centre(top);
        // StickerView adds the raw finger delta to its start position, so a drag of (-60, +40)
        // moves it by exactly that much.
        drag(c[0], c[1], c[0] - 60, c[1] + 40);
        assertEquals(x - 60, top.getX(), 0.5f);
        assertEquals(y + 40, top.getY(), 0.5f);
        // The bottom sticker's uncovered corner takes the touch.
        tap(bottom.getX() + bottom.getWidth() - 20, bottom.getY() + 20);
        assertTrue(selected(bottom));
        assertFalse(selected(top));

        click(R.id.stickerSettingBtn);
        click(R.id.seekBarLogoSizeImageView);
        // Child 4 is the scale control, in StickerView's child order.
        float[] handle = centre(bottom.getChildAt(4));
        float[] middle = centre(bottom);
        touch(MotionEvent.ACTION_DOWN, handle[0], handle[1]);
        // The handle sits at the bottom right, so moving it by (+20, +30) takes it further from
        // the centre. The size factor goes above 1, and the angle change turns the sticker.
        touch(MotionEvent.ACTION_MOVE, handle[0] + 20, handle[1] + 30);
        assertTrue(bottom.getLayoutParams().width > top.getLayoutParams().width);
        assertTrue(bottom.getRotation() != 0);
        // A zoom closes the resize bar.
        assertEquals(View.GONE, shown(R.id.logoFooterResize));
        // Onto the centre it stops at the smallest size.
        touch(MotionEvent.ACTION_MOVE, middle[0], middle[1]);
        touch(MotionEvent.ACTION_UP, middle[0], middle[1]);
        // At the centre the distance is 0, so the factor is 0 and the size clamps to minSize,
        // twice the control size. For example, density 1 gives 2 × 30 = 60 px.
        assertEquals(2 * Math.round(30 * editor.getResources().getDisplayMetrics().density), bottom.getLayoutParams().width);

        // The flip control negates the main view's scaleX, turning 1 into -1.
        bottom.getImageViewFlip().performClick();
        assertEquals(-1f, bottom.getMainView().getScaleX(), 0f);

        // A tap on bare canvas near its bottom-left corner clears the selection.
        tap(5, canvas.getHeight() - 5);
        assertFalse(selected(bottom));
        c = centre(top);
        tap(c[0], c[1]);
        assertTrue(selected(top));
        // Child 2 is the delete control. The assertions below also check that its row leaves the
        // layers list.
        top.getChildAt(2).performClick();
        idle();
        assertEquals(1, canvas.getChildCount());
        assertEquals(1, layers().getAdapter().getItemCount());
    }

    @Test
    public void settingsTurnResizeFadeAndTint() {
        start();
        cell(R.id.logoBoxRecyclerView, 0);
        StickerImageView s = (StickerImageView) sticker(0);
        click(R.id.stickerSettingBtn);
        assertEquals(View.VISIBLE, shown(R.id.logoFooterColor));

        click(R.id.seekBarLogoXImageView);
        // The assertions pair the X bar with getYRotate and the Y bar with getXRotate.
        assertEquals(slide(R.id.seekBarLogoX, 0.25f), s.getYRotate());
        // The turn is applied as a RotateAnimationClass set on the main view.
        assertTrue(s.getMainView().getAnimation() instanceof RotateAnimationClass);
        click(R.id.seekBarLogoYImageView);
        assertEquals(slide(R.id.seekBarLogoY, 0.5f), s.getXRotate());
        click(R.id.seekBarLogoZImageView);
        assertEquals(slide(R.id.seekBarLogoZ, 0.125f), s.getZRotate());

        // Sizes run from a quarter to seven eighths of the screen width.
        int width = editor.getResources().getDisplayMetrics().widthPixels;
        click(R.id.seekBarLogoSizeImageView);
        slide(R.id.seekBarLogoResize1, 0f);
        // Width runs from a quarter to seven eighths of the screen. For example, 320 px gives 80
        // at the low end and 320 − 40 = 280 at the high end.
        assertEquals(width / 4, s.getLayoutParams().width);
        slide(R.id.seekBarLogoResize1, 1f);
        assertEquals(width - width / 8, s.getLayoutParams().height);

        click(R.id.seekBarLogoAlphaImageView);
        // Opacity progress is read as hundredths of alpha; for example, progress 40 gives alpha
        // 0.4.
        assertEquals(slide(R.id.seekBarLogoOpacity, 0.4f) / 100f, s.getMainView().getAlpha(), 0.001f);

        click(R.id.logoColorImageView);
        // Blue set through the picker is stored as the sticker colour, and it tints the image
        // through a colour filter.
        pickLogoColour(0, 0, 255);
        assertEquals(Color.BLUE, s.getStickerColor());
        assertNotNull(((ImageView) s.getMainView()).getColorFilter());
        // Palette cell 9 applies #ffd700, and cell 1 removes the filter.
        cell(R.id.logoColorPanelRecyclerView, 9);
        assertEquals(Color.parseColor("#ffd700"), s.getStickerColor());
        cell(R.id.logoColorPanelRecyclerView, 1);
        assertNull(((ImageView) s.getMainView()).getColorFilter());
        // Red, the stored default, still tints once the filter is cleared.
        pickLogoColour(255, 0, 0);
        assertNotNull(((ImageView) s.getMainView()).getColorFilter());
        cell(R.id.logoColorPanelRecyclerView, 1);

        // With nothing selected the palette only says so.
        tap(5, canvas.getHeight() - 5);
        cell(R.id.logoColorPanelRecyclerView, 9);
        assertEquals("No Photo Sticker Found.", ShadowToast.getTextOfLatestToast());
        // The filter stays cleared, so the palette tap did not reach the deselected sticker.
        assertNull(((ImageView) s.getMainView()).getColorFilter());
    }

    @Test
    public void layersReorderHideLockAndDelete() {
        start();
        click(R.id.layerOpenImage);
        // With no stickers, the layers button only shows a toast.
        assertEquals("No Sticker Found in Layer.", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 3; i++) cell(R.id.logoBoxRecyclerView, i);
        StickerView s0 = sticker(0), s1 = sticker(1), s2 = sticker(2);
        editor.findViewById(R.id.layerOpenImage).performClick();
        // Opening starts an animation on the list; the idle lets it finish before the visibility
        // check.
        assertNotNull(layers().getAnimation());
        idle();
        assertEquals(View.VISIBLE, shown(R.id.layers_list));

        // The top layer dragged below the other two goes to the bottom of the canvas.
        float[] from = centre(row(0, 1)), to = centre(row(2, 1));
        // The drag starts on child 1 of the top row. Rows list the top layer first, the reverse of
        // canvas index.
        touch(MotionEvent.ACTION_DOWN, from[0], from[1]);
        for (int i = 1; i <= 20; i++) {
            // Twenty equal steps, 20 ms apart, end 10 px past the centre of row 2, so the list
            // sees a gradual drag rather than a jump.
            touch(MotionEvent.ACTION_MOVE, from[0], from[1] + (to[1] + 10 - from[1]) * i / 20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        touch(MotionEvent.ACTION_UP, to[0], to[1] + 10);
        // Runs the clock on so the drop completes before the canvas order is read. After the move,
        // row 0 holds s1, the new top layer.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(s2, sticker(0));
        assertEquals(s0, sticker(1));
        assertEquals(s1, sticker(2));

        // Row child 2 toggles the layer between INVISIBLE and VISIBLE.
        row(0, 2).performClick();
        assertEquals(View.INVISIBLE, s1.getVisibility());
        row(0, 2).performClick();
        assertEquals(View.VISIBLE, s1.getVisibility());

        // A locked layer lets touches through and refuses deletion.
        row(0, 3).performClick();
        // Locking hides the controls, border included, so the layer reads as unselected.
        assertFalse(selected(s1));
        // The layers button toggles, so this press closes the list and the drag reaches the
        // canvas.
        click(R.id.layerOpenImage);
        float x = s1.getX();
        float[] c = centre(s1);
        drag(c[0], c[1], c[0] + 40, c[1]);
        // Zero tolerance: the locked sticker must not move at all.
        assertEquals(x, s1.getX(), 0f);
        assertFalse(selected(s1));
        click(R.id.layerOpenImage);
        row(0, 4).performClick();
        // Row child 4 asks through a dialog. Confirming on a locked layer only toasts and keeps
        // all three children.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Deletion Notification.", ((TextView) ask.findViewById(R.id.titleDialogTxt)).getText().toString());
        ask.findViewById(R.id.unSaveYes).performClick();
        assertEquals("Layer Locked..", ShadowToast.getTextOfLatestToast());
        assertEquals(3, canvas.getChildCount());

        // Unlocking brings the controls back, so the layer shows as selected again.
        row(0, 3).performClick();
        assertTrue(selected(s1));
        row(0, 4).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.unSaveYes).performClick();
        idle();
        assertEquals(2, canvas.getChildCount());
        assertEquals(-1, canvas.indexOfChild(s1));

        // Deleting another layer keeps the selection, which a canvas tap then clears.
        click(R.id.layerOpenImage);
        float[] c0 = centre(s0);
        tap(c0[0], c0[1]);
        assertTrue(selected(s0));
        click(R.id.layerOpenImage);
        // The canvas now holds s0 and s2 with s0 on top, so row 1 is s2.
        row(1, 4).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.unSaveYes).performClick();
        idle();
        assertEquals(-1, canvas.indexOfChild(s2));
        // A click on the canvas itself clears the selection.
        click(R.id.saveView);
        assertFalse(selected(s0));

        // The list was left open, so this toggle closes it.
        click(R.id.layerOpenImage);
        assertEquals(View.GONE, shown(R.id.layers_list));
    }

    /**
     * Back first hides the Urdu keypad, then the text panel, then asks for confirmation. No keeps
     * the editor open; Yes finishes it.
     */
    @Test
    public void backClosesKeypadThenTextPanelThenAsks() {
        start();
        click(R.id.addTxtBtn);
        float[] c = centre(editor.findViewById(R.id.editText));
        // A tap on the text field brings up the Urdu keypad.
        tap(c[0], c[1]);
        assertEquals(View.VISIBLE, shown(R.id.urduKeyBoard));
        back();
        assertEquals(View.GONE, shown(R.id.urduKeyBoard));
        assertEquals(View.VISIBLE, shown(R.id.keyBoardView));
        back();
        assertEquals(View.GONE, shown(R.id.keyBoardView));
        back();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.unSaveNo).performClick();
        assertFalse(ask.isShowing());
        assertFalse(editor.isFinishing());
        back();
        ShadowDialog.getLatestDialog().findViewById(R.id.unSaveYes).performClick();
        assertTrue(editor.isFinishing());
    }

    private void start() {
        // setup() runs the lifecycle through resume; the idle then runs the work posted during
        // start-up.
        editor = Robolectric.buildActivity(FlexEditActivity.class).setup().get();
        idle();
        canvas = editor.findViewById(R.id.saveView);
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private int shown(int id) {
        return editor.findViewById(id).getVisibility();
    }

    private void click(int id) {
        editor.findViewById(id).performClick();
        idle();
    }

    /**
     * findViewHolderForAdapterPosition gives null for a cell that is not laid out, so the position
     * must be a visible cell.
     */
    private void cell(int gridId, int position) {
        ((RecyclerView) editor.findViewById(gridId)).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private StickerView sticker(int index) {
        return (StickerView) canvas.getChildAt(index);
    }

    /** The border, the first child, shows only on the selected sticker. */
    private static boolean selected(StickerView s) {
        return s.getChildAt(0).getVisibility() == View.VISIBLE;
    }

    /** Opens the picker from the logo palette, sets its bars and presses OK. */
    private void pickLogoColour(int red, int green, int blue) {
        cell(R.id.logoColorPanelRecyclerView, 0);
        // The latest dialog is the picker opened by palette cell 0. The bars' listener keeps the
        // preview current, and OK reads the bars.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((SeekBar) picker.findViewById(R.id.pickerRed)).setProgress(red);
        ((SeekBar) picker.findViewById(R.id.pickerGreen)).setProgress(green);
        ((SeekBar) picker.findViewById(R.id.pickerBlue)).setProgress(blue);
        picker.findViewById(R.id.pickerOk).performClick();
        idle();
    }

    private DragListView layers() {
        return editor.findViewById(R.id.layers_list);
    }

    /**
     * Children of a layer row as these tests use them: 1 is where a drag starts, 2 toggles
     * visibility, 3 toggles the lock, 4 deletes.
     */
    private View row(int position, int child) {
        return ((ViewGroup) layers().getRecyclerView().findViewHolderForAdapterPosition(position).itemView).getChildAt(child);
    }

    /**
     * The result is in screen coordinates, while the activity's dispatchTouchEvent expects window
     * coordinates. The two match only while the window sits at the screen origin.
     */
    private static float[] centre(View v) {
        int[] p = new int[2];
        v.getLocationOnScreen(p);
        return new float[]{p[0] + v.getWidth() / 2f, p[1] + v.getHeight() / 2f};
    }

    private void touch(int action, float x, float y) {
        // Every event uses down time 0 and no meta state. The raw coordinates equal x and y, which
        // StickerView's gestures rely on.
        MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        editor.dispatchTouchEvent(e);
        e.recycle();
        idle();
    }

    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    private void drag(float x, float y, float toX, float toY) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_MOVE, toX, toY);
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    /** Touches the bar at a fraction of its track and returns the progress it took. */
    private int slide(int barId, float fraction) {
        SeekBar bar = editor.findViewById(barId);
        int[] p = new int[2];
        bar.getLocationOnScreen(p);
        // The track excludes padding, so a fraction maps onto the part the thumb spans. For
        // example, width 300 with 20 px padding each side gives a 260 px track, and fraction 0.25
        // lands 20 + 65 = 85 px from the left edge.
        float track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        tap(p[0] + bar.getPaddingLeft() + fraction * track, p[1] + bar.getHeight() / 2f);
        return bar.getProgress();
    }

    private void back() {
        // Back is acted on at the key-up of a press that began with key-down, so both events are
        // sent.
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }
}
