/*
 * Saves a bitmap as a full-quality JPEG as soon as the object is constructed. An AsyncTask shows a
 * progress dialog, writes the file off the UI thread, then dismisses the dialog, sends a
 * media-scanner broadcast and shows a toast. On Android Q and later the image goes through
 * MediaStore into Pictures/UrduPanaFlex. Earlier versions write a plain file into
 * DCIM/UrduPanaFlex. Both helpers return the saved Uri, or null on failure, which selects the
 * error toast.
 */
package com.tallelor.panaflex.urdu.banner.maker.util;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SaveStorageUtil {

    private Context mContext;
    /**
     * Subfolder name used under Pictures on Q and later, and under DCIM below Q.
     */
    public static final String FOLDER_NAME = "UrduPanaFlex";

    /**
     * Starts the save at once; the AsyncTask and dialog need this to be called on the UI thread
     * with a context that can show a dialog.
     */
    public SaveStorageUtil(Context context, Bitmap bitmap) {
        mContext = context;

        class SaveAsy extends AsyncTask<Void, Void, Uri> {

            private ProgressDialog dialog;

            @Override
            protected void onPreExecute() {
                dialog = ProgressDialog.show(mContext, "", "Saving In Progress ...", true);
                dialog.show();
            }

            @Override
            protected Uri doInBackground(Void... voids) {
                Uri uri;
                // Scoped storage from Q on means MediaStore is used instead of a direct file path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    uri = getUriFromAndroidQ(bitmap);
                } else {
                    uri = getUriFromAndroidQBelow(bitmap);
                }

                return uri;
            }

            @Override
            protected void onPostExecute(Uri uri) {
                dialog.dismiss();
                // Asks the media scanner to index the new image so galleries can list it.
                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

                if (uri != null)
                    Toast.makeText(mContext, "Image successfully saved in SD card.", Toast.LENGTH_LONG).show();
                else
                    Toast.makeText(mContext, "Error in saving...", Toast.LENGTH_LONG).show();
            }
        }

        new SaveAsy().execute();
    }

    private Uri getUriFromAndroidQ(Bitmap bitmap) {
        ContentResolver resolver = mContext.getContentResolver();
        ContentValues values = new ContentValues();
        // The name is the current time in milliseconds, so two saves in the same millisecond
        // produce the same name.
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, System.currentTimeMillis() + ".jpeg");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + FOLDER_NAME);

        // insert returns null when the store cannot take the image; that is reported as an error.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) return null;
        Log.e("file_uri", uri.toString());
        try {
            OutputStream outputStream = resolver.openOutputStream(uri);
            // Quality 100 is the maximum JPEG quality.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            if (outputStream != null) {
                outputStream.flush();
                outputStream.close();
            }
        } catch (FileNotFoundException e) {
            Log.e("ERROR: ", " FIle Not Found");
            // The empty entry is removed and the failure reported.
            resolver.delete(uri, null, null);
            return null;
        } catch (IOException e) {
            Log.e("ERROR: ", "Unknown ERRROR :(");
            e.printStackTrace();
            resolver.delete(uri, null, null);
            return null;
        }
        return uri;
    }

    private Uri getUriFromAndroidQBelow(Bitmap bitmap) {
        File path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + FOLDER_NAME);
        if (!path.exists()) {
            // The result is only logged; if creation fails, opening the stream below throws
            // FileNotFoundException and the method returns null.
            boolean isCreated = path.mkdirs();
            Log.d("isCreated", "" + isCreated);
        }
        File file = new File(path, System.currentTimeMillis() + ".jpeg");
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            Log.e("ERROR: ", " FIle Not Found");
            // The file was never opened here, so there is nothing to delete.
            return null;
        } catch (IOException e) {
            Log.e("ERROR: ", "Unknown ERRROR :(");
            e.printStackTrace();
            // The part written is removed, and null makes the caller report the error.
            file.delete();
            return null;
        }
        return Uri.fromFile(file);
    }
}
