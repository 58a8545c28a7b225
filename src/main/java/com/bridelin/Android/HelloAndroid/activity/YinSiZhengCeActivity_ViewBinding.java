/*
 * Connects the privacy screen's title views and WebView to its fields and sends clicks on the left
 * title item to its onClick; unbind reverses this and throws if called twice.
 */
package com.bridelin.Android.HelloAndroid.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridelin.Android.HelloAndroid.R;

public class YinSiZhengCeActivity_ViewBinding implements Unbinder {
  private YinSiZhengCeActivity target;

  public YinSiZhengCeActivity_ViewBinding(YinSiZhengCeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YinSiZhengCeActivity_ViewBinding(final YinSiZhengCeActivity target, View source) {
    this.target = target;

    View view;
    // The left item is looked up once, cast for the field and kept as leftView so unbind can
    // remove its listener; castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.title_bar_left_textView, "field 'leftTextView' and method 'onClick'");
    target.leftTextView = Utils.castView(view, R.id.title_bar_left_textView, "field 'leftTextView'", TextView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_bar_title_textView, "field 'titleTextView'", TextView.class);
    target.yinSiWebView = Utils.findRequiredViewAsType(source, R.id.activity_yin_si_zheng_ce_yin_si_webview, "field 'yinSiWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    YinSiZhengCeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftTextView = null;
    target.titleTextView = null;
    target.yinSiWebView = null;

    // Only the left item received a listener, so it is the only one detached.
    leftView.setOnClickListener(null);
    leftView = null;
  }

  private View leftView;
}
