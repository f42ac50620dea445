/*
 * Shows one image passed in the ImgUrl extra and lets the user send it to WhatsApp, share it
 * through any app, or print it. onCreate starts loading an interstitial ad and, through Glide,
 * decodes the image into printBitmap for both the view and the printer. A WhatsApp tap shows the
 * loaded interstitial first and shares once it is dismissed or fails to show; with no ad ready, it
 * shares at once. Both share paths map the URI to a file path with getRealPathFromURI and wrap
 * that path with FileProvider.
 */
package com.tallelor.panaflex.urdu.banner.maker;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.print.PrintHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;

public class FlexShareImage extends AppCompatActivity implements View.OnClickListener {
    public static final String TAG = "ShareYourFinalWork";

    /**
     * The image URI string from the gallery, either a MediaStore content URI or a file URI.
     */
    private String imgUrl = null;
    private ImageView mainImageView;
    /**
     * Null until Glide delivers the decoded image; printing reads it.
     */
    private Bitmap printBitmap = null;

    // SHARE BUTTON
    private static final String TYPE_IMAGE = "image/jpeg";
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.share_detail_image);

        loadAdsMobInterstitialAd();


        mainImageView = findViewById(R.id.mainImageView);
        imgUrl = getIntent().getStringExtra("ImgUrl");

        findViewById(R.id.whatsappBtn).setOnClickListener(this);
        findViewById(R.id.shareBtn).setOnClickListener(this);
        findViewById(R.id.printBtn).setOnClickListener(this);


        // The load is asynchronous, so the image view stays blank until onResourceReady runs on
        // the main thread.
        Glide.with(this)
                .asBitmap()
                .load(imgUrl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        printBitmap = resource;
                        mainImageView.setImageBitmap(printBitmap);

                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

        try {
            // Installs a VM policy built with no checks enabled, replacing whatever policy was set
            // before.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void loadAdsMobInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id comes from resources. The result arrives later through the callback, so
        // mInterstitialAd is null until then.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");

                // This callback ties the ad to the share: closing the ad is what starts the
                // WhatsApp share.
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d("TAG", "The ad was dismissed.");
                        shareToWhatsapp();

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d("TAG", "The ad failed to show.");
                        // The ad is dropped and the share goes ahead as if it had closed.
                        mInterstitialAd = null;
                        shareToWhatsapp();

                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Cleared once shown, so each loaded ad appears only once. Later taps
                        // share directly, since nothing here loads another ad.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }


            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i(TAG, loadAdError.getMessage());
                // With no ad, WhatsApp taps share without one.
                mInterstitialAd = null;
            }
        });


    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.whatsappBtn) {

            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            } else {
                shareToWhatsapp();
            }


        } else if (v.getId() == R.id.shareBtn) {
            try {
                // getUriForFile throws when the file lies outside the provider's configured paths,
                // and new File throws on a null path. Any such failure is caught and only logged,
                // so the tap does nothing visible.
                Uri providerUri = FileProvider.getUriForFile(this, "com.tallelor.panaflex.urdu.banner.maker.provider", new File(getRealPathFromURI(Uri.parse(imgUrl))));
                final Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.setType(TYPE_IMAGE);
                shareIntent.putExtra(Intent.EXTRA_STREAM, providerUri);
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imgUrl));
                startActivity(Intent.createChooser(shareIntent, "via"));
            } catch (Exception e) {
                Log.d("TAG", e.toString());
            }

        } else if (v.getId() == R.id.printBtn) {

            doPhotoPrint();

        }
    }

    private void shareToWhatsapp() {
        // The toast does not stop the share; the attempt goes on, and any failure lands in the
        // catch below.
        if (!whatsappInstalledOrNot()) {
            Toast.makeText(this, "Please Install Whatsapp First!", Toast.LENGTH_LONG).show();
        }

        try {
            Uri providerUri = FileProvider.getUriForFile(this, "com.tallelor.panaflex.urdu.banner.maker.provider", new File(getRealPathFromURI(Uri.parse(imgUrl))));
            final Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setType(TYPE_IMAGE);
            // Restricts the send to the WhatsApp package.
            shareIntent.setPackage("com.whatsapp");
            shareIntent.putExtra(Intent.EXTRA_STREAM, providerUri);
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imgUrl));
            startActivity(Intent.createChooser(shareIntent, "Share with."));
        } catch (Exception e) {
            Log.d("TAG", e.toString());
        }
    }

    ///   CHECK WHATSAPP INSTALLED OR NOT
    private boolean whatsappInstalledOrNot() {
        boolean installed = false;
        try {
            // Throws NameNotFoundException when no package with that name is visible to this app,
            // which is read as not installed.
            getPackageManager().getApplicationInfo("com.whatsapp", 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    private void doPhotoPrint() {
        // Scales the image to fit the page and uses "Pak.jpg - image" as the job name; devices
        // without print support get a toast instead.
        PrintHelper photoPrinter = new PrintHelper(this);
        if (PrintHelper.systemSupportsPrint()) {
            photoPrinter.setScaleMode(PrintHelper.SCALE_MODE_FIT);
            photoPrinter.printBitmap("Pak.jpg - image", printBitmap);
        } else {

            Toast.makeText(this, "Your Device Is Not Printer Supported", Toast.LENGTH_LONG).show();
        }
    }

    private String getRealPathFromURI(Uri contentUri) {

        Cursor cursor = getContentResolver().query(contentUri,
                null, null, null, null);

        String path;

        if (cursor == null) {

            path = contentUri.getPath();
        } else {
            cursor.moveToFirst();

            int idx = cursor
                    .getColumnIndex(MediaStore.Images.ImageColumns.DATA);

            path = cursor.getString(idx);
            cursor.close();
        }

        return path;
    }

}
