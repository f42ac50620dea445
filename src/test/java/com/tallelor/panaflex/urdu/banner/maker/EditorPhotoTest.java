/*
 * Robolectric tests for the editor's frame backgrounds and its photo import, with native graphics
 * so bitmaps hold real pixels that can be sampled. Each test gets a new editor, its saveView
 * canvas and the screen width from the setup method. In the photo tests, answerPicker takes the
 * picker launch the editor made and answers it with a 40x20 half red, half blue PNG. The test then
 * builds the crop screen from the intent the editor started, presses its buttons, and hands the
 * crop result back to the editor with receiveResult. The last two tests call the scaling helper
 * and the clockwise rotater directly.
 */
package com.tallelor.panaflex.urdu.banner.maker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tallelor.panaflex.urdu.banner.maker.photolib.CWRotater;
import com.tallelor.panaflex.urdu.banner.maker.stickercontrol.StickerImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Frame backgrounds, and a picked photo going through the crop screen to a sticker or the
 * background; then the scaling and turning rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorPhotoTest {

    /**
     * The colour expected at the middle of the second frame's fitted bitmap.
     */
    private static final int FRAME_2 = 0xFF8E24AA;

    private FlexEditActivity editor;
    private ViewGroup canvas;
    private int screenWidth;

    /**
     * setup() runs the editor through create, start and resume, so its views are laid out before
     * any test clicks them.
     */
    @Before
    public void openEditor() {
        editor = Robolectric.buildActivity(FlexEditActivity.class).setup().get();
        canvas = editor.findViewById(R.id.saveView);
        // Fitted backgrounds are expected to be exactly this many pixels wide.
        screenWidth = editor.getResources().getDisplayMetrics().widthPixels;
    }

    @Test
    public void frameTapSetsFittedBackground() {
        editor.findViewById(R.id.addFlexBtn).performClick();
        // Runs the work posted by the click, so the grid visibilities below are final.
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.bgCollView).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.logoCollView).getVisibility());
        RecyclerView grid = editor.findViewById(R.id.bgBoxRecyclerView);
        assertEquals(120, grid.getAdapter().getItemCount());

        // Child index 1 is the second laid-out cell; right after setup the grid is unscrolled, so
        // that cell is the second frame.
        grid.getChildAt(1).performClick();
        // flxs_2 is 2:1, so it fills the screen width and half that in height.
        Bitmap bg = ((BitmapDrawable) canvas.getBackground()).getBitmap();
        assertEquals(screenWidth, bg.getWidth());
        assertEquals(screenWidth / 2, bg.getHeight());
        assertEquals(FRAME_2, bg.getPixel(bg.getWidth() / 2, bg.getHeight() / 2));
    }

    @Test
    public void stickerGridPhotoIsTurnedAndAddedSelected() throws Exception {
        // The sticker grid's gallery button starts the system photo picker, which answerPicker
        // answers.
        editor.findViewById(R.id.logoGalleryBtn).performClick();
        Intent cropIntent = answerPicker(Activity.RESULT_OK);
        // Robolectric records started activities without running them, so the crop screen is built
        // by hand from the editor's intent.
        CropRotateActivity crop = Robolectric.buildActivity(CropRotateActivity.class, cropIntent).setup().get();
        // One press turns the photo a quarter turn clockwise before it is cropped.
        crop.findViewById(R.id.cropRotateBtn).performClick();
        crop.findViewById(R.id.cropDoneBtn).performClick();
        assertTrue(crop.isFinishing());
        ShadowActivity result = shadowOf(crop);
        assertEquals(Activity.RESULT_OK, result.getResultCode());

        // The result is delivered against cropIntent, so the editor handles it as the answer to
        // its crop request.
        shadowOf(editor).receiveResult(cropIntent, result.getResultCode(), result.getResultIntent());
        assertEquals(1, canvas.getChildCount());
        StickerImageView sticker = (StickerImageView) canvas.getChildAt(0);
        // A visible flip handle shows the new sticker is the selected one.
        assertEquals(View.VISIBLE, sticker.getImageViewFlip().getVisibility());
        // The red left half is on top after the clockwise turn.
        Bitmap image = ((BitmapDrawable) ((ImageView) sticker.getMainView()).getDrawable()).getBitmap();
        // The 40x20 photo is 20x40 after the turn. With (x, y) going to (h - 1 - y, x), source
        // pixel (5, 9) of the red half lands on (10, 5), and (25, 9) of the blue half lands on
        // (10, 25).
        assertEquals(20, image.getWidth());
        assertEquals(40, image.getHeight());
        assertEquals(Color.RED, image.getPixel(10, 5));
        assertEquals(Color.BLUE, image.getPixel(10, 35));
    }

    @Test
    public void frameGridPhotoBecomesFittedBackground() throws Exception {
        editor.findViewById(R.id.addFlexBtn).performClick();
        // The frame grid must be open first, as bgGalleryBtn belongs to it.
        editor.findViewById(R.id.bgGalleryBtn).performClick();
        Intent cropIntent = answerPicker(Activity.RESULT_OK);
        CropRotateActivity crop = Robolectric.buildActivity(CropRotateActivity.class, cropIntent).setup().get();
        crop.findViewById(R.id.cropDoneBtn).performClick();

        shadowOf(editor).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        // No sticker is added: a photo picked from the frame grid becomes the background only.
        assertEquals(0, canvas.getChildCount());
        Bitmap bg = ((BitmapDrawable) canvas.getBackground()).getBitmap();
        // 40x20 is 2:1, so it is fitted to screenWidth by screenWidth / 2. x = screenWidth / 4
        // lies in the red left half and 3 * screenWidth / 4 in the blue right half.
        assertEquals(screenWidth, bg.getWidth());
        assertEquals(screenWidth / 2, bg.getHeight());
        assertEquals(Color.RED, bg.getPixel(screenWidth / 4, 10));
        assertEquals(Color.BLUE, bg.getPixel(screenWidth * 3 / 4, 10));
    }

    @Test
    public void cancelInPickerOrCropChangesNothing() throws Exception {
        // The drawable is kept so assertSame can show the background object was never replaced.
        Drawable before = canvas.getBackground();
        editor.findViewById(R.id.addFlexBtn).performClick();
        editor.findViewById(R.id.bgGalleryBtn).performClick();
        // A cancelled picker gives no crop intent, so answerPicker returns null.
        assertNull(answerPicker(Activity.RESULT_CANCELED));

        editor.findViewById(R.id.bgGalleryBtn).performClick();
        Intent cropIntent = answerPicker(Activity.RESULT_OK);
        CropRotateActivity crop = Robolectric.buildActivity(CropRotateActivity.class, cropIntent).setup().get();
        crop.findViewById(R.id.cropCancelBtn).performClick();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        assertNull(shadowOf(crop).getResultIntent());

        // The editor gets the cancel with no data, as the crop screen gave none.
        shadowOf(editor).receiveResult(cropIntent, Activity.RESULT_CANCELED, null);
        assertSame(before, canvas.getBackground());
        assertEquals(0, canvas.getChildCount());
    }

    @Test
    public void scaledBitmapFitsWholeOrCropsTheMiddle() {
        // Red, green, blue thirds across a wide image and down a tall one.
        Bitmap wide = bands(30, 10, false);
        Bitmap tall = bands(10, 30, true);

        // FIT scales 30x10 by the smaller ratio, min(60/30, 60/10) = 2, giving 60x20. x = 2 and x
        // = 57 fall well inside the first and last thirds, away from any blended band edges.
        Bitmap fit = ConstantData.createScaledBitmap(wide, ScalingUtility.ScalingLogic.FIT, 60, 60);
        assertEquals(60, fit.getWidth());
        assertEquals(20, fit.getHeight());
        assertEquals(Color.RED, fit.getPixel(2, 10));
        assertEquals(Color.BLUE, fit.getPixel(57, 10));
        // The tall 10x30 source gives 20x60 by the same ratio of 2.
        fit = ConstantData.createScaledBitmap(tall, ScalingUtility.ScalingLogic.FIT, 60, 60);
        assertEquals(20, fit.getWidth());
        assertEquals(60, fit.getHeight());
        assertEquals(Color.RED, fit.getPixel(10, 2));
        assertEquals(Color.BLUE, fit.getPixel(10, 57));

        // CROP fills the box and keeps only the middle third; at 1:1 no edge is blended.
        for (Bitmap src : new Bitmap[]{wide, tall}) {
            // For the wide 30x10 source, CROP uses the larger ratio, max(10/30, 10/10) = 1, and
            // keeps columns 10 to 19, which are all green; the tall source keeps rows 10 to 19.
            Bitmap cut = ConstantData.createScaledBitmap(src, ScalingUtility.ScalingLogic.CROP, 10, 10);
            assertEquals(10, cut.getWidth());
            assertEquals(10, cut.getHeight());
            assertEquals(Color.GREEN, cut.getPixel(0, 0));
            assertEquals(Color.GREEN, cut.getPixel(9, 9));
        }
    }

    @Test
    public void cwRotaterTurnsClockwise() {
        // A 3x2 source with distinct colours in opposite corners makes any wrong mapping show.
        Bitmap src = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.WHITE);
        src.setPixel(0, 0, Color.RED);
        src.setPixel(2, 1, Color.BLUE);
        Bitmap turned = new CWRotater().rotate(src);
        assertEquals(2, turned.getWidth());
        assertEquals(3, turned.getHeight());
        // (x, y) goes to (height - 1 - y, x).
        assertEquals(Color.RED, turned.getPixel(1, 0));
        assertEquals(Color.BLUE, turned.getPixel(0, 2));
        // The source still has its red corner, so rotate leaves its input unchanged.
        assertEquals(Color.RED, src.getPixel(0, 0));
    }

    /**
     * Checks the picker the editor launched and answers it: OK with a file Uri of a 40x20 PNG,
     * red left half, blue right half. Returns the crop screen's intent, if the editor started one.
     */
    private Intent answerPicker(int resultCode) throws Exception {
        // getNextStartedActivity removes the intent it returns, so this one is the picker launch
        // and the call at the end sees only what came after it.
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pick.getAction());
        Intent data = null;
        if (resultCode == Activity.RESULT_OK) {
            Bitmap photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.RED);
            // Columns 20 to 39 are painted blue, leaving the left half red.
            for (int x = 20; x < 40; x++) {
                for (int y = 0; y < 20; y++) photo.setPixel(x, y, Color.BLUE);
            }
            // Every call writes the same cache file, so each answer overwrites the last photo.
            File file = new File(editor.getCacheDir(), "picked.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            data = new Intent().setData(Uri.fromFile(file));
        }
        shadowOf(editor).receiveResult(pick, resultCode, data);
        // Null when the editor started nothing after the picker, as happens on a cancel.
        Intent crop = shadowOf(editor).getNextStartedActivity();
        if (crop != null) {
            assertEquals(CropRotateActivity.class.getName(), crop.getComponent().getClassName());
            // The crop screen must receive the picked Uri as its data.
            assertEquals(data.getData(), crop.getData());
        }
        return crop;
    }

    /** Three equal bands of red, green and blue, down the image when vertical, else across it. */
    private static Bitmap bands(int w, int h, boolean vertical) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE};
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                // y * 3 / h picks the band: for h = 30, rows 0-9 give 0, 10-19 give 1 and 20-29
                // give 2.
                bitmap.setPixel(x, y, colours[vertical ? y * 3 / h : x * 3 / w]);
            }
        }
        return bitmap;
    }
}
