/*
 * Connects UpdatePasswordActivity's fields to views found under a root view and routes clicks on
 * the back text, the submit button and the send-code button to its onClick. Clickable views are
 * kept in fields so unbind can detach their listeners. unbind can be called once and clears both
 * the activity's fields and those listeners.
 */
package com.bridelin.Android.HelloAndroid.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridelin.Android.HelloAndroid.R;

public class UpdatePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; null after unbind.
   */
  private UpdatePasswordActivity target;

  /**
   * Back text view, held only so unbind can remove its listener.
   */
  private View view7f080241;

  /**
   * Submit button, held for the same reason.
   */
  private View view7f08009c;

  /**
   * Send-code button, held for the same reason; its clicks reach onClick like the others.
   */
  private View view7f08009b;

  public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target) {
    // The decor view covers the whole window, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePasswordActivity_ViewBinding(final UpdatePasswordActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the description text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.title_bar_left_textView, "field 'leftTextView' and method 'onClick'");
    target.leftTextView = Utils.castView(view, R.id.title_bar_left_textView, "field 'leftTextView'", TextView.class);
    view7f080241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Text fields are found and cast in one step and get no listener.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_bar_title_textView, "field 'titleTextView'", TextView.class);
    target.userNameEditText = Utils.findRequiredViewAsType(source, R.id.activity_update_password_user_name_editText, "field 'userNameEditText'", EditText.class);
    target.oldPasswordEditText = Utils.findRequiredViewAsType(source, R.id.activity_update_password_old_password_editText, "field 'oldPasswordEditText'", EditText.class);
    target.newPasswordEditText = Utils.findRequiredViewAsType(source, R.id.activity_update_password_new_password_editText, "field 'newPasswordEditText'", EditText.class);
    target.againNewPasswordEditText = Utils.findRequiredViewAsType(source, R.id.activity_update_password_again_new_password_editText, "field 'againNewPasswordEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_update_password_update_button, "method 'onClick'");
    view7f08009c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each click goes through the same debounced forwarding to onClick, which picks the action by
    // view id.
    view = Utils.findRequiredView(source, R.id.activity_update_password_send_code_button, "method 'onClick'");
    view7f08009b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePasswordActivity target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftTextView = null;
    target.titleTextView = null;
    target.userNameEditText = null;
    target.oldPasswordEditText = null;
    target.newPasswordEditText = null;
    target.againNewPasswordEditText = null;

    // Removing each listener releases its captured reference to the activity.
    view7f080241.setOnClickListener(null);
    view7f080241 = null;
    view7f08009c.setOnClickListener(null);
    view7f08009c = null;
    view7f08009b.setOnClickListener(null);
    view7f08009b = null;
  }
}
