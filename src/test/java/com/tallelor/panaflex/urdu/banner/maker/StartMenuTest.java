/*
 * Robolectric tests drive the splash and menu activities on the main looper and check which screen
 * each one starts. The splash tests step the looper clock so they can look at the splash both
 * before and after its timed start. The menu test clicks each button in turn and takes the intents
 * off in click order.
 */
package com.tallelor.panaflex.urdu.banner.maker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartMenuTest {

    @Test
    public void splashOpensMenuAfterTwoSecondsAndFinishes() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // 1900 ms is just short of the two seconds named in the test, so nothing may have started
        // yet.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
        // Peek leaves the queue as it is, so the later check still sees the intent.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertFalse(splash.isFinishing());

        // Another 200 ms brings the total to 2100 ms, just past two seconds.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MenuClassActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashLeftEarlyNeverOpensMenu() {
        // The splash is destroyed before any time passes, and 3 s is well past the two-second
        // mark.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().destroy().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }

    @Test
    public void menuButtonsOpenTheirScreens() {
        MenuClassActivity menu = Robolectric.buildActivity(MenuClassActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        // The review request fails without a Play Store and the banner comes from the ads stand-in.
        assertTrue(((LinearLayout) menu.findViewById(R.id.adLayoutLogoScreen)).getChildAt(0) instanceof AdView);
        ShadowActivity shadow = shadowOf(menu);

        menu.findViewById(R.id.flexStartBtn).performClick();
        // getNextStartedActivity removes the intent it returns, so each later check sees only the
        // next click's intent.
        assertEquals(FlexEditActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        menu.findViewById(R.id.flexWorkBtn).performClick();
        assertEquals(FlexSavedWorkGallery.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        menu.findViewById(R.id.policyBtn).performClick();
        Intent policy = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        // Only the scheme is checked, not the whole address.
        assertEquals("https", policy.getData().getScheme());
    }
}
