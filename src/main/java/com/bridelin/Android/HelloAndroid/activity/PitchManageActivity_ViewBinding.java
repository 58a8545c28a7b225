/*
 * Connects a PitchManageActivity layout to the activity's fields and click handling. The
 * constructor looks up a title bar, a set of edit texts and check boxes, and eight clickable
 * views. The lookup fails if an id is missing or the view has the wrong class. Each clickable view
 * gets a debouncing listener that calls target.onClick and is remembered in a field here. unbind()
 * clears the 22 activity fields and then detaches those eight listeners, and it throws if it is
 * called a second time.
 */
package com.bridelin.Android.HelloAndroid.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridelin.Android.HelloAndroid.R;

public class PitchManageActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind; that null check is the only guard
     * against double unbinding.
     */
    private PitchManageActivity target;

    /**
     * Each of the eight View fields keeps one view with a click listener, so unbind can remove
     * that listener even after the activity's own field is nulled.
     */
    private View view7f080241;

    private View view7f080074;

    private View view7f080083;

    private View view7f080076;

    private View view7f080077;

    private View view7f080082;

    private View view7f08005d;

    private View view7f08005c;

    /**
     * Searches the window's decor view, so it needs the content view already set, or the first
     * required lookup throws.
     */
    public PitchManageActivity_ViewBinding(PitchManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Can be given any root view containing these ids; lookups stop at the first failure, leaving
     * earlier bindings in place.
     */
    public PitchManageActivity_ViewBinding(final PitchManageActivity target, View source) {
        this.target = target;

        View view;
        // The back view in the title bar needs both a typed field and a click handler, so it is
        // fetched first and cast separately.
        view = Utils.findRequiredView(source, R.id.title_bar_left_textView, "field 'leftTextView' and method 'onClick'");
        target.leftTextView = Utils.castView(view, R.id.title_bar_left_textView, "field 'leftTextView'", TextView.class);
        view7f080241 = view;
        // Shares target.onClick with the other seven clickable views; the activity tells them
        // apart by the clicked view's id, and the debouncing listener passes on only one of two
        // clicks that arrive back to back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_bar_title_textView, "field 'titleTextView'", TextView.class);
        // Text fields are bound by type only; this class attaches no text or focus listeners, so
        // reading or validating their content is left to the activity.
        target.idEditText = Utils.findRequiredViewAsType(source, R.id.activity_pitch_manage_id_editText, "field 'idEditText'", EditText.class);
        target.pitchIdEditText = Utils.findRequiredViewAsType(source, R.id.activity_pitch_manage_pitch_id_editText, "field 'pitchIdEditText'", EditText.class);
        target.titleEditText = Utils.findRequiredViewAsType(source, R.id.activity_pitch_manage_title_editText, "field 'titleEditText'", EditText.class);
        target.contentEditText = Utils.findRequiredViewAsType(source, R.id.activity_pitch_manage_content_editText, "field 'contentEditText'", EditText.class);
        target.positionEditText = Utils.findRequiredViewAsType(source, R.id.activity_pitch_manage_position_editText, "field 'positionEditText'", EditText.class);
        target.telephoneEditText = Utils.findRequiredViewAsType(source, R.id.activity_pitch_manage_telephone_editText, "field 'telephoneEditText'", EditText.class);
        // Check boxes are bound without listeners, so toggling one calls nothing here; its state
        // is only what the activity reads from the field.
        target.precisePositioningCheckBox = Utils.findRequiredViewAsType(source, R.id.activity_pitch_manage_is_precise_positioning_checkBox, "field 'precisePositioningCheckBox'", CheckBox.class);
        target.longitudeEditText = Utils.findRequiredViewAsType(source, R.id.activity_pitch_manage_longitude_editText, "field 'longitudeEditText'", EditText.class);
        target.latitudeEditText = Utils.findRequiredViewAsType(source, R.id.activity_pitch_manage_latitude_editText, "field 'latitudeEditText'", EditText.class);
        target.remarkEditText = Utils.findRequiredViewAsType(source, R.id.activity_pitch_manage_remark_editText, "field 'remarkEditText'", EditText.class);
        // The add, update, delete, do and undo buttons follow the same pattern: an untyped lookup,
        // a typed cast, a stored reference and a forward to onClick.
        view = Utils.findRequiredView(source, R.id.activity_pitch_manage_add_button, "field 'addButton' and method 'onClick'");
        target.addButton = Utils.castView(view, R.id.activity_pitch_manage_add_button, "field 'addButton'", Button.class);
        view7f080074 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_pitch_manage_update_button, "field 'updateButton' and method 'onClick'");
        target.updateButton = Utils.castView(view, R.id.activity_pitch_manage_update_button, "field 'updateButton'", Button.class);
        view7f080083 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_pitch_manage_delete_button, "field 'deleteButton' and method 'onClick'");
        target.deleteButton = Utils.castView(view, R.id.activity_pitch_manage_delete_button, "field 'deleteButton'", Button.class);
        view7f080076 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_pitch_manage_do_pitch_button, "field 'doPitchButton' and method 'onClick'");
        target.doPitchButton = Utils.castView(view, R.id.activity_pitch_manage_do_pitch_button, "field 'doPitchButton'", Button.class);
        view7f080077 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_pitch_manage_undo_pitch_button, "field 'undoPitchButton' and method 'onClick'");
        target.undoPitchButton = Utils.castView(view, R.id.activity_pitch_manage_undo_pitch_button, "field 'undoPitchButton'", Button.class);
        view7f080082 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.isAutoUpdatePostionCheckBox = Utils.findRequiredViewAsType(source, R.id.activity_pitch_manage_is_auto_update_postion_checkBox, "field 'isAutoUpdatePostionCheckBox'", CheckBox.class);
        // This button's id uses a different prefix from most of this layout's ids, so renaming
        // resources must keep that exact id or the lookup throws.
        view = Utils.findRequiredView(source, R.id.activity_hua_wei_map_pitch_manage_select_position_button, "field 'selectPositionButton' and method 'onClick'");
        target.selectPositionButton = Utils.castView(view, R.id.activity_hua_wei_map_pitch_manage_select_position_button, "field 'selectPositionButton'", Button.class);
        view7f08005d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mobilePositioningCheckBox = Utils.findRequiredViewAsType(source, R.id.activity_ptich_manage_mobile_positioning_checkBox, "field 'mobilePositioningCheckBox'", CheckBox.class);
        target.autoGetCoordinateCheckBox = Utils.findRequiredViewAsType(source, R.id.activity_hua_wei_map_pitch_manage_auto_get_coordinate_checkBox, "field 'autoGetCoordinateCheckBox'", CheckBox.class);
        // Handled by the same onClick as the other clickable views.
        view = Utils.findRequiredView(source, R.id.activity_hua_wei_map_pitch_manage_select_category_button, "field 'selectCategoryButton' and method 'onClick'");
        target.selectCategoryButton = Utils.castView(view, R.id.activity_hua_wei_map_pitch_manage_select_category_button, "field 'selectCategoryButton'", Button.class);
        view7f08005c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears the 22 activity fields and then detaches the eight listeners; a second call throws
     * IllegalStateException because target is already null.
     */
    @Override
    public void unbind() {
        // Clearing this.target before anything else makes a repeated call fail fast at the null
        // check.
        PitchManageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Must mirror every field assignment in the constructor, or that field keeps a reference
        // to its view after unbinding.
        target.leftTextView = null;
        target.titleTextView = null;
        target.idEditText = null;
        target.pitchIdEditText = null;
        target.titleEditText = null;
        target.contentEditText = null;
        target.positionEditText = null;
        target.telephoneEditText = null;
        target.precisePositioningCheckBox = null;
        target.longitudeEditText = null;
        target.latitudeEditText = null;
        target.remarkEditText = null;
        target.addButton = null;
        target.updateButton = null;
        target.deleteButton = null;
        target.doPitchButton = null;
        target.undoPitchButton = null;
        target.isAutoUpdatePostionCheckBox = null;
        target.selectPositionButton = null;
        target.mobilePositioningCheckBox = null;
        target.autoGetCoordinateCheckBox = null;
        target.selectCategoryButton = null;

        // Each listener holds the constructor's final target, so the views would keep the activity
        // reachable and keep calling onClick until their listener is set to null.
        view7f080241.setOnClickListener(null);
        view7f080241 = null;
        view7f080074.setOnClickListener(null);
        view7f080074 = null;
        view7f080083.setOnClickListener(null);
        view7f080083 = null;
        view7f080076.setOnClickListener(null);
        view7f080076 = null;
        view7f080077.setOnClickListener(null);
        view7f080077 = null;
        view7f080082.setOnClickListener(null);
        view7f080082 = null;
        view7f08005d.setOnClickListener(null);
        view7f08005d = null;
        view7f08005c.setOnClickListener(null);
        view7f08005c = null;
    }
}
