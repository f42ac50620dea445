/*
 * Robolectric tests for saving the banner into the media store, listing saved work in the gallery,
 * and sharing and printing one image. Each test registers MediaStoreProvider under the media
 * authority and clears FileProvider's static cache. storeImage puts solid JPEGs into that store,
 * openShare opens the share screen on one of them, and waitFor polls while background loads
 * finish. The PrintCapture shadow, used only by the print test, records the adapter handed to the
 * print manager.
 */
package com.tallelor.panaflex.urdu.banner.maker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.print.PrintHelper;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import mediastore.MediaStoreProvider;

/** Save the banner, browse saved work, share and print it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveGalleryShareTest {

    /**
     * The toast shown after a successful save.
     */
    private static final String SAVED = "Image successfully saved in SD card.";

    @Before
    public void registerMediaStore() {
        // MediaStore content Uris use the media authority, so the editor's inserts and queries
        // reach this provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // FileProvider caches its roots statically, but each test has its own storage dir.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    @Test
    public void saveWritesCanvasOnWhiteIntoMediaStore() throws Exception {
        MenuClassActivity menu = Robolectric.buildActivity(MenuClassActivity.class).setup().get();
        menu.findViewById(R.id.flexStartBtn).performClick();
        // The editor is built from the intent the menu's start button launched, as in the app.
        FlexEditActivity editor = Robolectric.buildActivity(FlexEditActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        shadowOf(getMainLooper()).idle();

        editor.findViewById(R.id.saveBtn).performClick();
        // Saving an empty canvas only shows a toast.
        assertEquals("Nothing to save.", ShadowToast.getTextOfLatestToast());

        // The sticker grid is open at start; its first cell is rbns_1, added selected.
        ((RecyclerView) editor.findViewById(R.id.logoBoxRecyclerView)).getChildAt(0).performClick();
        shadowOf(getMainLooper()).idle();
        editor.findViewById(R.id.saveBtn).performClick();
        // Saving finishes off the main thread, so the test polls for the toast.
        waitFor(() -> SAVED.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(SAVED, ShadowToast.getTextOfLatestToast());
        // The progress dialog shown during the save must be dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        Cursor cursor = editor.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        // One saved image gives exactly one media store row, under the app's folder.
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("Pictures/UrduPanaFlex", cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.RELATIVE_PATH)));
        // The DATA column gives the file path of the written image.
        Bitmap saved = BitmapFactory.decodeFile(cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA)));
        cursor.close();

        // The saved image is exactly as wide as the saveView canvas.
        assertEquals(editor.findViewById(R.id.saveView).getWidth(), saved.getWidth());
        Bitmap sticker = BitmapFactory.decodeResource(editor.getResources(), R.drawable.rbns_1);
        // The middle of the image is the sticker's middle pixel, and the corner is the white
        // backing, each within assertNear's tolerance.
        assertNear(sticker.getPixel(sticker.getWidth() / 2, sticker.getHeight() / 2), saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        assertNear(Color.WHITE, saved.getPixel(0, 0));
        // The selection was cleared first: none of the sticker's coloured handles is in the image.
        for (int x = 0; x < saved.getWidth(); x++) {
            for (int y = 0; y < saved.getHeight(); y++) {
                int p = saved.getPixel(x, y);
                // A pixel with red above 180 and green below 120 would come from the sticker's
                // coloured handles.
                assertFalse(Color.red(p) > 180 && Color.green(p) < 120);
            }
        }

        // When the folder cannot be made, the save says so and leaves no entry behind.
        File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
        // The folder is removed and a plain file of the same name put in its place, so it cannot
        // be made again.
        deleteTree(pictures);
        assertTrue(pictures.createNewFile());
        editor.findViewById(R.id.saveBtn).performClick();
        waitFor(() -> "Error in saving...".equals(ShadowToast.getTextOfLatestToast()));
        cursor = editor.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        // The failed save leaves the count at one, so it removes the row it inserted.
        assertEquals(1, cursor.getCount());
        cursor.close();
    }

    private static void deleteTree(File file) {
        // listFiles is null for a plain file or a missing one, so the recursion stops there;
        // children are deleted before their parent.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteTree(child);
        }
        file.delete();
    }

    @Test
    public void galleryListsSavedWorkAndReloadsOnReturn() throws Exception {
        Uri first = storeImage("Pictures/UrduPanaFlex", Color.RED);
        // Stored outside the app's folder, this image must not be listed.
        storeImage("Pictures/Other", Color.BLUE);
        MenuClassActivity menu = Robolectric.buildActivity(MenuClassActivity.class).setup().get();
        menu.findViewById(R.id.flexWorkBtn).performClick();
        FlexSavedWorkGallery gallery = Robolectric.buildActivity(FlexSavedWorkGallery.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        // The query matches the whole path, so no test name may hold the folder's name.
        RecyclerView grid = gallery.findViewById(R.id.gridView);
        // The grid fills after a background load.
        waitFor(() -> grid.getChildCount() > 0);
        // Four columns, and only the one image from the app's folder.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(1, grid.getAdapter().getItemCount());

        grid.getChildAt(0).performClick();
        // A tap opens the share screen for a result, passing the image's Uri as a string extra.
        ShadowActivity.IntentForResult share = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(FlexShareImage.class.getName(), share.intent.getComponent().getClassName());
        assertEquals(first.toString(), share.intent.getStringExtra("ImgUrl"));

        storeImage("Pictures/UrduPanaFlex", Color.GREEN);
        // A new image is stored before the return, so the reload must find it.
        shadowOf(gallery).receiveResult(share.intent, Activity.RESULT_CANCELED, null);
        // On return the grid drops its adapter at once and gets a new one when the reload ends,
        // now holding two images.
        assertNull(grid.getAdapter());
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void whatsappSharesThroughChooserForWhatsappPackage() throws Exception {
        FlexShareImage share = openShare(storeImage("Pictures/UrduPanaFlex", Color.RED));
        share.findViewById(R.id.whatsappBtn).performClick();
        // Without WhatsApp installed a toast is shown, yet the chooser is still started.
        assertEquals("Please Install Whatsapp First!", ShadowToast.getTextOfLatestToast());
        assertWhatsappChooser(shadowOf(share).getNextStartedActivity());

        ShadowToast.reset();
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(share.getPackageManager()).installPackage(whatsapp);
        share.findViewById(R.id.whatsappBtn).performClick();
        // After the reset, no toast at all is shown once the package is installed.
        assertNull(ShadowToast.getLatestToast());
        assertWhatsappChooser(shadowOf(share).getNextStartedActivity());
    }

    @Test
    public void shareOpensChooserWithTheImage() throws Exception {
        Uri image = storeImage("Pictures/UrduPanaFlex", Color.RED);
        FlexShareImage share = openShare(image);
        share.findViewById(R.id.shareBtn).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // No package is set, so the chooser offers any app that takes the image.
        assertNull(send.getPackage());
        assertEquals(image, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    @Config(shadows = PrintCapture.class)
    public void printFitsTheShownBitmap() throws Exception {
        FlexShareImage share = openShare(storeImage("Pictures/UrduPanaFlex", Color.RED));
        share.findViewById(R.id.printBtn).performClick();
        // The fitting mode is read by reflection from the adapter's field, which has no public
        // getter.
        assertEquals(PrintHelper.SCALE_MODE_FIT, (int) ReflectionHelpers.getField(PrintCapture.adapter, "mFittingMode"));
        Bitmap shown = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.mainImageView)).getDrawable()).getBitmap();
        // The adapter must print the very bitmap the screen shows, not a new one.
        assertSame(shown, ReflectionHelpers.getField(PrintCapture.adapter, "mBitmap"));
    }

    /** Keeps the adapter PrintHelper hands to the print service, which the host lacks. */
    @Implements(PrintManager.class)
    public static class PrintCapture {
        /**
         * Static, so it keeps the last captured adapter; only the print test sets it.
         */
        static PrintDocumentAdapter adapter;

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            // The job is not run; the adapter is only kept for the test to inspect.
            adapter = documentAdapter;
            return null;
        }
    }

    private static void assertWhatsappChooser(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Naming the package restricts the send to WhatsApp.
        assertEquals("com.whatsapp", send.getPackage());
    }

    /** Opens the share screen as a gallery tap does and waits for the image to show. */
    private static FlexShareImage openShare(Uri image) throws Exception {
        // The extra holds the Uri as a string, as the gallery passes it.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FlexShareImage.class).putExtra("ImgUrl", image.toString());
        FlexShareImage share = Robolectric.buildActivity(FlexShareImage.class, intent).setup().get();
        ImageView main = share.findViewById(R.id.mainImageView);
        // The image is loaded in the background, so the test waits for a drawable.
        waitFor(() -> main.getDrawable() != null);
        assertTrue(main.getDrawable() instanceof BitmapDrawable);
        return share;
    }

    /** A solid 40x30 JPEG stored in the media store under the relative path. */
    private static Uri storeImage(String relativePath, int color) throws Exception {
        ContentValues values = new ContentValues();
        // The colour's int value makes each name differ by colour.
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, color + ".jpeg");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
        // insert returns the row's Uri, which the bitmap is then written through.
        Uri uri = ApplicationProvider.getApplicationContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = ApplicationProvider.getApplicationContext().getContentResolver().openOutputStream(uri)) {
            // Quality 100 keeps the solid colour close to the stored one.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return uri;
    }

    /** AsyncTask and Glide work on their own threads; lets them and the main looper run. */
    private static void waitFor(BooleanSupplier done) throws Exception {
        // Up to 250 rounds, each a 20 ms sleep plus a 20 ms looper advance. It returns without
        // failing on timeout, so the caller's assertion reports it.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // idleFor moves the paused looper's clock on, so delayed posts run too.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static void assertNear(int expected, int actual) {
        // Each of red, green and blue may differ by at most 11, which allows for compression;
        // alpha is not compared. On failure the message is the actual colour in hex.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 12
                && Math.abs(Color.green(expected) - Color.green(actual)) < 12 && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12);
    }
}
