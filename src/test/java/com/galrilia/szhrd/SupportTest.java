/*
 * Tests three support pieces: ChannelConfig's channel lookup from application meta-data,
 * MainThreadPosterUtil's posting to the main looper, and ChooseItem's value equality. The poster
 * test drives the main looper by hand, so posted work runs only at the shadow's idle or idleFor
 * calls.
 */
package com.galrilia.szhrd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.galrilia.szhrd.choose.ChooseItem;
import com.galrilia.szhrd.handler.MainThreadPoster;
import com.galrilia.szhrd.handler.MainThreadPoster.MainThreadPosterUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    @Test
    public void channelIsThePackagedOneElseTheFallback() {
        Context context = RuntimeEnvironment.getApplication();
        // With no channel meta-data packaged, the fixed fallback string is returned.
        assertEquals("unnowchanel", ChannelConfig.instance.getChannel(context));

        Bundle meta = new Bundle();
        meta.putString("channel", "store_a");
        // Edits the installed package info in place, so the next lookup reads the new channel
        // meta-data key.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData = meta;
        assertEquals("store_a", ChannelConfig.instance.getChannel(context));
    }

    @Test
    public void posterRunsOnTheMainLooperInOrderAndRemovesOnlyItsOwn() throws InterruptedException {
        List<String> ran = new ArrayList<>();
        MainThreadPoster first = poster();
        MainThreadPoster second = poster();
        // Work posted from a worker thread must still run on the main looper, which the recorded
        // text confirms.
        Thread worker = new Thread(() -> MainThreadPosterUtil.post(first,
                () -> ran.add("main " + (Looper.myLooper() == Looper.getMainLooper()))));
        worker.start();
        worker.join();
        MainThreadPosterUtil.postDelayed(first, () -> ran.add("no delay"), 0);
        // Zero and negative delays both run at the next idle, in post order.
        MainThreadPosterUtil.postDelayed(first, () -> ran.add("negative delay"), -500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("main true", "no delay", "negative delay"), ran);

        MainThreadPosterUtil.postDelayed(first, () -> ran.add("first later"), 100);
        MainThreadPosterUtil.postDelayed(second, () -> ran.add("second later"), 100);
        // Only work posted through first is dropped; second's pending runnable survives.
        MainThreadPosterUtil.removeCallbacks(first);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("second later", ran.get(ran.size() - 1));
        // The three earlier entries plus second later make four; first later never ran.
        assertEquals(4, ran.size());
    }

    private static MainThreadPoster poster() {
        // Each poster hands itself to the util, which is how removeCallbacks(first) tells the two
        // apart.
        return new MainThreadPoster() {
            @Override
            public boolean postDelayed(Runnable r, long delayMillis) {
                return MainThreadPosterUtil.postDelayed(this, r, delayMillis);
            }

            @Override
            public boolean postAtTime(Runnable r, long uptimeMillis) {
                return MainThreadPosterUtil.postAtTime(this, r, uptimeMillis);
            }
        };
    }

    @Test
    public void chooseItemsAreEqualOnlyWhenAllFourFieldsAre() {
        ChooseItem item = new ChooseItem("Level 1", 1, 2, true);
        assertEquals(item, new ChooseItem("Level 1", 1, 2, true));
        assertEquals(item.hashCode(), new ChooseItem("Level 1", 1, 2, true).hashCode());
        // The no-argument constructor equals an empty title, two zeros and false.
        assertEquals(new ChooseItem("", 0, 0, false), new ChooseItem());
        // Each of the following lines changes exactly one of the four fields.
        assertNotEquals(item, new ChooseItem("Level 2", 1, 2, true));
        assertNotEquals(item, new ChooseItem("Level 1", 3, 2, true));
        assertNotEquals(item, new ChooseItem("Level 1", 1, 3, true));
        assertNotEquals(item, new ChooseItem("Level 1", 1, 2, false));
    }
}
