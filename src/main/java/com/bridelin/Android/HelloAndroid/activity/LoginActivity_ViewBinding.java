/*
 * Wires LoginActivity's views. The constructor looks up each id in a source view, stores the views
 * that are fields into the activity, and attaches debounced click listeners that all forward to
 * LoginActivity.onClick. The clickable views are also kept in the view7f… fields so unbind can
 * later detach their listeners. Construct it after the layout is set, and call unbind once only,
 * because a second call throws.
 */
package com.bridelin.Android.HelloAndroid.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridelin.Android.HelloAndroid.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; that null marks the bindings as released.
   */
  private LoginActivity target;

  private View view7f08034a;

  private View view7f080183;

  private View view7f08012b;

  private View view7f08012e;

  private View view7f080187;

  private View view7f0800b7;

  private View view7f0800b6;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The left text view is both a field and a click target. It is found as a plain View, cast to
    // TextView for the field, and that same View receives the listener. The description string
    // goes into Butter Knife's error if the id is missing.
    view = Utils.findRequiredView(source, R.id.title_bar_left_textView, "field 'leftTextView' and method 'onClick'");
    target.leftTextView = Utils.castView(view, R.id.title_bar_left_textView, "field 'leftTextView'", TextView.class);
    view7f08034a = view;
    // DebouncingOnClickListener drops a click that arrives while another is still being handled,
    // so a double tap cannot start sign-in or an activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views need no listener, so they go straight through findRequiredViewAsType.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_bar_title_textView, "field 'titleTextView'", TextView.class);
    target.userNameEditText = Utils.findRequiredViewAsType(source, R.id.activity_login_user_name_editText, "field 'userNameEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.activity_login_password_editText, "field 'passwordEditText'", EditText.class);
    target.readCheckBox = Utils.findRequiredViewAsType(source, R.id.activity_login_read_checkBox, "field 'readCheckBox'", CheckBox.class);
    // Click-only buttons are not stored on the activity. Each anonymous listener captures target
    // and passes on the clicked view so onClick can switch on its id.
    view = Utils.findRequiredView(source, R.id.activity_login_sign_in_button, "method 'onClick'");
    view7f080183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_forget_password_button, "method 'onClick'");
    view7f08012b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_register_button, "method 'onClick'");
    view7f08012e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_skip_button, "method 'onClick'");
    view7f080187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_yonghuxieyi_button, "method 'onClick'");
    view7f0800b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_yinsizhengce_button, "method 'onClick'");
    view7f0800b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is set to null before the fields are cleared, so a repeated unbind hits the guard
    // instead of touching views that are already null.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftTextView = null;
    target.titleTextView = null;
    target.userNameEditText = null;
    target.passwordEditText = null;
    target.readCheckBox = null;

    // Removing the listeners releases the anonymous classes that hold the activity, so the views
    // no longer reference it.
    view7f08034a.setOnClickListener(null);
    view7f08034a = null;
    view7f080183.setOnClickListener(null);
    view7f080183 = null;
    view7f08012b.setOnClickListener(null);
    view7f08012b = null;
    view7f08012e.setOnClickListener(null);
    view7f08012e = null;
    view7f080187.setOnClickListener(null);
    view7f080187 = null;
    view7f0800b7.setOnClickListener(null);
    view7f0800b7 = null;
    view7f0800b6.setOnClickListener(null);
    view7f0800b6 = null;
  }
}
