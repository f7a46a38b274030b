package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import app.ad.selector.AdRequestHelper;
import app.ad.stats.AdStats;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

/**
 * Test helper: a local config and stats server that the ad stack reaches through the OkHttpClient
 * that AdRequestHelper.init and AdStats.init take. One per test JVM, as the stack is process-wide.
 */
public final class AdServer {
    public static final String CHANNEL = "test_channel";
    private static final MockWebServer server = new MockWebServer();
    /**
     * Synchronized because the dispatcher adds from server threads; iteration must also hold the
     * list lock, as take and count do.
     */
    private static final List<RecordedRequest> requests = Collections.synchronizedList(new ArrayList<>());
    /**
     * Volatile: written on the test thread, read on server threads.
     */
    private static volatile MockResponse config;
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(chain -> {
                // Every request is redirected to the mock server, so the fixed hosts in
                // ConfigFetcher and AdStats need no change.
                HttpUrl url = chain.request().url().newBuilder()
                        .host(server.getHostName()).port(server.getPort()).build();
                return chain.proceed(chain.request().newBuilder().url(url).build());
            })
            .build();

    static {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                // Only the config path gets the configured response; every stats path gets an
                // empty 200.
                return request.getPath().startsWith("/ad/enabled") ? config : new MockResponse();
            }
        });
    }

    private AdServer() {
    }

    /**
     * Serves the given ads as the config (or a failing config when null) and points the stack at
     * this server.
     */
    public static void start(Context context, String... ads) {
        // Calling start with no ads serves an empty data array; only an explicit null array gets
        // the 500, whose body fails JSON parsing.
        config = ads == null ? new MockResponse().setResponseCode(500).setBody("down")
                : new MockResponse().setBody("{\"data\":[" + String.join(",", ads) + "]}");
        requests.clear();
        // Seven days in milliseconds, 604800000, fits an int. AdRequestHelper keeps its loaded
        // configs across init, so a later start in the same JVM does not refetch.
        AdRequestHelper.init(context, CHANNEL, 7 * 24 * 3600 * 1000, client);
        AdStats.init(context, CHANNEL, client);
    }

    /**
     * Serves a config whose connection drops while its body is read.
     */
    public static void dropConfigBody() {
        config = new MockResponse().setBody("{\"data\":[]}")
                .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY);
    }

    /**
     * One config entry.
     */
    public static String ad(int id, int placementId, int providerId, int weight, int num, boolean enabled) {
        return "{\"id\":" + id + ",\"app_id\":1,\"name\":\"ad" + id + "\",\"remark\":\"\",\"enabled\":" + enabled
                + ",\"num\":" + num + ",\"channel\":\"" + CHANNEL + "\",\"weight\":" + weight
                + ",\"provider_id\":" + providerId + ",\"placement_id\":" + placementId + "}";
    }

    /**
     * The provider that requestAd answers for the placement.
     */
    public static int request(int placementId) {
        // MIN_VALUE marks no answer yet, since -1 is a real answer.
        AtomicInteger result = new AtomicInteger(Integer.MIN_VALUE);
        AdRequestHelper.requestAd(placementId, result::set);
        // A cached placement answers before this loop starts.
        idleUntil(() -> result.get() != Integer.MIN_VALUE);
        return result.get();
    }

    /**
     * Runs the main looper until the condition holds, for at most five seconds.
     */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs tasks posted to the main looper, where loadConfig delivers its results.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Takes the next GET sent to the path (for the placement, when one is given), and checks its
     * package and channel.
     */
    public static HttpUrl take(String path, Integer placementId) {
        HttpUrl[] found = new HttpUrl[1];
        idleUntil(() -> {
            synchronized (requests) {
                for (RecordedRequest request : requests) {
                    HttpUrl url = request.getRequestUrl();
                    if (url.encodedPath().equals(path) && (placementId == null
                            || placementId.toString().equals(url.queryParameter("placement_id")))) {
                        assertEquals("GET", request.getMethod());
                        // Removing inside the loop is followed by return, so iteration never
                        // continues past the change.
                        requests.remove(request);
                        found[0] = url;
                        return true;
                    }
                }
                return false;
            }
        });
        assertEquals("com.galrilia.szhrd", found[0].queryParameter("pkg"));
        assertEquals(CHANNEL, found[0].queryParameter("channel"));
        return found[0];
    }

    /**
     * Takes the next stats GET sent to the path for the placement, and checks its provider.
     */
    public static void expectStat(String path, int placementId, int providerId) {
        // Query values are strings, so the provider is compared as one.
        assertEquals(String.valueOf(providerId), take(path, placementId).queryParameter("provider_id"));
    }

    /**
     * The GETs sent so far to the path and not yet taken.
     */
    public static long count(String path) {
        synchronized (requests) {
            return requests.stream().filter(r -> r.getRequestUrl().encodedPath().equals(path)).count();
        }
    }
}
