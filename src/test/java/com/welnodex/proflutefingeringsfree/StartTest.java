/*
 * Checks under Robolectric that the splash shows first and gives way to MainScreen no sooner than
 * three seconds after launch, and that the game view sits below a 50 dp banner only while a
 * network is active.
 */
package com.welnodex.proflutefingeringsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.welnodex.proflutefingeringsfree.screens.LoaderScreen;
import com.welnodex.proflutefingeringsfree.screens.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsOnTheSplashThenShowsMainScreenAfterLoadingAndThreeSeconds() {
        // Taken before launch so the three seconds cover the whole start.
        long started = System.currentTimeMillis();
        GameHost host = GameHost.start();
        host.frame();
        assertTrue(host.screen() instanceof LoaderScreen);

        assertTrue(host.until(() -> host.screen() instanceof MainScreen, 20));
        // MainScreen must wait at least 3000 ms even if loading finishes sooner.
        assertTrue(System.currentTimeMillis() - started >= 3000);
    }

    @Test
    public void bannerTakesItsHeightAboveTheGameViewOnlyWhileOnline() {
        GameHost online = GameHost.start();
        // 50 dp in pixels at the display's density, e.g. 100 px at density 2.
        int banner = Math.round(50 * online.activity.getResources().getDisplayMetrics().density);
        assertEquals(banner, online.graphics.getView().getTop());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the next launch see itself offline, so its view starts at
        // the top, 0.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(0, GameHost.start().graphics.getView().getTop());
    }
}
