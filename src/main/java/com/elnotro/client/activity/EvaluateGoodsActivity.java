/*
 * Lets the user review each item of the received order "osn". It loads the order detail and builds
 * per-row state (stars defaulting to 5, empty text, an empty photo list). The recycler binds each
 * row from that state and writes the user's edits back into it. Adding a photo records the row and
 * opens the gallery; the upload result is appended to that row's list. Submit requires text on
 * every row, then posts star, content and imgs entries keyed by each item's gid.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.takwolf.android.hfrecyclerview.HeaderAndFooterRecyclerView;
import com.elnotro.client.R;
import com.elnotro.client.base.BaseRecyclerAdapter;
import com.elnotro.client.base.SmartViewHolder;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.model.MyOrderChildBean;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.DensityUtil;
import com.elnotro.client.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;


/** 评价晒单 for the received order "osn": stars, text and photos (uploadsImgone) per goods, sent with postComment. */
public class EvaluateGoodsActivity extends SwipeBackActivity implements View.OnClickListener {
    @BindView(R.id.ui_main_title_backBtn)
    ImageView backBtn;
    @BindView(R.id.ui_main_title_titleText)
    TextView titleText;
    @BindView(R.id.ui_mainList_recyclerView)
    HeaderAndFooterRecyclerView recyclerView;
    @BindView(R.id.ui_mainList_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ui_evaluate_submitBtn)
    Button submitBtn;

