/*
 * Checks the ad counter that detail screens of both kinds keep under "ads" in the "ads_key"
 * preferences, and the interstitial that follows every third opening. The showing is detected by
 * the log line that the stub InterstitialAd writes under the tag "InterstitialAd".
 */
package com.belsarix.kraft;

import static com.belsarix.kraft.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void everyThirdDetailOpeningOfEitherKindShowsTheInterstitialThreeSecondsLater() throws Exception {
        Activity main = Start.launch();
        SharedPreferences ads = main.getSharedPreferences("ads_key", Context.MODE_PRIVATE);

        Start.start(tap(main, R.id.content_recipes, 0));
        // The default of -1 makes a missing counter fail, instead of matching a real count.
        assertEquals(1, ads.getInt("ads", -1));
        Start.start(tap(main, R.id.content_achievements, 0));
        assertEquals(2, ads.getInt("ads", -1));
        // Even a full three-second wait after the second opening must log no interstitial.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, ShadowLog.getLogsForTag("InterstitialAd").size());

        Start.start(tap(main, R.id.content_recipes, 1));
        // The counter runs 1, 2, then back to 0 on the third opening.
        assertEquals(0, ads.getInt("ads", -1));
        // Start.start only runs tasks that are already due, so the delayed showing is driven here.
        // Nothing is logged after 2 s and one line is logged by 3 s, so the delay is over 2 s and
        // at most 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, ShadowLog.getLogsForTag("InterstitialAd").size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }
}
