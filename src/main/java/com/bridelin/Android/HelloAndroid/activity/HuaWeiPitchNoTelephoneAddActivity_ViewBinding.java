/*
 * Connects the widgets of HuaWeiPitchNoTelephoneAddActivity's layout to the activity's fields: two
 * title texts, eight text inputs, one checkbox and three buttons. Clicks on the left title text
 * and the three buttons go to the activity's onClick(View). The constructor binds everything and
 * installs debouncing listeners. unbind() nulls the fields and detaches the listeners, and it may
 * run only once.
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

public class HuaWeiPitchNoTelephoneAddActivity_ViewBinding implements Unbinder {
  private HuaWeiPitchNoTelephoneAddActivity target;

  // Views with click listeners, kept so unbind() can detach them
  private View leftTextViewView;
  private View addButtonView;
  private View selectPositionButtonView;
  private View selectCategoryButtonView;

  public HuaWeiPitchNoTelephoneAddActivity_ViewBinding(
      HuaWeiPitchNoTelephoneAddActivity target) {
    // Uses the window decor view as the root, so the activity's content layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong type throws during binding, with the quoted description
   * naming the field that failed.
   */
  public HuaWeiPitchNoTelephoneAddActivity_ViewBinding(
      final HuaWeiPitchNoTelephoneAddActivity target, View source) {
    this.target = target;

    View view;
    // The left text is kept in leftTextViewView as well as in the target field, so unbind() can
    // still reach it to clear its listener.
    view = Utils.findRequiredView(source, R.id.title_bar_left_textView, "field 'leftTextView' and method 'onClick'");
    target.leftTextView = Utils.castView(view, R.id.title_bar_left_textView, "field 'leftTextView'", TextView.class);
    leftTextViewView = view;
    // Debounced: a repeat click that arrives while a previous click is still being handled is
    // dropped, and every clickable view shares target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_bar_title_textView, "field 'titleTextView'", TextView.class);
    target.pitchIdEditText = Utils.findRequiredViewAsType(source, R.id.activity_pitch_no_phone_pitch_id_editText, "field 'pitchIdEditText'", EditText.class);
    target.titleEditText = Utils.findRequiredViewAsType(source, R.id.activity_pitch_no_phone_title_editText, "field 'titleEditText'", EditText.class);
    target.contentEditText = Utils.findRequiredViewAsType(source, R.id.activity_pitch_no_phone_content_editText, "field 'contentEditText'", EditText.class);
    target.positionEditText = Utils.findRequiredViewAsType(source, R.id.activity_pitch_no_phone_position_editText, "field 'positionEditText'", EditText.class);
    target.telephoneEditText = Utils.findRequiredViewAsType(source, R.id.activity_pitch_no_phone_telephone_editText, "field 'telephoneEditText'", EditText.class);
    target.longitudeEditText = Utils.findRequiredViewAsType(source, R.id.activity_pitch_no_phone_longitude_editText, "field 'longitudeEditText'", EditText.class);
    target.latitudeEditText = Utils.findRequiredViewAsType(source, R.id.activity_pitch_no_phone_latitude_editText, "field 'latitudeEditText'", EditText.class);
    target.remarkEditText = Utils.findRequiredViewAsType(source, R.id.activity_pitch_no_phone_remark_editText, "field 'remarkEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_pitch_no_phone_add_button, "field 'addButton' and method 'onClick'");
    target.addButton = Utils.castView(view, R.id.activity_pitch_no_phone_add_button, "field 'addButton'", Button.class);
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.isAutoUpdatePostionCheckBox = Utils.findRequiredViewAsType(source, R.id.activity_pitch_no_phone_is_auto_update_postion_checkBox, "field 'isAutoUpdatePostionCheckBox'", CheckBox.class);
    // Both select buttons are found by ids from the activity_hua_wei_map_pitch_manage family, the
    // same ids the manage screen's binding uses, so this screen's layout must define those ids as
    // well.
    view = Utils.findRequiredView(source, R.id.activity_hua_wei_map_pitch_manage_select_position_button, "field 'selectPositionButton' and method 'onClick'");
    target.selectPositionButton = Utils.castView(view, R.id.activity_hua_wei_map_pitch_manage_select_position_button, "field 'selectPositionButton'", Button.class);
    selectPositionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    // Nulling the target first makes a second unbind() throw IllegalStateException before any view
    // field is touched.
    HuaWeiPitchNoTelephoneAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftTextView = null;
    target.titleTextView = null;
    target.pitchIdEditText = null;
    target.titleEditText = null;
    target.contentEditText = null;
    target.positionEditText = null;
    target.telephoneEditText = null;
    target.longitudeEditText = null;
    target.latitudeEditText = null;
    target.remarkEditText = null;
    target.addButton = null;
    target.isAutoUpdatePostionCheckBox = null;
    target.selectPositionButton = null;
    target.selectCategoryButton = null;

    // Clearing the listeners drops the references that the anonymous listeners hold to the
    // activity.
    leftTextViewView.setOnClickListener(null);
    leftTextViewView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;
    selectPositionButtonView.setOnClickListener(null);
    selectPositionButtonView = null;
    selectCategoryButtonView.setOnClickListener(null);
    selectCategoryButtonView = null;
  }
}
