/*
 * Binds fifteen view fields of EditMyInfoActivity and clears them again on unbind: four
 * ClearEditText inputs, six TextViews, two ImageViews, two Buttons and one LinearLayout. The
 * single-argument constructor passes the window's decor view to the two-argument one, which does
 * every lookup under that root and casts each view to the field's declared type. The activity has
 * to set its content view first, or the first lookup fails.
 */
package com.elnotro.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotro.client.R;
import com.elnotro.client.core.widget.ClearEditText;

public class EditMyInfoActivity_ViewBinding implements Unbinder {
  private EditMyInfoActivity target;

  @UiThread
  public EditMyInfoActivity_ViewBinding(EditMyInfoActivity target) {
    // Delegating keeps one code path for the lookups; callers that already hold a root view can
    // call the two-argument constructor directly.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditMyInfoActivity_ViewBinding(EditMyInfoActivity target, View source) {
    this.target = target;

    // Each view is required: an absent id or a wrong type throws right here, naming the field in
    // the message, so a renamed id in the layout shows up at bind time and not as a null field
    // later.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
    target.telEdit = Utils.findRequiredViewAsType(source, R.id.ui_edit_MyInfo_telEdit, "field 'telEdit'", ClearEditText.class);
    target.codeBtn = Utils.findRequiredViewAsType(source, R.id.ui_edit_MyInfo_codeBtn, "field 'codeBtn'", Button.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.ui_edit_MyInfo_codeEdit, "field 'codeEdit'", ClearEditText.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.ui_edit_MyInfo_nameEdit, "field 'nameEdit'", ClearEditText.class);
    target.birthdayText = Utils.findRequiredViewAsType(source, R.id.ui_edit_MyInfo_birthdayText, "field 'birthdayText'", TextView.class);
    target.sexText = Utils.findRequiredViewAsType(source, R.id.ui_edit_MyInfo_sexText, "field 'sexText'", TextView.class);
    target.professionText = Utils.findRequiredViewAsType(source, R.id.ui_edit_MyInfo_professionText, "field 'professionText'", TextView.class);
    target.marriedText = Utils.findRequiredViewAsType(source, R.id.ui_edit_MyInfo_marriedText, "field 'marriedText'", TextView.class);
    target.hobbyText = Utils.findRequiredViewAsType(source, R.id.ui_edit_MyInfo_hobbyText, "field 'hobbyText'", TextView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.ui_edit_MyInfo_submitBtn, "field 'submitBtn'", Button.class);
    target.dealImage = Utils.findRequiredViewAsType(source, R.id.ui_edit_MyInfo_dealImage, "field 'dealImage'", ImageView.class);
    target.dealLayout = Utils.findRequiredViewAsType(source, R.id.ui_edit_MyInfo_dealLayout, "field 'dealLayout'", LinearLayout.class);
    target.recommendEdit = Utils.findRequiredViewAsType(source, R.id.ui_edit_MyInfo_recommendEdit, "field 'recommendEdit'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditMyInfoActivity target = this.target;
    // Calling unbind twice throws IllegalStateException, because target is cleared on the first
    // call before the fields are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all fields drops the activity's references to its views; each one reads as null
    // after this point.
    target.backBtn = null;
    target.titleText = null;
    target.telEdit = null;
    target.codeBtn = null;
    target.codeEdit = null;
    target.nameEdit = null;
    target.birthdayText = null;
    target.sexText = null;
    target.professionText = null;
    target.marriedText = null;
    target.hobbyText = null;
    target.submitBtn = null;
    target.dealImage = null;
    target.dealLayout = null;
    target.recommendEdit = null;
  }
}
