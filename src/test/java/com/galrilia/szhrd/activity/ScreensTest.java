/*
 * Robolectric tests of the menu, settings and web view screens, reading started activities from
 * the shadow application's queue. They check which screen each menu button opens, that settings
 * load ChannelConfig's legal URLs, and how WebViewActivity handles links, progress, titles,
 * downloads and back presses.
 */
package com.galrilia.szhrd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.galrilia.szhrd.ChannelConfig;
import com.galrilia.szhrd.R;
import com.galrilia.szhrd.choose.ChooseGameActivity;
import com.galrilia.szhrd.highscore.HighScoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void menuOpensItsScreensAndExitFinishesIt() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(R.id.ivStartGame).performClick();
        // Each click is checked right after it, so the oldest started intent is always the one
        // just launched.
        assertEquals(ChooseGameActivity.class.getName(), nextStarted().getComponent().getClassName());
        menu.findViewById(R.id.ivHighScore).performClick();
        assertEquals(HighScoreActivity.class.getName(), nextStarted().getComponent().getClassName());
        menu.findViewById(R.id.iv_setting).performClick();
        assertEquals(SettingActivity.class.getName(), nextStarted().getComponent().getClassName());

        menu.findViewById(R.id.ivExit).performClick();
        // The exit button leaves the menu finishing.
        assertTrue(menu.isFinishing());
    }

    @Test
    public void settingsOpenEachLegalPageInTheWebView() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("Settings", settings.getSupportActionBar().getTitle());
        settings.findViewById(R.id.tv_privacy).performClick();
        // The started intent is replayed into a fresh WebViewActivity to see which URL its WebView
        // loaded.
        assertEquals(ChannelConfig.instance.getPrivacyUrl(), shadowOf(open(nextStarted()).webView).getLastLoadedUrl());
        settings.findViewById(R.id.tv_service).performClick();
        assertEquals(ChannelConfig.instance.getServiceUrl(), shadowOf(open(nextStarted()).webView).getLastLoadedUrl());

        Intent empty = new Intent(settings, WebViewActivity.class).putExtra("WEB_VIEW_URL", "");
        // An empty URL extra makes the WebView load nothing at all.
        assertNull(shadowOf(open(empty).webView).getLastLoadedUrl());
    }

    @Test
    public void webViewKeepsHttpLinksShowsProgressAndTitleAndHandsOnDownloads() {
        WebViewActivity web = open(new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("WEB_VIEW_URL", "https://a.example/"));
        ShadowWebView view = shadowOf(web.webView);
        WebViewClient client = view.getWebViewClient();
        // An https link stays in the same WebView: the call returns true and loads it there, while
        // tel: returns false and leaves the last loaded URL unchanged.
        assertTrue(client.shouldOverrideUrlLoading(web.webView, "https://a.example/next"));
        assertEquals("https://a.example/next", view.getLastLoadedUrl());
        assertFalse(client.shouldOverrideUrlLoading(web.webView, "tel:123"));
        assertEquals("https://a.example/next", view.getLastLoadedUrl());

        WebChromeClient chrome = view.getWebChromeClient();
        chrome.onProgressChanged(web.webView, 40);
        // Below 100 the bar is shown with that progress; at 100 it is hidden.
        assertEquals(View.VISIBLE, web.progressBar.getVisibility());
        assertEquals(40, web.progressBar.getProgress());
        chrome.onProgressChanged(web.webView, 100);
        assertEquals(View.GONE, web.progressBar.getVisibility());
        chrome.onReceivedTitle(web.webView, "Page");
        // A received title sets both the activity title and the ivTitle text.
        assertEquals("Page", web.getTitle());
        assertEquals("Page", ((TextView) web.findViewById(R.id.ivTitle)).getText().toString());

        // A download is handed to a browsable VIEW intent on the file URL rather than being
        // fetched in the WebView.
        view.getDownloadListener().onDownloadStart("https://a.example/f.zip", "agent", "", "application/zip", 10);
        Intent download = nextStarted();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals(Uri.parse("https://a.example/f.zip"), download.getData());

        view.pushEntryToHistory("https://a.example/");
        view.pushEntryToHistory("https://a.example/next");
        // With two history entries the first back calls goBack and keeps the activity; no earlier
        // entry is left, so the second back finishes it instead.
        web.onBackPressed();
        assertEquals(1, view.getGoBackInvocations());
        assertFalse(web.isFinishing());
        web.onBackPressed();
        assertEquals(1, view.getGoBackInvocations());
        assertTrue(web.isFinishing());
    }

    private static WebViewActivity open(Intent intent) {
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    /**
     * Returns and removes the oldest intent the app has started, or null when there is none.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
