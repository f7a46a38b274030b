/*
 * Drives each game popup over a live MenuActivity and checks its ads, dismissals and callbacks.
 * Shown popups are checked through their banner container, which show stats were sent and the
 * order of callback tags in calls. Delayed ad steps are reached by advancing the paused main
 * looper with idle(), so a test can check just before and at the 500 ms mark.
 */
package com.galrilia.szhrd.view;

import static ad.AdServer.ad;
import static ad.AdServer.expectStat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galrilia.szhrd.R;
import com.galrilia.szhrd.activity.MenuActivity;
import com.lxj.xpopup.core.BasePopupView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import ad.AdServer;
import ad.display.AdContainer;

/**
 * Each popup is shown over MenuActivity, as a game screen would show it. Every slot's config is
 * loaded first, so an ad is ready as soon as it is asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class PopupsTest {
    /**
     * Holds every callback tag in the order heard, so one equals check covers both which callbacks
     * ran and their order.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * A single recorder serves as the callback of every popup type under test.
     */
    private final Calls callBack = new Calls();
    private MenuActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        AdServer.start(activity, ad(1, 1, 1, 1, -1, true), ad(2, 2, 2, 1, -1, true), ad(3, 3, 3, 1, -1, true),
                ad(4, 4, 4, 1, -1, true), ad(5, 5, 5, 1, -1, true));
        for (int slot = 1; slot <= 5; slot++) {
            AdServer.request(slot);
        }
    }

    @Test
    public void exitPopupShowsBannerClosesAndEndsTheApp() {
        ExitPopup popup = new ExitPopup(activity);
        popup.show();
        // Showing the popup puts exactly one banner into fl_container and records a show for slot
        // 3.
        assertEquals(1, ((ViewGroup) popup.findViewById(R.id.fl_container)).getChildCount());
        expectStat("/ad/show", 3, 3);
        popup.findViewById(R.id.iv_close).performClick();
        // Closing only dismisses the popup, which is no longer showing and is detached from the
        // window, and leaves the activity running.
        assertFalse(popup.y());
        assertNull(popup.getParent());
        assertFalse(activity.isFinishing());

        popup.show();
        // Confirming is what finishes the activity.
        popup.findViewById(R.id.tv_confirm).performClick();
        assertTrue(activity.isFinishing());

        MenuActivity other = Robolectric.buildActivity(MenuActivity.class).setup().get();
        new ExitPopup(other).show();
        // Runs tasks the show posted to the main looper that are due now, before the key event is
        // sent.
        idle(0);
        // A key pressed while the exit popup is up on a fresh activity also finishes that
        // activity.
        other.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        assertTrue(other.isFinishing());
    }

    @Test
    public void bannerPopupsBuildANewBannerAfterEachDismiss() {
        TipPopup tip = new TipPopup(activity);
        checkBanner(tip, tip::getMAdHub, 4);
        NativeInserAdPopup insert = new NativeInserAdPopup(activity);
        checkBanner(insert, insert::getMAdHub, 5);
    }

    private void checkBanner(BasePopupView popup, Supplier<AdContainer> hub, int slot) {
        popup.show();
        // Each show records one show stat, where the slot and provider number are the same.
        expectStat("/ad/show", slot, slot);
        ViewGroup container = popup.findViewById(R.id.fl_container);
        assertEquals(1, container.getChildCount());
        AdContainer first = hub.get();

        // Dismissing runs A(), which here drops the held container and empties fl_container.
        popup.o();
        assertNull(hub.get());
        assertEquals(0, container.getChildCount());

        popup.show();
        expectStat("/ad/show", slot, slot);
        assertNotNull(hub.get());
        // A show after a dismiss must build a fresh AdContainer, even though z() runs only on the
        // first show.
        assertNotSame(first, hub.get());
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void restartPopupCancelsOrConfirmsAfterItsAd() {
        RestartPopupView popup = new RestartPopupView(activity, "Again?", callBack);
        popup.show();
        assertEquals("Again?", ((TextView) popup.findViewById(R.id.tv_title)).getText().toString());
        // Cancel dismisses the popup and calls onCancel right away, with no ad.
        popup.findViewById(R.id.tv_cancel).performClick();
        assertFalse(popup.y());
        assertEquals(List.of("cancel"), calls);

        popup.show();
        popup.findViewById(R.id.ll_restart).performClick();
        assertFalse(popup.y());
        // The restart click dismisses the popup at once. At 499 ms nothing has run yet, and the
        // extra 1 ms reaches 500, when slot 1's ad shows and onConfirm follows.
        idle(499);
        assertEquals(List.of("cancel"), calls);
        idle(1);
        expectStat("/ad/show", 1, 1);
        assertEquals(List.of("cancel", "confirm"), calls);
    }

    @Test
    public void successPopupHidesNextLevelOnLastLevelAndShowsEachButtonsAd() {
        SuccessPopupView last = new SuccessPopupView(activity, 8, callBack);
        last.show();
        // At level 8 the next-level button is hidden, while at level 3 it stays visible.
        assertEquals(View.GONE, last.findViewById(R.id.ll_level).getVisibility());

        SuccessPopupView popup = new SuccessPopupView(activity, 3, callBack);
        popup.show();
        assertEquals(View.VISIBLE, popup.findViewById(R.id.ll_level).getVisibility());
        popup.findViewById(R.id.ll_restart).performClick();
        // The restart button shows slot 1's ad after 500 ms and then calls onFirstAdDone, while
        // the level button shows slot 2's and calls onSecondAdDone.
        idle(500);
        expectStat("/ad/show", 1, 1);
        assertEquals(List.of("first"), calls);

        popup.show();
        popup.findViewById(R.id.ll_level).performClick();
        idle(500);
        expectStat("/ad/show", 2, 2);
        assertEquals(List.of("first", "second"), calls);
    }

    @Test
    public void recordPopupSubmitsTypedTextThenShowsEachButtonsAd() {
        SuccessRecordPopup popup = new SuccessRecordPopup(activity, "New record", callBack);
        popup.show();
        assertEquals("New record", ((TextView) popup.findViewById(R.id.tv_title)).getText().toString());
        EditText name = popup.findViewById(R.id.et_content);
        name.setText("Ann");
        popup.findViewById(R.id.ll_restart).performClick();
        // The typed text is submitted at the moment of the click, before the 500 ms ad delay.
        assertEquals(List.of("submit Ann"), calls);
        idle(500);
        assertEquals(List.of("submit Ann", "first"), calls);

        popup.show();
        name.setText("");
        popup.findViewById(R.id.ll_level).performClick();
        idle(500);
        // Empty text is still submitted, which gives "submit " with a trailing space, and is
        // followed by the second ad's callback.
        assertEquals(List.of("submit Ann", "first", "submit ", "second"), calls);
    }

    private static void idle(long millis) {
        // Moves the paused main looper's clock forward by millis and runs every task that is then
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Each callback appends a fixed tag, and onSubmit appends the submitted text too, so one list
     * records calls from all three popup types.
     */
    private class Calls implements RestartPopupView.Callback, SuccessPopupView.Callback, SuccessRecordPopup.Callback {
        @Override
        public void onConfirm() {
            calls.add("confirm");
        }

        @Override
        public void onCancel() {
            calls.add("cancel");
        }

        @Override
        public void onSubmit(String content) {
            calls.add("submit " + content);
        }

        @Override
        public void onFirstAdDone() {
            calls.add("first");
        }

        @Override
        public void onSecondAdDone() {
            calls.add("second");
        }
    }
}
