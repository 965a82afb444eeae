/*
 * Builds a screen from a toolbar whose back icon finishes the activity, a separate title TextView,
 * and a WebView. The page's title reaches the TextView through the chrome client, and the URL is
 * loaded only after both clients are set.
 */
package com.pririnor.nuonuo.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pririnor.nuonuo.R;

/**
 * Shows the page of the "url" extra, with the page's title; links open in the same view.
 */
public class WebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Left blank so that only textTitle shows a title.
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.btn_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        TextView textTitle = findViewById(R.id.textTitle);
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, tapped links would be handed to another app instead of loading
        // in this view.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Runs again for each new page, so the title follows navigation.
                textTitle.setText(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
