/*
 * Shows the user agreement page from a fixed web address in a WebView under a title bar whose left
 * text closes the screen. initView sets the title, shows the left text and starts loading. The
 * back key first steps back through the WebView's page history and only then falls through to the
 * default handling. The view fields are filled by the separate binding class, and onDestroy tears
 * the WebView down before the activity itself is destroyed.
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

public class YongHuXieYiActivity extends BaseActivity{
    WebSettings mWebSettings;

    //-------------头部-----------
    @BindView(R.id.title_bar_left_textView)
    TextView leftTextView;
    @BindView(R.id.title_bar_title_textView)
    TextView titleTextView;
    @BindView(R.id.activity_yin_si_zheng_ce_yin_si_webview)
    WebView yinSiWebView;      // 初始化 webView控件
    //----------------------------------------------------------
    @Override
    protected BasePresenter createPresenter() {
        // Returns null, so this screen runs without a presenter and does its work in the view
        // methods.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yong_hu_xie_yi;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        titleTextView.setText("用户协议");
        leftTextView.setVisibility(View.VISIBLE);

        // WebSettings mWebSettings 获得 WebSetting 类
        mWebSettings = yinSiWebView.getSettings();
        //从网络上获取链接
        yinSiWebView.loadUrl("http://terms.example/yinsi/yonghuxieyi.html");

        // This client keeps link clicks inside this WebView by loading the clicked address itself
        // and returning true. It stays in effect only until the call further down installs another
        // client.
        yinSiWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url); //在跳转链接时强制在当前webview中加载
                return true;
            }
      });

        yinSiWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }

            public void onReceivedTitle(WebView view,String title) {
                //形参 view 调用方法的类的实例  title 类的实例的方法参数
                System.out.println("标题在这里");
            }
        });

        // 替换上面设置的 WebViewClient
        yinSiWebView.setWebViewClient(new WebViewClient() {
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                System.out.println("开始加载了");
            }

            public void onPageFinished(WebView view, String url) {

            }
        });
    }

    //---------------------------------------------
    @OnClick({R.id.title_bar_left_textView})
    public void onClick(View view) {
        if (view.getId() == R.id.title_bar_left_textView) {
            finish();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPart() {

    }

    @Override
    protected void addListener() {

    }

    //-----------------------------------------------------------------------------------
    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event){ //用于处理返回键是否退出应用程序
        // Example: after following one link the history holds two pages, so the first back press
        // returns to the agreement page and is consumed. On the next press canGoBack is false and
        // the default handling runs.
        if(keyCode==KeyEvent.KEYCODE_BACK&&yinSiWebView.canGoBack()) { //判断是否是返回键、而且当前的可以后退
            yinSiWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (yinSiWebView != null) {
            // Blanks the page and clears its history, then removes the WebView from its parent
            // before destroy, since WebView.destroy is meant for a view already detached from the
            // view hierarchy.
            yinSiWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            yinSiWebView.clearHistory();
            ((ViewGroup) yinSiWebView.getParent()).removeView(yinSiWebView);
            yinSiWebView.destroy();
            // Nulling the field makes the check above skip the teardown if this runs again.
            yinSiWebView = null;
        }
        super.onDestroy();
    }
}
