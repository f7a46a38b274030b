package app.ad.selector;

import static ad.AdServer.idleUntil;
import static ad.AdServer.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import ad.AdServer;
import ad.db.AdDao;
import ad.model.AdEnabled;

@RunWith(RobolectricTestRunner.class)
public class AdConfigFallbackTest {

    @Test
    public void failedFetchUsesStoredConfigElseFallbacks() {
        Context context = RuntimeEnvironment.getApplication();
        // With no config to serve, every config fetch fails.
        AdServer.start(context, (String[]) null);

        // Nothing stored: the caller's fallback first, else the global one.
        AtomicInteger result = new AtomicInteger();
        AdRequestHelper.requestAdWithFallback(20, result::set, () -> 42);
        // The answer arrives asynchronously; 0 means none yet, so no fallback may return 0.
        idleUntil(() -> result.get() != 0);
        assertEquals(42, result.get());
        int global = request(20);
        // Either global fallback value is accepted, since the pick between them is not fixed.
        assertTrue(global == 1 || global == 2);
        // So does a connection that drops while the config is read.
        AdServer.dropConfigBody();
        global = request(20);
        assertTrue(global == 1 || global == 2);

        // A stale stored config is used when the fetch fails.
        AdEnabled stored = new AdEnabled();
        stored.setId(201);
        stored.setEnabled(true);
        stored.setNum(-1);
        stored.setWeight(1);
        stored.setProviderId(3);
        stored.setPlacementId(20);
        new AdDao(context).insertEnabled(stored);
        // The stored row points at provider 3, which neither fallback returns, so 3 proves the
        // stored config won.
        assertEquals(3, request(20));
    }
}
