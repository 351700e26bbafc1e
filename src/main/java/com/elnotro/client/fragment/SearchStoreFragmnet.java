/*
 * Backs the store search screen in the same way as the goods fragment: hot keywords come from a
 * request with type 4, and history is the static PublicWay.searchStore list. onActivityCreated
 * creates datas and calls init, which builds the adapters, starts the request and wires the taps.
 * A tap updates history, passes the keyword through FragmentInteraction and opens
 * MallStoreListActivity with catid empty and the keyword. The host activity must implement
 * FragmentInteraction, and the reference is cleared in onDetach.
 */
package com.elnotro.client.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.elnotro.client.R;
import com.elnotro.client.activity.MallStoreListActivity;
import com.elnotro.client.base.BaseFragment;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.core.widget.LoadingDialog;
import com.elnotro.client.model.KeyWordsBean;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.util.PublicWay;
import com.elnotro.client.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class SearchStoreFragmnet extends BaseFragment {
    private View mRootView;
    /**
     * These fields are package-private so SearchStoreFragmnet_ViewBinding can assign them; they
     * share the goods layout's ids because both fragments inflate frag_search_mall.
     */
    @BindView(R.id.frag_search_mall_hotFlowLayout)
    AutoFlowLayout hotFlowLayout;
    @BindView(R.id.frag_search_mall_delHistoryBtn)
    ImageView delHistoryBtn;

    @BindView(R.id.ui_search_mall_historyFlowLayout)
    AutoFlowLayout historyFlowLayout;

    /**
     * Comes from ButterKnife.bind in onCreateView and is released in onDestroyView.
     */
    Unbinder unbinder;

    private LoadingDialog loadingDialog;

    // 上下文
    private Context context;
    // 数据集合
    private List<KeyWordsBean> datas;

    private FlowAdapter<KeyWordsBean> hotFlowAdapter;
    private FlowAdapter<String> historyFlowAdapter;

    /**
     * Set in onAttach and null after onDetach; the tap handlers call it directly.
     */
    private FragmentInteraction listterner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.frag_search_mall, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The activity is the context for the dialog, the inflaters, the request and the intents.
        this.context = getActivity();
        // 初始化数据集合
        this.datas = new ArrayList<KeyWordsBean>();
        init();
    }

    private void init() {
        loadingDialog = new LoadingDialog(context);
        // The dialog cannot be cancelled by the user, so only the response callbacks close it.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);

        // Backed by datas by reference, so beans that initHttp appends show after
        // notifyDataChanged.
        hotFlowAdapter = new FlowAdapter<KeyWordsBean>(datas) {
            @Override
            public View getView(int position) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_search_keyword, null);
                TextView textView = (TextView) view.findViewById(R.id.item_searchKeyword_text);
                textView.setText(datas.get(position).getKeywords());
                return view;
            }

        };

        // Reads PublicWay.searchStore, the store history list, kept apart from the goods history.
        historyFlowAdapter = new FlowAdapter<String>(PublicWay.searchStore) {
            @Override
            public View getView(int position) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_search_keyword, null);
                TextView textView = (TextView) view.findViewById(R.id.item_searchKeyword_text);
                textView.setText(PublicWay.searchStore.get(position));
                return view;
            }

        };
        hotFlowLayout.setAdapter(hotFlowAdapter);
        historyFlowLayout.setAdapter(historyFlowAdapter);

        // datas is always empty here because it was created just before init, so the request runs
        // on each creation.
        if(datas.isEmpty()) {
            initHttp();
        }

        hotFlowLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {

                // In this flow the host hears of the keyword before history is updated.
                listterner.process(datas.get(position).getKeywords());
                if (!PublicWay.searchStore.contains(datas.get(position).getKeywords())) {
                    PublicWay.searchStore.add(datas.get(position).getKeywords());
                }
                // Keeps at most 10 entries by removing index 0, the oldest: the 11th distinct
                // keyword pushes out the first one.
                if (PublicWay.searchStore.size() > 10) {
                    PublicWay.searchStore.remove(0);
                }
                historyFlowAdapter.notifyDataChanged();

                Intent intent = new Intent(context, MallStoreListActivity.class);
                // catid is sent as an empty string, and the tapped keyword goes in keywords.
                intent.putExtra("catid","");
                intent.putExtra("keywords",datas.get(position).getKeywords());
                startActivity(intent);
            }
        });

        historyFlowLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // The keyword already sits in the list, so the contains check finds it and nothing
                // is added.
                String keywords = PublicWay.searchStore.get(position);
                if (!PublicWay.searchStore.contains(keywords)) {
                    PublicWay.searchStore.add(keywords);
                }
                if (PublicWay.searchStore.size() > 10) {
                    PublicWay.searchStore.remove(keywords);
                }
                historyFlowAdapter.notifyDataChanged();

                // In this flow the host is told after the history refresh, not before.
                listterner.process(keywords);
                Intent intent = new Intent(context, MallStoreListActivity.class);
                intent.putExtra("catid","");
                intent.putExtra("keywords",keywords);
                startActivity(intent);
            }
        });

        delHistoryBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Empties the shared list in place, so the adapter, which wraps that same list,
                // shows nothing after the refresh.
                if(PublicWay.searchStore.size() !=0){
                    PublicWay.searchStore.clear();
                }
                historyFlowAdapter.notifyDataChanged();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Both flows are redrawn on every resume, so changes to the static history list made while
        // away are shown.
        this.hotFlowAdapter.notifyDataChanged();
        this.historyFlowAdapter.notifyDataChanged();
    }

    private void initHttp() {
        // Only non-empty uid and access_token values are sent; type 4 selects the keyword set this
        // request asks for.
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        RequestParams params = new RequestParams();
        if (uid != null && !"".equals(uid)) {
            params.put("uid", uid);
        }
        if (access_token != null && !"".equals(access_token)) {
            params.put("access_token", access_token);
        }
        params.put("type", 4);
        HttpHelper.get(context, Urls.getHotKeywords, params,
                new TextHttpResponseHandler() {

                    @Override
                    public void onStart() {
                        // The dialog is shown only if it is not already showing.
                        if (loadingDialog != null && !loadingDialog.isShowing()) {
                            loadingDialog.setTitle("正在加载");
                            loadingDialog.show();
                        }
                    }

                    @Override
                    public void onFailure(int arg0, Header[] arg1, String arg2,
                                          Throwable arg3) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // The dialog is dismissed before the error toast, so the screen is usable
                        // again.
                        UIHelper.ToastError(context, arg3.toString());
                    }

                    @Override
                    public void onSuccess(int arg0, Header[] arg1, String arg2) {

                        try {
                            // On flag Success the data string is parsed as a JSON array, and each
                            // element becomes a KeyWordsBean appended to datas; otherwise the
                            // server's msg is toasted.
                            ResultConsel resultConsel = JSON.parseObject(
                                    arg2, ResultConsel.class);
                            if ("Success".equals(resultConsel.getFlag())) {
                                JSONArray arr = new JSONArray(
                                        resultConsel.getData());
                                for (int i = 0; i < arr.length(); i++) {
                                    JSONObject obj = arr.getJSONObject(i);
                                    KeyWordsBean keyWordsBean = JSON.parseObject(
                                            obj.toString(), KeyWordsBean.class);
                                    datas.add(keyWordsBean);
                                }
                                hotFlowAdapter.notifyDataChanged();
                            } else {
                                ToastUtil.show(context, resultConsel.getMsg());
                            }
                        } catch (Exception e) {
                            // Unlike the goods fragment, this catch does not refresh the hot flow.
                            UIHelper.ToastError(context, e.toString());
                        }
                        // Reached after the success path and after the catch alike, so the dialog
                        // always closes once a response arrives.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the three bound views; calling it again throws IllegalStateException.
        unbinder.unbind();
    }

    public interface FragmentInteraction {
        public void process(String keywords);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects a host that does not implement FragmentInteraction as soon as the fragment
        // attaches.
        if (activity instanceof FragmentInteraction) {
            this.listterner = (FragmentInteraction) activity;
        } else {
            throw new IllegalArgumentException(
                    "activity must implements FragmentInteraction");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listterner = null;
    }

}
