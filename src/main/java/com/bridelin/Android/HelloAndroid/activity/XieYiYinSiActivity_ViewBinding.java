/*
 * Connects the consent screen's title text, checkbox and four buttons to its fields and sends
 * every button click to its onClick; unbind undoes all of it. Views are looked up by id under the
 * given root view, and the one-argument constructor uses the window's decor view as that root. The
 * button views are kept in private fields so unbind can remove their listeners.
 */
package com.bridelin.Android.HelloAndroid.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridelin.Android.HelloAndroid.R;

public class XieYiYinSiActivity_ViewBinding implements Unbinder {
  private XieYiYinSiActivity target;

  public XieYiYinSiActivity_ViewBinding(XieYiYinSiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XieYiYinSiActivity_ViewBinding(final XieYiYinSiActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
    // another type, so the layout and these fields must stay in step.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_bar_title_textView, "field 'titleTextView'", TextView.class);
    target.readCheckBox = Utils.findRequiredViewAsType(source, R.id.activity_xie_yi_yin_si_read_checkBox, "field 'readCheckBox'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.activity_xie_yi_yin_si_xie_yi_button, "method 'onClick'");
    xieYiButton = view;
    // DebouncingOnClickListener ignores clicks that follow each other too quickly, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_xie_yi_yin_si_yin_si_button, "method 'onClick'");
    yinSiButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_xie_yi_yin_si_yes_button, "method 'onClick'");
    yesButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_xie_yi_yin_si_no_button, "method 'onClick'");
    noButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    XieYiYinSiActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.readCheckBox = null;

    // Listeners are removed before the references are dropped so the views no longer point back to
    // the activity.
    xieYiButton.setOnClickListener(null);
    xieYiButton = null;
    yinSiButton.setOnClickListener(null);
    yinSiButton = null;
    yesButton.setOnClickListener(null);
    yesButton = null;
    noButton.setOnClickListener(null);
    noButton = null;
  }

  private View xieYiButton;

  private View yinSiButton;

  private View yesButton;

  private View noButton;
}
