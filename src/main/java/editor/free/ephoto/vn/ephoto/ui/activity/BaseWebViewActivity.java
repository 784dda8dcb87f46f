/*
 * Shows a web page under a title, with a progress bar visible while a page loads. Subclasses call
 * loadUrl and setTitleText after super.onCreate, once the views are bound, and back presses step
 * through the page history before leaving the screen.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import editor.free.effect.ephoto.pro.R;

public class BaseWebViewActivity extends BaseActivity {

    @Bind(R.id.titleName)
    TextView mTitleName;

    @Bind(R.id.webView)
    WebView mWebView;

    @Bind(R.id.progressBar)
    ProgressBar mProgressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.webview_main;
    }

    @Override
    protected int getContainerId() {
        // No fragment container; this screen hosts only the web view.
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView.setWebViewClient(new MyWebViewClient());
        setStatusBarColor(R.color.colorPrimary);
    }

    protected void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    protected void setTitleText(String title){
        mTitleName.setText(title);
    }

    /**
     * Back returns to the previous page while the web view has history, and only then falls
     * through to the normal back handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class MyWebViewClient extends WebViewClient {
        /**
         * Returning false keeps links loading inside this web view instead of handing them to
         * another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mProgressBar.setVisibility(View.GONE);
        }
    }
}
