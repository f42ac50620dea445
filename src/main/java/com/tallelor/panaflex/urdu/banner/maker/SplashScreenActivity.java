/*
 * Shows the splash layout for two seconds, then opens the menu screen and finishes itself. The
 * delay is a runnable posted to a Handler, and onDestroy removes it so that the jump cannot fire
 * after the activity is gone.
 */
package com.tallelor.panaflex.urdu.banner.maker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;

public class SplashScreenActivity extends AppCompatActivity {

    private Handler mHandler;
    private SplashThread mySplashRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);

        mHandler = new Handler();
        mySplashRunnable = new SplashThread(this);
        mHandler.postDelayed(mySplashRunnable, 2000);
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(mySplashRunnable);
        super.onDestroy();
    }

    /**
     * Static and holding the activity only weakly, so that the pending delayed message does not
     * keep a destroyed activity in memory.
     */
    static class SplashThread implements Runnable {
        private final WeakReference<SplashScreenActivity> weakReference;

        SplashThread(SplashScreenActivity activity) {
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            SplashScreenActivity splashScreenActivity = weakReference.get();
            if (splashScreenActivity == null) {
                return;
            }
            // Skips the jump if the activity is already closing during the delay.
            if (splashScreenActivity.isFinishing()) {
                return;
            }
            Intent intent = new Intent(splashScreenActivity, MenuClassActivity.class);
            splashScreenActivity.startActivity(intent);
            // Finishing takes the splash off the back stack, so pressing back on the menu does not
            // return here.
            splashScreenActivity.finish();
        }
    }
}
