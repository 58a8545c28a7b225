/*
 * Connects the activity's annotated fields and click handler to views found under a given root
 * view, and undoes that link in unbind.
 */
package com.bridelin.Android.HelloAndroid.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridelin.Android.HelloAndroid.R;

public class YongHuXieYiActivity_ViewBinding implements Unbinder {
  private YongHuXieYiActivity target;

  private View titleBarLeftView;

  public YongHuXieYiActivity_ViewBinding(YongHuXieYiActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public YongHuXieYiActivity_ViewBinding(final YongHuXieYiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the description string names the
    // field and the method in that error.
    view = Utils.findRequiredView(source, R.id.title_bar_left_textView, "field 'leftTextView' and method 'onClick'");
    target.leftTextView = Utils.castView(view, R.id.title_bar_left_textView, "field 'leftTextView'", TextView.class);
    // Kept here so unbind can still clear the listener after the target's field is set to null.
    titleBarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_bar_title_textView, "field 'titleTextView'", TextView.class);
    target.yinSiWebView = Utils.findRequiredViewAsType(source, R.id.activity_yin_si_zheng_ce_yin_si_webview, "field 'yinSiWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    YongHuXieYiActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftTextView = null;
    target.titleTextView = null;
    target.yinSiWebView = null;

    titleBarLeftView.setOnClickListener(null);
    titleBarLeftView = null;
  }
}
