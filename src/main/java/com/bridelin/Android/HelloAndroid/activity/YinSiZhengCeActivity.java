/*
 * Shows the privacy policy page in a WebView under a title bar whose left item closes the screen.
 * initView loads the page and installs page and chrome clients. Back steps through the WebView's
 * own history before leaving the screen, and onDestroy empties, detaches and destroys the WebView
 * before the base cleanup.
 */
package com.bridelin.Android.HelloAndroid.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridelin.Android.HelloAndroid.R;
import com.bridelin.Android.HelloAndroid.base.BaseActivity;
import com.bridelin.Android.HelloAndroid.base.BasePresenter;

public class YinSiZhengCeActivity extends BaseActivity {

    @BindView(R.id.title_bar_left_textView)
    TextView leftTextView;

    @BindView(R.id.title_bar_title_textView)
    TextView titleTextView;

    @BindView(R.id.activity_yin_si_zheng_ce_yin_si_webview)
    WebView yinSiWebView;

    WebSettings mWebSettings;

    @Override
    protected void initView() {
        titleTextView.setText("隐私政策");
        // The left title item is made visible so it can act as the close button handled in
        // onClick.
        leftTextView.setVisibility(View.VISIBLE);

        mWebSettings=yinSiWebView.getSettings();
        yinSiWebView.loadUrl("http://app-host.example/yinsi/privacy.html");//加载url

        yinSiWebView.setWebViewClient(new WebViewClient() {  // 设置点击WebView中的链接仍在WebView中显示，而不至于显示到手机自带的浏览器中
            // Loads the link in the same WebView and returns true so the system browser is not
            // launched.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        //Web页面加载回调
        yinSiWebView.setWebChromeClient(new WebChromeClient() {

            /**
             *  接受网页标题
             */
            @Override
            public void onReceivedTitle(WebView view, String title) {
                System.out.println("标题在这里");
            }
 
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
 
        });

        // 判断页面加载过程
        yinSiWebView.setWebViewClient(new WebViewClient() {
            // 页面开始加载
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                System.out.println("开始加载了");
            }
 
            // 页面加载完成
            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yin_si_zheng_ce;
    }

    @Override
    protected void initPart() {

    }

    @OnClick({R.id.title_bar_left_textView})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.title_bar_left_textView:
                finish();
                break;
            default:
                break;
        }
    }

    //方便跳转另一个页面时方便使退回键（系统的返回键）适用
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with history goes one page back and consumes the key; e.g. after following one
        // link, the first Back returns to the policy page and the second closes the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && yinSiWebView.canGoBack()) {
            yinSiWebView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    //资源回收
    @Override
    protected void onDestroy() {
        if (yinSiWebView != null)
        {
            // Loading an empty document stops the current page; the view is then taken out of its
            // parent before destroy, and its reference is dropped last.
            yinSiWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            yinSiWebView.clearHistory();
            ((ViewGroup) yinSiWebView.getParent()).removeView(yinSiWebView);
            yinSiWebView.destroy();
            yinSiWebView = null;
        }
        super.onDestroy();
    }

    /**
     * A plain page needs no presenter, so mPresenter stays null here.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
