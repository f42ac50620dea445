/*
 * Shows the menu screen: three buttons open the editor, the saved-work gallery or an external
 * policy page, while onCreate starts a banner ad and an in-app review prompt once. The ad view is
 * kept in a field so that onDestroy can release it, while the review request runs asynchronously
 * and needs no cleanup.
 */
package com.tallelor.panaflex.urdu.banner.maker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class MenuClassActivity extends AppCompatActivity implements View.OnClickListener {
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise find
        // nothing and fail when the listeners are attached.
        setContentView(R.layout.menu);
        findViewById(R.id.flexStartBtn).setOnClickListener(this);
        findViewById(R.id.flexWorkBtn).setOnClickListener(this);
        findViewById(R.id.policyBtn).setOnClickListener(this);

        reviewBox();
        adMobBanner();
    }

    /**
     * Builds the banner in code, giving it a size and a unit id from a string resource, adds it to
     * the container and starts an asynchronous load, so the ad appears only when that load
     * completes.
     */
    private void adMobBanner() {
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_id));
        LinearLayout linearLayout = findViewById(R.id.adLayoutLogoScreen);
        linearLayout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onDestroy() {
        // Releasing the ad view before super.onDestroy frees its resources while the activity is
        // still valid.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.flexStartBtn) {
            startActivity(new Intent(MenuClassActivity.this, FlexEditActivity.class));
        } else if (view.getId() == R.id.flexWorkBtn) {
            startActivity(new Intent(MenuClassActivity.this, FlexSavedWorkGallery.class));
        }
        else if (view.getId() == R.id.policyBtn) {
            Intent policyIntent = new Intent(Intent.ACTION_VIEW);
            policyIntent.setData(Uri.parse("https://policy.example/"));
            startActivity(policyIntent);
        }
    }

    private void reviewBox() {
        // requestReviewFlow completes asynchronously, and only on success is the returned
        // ReviewInfo passed to launchReviewFlow, which needs this activity to show the prompt. The
        // catch sees only exceptions thrown synchronously while the manager is created or
        // listeners are registered, not failures reported through the tasks.
        try {
            ReviewManager manager = ReviewManagerFactory.create(MenuClassActivity.this);
            Task<ReviewInfo> request = manager.requestReviewFlow();
            request.addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    ReviewInfo reviewInfo = task.getResult();

                    Task<Void> flow = manager.launchReviewFlow(MenuClassActivity.this, reviewInfo);
                    flow.addOnFailureListener(e -> {

                    });
                    flow.addOnCompleteListener(task2 -> {

                    });

                }
            }).addOnFailureListener(e -> {

            });

        } catch (Exception e) {
            Log.d("TAG", e.toString());
        }
    }

}
