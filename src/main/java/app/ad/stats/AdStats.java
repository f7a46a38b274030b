/*
 * Reports ad lifecycle events (request, load, show, click) as fire-and-forget GET requests that
 * carry the package, channel, placement id and provider id. A single instance set up by init holds
 * the client and the identity strings, and init must run before any report because sendEvent uses
 * that client. recordLoaded remembers each placement's provider, so recordEvent can name it for
 * show and click without the caller passing it. Errors are only logged locally.
 */
package app.ad.stats;

import android.content.Context;
import android.util.Log;
import android.util.SparseIntArray;

import com.szcx.fadck.Fadcker;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class AdStats {
    private static final String TAG = "a";

    private OkHttpClient client;
    private String packageName;
    private String channel;
    /**
     * Maps a placement to the provider of its last loaded ad, for that ad's show and click.
     */
    private final SparseIntArray loadedProviders = new SparseIntArray();

    public static AdStats getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder {
        private static final AdStats INSTANCE = new AdStats();
    }

    private AdStats() {
    }

    public static void init(Context context, String channel, OkHttpClient client) {
        AdStats stats = getInstance();
        stats.packageName = context.getPackageName();
        stats.channel = channel;
        stats.client = client;
    }

    /**
     * Sends the request event with the provider the caller chose.
     */
    public void recordCount(int placementId, int providerId) {
        reportRequest(placementId, providerId);
    }

    public void recordLoaded(int placementId, int providerId) {
        // Overwrites any provider remembered earlier for this placement.
        loadedProviders.put(placementId, providerId);
        reportLoad(placementId, providerId);
    }

    /**
     * Show and click events are reported with the provider of the placement's loaded ad; other
     * events are not reported.
     */
    public void recordEvent(int placementId, int eventCode) {
        // -1 when no ad has been loaded for the placement yet; that -1 is then sent as
        // provider_id.
        int providerId = loadedProviders.get(placementId, -1);
        if (eventCode == Fadcker.EVENT_SHOW) {
            reportShow(placementId, providerId);
        } else if (eventCode == Fadcker.EVENT_CLICK) {
            reportClick(placementId, providerId);
        }
    }

    public void recordError(int placementId, int code) {
        Log.e(TAG, "placement " + placementId + " error " + code);
    }

    public void reportShow(int placementId, int providerId) {
        String url = "http://ads.example/ad/show";
        sendEvent(url, placementId, providerId);
    }

    public void reportClick(int placementId, int providerId) {
        String url = "http://ads.example/ad/click";
        sendEvent(url, placementId, providerId);
    }

    public void reportLoad(int placementId, int providerId) {
        String url = "http://ads.example/ad/load";
        sendEvent(url, placementId, providerId);
    }

    public void reportRequest(int placementId, int providerId) {
        String url = "http://ads.example/ad/request";
        sendEvent(url, placementId, providerId);
    }

    /**
     * Builds the query from the fields set in init. The request is enqueued, so the response is
     * handled on an OkHttp thread, and failures are only printed, with no retry.
     */
    private void sendEvent(String url, int placementId, int providerId) {
        Request.Builder builder = new Request.Builder();
        builder.url(url + "?pkg=" + packageName + "&channel=" + channel +
                "&placement_id=" + placementId + "&provider_id=" + providerId);

        Request request = builder.build();
        client.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        // Only the status is read; closing the response frees its connection.
                        if (response.isSuccessful()) {
                            Log.i(TAG, "+1");
                        }
                        response.close();
                    }
                });
    }
}
