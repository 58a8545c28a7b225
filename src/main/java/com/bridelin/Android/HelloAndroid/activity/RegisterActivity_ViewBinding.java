/*
 * Connects RegisterActivity's annotated fields to views looked up under a root view and routes
 * clicks on the back text and four buttons to its onClick. The constructor finds each view by id,
 * assigns the activity's fields, and keeps each clickable view in its own field so unbind can
 * later remove the listener. unbind may run once; it clears the activity's fields and every
 * listener so neither side keeps the other's views after teardown.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which also marks the bindings as cleared.
   */
  private RegisterActivity target;

  /**
   * View with id title_bar_left_textView, kept only so unbind can detach its click listener.
   */
  private View view7f080241;

  /**
   * The register, agreement, privacy and verify-email buttons, each held for the same reason as
   * the back text.
   */
  private View view7f080093;

  private View view7f080097;

  private View view7f080096;

  private View view7f080095;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root so any view of the activity's layout can be
    // found; the layout must already be set or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.title_bar_left_textView, "field 'leftTextView' and method 'onClick'");
    // The back text is both a field and a click source, so one lookup serves both: it is cast to
    // TextView and then given a listener.
    target.leftTextView = Utils.castView(view, R.id.title_bar_left_textView, "field 'leftTextView'", TextView.class);
    view7f080241 = view;
    // The debouncing listener drops rapid repeated taps and forwards the clicked view to onClick,
    // whose id switch selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Plain fields are found and cast in one call; they get no listener, so no view reference is
    // stored for them.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_bar_title_textView, "field 'titleTextView'", TextView.class);
    target.userNameEditText = Utils.findRequiredViewAsType(source, R.id.activity_register_user_name_editText, "field 'userNameEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.activity_register_password_editText, "field 'passwordEditText'", EditText.class);
    target.readCheckBox = Utils.findRequiredViewAsType(source, R.id.activity_register_read_checkBox, "field 'readCheckBox'", CheckBox.class);
    target.mailboxEditText = Utils.findRequiredViewAsType(source, R.id.activity_register_mailbox_editText, "field 'mailboxEditText'", EditText.class);
    target.mailboxCodeEditText = Utils.findRequiredViewAsType(source, R.id.activity_register_mailbox_code_editText, "field 'mailboxCodeEditText'", EditText.class);
    // Buttons named only in @OnClick are not assigned to activity fields; only the listener is
    // attached.
    view = Utils.findRequiredView(source, R.id.activity_register_register_button, "method 'onClick'");
    view7f080093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_register_yonghuxieyi_button, "method 'onClick'");
    view7f080097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_register_yinsizhengce_button, "method 'onClick'");
    view7f080096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_register_verification_mailbox_button, "method 'onClick'");
    view7f080095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to views of the torn-down layout.
    target.leftTextView = null;
    target.titleTextView = null;
    target.userNameEditText = null;
    target.passwordEditText = null;
    target.readCheckBox = null;
    target.mailboxEditText = null;
    target.mailboxCodeEditText = null;

    // Each listener holds the activity through target, so it is removed before the stored view
    // reference is dropped.
    view7f080241.setOnClickListener(null);
    view7f080241 = null;
    view7f080093.setOnClickListener(null);
    view7f080093 = null;
    view7f080097.setOnClickListener(null);
    view7f080097 = null;
    view7f080096.setOnClickListener(null);
    view7f080096 = null;
    view7f080095.setOnClickListener(null);
    view7f080095 = null;
  }
}
