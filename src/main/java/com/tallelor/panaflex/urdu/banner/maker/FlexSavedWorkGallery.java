/*
 * Lists the images saved in the app's UrduPanaFlex folder in a four-column grid and opens a tapped
 * one in the share screen. On versions below Android 13, onCreate first checks storage permission.
 * getImages then starts MyGalleryAsy, which fills arrayList on a worker thread through
 * getSDCardImages and, back on the main thread, binds a SaveFlexAdapter to that list. On Android
 * 10 and up the entries are MediaStore content URIs found by path; below that they are file URIs
 * built from a folder listing. When the share screen returns, the list and adapter are dropped and
 * the same task runs again. A banner ad sits below the grid and follows the activity's pause,
 * resume and destroy.
 */
package com.tallelor.panaflex.urdu.banner.maker;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.tallelor.panaflex.urdu.banner.maker.galleryadapter.SaveFlexAdapter;
import com.tallelor.panaflex.urdu.banner.maker.listener.FlexClickListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class FlexSavedWorkGallery extends AppCompatActivity {

    /**
     * URI strings of the images to show, filled by getSDCardImages off the main thread and handed
     * to a new adapter once loading ends.
     */
    private ArrayList<String> arrayList = new ArrayList<>();
    private RecyclerView gridView;
    /**
     * Cell size in pixels, used for both width and height of each thumbnail; set once in onCreate.
     */
    private int width;
    private MyGalleryAsy myGalleryAsy;
    private AdView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saveflex_gallery);


        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // A quarter of the screen width less 10 pixels, to fit four columns; on a 1080-pixel-wide
        // screen each cell is 1080 / 4 - 10 = 260 pixels square.
        width = metrics.widthPixels / 4 - 10;

        gridView = findViewById(R.id.gridView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridView.setLayoutManager(gridLayoutManager);

        // From Android 13 no storage permission is checked here and loading starts at once. Older
        // versions need READ_EXTERNAL_STORAGE granted; otherwise the activity closes with a toast
        // and nothing loads.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getImages();
        } else {

            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                finish();
                Toast.makeText(getApplicationContext(), "First Enable Storage Permission.", Toast.LENGTH_LONG).show();
            } else {
                getImages();
            }
        }


    }



    /**
     * Shared with each adapter built in onPostExecute; the position indexes arrayList as it stood
     * when that adapter was made.
     */
    FlexClickListener flexClickListener = new FlexClickListener() {
        @Override
        public void frameImageClick(int position) {
            // Entries whose file is named "empty.png" are not opened. The comparison ignores case
            // and reads the entry's last path segment, since entries are URIs.
            if (!"empty.png".equalsIgnoreCase(Uri.parse(arrayList.get(position)).getLastPathSegment())) {

                Intent intent = new Intent(FlexSavedWorkGallery.this, FlexShareImage.class);
                intent.putExtra("ImgUrl", arrayList.get(position));
                flexResultLauncher.launch(intent);

            }
        }
    };


    /**
     * Registered while the activity is being constructed, since result launchers must be
     * registered before the activity is started.
     */
    ActivityResultLauncher<Intent> flexResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {

                    // Whatever result comes back, the old entries and adapter are dropped and the
                    // folder is read again, so files removed or added meanwhile show up.
                    arrayList.clear();
                    arrayList = new ArrayList<>();
                    gridView.setAdapter(null);


                    myGalleryAsy = new MyGalleryAsy(FlexSavedWorkGallery.this);
                    myGalleryAsy.execute();

                }
            });


    /**
     * Loads the entry list off the main thread behind a progress dialog. It holds the activity
     * only weakly; each step reads it again and does nothing once it is gone or finishing.
     */
    static class MyGalleryAsy extends AsyncTask<Void, Void, Void> {
        private final WeakReference<FlexSavedWorkGallery> weakReference;
        private ProgressDialog dialog;

        MyGalleryAsy(FlexSavedWorkGallery context) {
            weakReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            FlexSavedWorkGallery gallery = weakReference.get();
            if (gallery == null || gallery.isFinishing()) {
                return;
            }
            dialog = ProgressDialog.show(gallery, "", "Loading ...", true);
            dialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            FlexSavedWorkGallery gallery = weakReference.get();
            if (gallery == null || gallery.isFinishing()) {
                return null;
            }
            // Runs on the worker thread and adds straight into the activity's arrayList.
            gallery.getSDCardImages();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The dialog is dismissed only while its activity lives. If onPreExecute returned
            // early, there is no dialog.
            FlexSavedWorkGallery gallery = weakReference.get();
            if (dialog != null && gallery != null && !gallery.isDestroyed()) {
                dialog.dismiss();
            }

            // No adapter is set on a finishing activity, so a load that ends after the user leaves
            // is discarded.
            if (gallery == null || gallery.isFinishing()) {
                return;
            }


            // The width is passed for both size arguments, so thumbnails are square.
            SaveFlexAdapter containerAdapter = new SaveFlexAdapter(gallery, gallery.arrayList, gallery.width, gallery.width, gallery.flexClickListener);
            gallery.gridView.setAdapter(containerAdapter);

        }
    }

    /**
     * Starts the first load and builds the banner ad. adView is created only here, so it stays
     * null when permission was refused, which is why the lifecycle methods check it.
     */
    private void getImages() {
        myGalleryAsy = new MyGalleryAsy(FlexSavedWorkGallery.this);
        myGalleryAsy.execute();

        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_id));
        LinearLayout adContainer = findViewById(R.id.galleryAdLayout);
        adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


    }

    /**
     * Picks the source by Android version: MediaStore on 10 and up, a direct folder listing below.
     */
    private void getSDCardImages() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getImagesFromDevice();
        } else {
            // The folder is DCIM/UrduPanaFlex on shared external storage; if it is absent or not a
            // directory, the list stays empty.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + "UrduPanaFlex");
            if (file.exists() && file.isDirectory()) {
                String folderUri = Uri.fromFile(file).toString() + "/";
                String[] images = file.list();
                if (null != images) {
                    for (String i : images) {
                        arrayList.add(folderUri + i);
                    }
                }
            }
        }
    }

    /**
     * Queries the external images table for rows whose file path contains UrduPanaFlex anywhere,
     * since LIKE with % on both sides matches any substring. No sort order is given, so entries
     * come in the provider's order.
     */
    private void getImagesFromDevice() {
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{
                MediaStore.MediaColumns.DATA,
                MediaStore.Images.Media._ID,
        };

        String selection = MediaStore.Images.Media.DATA + " like ? ";
        String[] selectionArgs = new String[]{
                "%UrduPanaFlex%"
        };


        Cursor cursor = getContentResolver().query(
                collection,
                projection,
                selection,
                selectionArgs,
                null
        );

        if (cursor != null) {
            while (cursor.moveToNext()) {


                // Column 1 is _ID, the second in the projection. It becomes a content URI made of
                // the images collection URI followed by the id, e.g. /42 for id 42.
                int imageId = cursor.getInt(1);
                Uri imageUriId = ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        imageId);


                Log.e("Path :", "" + imageUriId);
                arrayList.add(imageUriId.toString());
            }
            cursor.close();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * The ad is paused before the superclass call here and resumed after it in onResume.
     */
    @Override
    public void onPause() {

        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
