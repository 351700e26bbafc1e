/*
 * Connects the eleven @BindView fields of MyApplyJobActivity to views found by id, and clears them
 * again in unbind. The (target, source) constructor does all the lookups; the one-argument
 * constructor delegates to it with the window's decor view as the root. unbind checks that it has
 * not already run, drops its reference to the activity, then nulls each field, so the activity's
 * views can no longer be reached through these fields.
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

public class MyApplyJobActivity_ViewBinding implements Unbinder {
    private MyApplyJobActivity target;

    @UiThread
    public MyApplyJobActivity_ViewBinding(MyApplyJobActivity target) {
        // The decor view is the window's top view, so every view set by setContentView lies inside
        // it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyApplyJobActivity_ViewBinding(MyApplyJobActivity target, View source) {
        // The lookups run in a different order from the activity's field declarations; each
        // assignment is independent, so the order has no effect.
        this.target = target;

        // findRequiredViewAsType throws an exception naming 'myResumeLayout' if the id is absent
        // or the view is not a LinearLayout.
        target.myResumeLayout = Utils.findRequiredViewAsType(source, R.id.ui_my_applyJob_myResumeLayout, "field 'myResumeLayout'", LinearLayout.class);
        target.lookMineComLayout = Utils.findRequiredViewAsType(source, R.id.ui_my_applyJob_lookMineComLayout, "field 'lookMineComLayout'", LinearLayout.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
        target.jobLogo = Utils.findRequiredViewAsType(source, R.id.ui_my_applyJob_jobLogo, "field 'jobLogo'", ImageView.class);
        target.jobName = Utils.findRequiredViewAsType(source, R.id.ui_my_applyJob_jobName, "field 'jobName'", TextView.class);
        target.jobBalance = Utils.findRequiredViewAsType(source, R.id.ui_my_applyJob_jobBalance, "field 'jobBalance'", TextView.class);
        target.rechargeBtn = Utils.findRequiredViewAsType(source, R.id.ui_my_applyJob_rechargeBtn, "field 'rechargeBtn'", TextView.class);
        target.headLayout = Utils.findRequiredViewAsType(source, R.id.ui_my_applyJob_headLayout, "field 'headLayout'", RelativeLayout.class);
        target.fullTimeJobLayout = Utils.findRequiredViewAsType(source, R.id.ui_my_applyJob_fullTimeJobLayout, "field 'fullTimeJobLayout'", LinearLayout.class);
        target.partTimeJobLayout = Utils.findRequiredViewAsType(source, R.id.ui_my_applyJob_partTimeJobLayout, "field 'partTimeJobLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyApplyJobActivity target = this.target;
        // Guards against a second unbind, because target becomes null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myResumeLayout = null;
        target.lookMineComLayout = null;
        target.backBtn = null;
        target.titleText = null;
        target.jobLogo = null;
        target.jobName = null;
        target.jobBalance = null;
        target.rechargeBtn = null;
        target.headLayout = null;
        target.fullTimeJobLayout = null;
        target.partTimeJobLayout = null;
    }
}
