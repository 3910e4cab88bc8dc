/*
 * Shows a web page in a WebView. The caller passes the address in the "url" extra, and the
 * "privacy_or_agreement" extra picks the title. ButterKnife binds mWebView before initView sets up
 * the view. Pop-up window requests are served by a new WebView handed back through the
 * WebViewTransport message, and Back walks the WebView history before it leaves the screen.
 */
package com.quarerio.zxwknight.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.utils.webview.MyWebViewClient;

public class WebActivity extends BaseActivity {

    @BindView(R.id.web)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // Must run before initView, which uses mWebView.
        ButterKnife.bind(this);
        setSampleTitleBar();
        initView();
    }

    private void initView() {
        String url = getIntent ().getStringExtra ("url");
        String privacy_or_agreement = getIntent().getStringExtra ("privacy_or_agreement");
        //判断是用户协议还是隐私政策，显示不同的 标题
        if (privacy_or_agreement.equals ("agreement")){
            setTitleTv (R.string.agreement);
        } else if (privacy_or_agreement.equals("Problem")) {
            setTitleTv (R.string.sideslip_Problem, getString(R.string.wechat_us));
        }else if (privacy_or_agreement.equals("txtPreview")){
            setTitleTv (R.string.activity_name_txt_preview);
        } else{
            setTitleTv (R.string.privacy);
        }
        if (Build.VERSION.SDK_INT >= 17) {
            // Lets pages start media playback without a tap.
            mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        //加载需要显示的网页
        mWebView.loadUrl(url);
        //设置Web视图
        mWebView.getSettings().setJavaScriptEnabled(true);

        MyWebViewClient myWebViewClient = new MyWebViewClient(this);
        myWebViewClient.setOnHttpClickListener(new MyWebViewClient.OnHttpClickListener() {
            @Override
            public void onHttpOver(String url) {
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
                WebView newView = new WebView(view.getContext());
                newView.setWebViewClient(myWebViewClient);
                WebView.WebViewTransport transport = (WebView.WebViewTransport)resultMsg.obj;
                transport.setWebView(newView);
                resultMsg.sendToTarget();
                return true;
            }
        });
        mWebView.setWebViewClient(myWebViewClient);
        //设置Web视图
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setSupportMultipleWindows(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // Releases the WebView's resources when the activity is destroyed.
            mWebView.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        }else {
            super.onBackPressed();
        }
    }
}
