/*
 * Binds a PersonFragment to its layout. The constructor looks up the pull-to-zoom scroll view and
 * the title bar under the given root and stores them in the fragment. unbind clears them again.
 */
package com.elnotro.client.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.elnotro.client.R;

public class PersonFragment_ViewBinding implements Unbinder {
  private PersonFragment target;

  @UiThread
  public PersonFragment_ViewBinding(PersonFragment target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.frag_person_scroll_view, "field 'scrollView'", PullToZoomScrollViewEx.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.frag_person_titleLayout, "field 'titleLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once this is null, any later unbind of the same binding throws.
    this.target = null;

    target.scrollView = null;
    target.titleLayout = null;
  }
}
