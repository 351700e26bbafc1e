/*
 * Injects HeaderFilterView's fakeFilterView, a FilterView found by id under source, and clears it
 * on unbind; unbinding twice throws IllegalStateException.
 */
package com.elnotro.client.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotro.client.R;

public class HeaderFilterView_ViewBinding implements Unbinder {
    private HeaderFilterView target;

    @UiThread
    public HeaderFilterView_ViewBinding(HeaderFilterView target, View source) {
        this.target = target;

        // Requiring the FilterView type means the view at this id in the layout must be a
        // FilterView, or the lookup fails.
        target.fakeFilterView = Utils.findRequiredViewAsType(source, R.id.fake_filterView, "field 'fakeFilterView'", FilterView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeaderFilterView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fakeFilterView = null;
    }
}
