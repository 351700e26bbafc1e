/*
 * Connects the four @BindView fields of MyApplyFullTimeJobActivity to their views and later clears
 * them. The constructor looks up each id under a root view and assigns the matching field; unbind
 * nulls the same fields and can run only once per instance.
 */
package com.elnotro.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.longsh.longshlibrary.PagerSlidingTabStrip;
import com.elnotro.client.R;

public class MyApplyFullTimeJobActivity_ViewBinding implements Unbinder {
    private MyApplyFullTimeJobActivity target;

    @UiThread
    public MyApplyFullTimeJobActivity_ViewBinding(MyApplyFullTimeJobActivity target) {
        // Without an explicit root, the lookup searches the activity's whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyApplyFullTimeJobActivity_ViewBinding(MyApplyFullTimeJobActivity target, View source) {
        this.target = target;

        // The quoted field name goes into the error raised when the id is missing or the view has
        // another type.
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.ui_myMall_goods_tabs, "field 'tabs'", PagerSlidingTabStrip.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.ui_myMall_goods_pager, "field 'pager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyApplyFullTimeJobActivity target = this.target;
        // A second unbind call fails here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.titleText = null;
        target.tabs = null;
        target.pager = null;
    }
}
