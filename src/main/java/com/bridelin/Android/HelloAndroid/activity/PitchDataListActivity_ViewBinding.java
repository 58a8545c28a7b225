/*
 * Finds the views of a PitchDataListActivity layout, stores them in the activity's fields and
 * routes their clicks to the activity. The constructor does one lookup per id in the source view.
 * A lookup fails with an exception if the id is absent or the view has the wrong class, so a
 * layout change that drops or retypes one of these ids stops construction. Every clickable view
 * gets a debouncing listener that calls the single target.onClick, and its reference is also kept
 * in a field here. unbind() later uses those fields to clear the activity's fields and detach each
 * listener, and it may be called only once per binding.
 */
package com.bridelin.Android.HelloAndroid.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridelin.Android.HelloAndroid.R;

public class PitchDataListActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value is how unbind detects that it has
     * already run, so it must not be reset elsewhere.
     */
    private PitchDataListActivity target;

    /**
     * Each View field holds one view that received a click listener, so unbind can detach it
     * later; there are sixteen, matching the sixteen listeners set in the constructor.
     */
    private View view7f080241;

    private View view7f080242;

    private View view7f08005a;

    private View view7f080062;

    private View view7f08005f;

    private View view7f080063;

    private View view7f080064;

    private View view7f08005e;

    private View view7f080065;

    private View view7f080061;

    private View view7f080067;

    private View view7f080066;

    private View view7f080059;

    private View view7f080057;

    private View view7f080055;

    private View view7f080056;

    /**
     * Uses the window's decor view as the search root, so it must run after the activity's content
     * view is set; before that the ids are missing and the lookups throw.
     */
    public PitchDataListActivity_ViewBinding(PitchDataListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run in a fixed order, and a failure partway leaves earlier fields assigned and
     * earlier listeners attached, with no unbind possible because the constructor never returns.
     */
    public PitchDataListActivity_ViewBinding(final PitchDataListActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description only feeds the exception message when the id is not found; it
        // does not affect which view is returned.
        view = Utils.findRequiredView(source, R.id.title_bar_left_textView, "field 'leftTextView' and method 'onClick'");
        // Views that need both a field and a click handler are fetched untyped first, because the
        // same object is needed both for the cast and for the listener.
        target.leftTextView = Utils.castView(view, R.id.title_bar_left_textView, "field 'leftTextView'", TextView.class);
        view7f080241 = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a quick double tap reaches onClick once; every button here shares
        // target.onClick, which must branch on v's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The title view only needs a typed field and no handler, so lookup and cast happen in one
        // call.
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_bar_title_textView, "field 'titleTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_bar_more_textView, "field 'moreTextView' and method 'onClick'");
        target.moreTextView = Utils.castView(view, R.id.title_bar_more_textView, "field 'moreTextView'", TextView.class);
        view7f080242 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The keyword and radius views are read-only bindings here; typing in the edit text
        // triggers nothing in this class.
        target.keywordEditText = Utils.findRequiredViewAsType(source, R.id.activity_hua_wei_map_keyword_editText, "field 'keywordEditText'", EditText.class);
        target.radiusTextView = Utils.findRequiredViewAsType(source, R.id.activity_hua_wei_map_radius_textView, "field 'radiusTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_hua_wei_map_no_phone_button, "field 'noPhoneButton' and method 'onClick'");
        target.noPhoneButton = Utils.castView(view, R.id.activity_hua_wei_map_no_phone_button, "field 'noPhoneButton'", Button.class);
        view7f08005a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_hua_wei_map_select_category_button, "field 'selectCategoryButton' and method 'onClick'");
        target.selectCategoryButton = Utils.castView(view, R.id.activity_hua_wei_map_select_category_button, "field 'selectCategoryButton'", Button.class);
        view7f080062 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_hua_wei_map_quanguo_button, "field 'quanGuoButton' and method 'onClick'");
        target.quanGuoButton = Utils.castView(view, R.id.activity_hua_wei_map_quanguo_button, "field 'quanGuoButton'", Button.class);
        view7f08005f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_hua_wei_map_sheng_button, "field 'shengButton' and method 'onClick'");
        target.shengButton = Utils.castView(view, R.id.activity_hua_wei_map_sheng_button, "field 'shengButton'", Button.class);
        view7f080063 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_hua_wei_map_shi_button, "field 'shiButton' and method 'onClick'");
        target.shiButton = Utils.castView(view, R.id.activity_hua_wei_map_shi_button, "field 'shiButton'", Button.class);
        view7f080064 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_hua_wei_map_qu_button, "field 'quButton' and method 'onClick'");
        target.quButton = Utils.castView(view, R.id.activity_hua_wei_map_qu_button, "field 'quButton'", Button.class);
        view7f08005e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The layout containers get fields but no listeners, so any interaction with them is
        // handled by the activity itself.
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainlayout, "field 'mainLayout'", LinearLayout.class);
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.activity_hua_wei_map_drawableLayout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.versionTextView = Utils.findRequiredViewAsType(source, R.id.activity_hua_wei_map_version_textView, "field 'versionTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_hua_wei_map_sign_in_button, "field 'signInButton' and method 'onClick'");
        target.signInButton = Utils.castView(view, R.id.activity_hua_wei_map_sign_in_button, "field 'signInButton'", Button.class);
        view7f080065 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_hua_wei_map_register_button, "field 'registerButton' and method 'onClick'");
        target.registerButton = Utils.castView(view, R.id.activity_hua_wei_map_register_button, "field 'registerButton'", Button.class);
        view7f080061 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_hua_wei_map_update_password_button, "field 'updatePasswordButton' and method 'onClick'");
        target.updatePasswordButton = Utils.castView(view, R.id.activity_hua_wei_map_update_password_button, "field 'updatePasswordButton'", Button.class);
        view7f080067 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_hua_wei_map_sign_out_button, "field 'signOutButton' and method 'onClick'");
        target.signOutButton = Utils.castView(view, R.id.activity_hua_wei_map_sign_out_button, "field 'signOutButton'", Button.class);
        view7f080066 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_hua_wei_map_log_off_button, "field 'logOffButton' and method 'onClick'");
        target.logOffButton = Utils.castView(view, R.id.activity_hua_wei_map_log_off_button, "field 'logOffButton'", Button.class);
        view7f080059 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_hua_wei_map_keyword_button, "field 'keywordButton' and method 'onClick'");
        target.keywordButton = Utils.castView(view, R.id.activity_hua_wei_map_keyword_button, "field 'keywordButton'", Button.class);
        view7f080057 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.accountStatusTextView = Utils.findRequiredViewAsType(source, R.id.activity_hua_wei_map_account_status_textView, "field 'accountStatusTextView'", TextView.class);
        // The exit button has a handler but no field on the activity, so this binding's view field
        // is its only reference and the only way unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.activity_hua_wei_map_exit_app_button, "method 'onClick'");
        view7f080055 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Like the exit button, the help button is bound for clicks alone and kept only in
        // view7f080056.
        view = Utils.findRequiredView(source, R.id.activity_hua_wei_map_help_button, "method 'onClick'");
        view7f080056 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Drops the activity's views and detaches all listeners; calling it twice throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        // The target is copied locally and this.target is cleared before any other work, so a
        // second call fails at the null check instead of clearing fields again.
        PitchDataListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Exactly the 21 fields assigned in the constructor are cleared; any field added to the
        // constructor needs a matching line here or it keeps its view after unbinding.
        target.leftTextView = null;
        target.titleTextView = null;
        target.moreTextView = null;
        target.keywordEditText = null;
        target.radiusTextView = null;
        target.noPhoneButton = null;
        target.selectCategoryButton = null;
        target.quanGuoButton = null;
        target.shengButton = null;
        target.shiButton = null;
        target.quButton = null;
        target.mainLayout = null;
        target.mDrawerLayout = null;
        target.versionTextView = null;
        target.signInButton = null;
        target.registerButton = null;
        target.updatePasswordButton = null;
        target.signOutButton = null;
        target.logOffButton = null;
        target.keywordButton = null;
        target.accountStatusTextView = null;

        // The listeners capture the constructor's final target parameter rather than this.target,
        // so clearing this.target alone would leave each view holding the activity and still
        // calling onClick; removing each listener breaks that link.
        view7f080241.setOnClickListener(null);
        view7f080241 = null;
        view7f080242.setOnClickListener(null);
        view7f080242 = null;
        view7f08005a.setOnClickListener(null);
        view7f08005a = null;
        view7f080062.setOnClickListener(null);
        view7f080062 = null;
        view7f08005f.setOnClickListener(null);
        view7f08005f = null;
        view7f080063.setOnClickListener(null);
        view7f080063 = null;
        view7f080064.setOnClickListener(null);
        view7f080064 = null;
        view7f08005e.setOnClickListener(null);
        view7f08005e = null;
        view7f080065.setOnClickListener(null);
        view7f080065 = null;
        view7f080061.setOnClickListener(null);
        view7f080061 = null;
        view7f080067.setOnClickListener(null);
        view7f080067 = null;
        view7f080066.setOnClickListener(null);
        view7f080066 = null;
        view7f080059.setOnClickListener(null);
        view7f080059 = null;
        view7f080057.setOnClickListener(null);
        view7f080057 = null;
        view7f080055.setOnClickListener(null);
        view7f080055 = null;
        view7f080056.setOnClickListener(null);
        view7f080056 = null;
    }
}
