/*
 * Binds a HuaWeiMapActivity to its layout and routes clicks on sixteen views to the activity's
 * single onClick. The two-argument constructor finds each required view under a root view. It
 * casts the view to the type of the matching activity field and stores it there. For the clickable
 * views it also attaches a debouncing listener and keeps the view in a private field. unbind nulls
 * every bound activity field, then detaches and drops each kept view. The binding holds the
 * activity only between construction and one unbind call, and a second unbind call throws.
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

import com.huawei.hms.maps.MapView;
import com.bridelin.Android.HelloAndroid.R;

/**
 * Implements Unbinder so the owner can release every view reference and click listener through one
 * unbind call.
 */
public class HuaWeiMapActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as already cleared.
     */
    private HuaWeiMapActivity target;

    /**
     * Each view-typed field below keeps one clickable view so unbind can remove its listener;
     * views bound only as plain fields are not kept here.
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

    public HuaWeiMapActivity_ViewBinding(HuaWeiMapActivity target) {
        // Uses the window's decor view as root, so the activity's content view must already be set
        // or the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous listeners can capture it; they call onClick on that
     * captured reference, not on this.target.
     */
    public HuaWeiMapActivity_ViewBinding(final HuaWeiMapActivity target, View source) {
        this.target = target;

        View view;
        // One lookup feeds both the leftTextView field and the click handler; the message string
        // is used only if the view is missing or of the wrong type.
        view = Utils.findRequiredView(source, R.id.title_bar_left_textView, "field 'leftTextView' and method 'onClick'");
        target.leftTextView = Utils.castView(view, R.id.title_bar_left_textView, "field 'leftTextView'", TextView.class);
        // Kept separately because unbind nulls target.leftTextView before it detaches listeners,
        // and still needs this view then.
        view7f080241 = view;
        // The debouncing listener drops further clicks until the current one has been dispatched,
        // so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All sixteen listeners forward to the same onClick, which must dispatch on the
                // clicked view's id.
                target.onClick(clickedView);
            }
        });


        // The title is bound as a field only; it gets no click listener and is not kept for
        // unbind.
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_bar_title_textView, "field 'titleTextView'", TextView.class);

        // Same pattern as the left text view: field plus handler from a single lookup, with the
        // view kept for listener removal.
        view = Utils.findRequiredView(source, R.id.title_bar_more_textView, "field 'moreTextView' and method 'onClick'");
        target.moreTextView = Utils.castView(view, R.id.title_bar_more_textView, "field 'moreTextView'", TextView.class);
        view7f080242 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        // Bound for reading only; clicks that act on this text go through the separate keyword
        // button bound further down.
        target.keywordEditText = Utils.findRequiredViewAsType(source, R.id.activity_hua_wei_map_keyword_editText, "field 'keywordEditText'", EditText.class);

        // Only the reference is bound; nothing in this class forwards lifecycle calls to the
        // MapView.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.activity_hua_wei_map_view_mapView, "field 'mMapView'", MapView.class);

        target.radiusTextView = Utils.findRequiredViewAsType(source, R.id.activity_hua_wei_map_radius_textView, "field 'radiusTextView'", TextView.class);

        // From here the button bindings repeat one pattern: find the view, cast it to Button for
        // the field, keep the view, and attach a forwarding listener.
        view = Utils.findRequiredView(source, R.id.activity_hua_wei_map_no_phone_button, "field 'noPhoneButton' and method 'onClick'");
        target.noPhoneButton = Utils.castView(view, R.id.activity_hua_wei_map_no_phone_button, "field 'noPhoneButton'", Button.class);
        view7f08005a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.activity_hua_wei_map_select_category_button, "field 'selectCategoryButton' and method 'onClick'");
        target.selectCategoryButton = Utils.castView(view, R.id.activity_hua_wei_map_select_category_button, "field 'selectCategoryButton'", Button.class);
        view7f080062 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        // The field name quanGuoButton does not match the id segment quanguo exactly; the binding
        // depends only on the id, so renaming either side needs both updated.
        view = Utils.findRequiredView(source, R.id.activity_hua_wei_map_quanguo_button, "field 'quanGuoButton' and method 'onClick'");
        target.quanGuoButton = Utils.castView(view, R.id.activity_hua_wei_map_quanguo_button, "field 'quanGuoButton'", Button.class);
        view7f08005f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.activity_hua_wei_map_sheng_button, "field 'shengButton' and method 'onClick'");
        target.shengButton = Utils.castView(view, R.id.activity_hua_wei_map_sheng_button, "field 'shengButton'", Button.class);
        view7f080063 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.activity_hua_wei_map_shi_button, "field 'shiButton' and method 'onClick'");
        target.shiButton = Utils.castView(view, R.id.activity_hua_wei_map_shi_button, "field 'shiButton'", Button.class);
        view7f080064 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.activity_hua_wei_map_qu_button, "field 'quButton' and method 'onClick'");
        target.quButton = Utils.castView(view, R.id.activity_hua_wei_map_qu_button, "field 'quButton'", Button.class);
        view7f08005e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        // The id here breaks the activity_hua_wei_map_ prefix used elsewhere, so this lookup
        // expects a view with the id mainlayout in the same layout.
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainlayout, "field 'mainLayout'", LinearLayout.class);

        // Cast to the androidx DrawerLayout; a layout that declares another drawer class fails at
        // this cast.
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.activity_hua_wei_map_drawableLayout, "field 'mDrawerLayout'", DrawerLayout.class);

        target.versionTextView = Utils.findRequiredViewAsType(source, R.id.activity_hua_wei_map_version_textView, "field 'versionTextView'", TextView.class);

        // The account buttons below (sign in, register, update password, sign out, log off) all
        // get both a field and a handler.
        view = Utils.findRequiredView(source, R.id.activity_hua_wei_map_sign_in_button, "field 'signInButton' and method 'onClick'");
        target.signInButton = Utils.castView(view, R.id.activity_hua_wei_map_sign_in_button, "field 'signInButton'", Button.class);
        view7f080065 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.activity_hua_wei_map_register_button, "field 'registerButton' and method 'onClick'");
        target.registerButton = Utils.castView(view, R.id.activity_hua_wei_map_register_button, "field 'registerButton'", Button.class);
        view7f080061 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.activity_hua_wei_map_update_password_button, "field 'updatePasswordButton' and method 'onClick'");
        target.updatePasswordButton = Utils.castView(view, R.id.activity_hua_wei_map_update_password_button, "field 'updatePasswordButton'", Button.class);
        view7f080067 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.activity_hua_wei_map_sign_out_button, "field 'signOutButton' and method 'onClick'");
        target.signOutButton = Utils.castView(view, R.id.activity_hua_wei_map_sign_out_button, "field 'signOutButton'", Button.class);
        view7f080066 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.activity_hua_wei_map_log_off_button, "field 'logOffButton' and method 'onClick'");
        target.logOffButton = Utils.castView(view, R.id.activity_hua_wei_map_log_off_button, "field 'logOffButton'", Button.class);
        view7f080059 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        // Bound as a field only, with no listener.
        target.accountStatusTextView = Utils.findRequiredViewAsType(source, R.id.activity_hua_wei_map_account_status_textView, "field 'accountStatusTextView'", TextView.class);

        // The keyword, exit and help buttons have handlers but no activity field, so these private
        // fields are their only references for unbind.
        view = Utils.findRequiredView(source, R.id.activity_hua_wei_map_keyword_button, "method 'onClick'");
        view7f080057 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.activity_hua_wei_map_exit_app_button, "method 'onClick'");
        view7f080055 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.activity_hua_wei_map_help_button, "method 'onClick'");
        view7f080056 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the fields can still be cleared after this.target is set to null.
        HuaWeiMapActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing first makes a repeated unbind hit the null check and throw rather than run
        // twice.
        this.target = null;

        // Every field assigned in the constructor is nulled so the activity no longer holds views
        // after unbinding.
        target.leftTextView = null;

        target.titleTextView = null;

        target.moreTextView = null;

        target.keywordEditText = null;

        // Dropping the MapView reference does not destroy the map view itself; that stays with
        // whoever drives its lifecycle.
        target.mMapView = null;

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

        target.accountStatusTextView = null;

        // Removing each listener releases the anonymous class that captured target, so the view no
        // longer keeps the activity reachable.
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
        // These three kept views have no activity field, so this is their only cleanup.
        view7f080057.setOnClickListener(null);
        view7f080057 = null;
        view7f080055.setOnClickListener(null);
        view7f080055 = null;
        view7f080056.setOnClickListener(null);
        view7f080056 = null;
    }
}
