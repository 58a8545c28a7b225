/*
 * Binds MvpActivity's btnGetdata and tvJson from a source view and routes debounced clicks on the
 * button to onViewClicked, which takes no view argument. unbind clears both fields and the
 * listener, and may be called only once.
 */
package com.bridelin.Android.HelloAndroid.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridelin.Android.HelloAndroid.R;

public class MvpActivity_ViewBinding implements Unbinder {
  private MvpActivity target;

  private View view7f0800af;

  public MvpActivity_ViewBinding(MvpActivity target) {
    // Searches the window's decor view, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public MvpActivity_ViewBinding(final MvpActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_getdata, "field 'btnGetdata' and method 'onViewClicked'");
    target.btnGetdata = Utils.castView(view, R.id.btn_getdata, "field 'btnGetdata'", Button.class);
    view7f0800af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvJson = Utils.findRequiredViewAsType(source, R.id.tv_json, "field 'tvJson'", TextView.class);
  }

  @Override
  public void unbind() {
    MvpActivity target = this.target;
    // The local copy lets target be set to null first, so a second unbind throws instead of
    // dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnGetdata = null;
    target.tvJson = null;

    view7f0800af.setOnClickListener(null);
    view7f0800af = null;
  }
}
