/*
 * Binds thirteen view fields of EditMsgActivity to views in the activity's tree and clears them on
 * unbind. Besides the title bar, a ClearEditText, two TextViews, a MyGridView and a submit Button,
 * it binds a popup group: a RelativeLayout, a LinearLayout, an ImageView and three Buttons. These
 * are looked up in the same root, so they have to be part of the activity's own layout and not a
 * separate window.
 */
package com.elnotro.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotro.client.R;
import com.elnotro.client.core.widget.ClearEditText;
import com.elnotro.client.core.widget.MyGridView;

public class EditMsgActivity_ViewBinding implements Unbinder {
  private EditMsgActivity target;

  @UiThread
  public EditMsgActivity_ViewBinding(EditMsgActivity target) {
    // The decor view is the default root, so the lookups succeed only after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditMsgActivity_ViewBinding(EditMsgActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw with the quoted field name, so
    // layout and field types must change together.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
    target.msgTitleText = Utils.findRequiredViewAsType(source, R.id.ui_editMsg_titleText, "field 'msgTitleText'", TextView.class);
    target.descEdit = Utils.findRequiredViewAsType(source, R.id.ui_editMsg_msgDescEdit, "field 'descEdit'", ClearEditText.class);
    target.textSum = Utils.findRequiredViewAsType(source, R.id.ui_editMsg_TextSum, "field 'textSum'", TextView.class);
    target.photoGridView = Utils.findRequiredViewAsType(source, R.id.ui_editMsg_photoGridView, "field 'photoGridView'", MyGridView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.ui_editMsg_submitBtn, "field 'submitBtn'", Button.class);
    target.popupWindowBack = Utils.findRequiredViewAsType(source, R.id.popupWindow_back, "field 'popupWindowBack'", ImageView.class);
    target.takePhotoBtn = Utils.findRequiredViewAsType(source, R.id.takePhotoBtn, "field 'takePhotoBtn'", Button.class);
    target.pickPhotoBtn = Utils.findRequiredViewAsType(source, R.id.pickPhotoBtn, "field 'pickPhotoBtn'", Button.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancelBtn, "field 'cancelBtn'", Button.class);
    target.popLayout = Utils.findRequiredViewAsType(source, R.id.pop_layout, "field 'popLayout'", LinearLayout.class);
    target.popupWindow = Utils.findRequiredViewAsType(source, R.id.popupWindow, "field 'popupWindow'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditMsgActivity target = this.target;
    // A second call finds target already null and throws, so each binding object can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is set back to null, releasing the views; code that runs after unbind must not
    // use them.
    target.backBtn = null;
    target.titleText = null;
    target.msgTitleText = null;
    target.descEdit = null;
    target.textSum = null;
    target.photoGridView = null;
    target.submitBtn = null;
    target.popupWindowBack = null;
    target.takePhotoBtn = null;
    target.pickPhotoBtn = null;
    target.cancelBtn = null;
    target.popLayout = null;
    target.popupWindow = null;
  }
}
