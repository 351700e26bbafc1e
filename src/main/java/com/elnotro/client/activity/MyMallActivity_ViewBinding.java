/*
 * Connects MyMallActivity's bound fields to the views of its layout and later clears them. The
 * two-argument constructor looks up each view id under the given root and assigns the result to
 * the matching activity field. The one-argument form uses the activity window's decor view as that
 * root, so the content view must already be set. unbind reverses this by nulling every field and
 * can run only once per instance.
 */
package com.elnotro.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotro.client.R;

public class MyMallActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity from construction until unbind; null afterwards marks the bindings as
     * cleared.
     */
    private MyMallActivity target;

    @UiThread
    public MyMallActivity_ViewBinding(MyMallActivity target) {
        // The decor view covers the whole window, so any id inflated by setContentView is found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyMallActivity_ViewBinding(MyMallActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is absent from
        // the layout or the view is not of the given class. A layout change that drops or retypes
        // any of these ids therefore fails during onCreate. The description string is used only in
        // that message. No click listeners are attached here; MyMallActivity.initListener does
        // that after binding.
        target.headimage = Utils.findRequiredViewAsType(source, R.id.ui_myMall_headimage, "field 'headimage'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.ui_myMall_name, "field 'name'", TextView.class);
        target.nonPayCount = Utils.findRequiredViewAsType(source, R.id.ui_myMall_nonPayCount, "field 'nonPayCount'", TextView.class);
        target.nonPayLayout = Utils.findRequiredViewAsType(source, R.id.ui_myMall_nonPayLayout, "field 'nonPayLayout'", LinearLayout.class);
        target.nonTakeGoodsCount = Utils.findRequiredViewAsType(source, R.id.ui_myMall_nonTakeGoodsCount, "field 'nonTakeGoodsCount'", TextView.class);
        target.nonTakeGoodsLayout = Utils.findRequiredViewAsType(source, R.id.ui_myMall_nonTakeGoodsLayout, "field 'nonTakeGoodsLayout'", LinearLayout.class);
        target.nonEvalCount = Utils.findRequiredViewAsType(source, R.id.ui_myMall_nonEvalCount, "field 'nonEvalCount'", TextView.class);
        target.nonEvalLayout = Utils.findRequiredViewAsType(source, R.id.ui_myMall_nonEvalLayout, "field 'nonEvalLayout'", LinearLayout.class);
        target.refundLayout = Utils.findRequiredViewAsType(source, R.id.ui_myMall_refundLayout, "field 'refundLayout'", LinearLayout.class);
        target.totalOrderLayout = Utils.findRequiredViewAsType(source, R.id.ui_my_applyJob_totalOrderLayout, "field 'totalOrderLayout'", LinearLayout.class);
        target.shopCartLayout = Utils.findRequiredViewAsType(source, R.id.ui_my_applyJob_shopCartLayout, "field 'shopCartLayout'", LinearLayout.class);
        target.attentionLayout = Utils.findRequiredViewAsType(source, R.id.ui_my_applyJob_myAttentionLayout, "field 'attentionLayout'", LinearLayout.class);
        target.collectLayout = Utils.findRequiredViewAsType(source, R.id.ui_my_applyJob_myCollectLayout, "field 'collectLayout'", LinearLayout.class);
        target.trackLayout = Utils.findRequiredViewAsType(source, R.id.ui_my_applyJob_myTrackLayout, "field 'trackLayout'", LinearLayout.class);
        target.shopAdressLayout = Utils.findRequiredViewAsType(source, R.id.ui_my_applyJob_myShopAdressLayout, "field 'shopAdressLayout'", LinearLayout.class);
        target.headLayout = Utils.findRequiredViewAsType(source, R.id.ui_myMall_headLayout, "field 'headLayout'", RelativeLayout.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
        target.headimageLayout = Utils.findRequiredViewAsType(source, R.id.ui_myMall_headimageLayout, "field 'headimageLayout'", LinearLayout.class);
        target.nonPayCountLayout = Utils.findRequiredViewAsType(source, R.id.ui_myMall_nonPayCountLayout, "field 'nonPayCountLayout'", RelativeLayout.class);
        target.nonTakeGoodsCountLayout = Utils.findRequiredViewAsType(source, R.id.ui_myMall_nonTakeGoodsCountLayout, "field 'nonTakeGoodsCountLayout'", RelativeLayout.class);
        target.nonEvalCountLayout = Utils.findRequiredViewAsType(source, R.id.ui_myMall_nonEvalCountLayout, "field 'nonEvalCountLayout'", RelativeLayout.class);
        target.tkCount = Utils.findRequiredViewAsType(source, R.id.ui_myMall_tkCount, "field 'tkCount'", TextView.class);
        target.tkCountLayout = Utils.findRequiredViewAsType(source, R.id.ui_myMall_tkCountLayout, "field 'tkCountLayout'", RelativeLayout.class);
        target.refundExplainLayout = Utils.findRequiredViewAsType(source, R.id.ui_my_applyJob_refundExplainLayout, "field 'refundExplainLayout'", LinearLayout.class);
        target.harvestLayout = Utils.findRequiredViewAsType(source, R.id.ui_my_applyJob_harvestLayout, "field 'harvestLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyMallActivity target = this.target;
        // A second call throws instead of silently doing nothing, because the first call cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the guard above rejects any later call.
        this.target = null;

        // After this the activity's view fields are null, so anything that still touches them,
        // including its request callbacks, throws a NullPointerException.
        target.headimage = null;
        target.name = null;
        target.nonPayCount = null;
        target.nonPayLayout = null;
        target.nonTakeGoodsCount = null;
        target.nonTakeGoodsLayout = null;
        target.nonEvalCount = null;
        target.nonEvalLayout = null;
        target.refundLayout = null;
        target.totalOrderLayout = null;
        target.shopCartLayout = null;
        target.attentionLayout = null;
        target.collectLayout = null;
        target.trackLayout = null;
        target.shopAdressLayout = null;
        target.headLayout = null;
        target.backBtn = null;
        target.titleText = null;
        target.headimageLayout = null;
        target.nonPayCountLayout = null;
        target.nonTakeGoodsCountLayout = null;
        target.nonEvalCountLayout = null;
        target.tkCount = null;
        target.tkCountLayout = null;
        target.refundExplainLayout = null;
        target.harvestLayout = null;
    }
}
