/*
 * Checks that AdUtils passes each load its ids and banner size and attaches the caller's listener.
 * Three slots are started on AdServer, then an interstitial, a banner and a native ad are loaded.
 * The SDK log, the per-show stats and the events the listener heard are checked in turn.
 */
package com.galrilia.szhrd.ads;

import static ad.AdServer.ad;
import static ad.AdServer.expectStat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galrilia.szhrd.activity.MenuActivity;
import com.szcx.fadck.AdViewBuilder;
import com.szcx.fadck.Fadcker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import ad.AdServer;
import ad.display.AdContainer;

@RunWith(RobolectricTestRunner.class)
public class AdUtilsTest {

    @Test
    public void eachLoadHandsTheSdkItsIdsAndAttachesTheListener() {
        Activity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // The third argument of each ad(...) is the provider number that the load log and the show
        // stat below expect for that slot; for example, slot 3 goes with provider 5.
        AdServer.start(activity, ad(1, 1, 4, 1, -1, true), ad(3, 3, 5, 1, -1, true), ad(5, 5, 6, 1, -1, true));
        List<Integer> heard = new ArrayList<>();
        FrameLayout bannerFrame = new FrameLayout(activity);
        FrameLayout nativeFrame = new FrameLayout(activity);
        AdUtils ads = AdUtils.getInstance();

        AdContainer interstitial = ads.loadInterstitialAd(activity, 1, "from1", "to1", heard::add);
        AdContainer banner = ads.getBannerAd(bannerFrame, 3, "from3", "to3", 300, 250, heard::add);
        AdContainer nativeAd = ads.loadNativeAd(nativeFrame, new TextView(activity), 5, "from5", "to5",
                new AdViewBuilder.AdViewOptions());
        // The banner and native placeholders enter their frames only once their loads finish, so
        // the log is read after each frame holds one child.
        AdServer.idleUntil(() -> bannerFrame.getChildCount() == 1 && nativeFrame.getChildCount() == 1);

        String loads = ShadowLog.getLogsForTag("Fadcker").stream().map(log -> log.msg).collect(Collectors.joining("\n"));
        // The interstitial is given no size, so its config reports 0x0.
        assertTrue(loads, loads.contains("ActivityAdBuilder loaded from provider 4, idFrom from1, idTo to1, size 0x0"));
        assertTrue(loads, loads.contains("GroupAdBuilder loaded from provider 5, idFrom from3, idTo to3, size 300x250"));
        assertTrue(loads, loads.contains("AdViewBuilder loaded from provider 6, idFrom from5, idTo to5, size 0x0"));
        float density = activity.getResources().getDisplayMetrics().density;
        // The banner size is in dp, so the placeholder's width is 300 times the screen density,
        // cast to int.
        assertEquals((int) (300 * density), bannerFrame.getChildAt(0).getLayoutParams().width);

        interstitial.show();
        expectStat("/ad/show", 1, 4);
        banner.show();
        expectStat("/ad/show", 3, 5);
        nativeAd.show();
        expectStat("/ad/show", 5, 6);
        bannerFrame.getChildAt(0).performClick();
        // Load listeners never hear show events. The interstitial's show brings its close, and
        // then the banner placeholder's click brings a click. The native ad was given no listener,
        // so it adds nothing here.
        assertEquals(List.of(Fadcker.EVENT_CLOSE, Fadcker.EVENT_CLICK), heard);
    }
}
