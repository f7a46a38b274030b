/*
 * Shows a web page inside the app. start() puts a URL into an Intent extra; onCreate reads it
 * back, binds the views, configures the WebView and loads the URL if it is not empty. A chrome
 * client drives the progress bar and the title, a view client keeps http links inside the view,
 * and downloads are handed to an external app. Back presses walk the page history first, and the
 * lifecycle methods pause, resume and tear down the WebView together with the activity.
 */
package com.galrilia.szhrd.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.blankj.utilcode.util.StringUtils;
import com.galrilia.szhrd.R;

public class WebViewActivity extends BaseActivity {

    /**
     * Bound in onCreate; the chrome client reads progressBar and titleView, so they must be set
     * before any page starts loading.
     */
    WebView webView;
    ProgressBar progressBar;
    TextView titleView;

    private DownloadListener createDownloadListener() {
        // All five download arguments are forwarded, but openInBrowser uses only the URL.
        return (url, userAgent, contentDisposition, mimetype, contentLength) -> {
            openInBrowser(url, userAgent, contentDisposition, mimetype, contentLength);
        };
    }

    private WebChromeClient createWebChromeClient() {
        return new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress strictly between 0 and 100 shows the bar, and 0 or 100 hides it: 45
                // shows it at 45, and 100 hides it once the page has finished.
                if (newProgress > 0 && newProgress < 100) {
                    progressBar.setProgress(newProgress);
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The same page title goes to both the activity title and the layout's own title
                // view.
                setTitle(title);
                titleView.setText(title);
            }
        };
    }

    private WebViewClient createWebViewClient() {
        return new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL beginning with "http", https included, is loaded in this same WebView
                // and reported as handled; other schemes fall through to the default handling.
                if (url.startsWith("http")) {
                    view.loadUrl(url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        };
    }

    private void openInBrowser(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // The URL goes to whichever installed app accepts a browsable ACTION_VIEW; startActivity
        // throws ActivityNotFoundException if none does.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.addCategory(Intent.CATEGORY_BROWSABLE);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebSettings() {
        // Matches the 0 to 100 range of the progress values passed to onProgressChanged.
        progressBar.setMax(100);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setAllowFileAccess(true);
        // 支持通过JS打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持自动加载图片
        settings.setLoadsImagesAutomatically(true);

        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);

        // The clients are attached here, before onCreate calls loadUrl, so the first page's
        // navigation and progress already pass through them.
        webView.setWebViewClient(createWebViewClient());

        webView.setWebChromeClient(createWebChromeClient());

        webView.setDownloadListener(createDownloadListener());
    }

    /**
     * The extra key must match the one onCreate reads, or the page opens blank.
     */
    public static void start(Context context,String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("WEB_VIEW_URL", url);
        context.startActivity(intent);
    }
    @Override
    public void onBackPressed() {
        // Back steps through the WebView history until it is empty, and only then does the normal
        // back close the activity.
        if(webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String url = intent.getStringExtra("WEB_VIEW_URL");

        setContentView(R.layout.activity_web_view);

        ActionBar actionBar = getSupportActionBar();

        webView = findViewById(R.id.web_view_web);
        progressBar = findViewById(R.id.web_view_progress);
        titleView = findViewById(R.id.ivTitle);

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        configureWebSettings();
        // A null or empty URL leaves the WebView blank; StringUtils.isEmpty covers both cases.
        if (!StringUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
    
    
    @Override
    public void onDestroy() {
        if (webView != null) {
            // An empty page is loaded and the history cleared before destroy, and all of it runs
            // before super.onDestroy.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            // Pauses the WebView along with the activity; onResume restores it in the same way.
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }
}
