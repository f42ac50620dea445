/*
 * Robolectric tests that drive FlexEditActivity's text tools through its views, from the Urdu
 * keypad to the footer panels that edit the selected text sticker. Helpers wrap the steps: click
 * presses a view and then runs the main looper, touch sends a tap to a view's centre, and addText
 * opens the add panel, sets the text directly, presses OK and returns the newest canvas child.
 * pickColour opens the colour dialog from a given view, sets its three bars and presses OK. Tests
 * rely on the editor selecting each text as it is added, so the footer panels act on it.
 */
package com.tallelor.panaflex.urdu.banner.maker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.SweepGradient;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tallelor.panaflex.urdu.banner.maker.stickercontrol.StickerTextView;
import com.woxthebox.draglistview.DragListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * From the editor's start: text typed on the Urdu keypad becomes a text sticker, and the text
 * footer's panels change the selected one. NATIVE, so swatch images hold pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTextTest {

    /**
     * The 31 letter keys, pressed in this order. The test reads each key's label before pressing
     * it, so the expected text comes from the keypad itself.
     */
    private static final int[] LETTER_KEYS = {R.id.xA, R.id.xB, R.id.xC, R.id.xD, R.id.xE, R.id.xF,
            R.id.xG, R.id.xH, R.id.xI, R.id.xJ, R.id.xK, R.id.xL, R.id.xM, R.id.xN, R.id.xO, R.id.xP,
            R.id.xQ, R.id.xR, R.id.xS, R.id.xT, R.id.xU, R.id.xV, R.id.xW, R.id.xX, R.id.xY, R.id.xZ,
            R.id.xS2, R.id.xS3, R.id.xS4, R.id.xS5, R.id.xS6};

    private FlexEditActivity editor;
    private ViewGroup canvas;

    @Before
    public void startEditor() {
        editor = Robolectric.buildActivity(FlexEditActivity.class).setup().get();
        canvas = editor.findViewById(R.id.saveView);
    }

    @Test
    public void addsTextTypedOnUrduKeypad() {
        click(R.id.addTxtBtn);
        assertEquals(View.VISIBLE, visibility(R.id.keyBoardView));
        EditText editText = view(R.id.editText);
        // Touching the field, not focusing it, is what opens the Urdu keypad; the field then stops
        // being focusable.
        touch(editText);
        assertEquals(View.VISIBLE, visibility(R.id.urduKeyBoard));
        assertFalse(editText.isFocusable());

        // Each letter key types the letter it shows; the first open shows the shift-off set.
        assertEquals("\u0627", label(R.id.xA));
        StringBuilder typed = new StringBuilder();
        for (int key : LETTER_KEYS) {
            typed.append(label(key));
            click(key);
        }
        // xChange switches to the shifted set, which relabels xA.
        click(R.id.xChange);
        assertEquals("\u0622", label(R.id.xA));
        click(R.id.xA);
        click(R.id.xSpace);
        // xB's letter is typed and then deleted by xBack, so it must not appear in the result.
        click(R.id.xB);
        click(R.id.xBack);
        // append changes typed in place, so from here on it holds the shifted letter and the space
        // as well.
        assertEquals(typed.append("\u0622 ").toString(), editText.getText().toString());

        // xNum hides the Urdu keypad and brings up the system soft keyboard.
        click(R.id.xNum);
        assertEquals(View.GONE, visibility(R.id.urduKeyBoard));
        InputMethodManager imm = (InputMethodManager) editor.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(imm).isSoftInputVisible());

        click(R.id.txtOK);
        assertEquals(View.GONE, visibility(R.id.keyBoardView));
        assertEquals(1, canvas.getChildCount());
        // typed now holds every letter key's label, the shifted letter and the space.
        assertEquals(typed.toString(), ((StickerTextView) canvas.getChildAt(0)).getText());
        // A new layer, selected: the text footer opens on its font panel.
        assertEquals(1, ((DragListView) view(R.id.layers_list)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, visibility(R.id.txtOptionalFooter));
        assertEquals(View.VISIBLE, visibility(R.id.fontTxtPanelView));
    }

    @Test
    public void textPanelRefusesEmptyTextAndCancels() {
        click(R.id.addTxtBtn);
        // OK with an empty field is refused with a toast, and the panel stays open.
        click(R.id.txtOK);
        assertEquals("No Text Enter..", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, visibility(R.id.keyBoardView));

        // Backspace on empty text keeps it empty; the keypad opens unshifted each time.
        touch(view(R.id.editText));
        click(R.id.xBack);
        click(R.id.txtCancel);
        assertEquals(View.GONE, visibility(R.id.keyBoardView));
        assertEquals(View.GONE, visibility(R.id.urduKeyBoard));
        // Cancelling adds nothing to the canvas.
        assertEquals(0, canvas.getChildCount());
        click(R.id.addTxtBtn);
        touch(view(R.id.editText));
        assertEquals("\u0627", label(R.id.xA));
        assertEquals("", ((EditText) view(R.id.editText)).getText().toString());
    }

    @Test
    public void textPanelsChangeSelectedText() {
        // addText leaves the new sticker selected, so every panel below acts on it.
        StickerTextView sticker = addText("hELLO");
        TextView text = (TextView) sticker.getMainView();

        click(R.id.controlImageView);
        float x = text.getX();
        float y = text.getY();
        // Each move button shifts the text by 2 pixels; the opposite pair then brings it back
        // exactly.
        click(R.id.txtLeftMoveBtn);
        click(R.id.txtUpMoveBtn);
        assertTrue(text.getX() == x - 2 && text.getY() == y - 2);
        click(R.id.txtRightMoveBtn);
        click(R.id.txtDowntMoveBtn);
        assertTrue(text.getX() == x && text.getY() == y);
        click(R.id.copyTxtBtn);
        ClipboardManager clipboard = (ClipboardManager) editor.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hELLO", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Edit reopens the add panel with its title changed and the current text filled in.
        click(R.id.editTxtBtn);
        assertEquals("Edit Text", label(R.id.titleDialogAddTxt));
        EditText editText = view(R.id.editText);
        assertEquals("hELLO", editText.getText().toString());
        editText.setText("hELLO wORLD");
        click(R.id.txtOK);
        assertEquals("hELLO wORLD", sticker.getText());
        // The edit changes the same sticker and adds no new one.
        assertEquals(1, canvas.getChildCount());
        // An edit of the letter case alone is kept too.
        click(R.id.editTxtBtn);
        editText.setText("HELLO WORLD");
        click(R.id.txtOK);
        assertEquals("HELLO WORLD", sticker.getText());

        click(R.id.colorImageView);
        // Row 0 of the colour panel opens the picker; red 255 with full alpha gives 0xffff0000.
        pickColour(row(R.id.colorPanelRecyclerView, 0), 255, 0, 0);
        assertEquals(0xffff0000, text.getCurrentTextColor());

        click(R.id.alignImageView);
        // Bold and italic add up, so the typeface ends with both styles.
        click(R.id.alignBoldBtn);
        click(R.id.alignItalicBtn);
        assertTrue(text.getTypeface().isBold() && text.getTypeface().isItalic());
        click(R.id.alignUnderlineBtn);
        assertTrue((text.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        // Capitalise turns the current HELLO WORLD into sentence case: first letter upper, the
        // rest lower.
        click(R.id.alignCapitalBtn);
        assertEquals("Hello world", text.getText().toString());
        click(R.id.algnLftBtn);
        assertEquals(Gravity.START, text.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);

        click(R.id.gredientImageView);
        // Each gradient button sets a different shader kind on the text's paint: radial, sweep for
        // reflected, and linear once its bar moves.
        click(R.id.radial_Img);
        assertTrue(text.getPaint().getShader() instanceof RadialGradient);
        click(R.id.reflected_Img);
        assertTrue(text.getPaint().getShader() instanceof SweepGradient);
        click(R.id.linear_Img);
        ((SeekBar) view(R.id.seekBarLinearColorControl)).setProgress(20);
        assertTrue(text.getPaint().getShader() instanceof LinearGradient);
        // The colour box beside the gradient sets the gradient's first colour.
        pickColour(view(R.id.color_x_box), 0, 255, 0);
        assertEquals(0xff00ff00, sticker.getGradientFirstColor());

        click(R.id.opacityImageView);
        // One press of the minus button takes the alpha from full to 0.99.
        click(R.id.opcty_NegImg);
        assertEquals(0.99f, text.getAlpha(), 0.001f);
        click(R.id.resizeImageView);
        float size = text.getTextSize();
        click(R.id.resize_PlusImg);
        assertTrue(text.getTextSize() > size);
        click(R.id.rotateImageView);
        // One press of rotate-right gives a Z rotation of 1.
        click(R.id.rotate_ri8ImgView);
        assertEquals(1, sticker.getZRotate());

        click(R.id.shadowImageView);
        // One press of shadow-down sets the shadow's y offset to 2.
        click(R.id.shadowDownImageView);
        assertEquals(2, text.getShadowDy(), 0);
        // The bar starts at the drawn radius, so moving it to 1 draws 1.
        ((SeekBar) view(R.id.seekBarShadow)).setProgress(1);
        assertEquals(1, text.getShadowRadius(), 0);
        ((SeekBar) view(R.id.seekBarShadow)).setProgress(8);
        assertEquals(8, text.getShadowRadius(), 0);
        pickColour(view(R.id.shadowColorPickerBtn), 0, 0, 255);
        assertEquals(0xff0000ff, text.getShadowColor());

        click(R.id.strokeImageView);
        ((SeekBar) view(R.id.strokeSizeSeekBar)).setProgress(30);
        ((SeekBar) view(R.id.strokeOpctySeekBar)).setProgress(5);
        assertTrue(sticker.getStrokeWidth() == 30 && sticker.getStrokeAlpha() == 5);
        pickColour(view(R.id.strokeColorPickerBtn), 0, 0, 128);
        assertEquals(0xff000080, sticker.getStrokeColor());

        click(R.id.fontsImageView);
        Object before = text.getTypeface();
        // Picking another font row replaces the text's typeface.
        row(R.id.fontPanelRecyclerView, 1).performClick();
        assertNotEquals(before, text.getTypeface());

        // After an edit the add panel is titled for adding again.
        click(R.id.addTxtBtn);
        assertEquals("Add Text", label(R.id.titleDialogAddTxt));
    }

    @Test
    public void textPanelsNeedSelectedText() {
        // The first sticker cell adds an image sticker; the text added next leaves that image as
        // the first child.
        row(R.id.logoBoxRecyclerView, 0).performClick();
        View image = canvas.getChildAt(0);
        addText("a");
        // Selecting the image keeps the text footer open, but its buttons then have no text to act
        // on.
        touch(image);
        assertEquals(View.VISIBLE, visibility(R.id.txtOptionalFooter));
        click(R.id.controlImageView);
        click(R.id.txtLeftMoveBtn);
        // The move button refuses with this toast instead of moving anything.
        assertEquals("No Text Found.", ShadowToast.getTextOfLatestToast());

        // A tap on the empty canvas clears the selection.
        click(R.id.saveView);
        // The toast is reset so the next assertion can only pass on a new toast.
        ShadowToast.reset();
        click(R.id.fontsImageView);
        row(R.id.fontPanelRecyclerView, 0).performClick();
        assertEquals("No Text Found.", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(R.id.colorImageView);
        // The colour values do not matter, as any pick is refused.
        pickColour(row(R.id.colorPanelRecyclerView, 0), 9, 9, 9);
        assertEquals("No Text Found.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void colourSwatchesApplyTheColourTheyShow() {
        TextView text = (TextView) addText("a").getMainView();
        click(R.id.colorImageView);
        RecyclerView palette = view(R.id.colorPanelRecyclerView);
        // Entries 0 and 1 are the picker and an unused slot.
        for (int k = 2; k < palette.getAdapter().getItemCount(); k++) {
            // tapSwatch is evaluated before getCurrentTextColor, so the colour is read after the
            // tap; the message names the failing swatch.
            assertEquals("palette " + k, tapSwatch(palette, k), text.getCurrentTextColor());
        }
        click(R.id.shadowImageView);
        // Every swatch of the shadow strip, from 0, must set the shadow colour it shows.
        RecyclerView strip = view(R.id.shadowPanelRecyclerView);
        for (int k = 0; k < strip.getAdapter().getItemCount(); k++) {
            assertEquals("strip " + k, tapSwatch(strip, k), text.getShadowColor());
        }
        // A newly selected text takes the swatch tapped last for the one before.
        TextView next = (TextView) addText("b").getMainView();
        // addText leaves b selected, so this tap recolours b's shadow, and it is read after the
        // tap.
        assertEquals(tapSwatch(strip, strip.getAdapter().getItemCount() - 1), next.getShadowColor());
    }

    @Test
    public void switchingTextsKeepsFooterAndGradientInStep() {
        StickerTextView small = addText("a");
        // Opening the sticker panel hides the text footer; adding a text shows it again.
        click(R.id.addStickerBtn);
        assertEquals(View.GONE, visibility(R.id.txtOptionalFooter));
        StickerTextView big = addText("b");
        assertEquals(View.VISIBLE, visibility(R.id.txtOptionalFooter));

        click(R.id.resizeImageView);
        ((SeekBar) view(R.id.seekBarResize)).setProgress(135);
        // Selecting small with the gradient panel then opened sets the bar's range from small's
        // size.
        touch(small);
        click(R.id.gredientImageView);
        // The bar's range follows the bigger text, so its starting height stays half of it.
        touch(big);
        assertEquals(big.getTxtHeight() / 2, big.getLinearGradientHeight());

        // Radial is pressed for big, then again after small is selected, so small gets its own
        // gradient type.
        click(R.id.radial_Img);
        touch(small);
        click(R.id.radial_Img);
        assertEquals(2, small.getGradientType());
    }

    /**
     * Binds swatch k, taps it, and returns the colour its image shows.
     */
    private int tapSwatch(RecyclerView list, int k) {
        // A new holder of view type 0 is bound at position k, so the swatch is checked whether or
        // not the list has laid out that row.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, k);
        Bitmap swatch = ((BitmapDrawable) holder.itemView.getBackground()).getBitmap();
        holder.itemView.performClick();
        // The centre pixel of the swatch image is the colour it shows to the user.
        return swatch.getPixel(swatch.getWidth() / 2, swatch.getHeight() / 2);
    }

    private StickerTextView addText(String value) {
        click(R.id.addTxtBtn);
        // Typed as with the system keyboard.
        ((EditText) view(R.id.editText)).setText(value);
        click(R.id.txtOK);
        // The newest sticker is the last child of the canvas.
        return (StickerTextView) canvas.getChildAt(canvas.getChildCount() - 1);
    }

    /**
     * Opens the colour picker from opener, sets its bars and presses OK.
     */
    private void pickColour(View opener, int red, int green, int blue) {
        opener.performClick();
        // The dialog just opened by opener is the latest one shown.
        ColorPickerDialog picker = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        ((SeekBar) picker.findViewById(R.id.pickerRed)).setProgress(red);
        ((SeekBar) picker.findViewById(R.id.pickerGreen)).setProgress(green);
        ((SeekBar) picker.findViewById(R.id.pickerBlue)).setProgress(blue);
        picker.findViewById(R.id.pickerOk).performClick();
        // OK must close the dialog.
        assertFalse(picker.isShowing());
    }

    private void click(int id) {
        view(id).performClick();
        // Idle so the work posted by the click is done before the caller checks anything.
        shadowOf(getMainLooper()).idle();
    }

    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        // Coordinates are local to the view. The up event comes 50 ms after the down, a plain tap
        // on the view's centre.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }

    private View row(int list, int position) {
        // getChildAt counts laid-out rows, so position is right only while the list is unscrolled.
        return ((RecyclerView) view(list)).getChildAt(position);
    }

    private <T extends View> T view(int id) {
        // The return type is inferred from the caller, so no cast is needed at the call site.
        return editor.findViewById(id);
    }

    private String label(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private int visibility(int id) {
        return view(id).getVisibility();
    }
}
