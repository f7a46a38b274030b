/*
 * Settings screen that inflates its layout and wires two rows, each opening WebViewActivity with a
 * legal URL from ChannelConfig.
 */
package com.galrilia.szhrd.activity;

import android.os.Bundle;

import com.galrilia.szhrd.ChannelConfig;
import com.galrilia.szhrd.R;

/**
 * Settings screen; each entry opens one of the legal pages in WebViewActivity.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // The URL is read from ChannelConfig at click time, not when the listener is set.
        findViewById(R.id.tv_privacy).setOnClickListener(
                v -> WebViewActivity.start(this, ChannelConfig.instance.getPrivacyUrl()));
        findViewById(R.id.tv_service).setOnClickListener(
                v -> WebViewActivity.start(this, ChannelConfig.instance.getServiceUrl()));
    }
}
