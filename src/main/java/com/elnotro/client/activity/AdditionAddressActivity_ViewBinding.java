/*
 * Connects the address-entry form to fields of an AdditionAddressActivity and releases them in
 * unbind. The form consists of the contact name and phone edits, the district picker row and text,
 * the detail address edit, the submit button and the shared title bar. Lookups run under the
 * window decor view unless a root is passed in. unbind is one-shot and throws if it is called a
 * second time.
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

public class AdditionAddressActivity_ViewBinding implements Unbinder {
  private AdditionAddressActivity target;

  @UiThread
  public AdditionAddressActivity_ViewBinding(AdditionAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdditionAddressActivity_ViewBinding(AdditionAddressActivity target, View source) {
    this.target = target;

    // The title bar ids are the same ones used by the other screens' bindings; a missing or
    // mistyped view makes this lookup throw and skips all the remaining ones.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
    target.linkManEdit = Utils.findRequiredViewAsType(source, R.id.ui_addAddress_linkManEdit, "field 'linkManEdit'", ClearEditText.class);
    target.linkTelEdit = Utils.findRequiredViewAsType(source, R.id.ui_addAddress_linkTelEdit, "field 'linkTelEdit'", ClearEditText.class);
    target.districtText = Utils.findRequiredViewAsType(source, R.id.ui_addAddress_districtText, "field 'districtText'", TextView.class);
    target.districtLayout = Utils.findRequiredViewAsType(source, R.id.ui_addAddress_districtLayout, "field 'districtLayout'", LinearLayout.class);
    target.detailAddress = Utils.findRequiredViewAsType(source, R.id.ui_addAddress_detailAddress, "field 'detailAddress'", ClearEditText.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.ui_addAddress_submitBtn, "field 'submitBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdditionAddressActivity target = this.target;
    // The target field doubles as the bound/unbound flag, so it is nulled before the view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleText = null;
    target.linkManEdit = null;
    target.linkTelEdit = null;
    target.districtText = null;
    target.districtLayout = null;
    target.detailAddress = null;
    target.submitBtn = null;
  }
}
