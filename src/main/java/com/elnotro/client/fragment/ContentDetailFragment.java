package com.elnotro.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elnotro.client.R;
import com.elnotro.client.base.BaseFragment;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.core.widget.WebViewWithProgress;

/** Page 1 of the goods detail: the goods' H5 description (goodsDetailH5 with the gid). */
public class ContentDetailFragment extends BaseFragment {

    /** Shared while its screen is in front; a screen opened over it gets a new one. */
    private static ContentDetailFragment fragment = null;

    @BindView(R.id.frag_content_webview)
    WebViewWithProgress mWebViewWithProgress;
    Unbinder unbinder;

    private String gid = "";

    public static ContentDetailFragment newInstance() {
        if (fragment == null || fragment.isAdded() && !fragment.isResumed())
            fragment = new ContentDetailFragment();
        return fragment;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    /** Another goods was opened in place: reload its description. */
    public void onListener(String gid) {
        this.gid = gid;
        if (mWebViewWithProgress != null) {
            mWebViewWithProgress.getWebView().loadUrl(Urls.goodsDetailH5 + "&gid=" + gid);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_content_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        onListener(gid);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
