/*
 * Shows the page at StoredUrls.weblink_url_type in a WebView with JavaScript enabled.
 * MyWebViewClient keeps every followed link inside the same WebView. It shows the progress bar
 * when a page starts, and hides it and clears the cache when the page finishes. On release of the
 * back key, a WebView that has history posts message 1 to a Handler, which steps back one page.
 * Without history, the key is left for the hosting activity. The key listener and the client both
 * reach wv and progress through the fields set in onCreateView.
 */
package com.drarenix.home;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.drarenix.R;
import com.drarenix.storedobject.StoredUrls;

public class EpaperWebVIew extends Fragment {
    WebView wv;
    RelativeLayout customactionbar_lay;
    private ProgressBar progress;

    private WebView browser;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.webview, container, false);


        progress = (ProgressBar) v.findViewById(R.id.progress_privacy);
        // The bar stays hidden until the first onPageStarted makes it visible.
        progress.setVisibility(View.GONE);

        wv = (WebView) v.findViewById(R.id.web_privacy);

        wv.setWebViewClient(new MyWebViewClient());

        wv.getSettings().setJavaScriptEnabled(true);

        wv.loadUrl(StoredUrls.weblink_url_type);


        // Handles only message 1, which steps the WebView back. Any other message is ignored.
        final Handler myHandeler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        webViewGoBack();
                        break;
                }
            }
        };

        wv.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP makes one press go back one page, instead of reacting
                // to both the down and the up event.
                if ((keyCode == KeyEvent.KEYCODE_BACK)
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    if (wv.canGoBack() == true) {

                        myHandeler.sendEmptyMessage(1);
                        return true;
                    } else {
                        // Returning false lets the back key reach the activity, which can then
                        // leave this fragment.
                        return false;
                    }

                }
                return false;
            }
        });
        return v;
    }


    private void webViewGoBack() {
        wv.goBack();
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps navigation in this WebView rather than
            // handing the link to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progress.setVisibility(View.GONE);
            progress.setProgress(100);
            // clearCache(true) also deletes cached files on disk, so every page load fetches fresh
            // content.
            view.clearCache(true);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progress.setVisibility(View.VISIBLE);
            progress.setProgress(0);
            super.onPageStarted(view, url, favicon);

        }

    }

}
