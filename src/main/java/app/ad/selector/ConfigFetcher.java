/*
 * Downloads the ad configs for an app package and channel with one asynchronous GET and turns the
 * JSON "data" array into AdEnabled objects. It reports the list or a failure to a ConfigCallback.
 * Reports arrive on the OkHttp callback thread, not the main thread; AdRequestHelper moves them to
 * its handler through postResult. A null callback is allowed and only skips the report.
 */
package app.ad.selector;

import android.util.Log;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ad.model.AdEnabled;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ConfigFetcher {
    private static final String TAG = "a";

    private final OkHttpClient client;

    public ConfigFetcher(OkHttpClient client) {
        this.client = client;
    }

    public void fetch(String packageName, String channel, final ConfigCallback callback) {
        Request.Builder builder = new Request.Builder();
        // Package and channel are appended to the query string as they are.
        builder.url("http://ads.example/ad/enabled?pkg=" + packageName +
                "&channel=" + channel);

        Request request = builder.build();
        client.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Network errors such as a failed connection are logged and reported as
                        // onFailure.
                        Log.e(TAG, e.toString());
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Reads the whole body regardless of HTTP status, so an error page usually
                        // fails JSON parsing and reports onFailure, as does a read that breaks off.
                        try {
                            String result = response.body().string();
                            JSONObject json = new JSONObject(result);
                            JSONArray data = json.getJSONArray("data");
                            // Any missing key or wrong type in an element throws JSONException, so
                            // the whole response becomes a failure and no partial list is
                            // delivered.
                            List<AdEnabled> configs = new ArrayList<>(data.length());
                            for (int i = 0, size = data.length(); i < size; i++) {
                                JSONObject item = (JSONObject) data.get(i);
                                AdEnabled config = new AdEnabled();
                                config.setId(item.getInt("id"));
                                config.setAppId(item.getInt("app_id"));
                                config.setName(item.getString("name"));
                                // The JSON "remark" goes to the title and "channel" to the label.
                                config.setTitle(item.getString("remark"));
                                config.setEnabled(item.getBoolean("enabled"));
                                // num is the daily cap; -1 means no cap, as
                                // AdRequestHelper.isEligible reads it.
                                config.setNum(item.getInt("num"));
                                config.setLabel(item.getString("channel"));
                                config.setWeight(item.getInt("weight"));
                                config.setProviderId(item.getInt("provider_id"));
                                config.setPlacementId(item.getInt("placement_id"));
                                configs.add(config);
                            }
                            if (callback != null) {
                                callback.onSuccess(configs);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onFailure();
                            }
                        }
                    }
                });
    }

    /**
     * onSuccess may get an empty list when the data array is empty.
     */
    interface ConfigCallback {
        void onSuccess(List<AdEnabled> configs);
        void onFailure();
    }
}
