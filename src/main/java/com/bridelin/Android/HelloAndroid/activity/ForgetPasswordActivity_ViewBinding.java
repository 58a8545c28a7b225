/*
 * Binds a ForgetPasswordActivity to its layout and routes three views' clicks to it. The
 * two-argument constructor finds each required view under the root view. Where a field needs a
 * specific widget type it casts the view. For the three clickable views it attaches a debouncing
 * listener that calls the activity's single onClick, and keeps the view in a private field. unbind
 * reverses all of this: it nulls the activity's view fields, then detaches and drops the three
 * kept views. It may run only once per binding.
 */
package com.bridelin.Android.HelloAndroid.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridelin.Android.HelloAndroid.R;

/**
 * <p>
 * ForgetPasswordActivity的ViewBinding类，实现View到对象的映射
 *
 */

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    /**
     * ForgetPasswordActivity对象
     */
    private ForgetPasswordActivity target;

    /**
     * 标题栏左边的文本框
     */
    private View view7f080241;

    /**
     * 修改密码
     */
    private View view7f080050;

    /**
     * 验证邮箱
     */
    private View view7f080052;

    /**
     * ViewBinding类的构造函数
     *
     * @param target ForgetPasswordActivity对象
     */
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
        // The decor view becomes the search root, so setContentView must already have run;
        // otherwise the required lookups below cannot find their views and the constructor throws.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * ViewBinding类的构造函数
     *
     * @param target ForgetPasswordActivity对象
     * @param source 根视图
     */
    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
        // Kept so unbind can reach the same activity later; unbind also uses its null state to
        // detect a second call.
        this.target = target;

        View view;

        // A single lookup serves both the leftTextView field and the click handler; the
        // description string is only used to word the error raised if the view is absent.
        view = Utils.findRequiredView(source, R.id.title_bar_left_textView, "field 'leftTextView' and method 'onClick'");
        target.leftTextView = Utils.castView(view, R.id.title_bar_left_textView, "field 'leftTextView'", TextView.class);
        // Held here, not only in the activity's field, so unbind can still remove the listener
        // after it has nulled target.leftTextView.
        view7f080241 = view;
        // The debouncing listener ignores further clicks until the current one has been
        // dispatched, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All three clickable views share the activity's one onClick, which has to tell
                // them apart by the clicked view's id.
                target.onClick(clickedView);
            }
        });

        // Finds and casts in one step, so a layout that uses another widget type for this id fails
        // here at bind time rather than at first use.
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_bar_title_textView, "field 'titleTextView'", TextView.class);

        target.userNameEditText = Utils.findRequiredViewAsType(source, R.id.activity_forget_password_user_name_editText, "field 'userNameEditText'", EditText.class);

        target.newPasswordEditText = Utils.findRequiredViewAsType(source, R.id.activity_forget_password_new_password_editText, "field 'newPasswordEditText'", EditText.class);

        target.againNewPasswordEditText = Utils.findRequiredViewAsType(source, R.id.activity_forget_password_again_new_password_editText, "field 'againNewPasswordEditText'", EditText.class);

        target.mailboxCodeEditText = Utils.findRequiredViewAsType(source, R.id.activity_forget_password_mailbox_code_editText, "field 'mailboxCodeEditText'", EditText.class);

        // This button has no activity field, only a handler; this private field is therefore the
        // only reference unbind has for detaching its listener.
        view = Utils.findRequiredView(source, R.id.activity_forget_password_update_password_button, "method 'onClick'");
        view7f080050 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.activity_forget_password_verification_mailbox_button, "method 'onClick'");
        view7f080052 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is cleared, so the rest of unbind can still write to
        // the activity.
        ForgetPasswordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the field first means any later unbind call finds null and throws instead of
        // nulling fields twice.
        this.target = null;

        target.leftTextView = null;

        target.titleTextView = null;

        target.userNameEditText = null;

        target.newPasswordEditText = null;

        target.againNewPasswordEditText = null;

        target.mailboxCodeEditText = null;

        // Each anonymous listener captures target; removing it stops the view from keeping the
        // activity reachable after unbinding.
        view7f080241.setOnClickListener(null);
        view7f080241 = null;
        view7f080050.setOnClickListener(null);
        view7f080050 = null;
        view7f080052.setOnClickListener(null);
        view7f080052 = null;
    }
}