    private Context context;
    private String osn;
    private List<MyOrderChildBean> goods = new ArrayList<MyOrderChildBean>();
    /**
     * Both arrays are indexed by row position and created in initHttp; they stay null until the
     * order loads, and the adapter is empty until then, so no row is bound before they exist.
     */
    private int[] stars;
    private String[] contents;
    /**
     * One list per row of uploaded image paths, which are shown by prefixing Urls.host.
     */
    private List<List<String>> imgs = new ArrayList<List<String>>();
    /** The row whose "add photo" was tapped last. */
    private int photoRow;
    private BaseRecyclerAdapter<MyOrderChildBean> myAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_evaluate_goods);
        ButterKnife.bind(this);
        context = this;
        osn = getIntent().getStringExtra("osn");
        titleText.setText("评价晒单");
        myAdapter = new BaseRecyclerAdapter<MyOrderChildBean>(goods, R.layout.item_evaluate_goods, null) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, MyOrderChildBean model, final int position) {
                holder.image(context, R.id.item_evaluateGoods_image, Urls.host + model.getGoods_thumb());
                holder.text(R.id.item_evaluateGoods_name, model.getGoods_name());
                holder.text(R.id.item_evaluateGoods_sku, model.getSkutxt());
                RatingBar ratingBar = (RatingBar) holder.itemView.findViewById(R.id.item_evaluateGoods_ratingBar);
                // The old listener is removed before setRating, because a recycled view still
                // carries the listener of its previous position and would write this row's rating
                // into that row's slot.
                ratingBar.setOnRatingBarChangeListener(null);
                ratingBar.setRating(stars[position]);
                ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                        // Values are truncated and raised to at least 1: a rating of 3.5 is stored
                        // as 3, and 0 is stored as 1.
                        stars[position] = Math.max(1, (int) rating);
                    }
                });
                final EditText edit = (EditText) holder.itemView.findViewById(R.id.item_evaluateGoods_contentEdit);
                // A null tag marks an EditText that has never been bound, so only one watcher is
                // added per view. The watcher reads the current tag, which keeps writing to the
                // right row after the view is recycled.
                if (edit.getTag() == null) {
                    edit.addTextChangedListener(new TextWatcher() {
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        public void afterTextChanged(Editable s) {
                            contents[(Integer) edit.getTag()] = s.toString().trim();
                        }
                    });
                }
                // The tag is set before setText because setText fires afterTextChanged. Done the
                // other way round, this row's text would be written into the previous row's slot.
                edit.setTag(position);
                edit.setText(contents[position]);
                LinearLayout photoLayout = (LinearLayout) holder.itemView.findViewById(R.id.item_evaluateGoods_photoLayout);
                // Thumbnails are rebuilt on each bind since recycled rows still hold another row's
                // images.
                photoLayout.removeAllViews();
                // Each thumbnail is a 60 dp square, converted to pixels for the layout params.
                int size = DensityUtil.dip2px(context, 60);
                for (String url : imgs.get(position)) {
                    ImageView image = new ImageView(context);
                    photoLayout.addView(image, new LinearLayout.LayoutParams(size, size));
                    UIHelper.loadImage(context, Urls.host + url, image);
                }
                holder.itemView.findViewById(R.id.item_evaluateGoods_addPhoto).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        photoRow = position;
                        // The request code 1 is not checked in onActivityResult; any result is
                        // treated as this pick.
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(myAdapter);
        backBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        initHttp();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ui_main_title_backBtn:
                scrollToFinishActivity();
                break;
            case R.id.ui_evaluate_submitBtn:
                submit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The upload callback appends the returned path to the row recorded in photoRow and
        // rebinds the list.
        PersonalAuthActivity.uploadPhoto(context, resultCode, data, new HomeHandler(context) {
            @Override
            protected void ok(String data) {
                imgs.get(photoRow).add(data);
                myAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns null, after a toast and a jump to the login screen, when uid or access_token is
     * empty; callers must stop on null. Otherwise it returns uid, access_token and osn.
     */
    private RequestParams userParams() {
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        if ("".equals(uid) || "".equals(access_token)) {
            ToastUtil.show(context, "请先登录您的账号");
            UIHelper.goToAct(context, MainLoginActivity.class);
            return null;
        }
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        params.put("access_token", access_token);
        params.put("osn", osn);
        return params;
    }

    // 订单的商品
    private void initHttp() {
        RequestParams params = userParams();
        if (params == null) return;
        HttpHelper.get(context, Urls.orderDetail, params, new HomeHandler(context) {
            @Override
            protected void ok(String data) {
                // The order detail carries the items as a JSON array under "goods".
                List<MyOrderChildBean> list = JSON.parseArray(JSON.parseObject(data).getString("goods"), MyOrderChildBean.class);
                // The arrays are rebuilt to the new item count on each load, so their indexes
                // match the list passed to refresh() below.
                stars = new int[list.size()];
                contents = new String[list.size()];
                imgs.clear();
                for (int i = 0; i < list.size(); i++) {
                    stars[i] = 5;
                    contents[i] = "";
                    imgs.add(new ArrayList<String>());
                }
                // The adapter is refreshed only after the arrays are ready, since binding indexes
                // into them.
                myAdapter.refresh(list);
            }
        });
    }

    private void submit() {
        RequestParams params = userParams();
        // A null contents array means the order detail has not arrived yet, so there is nothing to
        // submit.
        if (params == null || contents == null) return;
        for (int i = 0; i < myAdapter.getDatas().size(); i++) {
            // The first row with empty text aborts the whole submission, and the parameters added
            // so far are not sent.
            if ("".equals(contents[i])) {
                ToastUtil.show(context, "请填写评价内容");
                return;
            }
            String gid = myAdapter.getDatas().get(i).getGid();
            StringBuilder urls = new StringBuilder();
            // Joins paths with commas: ["a.jpg","b.jpg"] gives "a.jpg,b.jpg", and no photos give
            // "".
            for (String url : imgs.get(i)) urls.append(urls.length() == 0 ? "" : ",").append(url);
            // Keys embed the item's gid: for gid 12 the entries are star[12], content[12] and
            // imgs[12].
            params.put("star[" + gid + "]", stars[i]);
            params.put("content[" + gid + "]", contents[i]);
            params.put("imgs[" + gid + "]", urls.toString());
        }
        HttpHelper.post(context, Urls.postComment, params, new HomeHandler(context) {
            @Override
            protected void ok(String data) {
                // Reached only when HomeHandler passes the response to ok; the screen then closes.
                ToastUtil.show(context, "评价成功");
                scrollToFinishActivity();
            }
        });
    }
}
