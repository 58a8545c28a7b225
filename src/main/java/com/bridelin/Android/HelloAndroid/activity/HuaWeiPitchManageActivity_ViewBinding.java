/*
 * Connects the widgets of HuaWeiPitchManageActivity's layout to the activity's fields, and sends
 * clicks on the title bar's left text and seven buttons to the activity's single onClick(View).
 * The constructor finds each view under a root view, casts it to the field's type and installs a
 * debouncing click listener where one is needed. unbind() later nulls those fields and detaches
 * the listeners. The target and the clickable views are state shared between the two phases, so
 * they must run in that order, each once; a second unbind() fails.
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

public class HuaWeiPitchManageActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set to null by unbind(), which is how a repeat call is detected.
   */
  private HuaWeiPitchManageActivity target;

  // Views with click listeners, kept so unbind() can detach them
  private View leftTextViewView;
  private View addButtonView;
  private View updateButtonView;
  private View deleteButtonView;
  private View doPitchButtonView;
  private View undoPitchButtonView;
  private View selectPositionButtonView;
  private View selectCategoryButtonView;

  /**
   * Binds against the activity's window decor view, so the content layout must already be set on
   * the activity, or the required lookups below fail.
   */
  public HuaWeiPitchManageActivity_ViewBinding(HuaWeiPitchManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view that contains the ids. Each required lookup throws IllegalStateException
   * with the quoted description when the id is absent, and castView throws when the view has a
   * different type. A layout change that drops or retypes a widget therefore fails here at bind
   * time instead of showing up later as a null field.
   */
  public HuaWeiPitchManageActivity_ViewBinding(final HuaWeiPitchManageActivity target,
      View source) {
    this.target = target;

    View view;
    // Clickable views are fetched as a plain View, cast into the target field, and also kept in
    // this binding's own field. unbind() needs them to remove the listener after the target's
    // fields are already nulled.
    view = Utils.findRequiredView(source, R.id.title_bar_left_textView, "field 'leftTextView' and method 'onClick'");
    target.leftTextView = Utils.castView(view, R.id.title_bar_left_textView, "field 'leftTextView'", TextView.class);
    leftTextViewView = view;
    // DebouncingOnClickListener suppresses a further click that arrives before the current one has
    // finished being handled, so a quick double tap reaches onClick once. Every clickable view
    // shares target.onClick, which has to tell them apart by the View it receives, for example by
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display and input widgets get no listener, so each is looked up and cast in one step.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_bar_title_textView, "field 'titleTextView'", TextView.class);
    target.idEditText = Utils.findRequiredViewAsType(source, R.id.activity_pitch_manage_id_editText, "field 'idEditText'", EditText.class);
    target.pitchIdEditText = Utils.findRequiredViewAsType(source, R.id.activity_pitch_manage_pitch_id_editText, "field 'pitchIdEditText'", EditText.class);
    target.titleEditText = Utils.findRequiredViewAsType(source, R.id.activity_pitch_manage_title_editText, "field 'titleEditText'", EditText.class);
    target.contentEditText = Utils.findRequiredViewAsType(source, R.id.activity_pitch_manage_content_editText, "field 'contentEditText'", EditText.class);
    target.positionEditText = Utils.findRequiredViewAsType(source, R.id.activity_pitch_manage_position_editText, "field 'positionEditText'", EditText.class);
    target.telephoneEditText = Utils.findRequiredViewAsType(source, R.id.activity_pitch_manage_telephone_editText, "field 'telephoneEditText'", EditText.class);
    target.precisePositioningCheckBox = Utils.findRequiredViewAsType(source, R.id.activity_pitch_manage_is_precise_positioning_checkBox, "field 'precisePositioningCheckBox'", CheckBox.class);
    target.longitudeEditText = Utils.findRequiredViewAsType(source, R.id.activity_pitch_manage_longitude_editText, "field 'longitudeEditText'", EditText.class);
    target.latitudeEditText = Utils.findRequiredViewAsType(source, R.id.activity_pitch_manage_latitude_editText, "field 'latitudeEditText'", EditText.class);
    target.remarkEditText = Utils.findRequiredViewAsType(source, R.id.activity_pitch_manage_remark_editText, "field 'remarkEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_pitch_manage_add_button, "field 'addButton' and method 'onClick'");
    target.addButton = Utils.castView(view, R.id.activity_pitch_manage_add_button, "field 'addButton'", Button.class);
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_pitch_manage_update_button, "field 'updateButton' and method 'onClick'");
    target.updateButton = Utils.castView(view, R.id.activity_pitch_manage_update_button, "field 'updateButton'", Button.class);
    updateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_pitch_manage_delete_button, "field 'deleteButton' and method 'onClick'");
    target.deleteButton = Utils.castView(view, R.id.activity_pitch_manage_delete_button, "field 'deleteButton'", Button.class);
    deleteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_pitch_manage_do_pitch_button, "field 'doPitchButton' and method 'onClick'");
    target.doPitchButton = Utils.castView(view, R.id.activity_pitch_manage_do_pitch_button, "field 'doPitchButton'", Button.class);
    doPitchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_pitch_manage_undo_pitch_button, "field 'undoPitchButton' and method 'onClick'");
    target.undoPitchButton = Utils.castView(view, R.id.activity_pitch_manage_undo_pitch_button, "field 'undoPitchButton'", Button.class);
    undoPitchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This checkbox binding sits between button bindings without effect, because each id is
    // resolved independently against source and lookup order does not matter.
    target.isAutoUpdatePostionCheckBox = Utils.findRequiredViewAsType(source, R.id.activity_pitch_manage_is_auto_update_postion_checkBox, "field 'isAutoUpdatePostionCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.activity_hua_wei_map_pitch_manage_select_position_button, "field 'selectPositionButton' and method 'onClick'");
    target.selectPositionButton = Utils.castView(view, R.id.activity_hua_wei_map_pitch_manage_select_position_button, "field 'selectPositionButton'", Button.class);
    selectPositionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mobilePositioningCheckBox = Utils.findRequiredViewAsType(source, R.id.activity_ptich_manage_mobile_positioning_checkBox, "field 'mobilePositioningCheckBox'", CheckBox.class);
    target.autoGetCoordinateCheckBox = Utils.findRequiredViewAsType(source, R.id.activity_hua_wei_map_pitch_manage_auto_get_coordinate_checkBox, "field 'autoGetCoordinateCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.activity_hua_wei_map_pitch_manage_select_category_button, "field 'selectCategoryButton' and method 'onClick'");
    target.selectCategoryButton = Utils.castView(view, R.id.activity_hua_wei_map_pitch_manage_select_category_button, "field 'selectCategoryButton'", Button.class);
    selectCategoryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled before anything else is cleared. A
    // second unbind() then throws at the check instead of calling setOnClickListener on
    // already-nulled view fields.
    HuaWeiPitchManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any use of these activity fields, for example from a late callback, throws
    // NullPointerException rather than touching a detached view.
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

    // Each anonymous listener captures the activity. Removing the listeners stops a view that
    // outlives the activity from keeping it reachable.
    leftTextViewView.setOnClickListener(null);
    leftTextViewView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;
    updateButtonView.setOnClickListener(null);
    updateButtonView = null;
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
    doPitchButtonView.setOnClickListener(null);
    doPitchButtonView = null;
    undoPitchButtonView.setOnClickListener(null);
    undoPitchButtonView = null;
    selectPositionButtonView.setOnClickListener(null);
    selectPositionButtonView = null;
    selectCategoryButtonView.setOnClickListener(null);
    selectCategoryButtonView = null;
  }
}
