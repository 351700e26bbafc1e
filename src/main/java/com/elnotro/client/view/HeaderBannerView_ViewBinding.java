/*
 * Injects HeaderBannerView's banner pager, index container and banner layout from source by id,
 * and clears them again on unbind.
 */
package com.elnotro.client.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotro.client.R;

public class HeaderBannerView_ViewBinding implements Unbinder {
    private HeaderBannerView target;

    @UiThread
    public HeaderBannerView_ViewBinding(HeaderBannerView target, View source) {
        this.target = target;

        // Each required lookup fails with the quoted field name if the id is absent under source
        // or the view there has another type.
        target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vpBanner'", ViewPager.class);
        target.llIndexContainer = Utils.findRequiredViewAsType(source, R.id.ll_index_container, "field 'llIndexContainer'", LinearLayout.class);
        target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws because target is set to null first; the three fields are then
        // set to null.
        HeaderBannerView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpBanner = null;
        target.llIndexContainer = null;
        target.rlBanner = null;
    }
}
