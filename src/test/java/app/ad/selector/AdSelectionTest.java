/*
 * Tests how AdRequestHelper picks a provider for a placement and how AdDao stores the config and
 * per-day pick counts. CONFIG covers placement 10 with two equal-weight ads, 11 with a daily cap
 * of one, 12 with one eligible ad beside a disabled and a zero-weight one, 13 for another
 * provider, and 14 with only a disabled ad. today is the local date as a yyyyMMdd integer, the day
 * key the pick counts use.
 */
package app.ad.selector;

import static ad.AdServer.ad;
import static ad.AdServer.request;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import ad.AdServer;
import ad.db.AdDao;
import ad.model.AdEnabled;
import ad.model.AdProviderSelectedRecord;

/**
 * The config is fetched once per process, so the fetch test runs first (name order).
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AdSelectionTest {
    private static final String[] CONFIG = {
            ad(101, 10, 1, 1, -1, true), ad(102, 10, 2, 1, -1, true),
            ad(111, 11, 5, 1, 1, true),
            ad(121, 12, 7, 1, -1, true), ad(122, 12, 8, 1, -1, false), ad(123, 12, 9, 0, -1, true),
            ad(131, 13, 6, 1, -1, true),
            ad(141, 14, 4, 1, -1, false),
    };
    /**
     * In the upsert test today - 1 only serves as a second key; it need not be a real calendar
     * day.
     */
    private final int today = Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date()));
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // start also clears recorded requests, so each test sees only its own GETs.
        AdServer.start(context, CONFIG);
    }

    @Test
    public void configIsFetchedStoredAndEachPickRecorded() {
        Set<Integer> picked = new HashSet<>();
        // Thirty picks between two equal-weight ads are expected to reach both providers.
        for (int i = 0; i < 30; i++) {
            picked.add(request(10));
        }
        assertEquals(Set.of(1, 2), picked);

        // take waits for the config GET and checks its pkg and channel query parameters.
        AdServer.take("/ad/enabled", null);
        AdDao dao = new AdDao(context);
        List<AdEnabled> stored = dao.getAllEnabled();
        // Every entry is stored, disabled and zero-weight ones included, with the first one for
        // placement 10.
        assertEquals(CONFIG.length, stored.size());
        assertEquals(10, stored.get(0).getPlacementId());
        // Each of the 30 picks is counted under its ad id for today, so the two counts sum to 30.
        assertEquals(30, dao.getSelectedNum(101, today) + dao.getSelectedNum(102, today));
    }

    @Test
    public void eligibilityFollowsCapsFlagsWeightsAndPlacement() {
        // A lone candidate counts toward its daily cap of one.
        assertEquals(5, request(11));
        // The second pick finds ad 111 at its cap of one for today, leaving no candidate, so -1.
        assertEquals(-1, request(11));

        // Disabled, zero-weight and other placements' ads are never picked.
        for (int i = 0; i < 10; i++) {
            // Only 121 qualifies: 122 is disabled and 123 has weight 0.
            assertEquals(7, request(12));
        }
        assertEquals(-1, request(14));
    }

    @Test
    public void upsertAddsToTheSameAdAndDay() {
        AdDao dao = new AdDao(context);
        // Two upserts for the same ad and day add up, 3 + 2 = 5; another date keeps its own row,
        // and an unknown ad reads 0.
        dao.upsertSelectedRecord(record(3, today));
        dao.upsertSelectedRecord(record(2, today));
        dao.upsertSelectedRecord(record(4, today - 1));
        assertEquals(5, dao.getSelectedNum(900, today));
        assertEquals(4, dao.getSelectedNum(900, today - 1));
        assertEquals(0, dao.getSelectedNum(901, today));
    }

    private static AdProviderSelectedRecord record(int num, int date) {
        AdProviderSelectedRecord record = new AdProviderSelectedRecord();
        record.setEnabledId(900);
        record.setNum(num);
        record.setDate(date);
        return record;
    }
}
