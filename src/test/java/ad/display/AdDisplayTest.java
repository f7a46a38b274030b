/*
 * Robolectric tests of the three AdLoader load kinds against AdServer's local config. Placements
 * 30, 31 and 32 each have one enabled weight-1 ad, for providers 1, 2 and 3. The tests check the
 * stats GETs each step sends, what lands in the container view, and which Fadcker events reach
 * listeners.
 */
package ad.display;

import static ad.AdServer.ad;
import static ad.AdServer.expectStat;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.szcx.fadck.AdConfig;
import com.szcx.fadck.AdViewBuilder;
import com.szcx.fadck.Fadcker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ad.AdServer;

/**
 * Each placement is asked for once, so its provider is chosen after the listener is added.
 */
@RunWith(RobolectricTestRunner.class)
public class AdDisplayTest {
    private final List<Integer> heard = new ArrayList<>();
    private final AdConfig config = new AdConfig.Builder().build();
    private Activity activity;
    private FrameLayout frame;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        frame = new FrameLayout(activity);
        // Arguments are id, placement, provider, weight, num and enabled; placement 33 has no
        // entry, which the last test relies on.
        AdServer.start(activity, ad(1, 30, 1, 1, -1, true), ad(2, 31, 2, 1, -1, true), ad(3, 32, 3, 1, -1, true));
    }

    @Test
    public void groupAdReachesContainerListenersAndStats() {
        AdContainer container = new AdLoader().loadGroupAd(frame, 30, config);
        container.addListener(heard::add);
        // Both stats carry placement 30 and provider 1, the only candidate.
        expectStat("/ad/request", 30, 1);
        expectStat("/ad/load", 30, 1);
        // Loading alone already adds the ad view as the frame's single child, before show.
        assertEquals(1, frame.getChildCount());

        container.show();
        expectStat("/ad/show", 30, 1);
        // The click is the only event expected; neither loading nor showing adds one to heard.
        frame.getChildAt(0).performClick();
        assertEquals(List.of(Fadcker.EVENT_CLICK), heard);
        expectStat("/ad/click", 30, 1);

        container.destroy();
        // destroy takes the ad view back out of the frame.
        assertEquals(0, frame.getChildCount());
    }

    @Test
    public void activityAdClosesOnceAfterShow() {
        AdContainer container = new AdLoader().loadActivityAd(activity, 31, config);
        container.addListener(heard::add);
        expectStat("/ad/load", 31, 2);

        container.show();
        expectStat("/ad/show", 31, 2);
        // For an activity ad, show alone yields exactly one close event.
        assertEquals(List.of(Fadcker.EVENT_CLOSE), heard);
    }

    @Test
    public void viewAdTakesClicksAndNoProviderLeavesContainerEmpty() {
        TextView download = new TextView(activity);
        AdContainer container = new AdLoader().loadViewAd(frame, download, 32, config, new AdViewBuilder.AdViewOptions());
        container.addListener(heard::add);
        expectStat("/ad/load", 32, 3);
        // For a view ad the click comes from the download TextView, not from the container.
        download.performClick();
        assertEquals(List.of(Fadcker.EVENT_CLICK), heard);

        FrameLayout empty = new FrameLayout(activity);
        AdContainer none = new AdLoader().loadGroupAd(empty, 33, config);
        none.addListener(heard::add);
        // With no config entry for 33, requestAd answers -1, meaning no provider.
        assertEquals(-1, AdServer.request(33));
        none.show();
        assertEquals(0, empty.getChildCount());
        // Showing an empty container adds no view and sends no show GET.
        assertEquals(0, AdServer.count("/ad/show"));
    }
}
