/*
 * Picks an ad provider for a placement by weighted random choice among enabled configs that have
 * not yet reached their daily selection cap. The static calls share one lazily created instance,
 * and init must fill it before any request. Configs come from memory, the store or a network fetch
 * through loadConfig. They are then filtered per placement and kept in adsByPlacement, while
 * selectedCounts caches each config's count for today and is cleared when the date changes. Each
 * pick is written to the store. The callback gets the chosen provider id, -1 when nothing is
 * eligible, or a fallback value when configs cannot be loaded.
 */
package app.ad.selector;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okhttp3.OkHttpClient;

import ad.db.AdDao;
import ad.model.AdEnabled;
import ad.model.AdProviderSelectedRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class AdRequestHelper {

    private static final String TAG = "d";

    /**
     * Holder idiom: the JVM creates INSTANCE on the first getInstance call, and class
     * initialization makes that creation happen once.
     */
    private static final class InstanceHolder {
        private static final AdRequestHelper INSTANCE = new AdRequestHelper();
    }

    /**
     * For each placement, the configs that passed isEligible when the placement was first loaded.
     * Each later request filters them again, so configs that reach their cap drop out.
     */
    private final SparseArray<List<AdEnabled>> adsByPlacement = new SparseArray<>();
    /**
     * A missing key, read back as -1, means the count must be loaded from the store for today.
     */
    private final SparseIntArray selectedCounts = new SparseIntArray(); // 缓存广告当日已被选中次数

    private AdDao store;
    private SharedPreferences prefs;
    /**
     * Compared with a difference of System.currentTimeMillis values in loadConfig, so it is in
     * milliseconds.
     */
    private int cacheDuration;
    private FallbackProvider fallbackProvider;
    private ConfigFetcher fetcher;
    private OkHttpClient client;
    private Handler handler;
    /**
     * Date as a yyyyMMdd integer, e.g. 20240131, set at init and moved on by each request made on a
     * later day.
     */
    private int today;
    private String channel;
    private String packageName;
    private List<AdEnabled> configs;

    private AdRequestHelper() {
    }

    /**
     * 请求广告
     *
     * @param placementId 位置ID
     * @param callback    随机选择广告 获取广告提供商ID
     */
    public static void requestAd(int placementId, @NonNull final AdResultCallback callback) {
        requestAdWithFallback(placementId, callback, null);
    }

    /**
     * 优先使用调用方定义的fallback 再使用全局fallback
     *
     * @param placementId      位置ID
     * @param callback         随机选择广告 获取广告提供商ID
     * @param customFallback 调用方自定义的fallback
     */
    public static void requestAdWithFallback(final int placementId,
                                      @NonNull final AdResultCallback callback,
                                      @Nullable final FallbackProvider customFallback) {
        final AdRequestHelper helper = getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        int day = Integer.parseInt(sdf.format(new Date()));
        if (day != helper.today) {
            // A new day: each ad's count is read again from the store, for that day.
            helper.today = day;
            helper.selectedCounts.clear();
        }
        // With a cached list the callback runs on the caller's thread. Otherwise it runs later on
        // the main looper through loadConfig's handler.
        List<AdEnabled> source = helper.adsByPlacement.get(placementId);
        if (source != null) {
            int weight = 0;
            List<AdEnabled> ads = new ArrayList<>();
            for (AdEnabled item : source) {
                if (helper.isEligible(placementId, item)) {
                    weight += item.getWeight();
                    ads.add(item);
                }
            }
            // When nothing is eligible the list is empty and pickWeightedItem returns -1.
            callback.onResult(helper.pickWeightedItem(ads, weight));
        } else {
            helper.loadConfig(new Listener() {
                @Override
                public void onLoaded(List<AdEnabled> configs) {
                    int weight = 0;
                    List<AdEnabled> source = new ArrayList<>();
                    for (AdEnabled item : configs) {
                        if (helper.isEligible(placementId, item)) {
                            weight += item.getWeight();
                            source.add(item);
                        }
                    }
                    // Later requests for this placement take the synchronous branch above.
                    helper.adsByPlacement.append(placementId, source);
                    callback.onResult(helper.pickWeightedItem(source, weight));
                }

                @Override
                public void onFailure() {
                    // The caller's fallback wins, then the global one set in init; with neither,
                    // the result is -1.
                    int result;
                    if (customFallback == null) {
                        if (helper.fallbackProvider == null) {
                            result = -1;
                        } else {
                            result = helper.fallbackProvider.getFallbackValue();
                        }
                    } else {
                        result = customFallback.getFallbackValue();
                    }
                    callback.onResult(result);
                }
            });
        }
    }

    private static AdRequestHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Returns -1 when nothing is eligible. Every pick, a single candidate included, is counted and
     * recorded in the store toward its daily cap.
     */
    private int pickWeightedItem(List<AdEnabled> source, int totalWeight) {
        int id = -1;
        if (!source.isEmpty()) {
            AdEnabled item;
            if (source.size() == 1) {
                item = source.get(0);
            } else {
                long total = 0L;
                for (AdEnabled src : source) {
                    total += src.getWeight();
                }
                Random rnd = new Random();
                // nextInt needs a positive bound. total is positive because the list is non-empty
                // and isEligible only admits weights above 0. Totals beyond Integer.MAX_VALUE are
                // scaled from nextDouble instead.
                long random = total <= Integer.MAX_VALUE
                        ? rnd.nextInt((int) total)
                        : (long) (rnd.nextDouble() * total);
                item = source.get(source.size() - 1);
                // Walks the cumulative ranges. With weights 3 and 1, total is 4: random 0 to 2
                // picks the first, and random 3 becomes 0 after subtracting 3, so it picks the
                // second.
                for (AdEnabled src : source) {
                    if (random < src.getWeight()) {
                        item = src;
                        break;
                    }
                    random -= src.getWeight();
                }
            }
            // Bumps the cached count so the next isEligible check sees this pick without reading
            // the store again.
            int num = selectedCounts.get(item.getId(), -1);
            if (num != -1) {
                selectedCounts.put(item.getId(), num + 1);
            }
            AdProviderSelectedRecord record = new AdProviderSelectedRecord();
            record.setEnabledId(item.getId());
            record.setNum(1);
            record.setDate(today);
            store.upsertSelectedRecord(record);
            id = item.getProviderId();
        }
        return id;
    }

    /**
     * An item must match the placement and be enabled with a weight above 0. Its num of -1 means
     * no cap; otherwise today's count must stay below num. For example, num 5 with count 5 is not
     * eligible.
     */
    private boolean isEligible(int placementId, AdEnabled item) {
        // The store is read at most once per config per day, until the day change clears the
        // cache.
        int num = selectedCounts.get(item.getId(), -1);
        if (num == -1) {
            num = store.getSelectedNum(item.getId(), today);
            selectedCounts.put(item.getId(), num);
        }
        boolean eligible = item.getPlacementId() == placementId;
        eligible = eligible && (item.getNum() == -1 || num < item.getNum());
        eligible = eligible && item.getEnabled();
        eligible = eligible && item.getWeight() > 0;
        return eligible;
    }

    /**
     * Must run before any request, since the request path uses store, prefs, handler and client.
     * Results are posted to the main looper, and RandomFallbackProvider is the default global
     * fallback.
     */
    public static void init(Context context,
                            String channel,
                            int cacheDuration,
                            OkHttpClient client) {
        AdRequestHelper helper = getInstance();
        helper.store = new AdDao(context);
        helper.channel = channel;
        helper.packageName = context.getPackageName();
        helper.prefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        helper.cacheDuration = cacheDuration;
        helper.handler = new Handler(context.getMainLooper());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        helper.today = Integer.parseInt(sdf.format(new Date()));
        helper.fallbackProvider = new RandomFallbackProvider();
        helper.client = client;
    }

    /**
     * Delivers whatever configs holds now on the main thread.
     */
    private void postResult(final Listener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLoaded(configs);
            }
        });
    }

    /**
     * Uses in-memory configs first, then the store copy while it is fresh, else a network fetch. A
     * failed fetch falls back to the stored copy. Every outcome reaches the listener through the
     * main-thread handler.
     */
    public synchronized void loadConfig(final Listener listener) {
        if (configs == null) {
            synchronized (AdRequestHelper.class) {
                if (configs == null) {
                    List<AdEnabled> cached = store.getAllEnabled();
                    long now = System.currentTimeMillis();
                    long lastRequestTime = prefs.getLong("key_request_time", 0L);
                    // A fetch is needed when the store has no list or more than cacheDuration has
                    // passed. With cacheDuration 3600000 and a request 1800000 ms ago, the value
                    // is negative and the cache is used. The first run reads time 0 and fetches.
                    if (cached == null || now - lastRequestTime - cacheDuration > 0) {
                        if (fetcher == null) {
                            fetcher = new ConfigFetcher(client);
                        }
                        fetcher.fetch(packageName, channel, new ConfigFetcher.ConfigCallback() {
                            @Override
                            public void onSuccess(List<AdEnabled> fetched) {
                                Log.i(TAG, "fetch config success");
                                // Replaces the stored list. The request time is saved only on
                                // success, so a failed fetch is tried again on the next load.
                                configs = fetched;
                                store.clearEnabled();
                                store.insertEnabledList(configs);
                                prefs.edit()
                                        .putLong("key_request_time", now)
                                        .apply();
                                postResult(listener);
                            }

                            @Override
                            public void onFailure() {
                                Log.e(TAG, "fetch config failed");
                                // Stale stored configs are preferred over reporting failure.
                                if (cached != null) {
                                    configs = cached;
                                    postResult(listener);
                                } else {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onFailure();
                                        }
                                    });
                                }
                            }
                        });
                    } else {
                        configs = cached;
                        postResult(listener);
                    }
                }
            }
        } else {
            postResult(listener);
        }
    }

    /**
     * Callback for loadConfig. onFailure comes only when the fetch fails and the store has no
     * list.
     */
    private interface Listener {
        void onLoaded(List<AdEnabled> configs);

        void onFailure();
    }
}
