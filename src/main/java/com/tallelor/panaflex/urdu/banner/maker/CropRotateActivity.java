/*
 * Decodes the image at the intent's data URI into the bitmap field and shows it in the crop view.
 * The rotate button replaces both with the copy CWRotater returns. Done compresses whatever crop
 * the view holds at that moment. The bitmap field is the state shared by the decode step and the
 * rotate handler, so each press turns the latest result.
 */
package com.tallelor.panaflex.urdu.banner.maker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.canhub.cropper.CropImageView;
import com.tallelor.panaflex.urdu.banner.maker.photolib.CWRotater;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Crops and turns the picked image (intent data). Done returns the crop as PNG bytes in the
 * "BytesImage" extra; Cancel returns no data.
 */
public class CropRotateActivity extends AppCompatActivity {

    private CropImageView cropImageView;
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_rotate_activity);

        // try-with-resources closes the stream. An open or read failure is only logged and leaves
        // bitmap unset.
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.d("CropRotate", e.toString());
        }
        cropImageView = findViewById(R.id.cropImageView);
        cropImageView.setImageBitmap(bitmap);

        // Each press starts from the last turned bitmap, so presses add up.
        findViewById(R.id.cropRotateBtn).setOnClickListener(v -> {
            // Setting a new bitmap resets the crop window to the whole turned image.
            bitmap = new CWRotater().rotate(bitmap);
            cropImageView.setImageBitmap(bitmap);
        });
        findViewById(R.id.cropDoneBtn).setOnClickListener(v -> {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            cropImageView.getCroppedImage().compress(Bitmap.CompressFormat.PNG, 100, stream);
            Intent data = new Intent();
            data.putExtra("BytesImage", stream.toByteArray());
            setResult(RESULT_OK, data);
            finish();
        });
        // RESULT_CANCELED with no Intent, so the caller gets null data.
        findViewById(R.id.cropCancelBtn).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
    }
}
