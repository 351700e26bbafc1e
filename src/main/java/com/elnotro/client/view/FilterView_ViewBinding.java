/*
 * Binds and unbinds FilterView's injected fields: the constructor looks up each view by id under
 * source and assigns it to the matching field, and unbind sets them all to null. The string
 * arguments name the field in the error raised when a required view is missing or has the wrong
 * type.
 */
package com.elnotro.client.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotro.client.R;

public class FilterView_ViewBinding implements Unbinder {
    private FilterView target;

    @UiThread
    public FilterView_ViewBinding(FilterView target) {
        // FilterView is itself a View, so it serves as the root searched for its own children.
        this(target, target);
    }

    @UiThread
    public FilterView_ViewBinding(FilterView target, View source) {
        this.target = target;

        // Each lookup requires the id to exist under source; the typed variant also casts to the
        // given class, while viewMaskBg below is kept as a plain View.
        target.newsTypeTitle = Utils.findRequiredViewAsType(source, R.id.viewFilter_layout_newsTypeTitle, "field 'newsTypeTitle'", TextView.class);
        target.newsType_arrow = Utils.findRequiredViewAsType(source, R.id.viewFilter_layout_newsType_arrow, "field 'newsType_arrow'", ImageView.class);
        target.ourCityMsgTitle = Utils.findRequiredViewAsType(source, R.id.viewFilter_layout_ourCityMsgTitle, "field 'ourCityMsgTitle'", TextView.class);
        target.ourCityMsg_arrow = Utils.findRequiredViewAsType(source, R.id.viewFilter_layout_ourCityMsg_arrow, "field 'ourCityMsg_arrow'", ImageView.class);
        target.newestReleaseTitle = Utils.findRequiredViewAsType(source, R.id.viewFilter_layout_newestReleaseTitle, "field 'newestReleaseTitle'", TextView.class);
        target.newestRelease_arrow = Utils.findRequiredViewAsType(source, R.id.viewFilter_layout_newestRelease_arrow, "field 'newestRelease_arrow'", ImageView.class);
        target.newsTypeLayout = Utils.findRequiredViewAsType(source, R.id.viewFilter_layout_newsTypeLayout, "field 'newsTypeLayout'", LinearLayout.class);
        target.ourCityMsgLayout = Utils.findRequiredViewAsType(source, R.id.viewFilter_layout_ourCityMsgLayout, "field 'ourCityMsgLayout'", LinearLayout.class);
        target.newestReleaseLayout = Utils.findRequiredViewAsType(source, R.id.viewFilter_layout_newestReleaseLayout, "field 'newestReleaseLayout'", LinearLayout.class);
        target.filterListViw = Utils.findRequiredViewAsType(source, R.id.viewFilter_layout_listView, "field 'filterListViw'", ListView.class);
        target.headLayout = Utils.findRequiredViewAsType(source, R.id.viewFilter_layout_headLayout, "field 'headLayout'", LinearLayout.class);
        target.listViewLayout = Utils.findRequiredViewAsType(source, R.id.viewFilter_layout_listViewLayout, "field 'listViewLayout'", LinearLayout.class);
        target.viewMaskBg = Utils.findRequiredView(source, R.id.view_mask_bg, "field 'viewMaskBg'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clears the stored target before nulling the fields, so a second unbind fails at once
        // with IllegalStateException instead of touching the views again.
        FilterView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the inflated views be released; afterwards the
        // FilterView's fields are null and its methods that use them must not be called.
        target.newsTypeTitle = null;
        target.newsType_arrow = null;
        target.ourCityMsgTitle = null;
        target.ourCityMsg_arrow = null;
        target.newestReleaseTitle = null;
        target.newestRelease_arrow = null;
        target.newsTypeLayout = null;
        target.ourCityMsgLayout = null;
        target.newestReleaseLayout = null;
        target.filterListViw = null;
        target.headLayout = null;
        target.listViewLayout = null;
        target.viewMaskBg = null;
    }
}
