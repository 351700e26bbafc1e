/*
 * Drives a three-tab filter bar whose tabs open a drop-down panel over a dimming mask: the first
 * tab shows a multi-select grid of message types, the other two show single-choice lists. Tab
 * clicks only record filterPosition and notify OnFilterClickListener; the panel opens through
 * show(position), which swaps the grid or list adapter, recolours the tab and animates the arrows,
 * and closes through hide(). setFilterData must supply the activity and data before show runs,
 * since show and the adapters read both. Picks are reported through four listener interfaces and
 * the confirm callback, and grid picks collect in selectedDatas.
 */
package com.elnotro.client.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnotro.client.R;
import com.elnotro.client.core.widget.MyGridView;
import com.elnotro.client.model.FilterEntity;
import com.elnotro.client.model.HomeFilterData;
import com.elnotro.client.model.MsgTypeBean;
import com.elnotro.client.util.ToastUtil;
import com.elnotro.client.view.adapter.FilterAdapter;
import com.elnotro.client.view.adapter.MsgTypeAdapter;

import java.util.ArrayList;
import java.util.List;

//为头顶筛选部分作的弹出视图(包含遮罩层)
public class HomeFilterView extends LinearLayout implements View.OnClickListener {
    @BindView(R.id.home_viewFilter_layout_newsTypeTitle)
    TextView newsTypeTitle;
    @BindView(R.id.home_viewFilter_layout_newsType_arrow)
    ImageView newsType_arrow;
    @BindView(R.id.home_viewFilter_layout_ourCityMsgTitle)
    TextView ourCityMsgTitle;
    @BindView(R.id.home_viewFilter_layout_ourCityMsg_arrow)
    ImageView ourCityMsg_arrow;
    @BindView(R.id.home_viewFilter_layout_newestReleaseTitle)
    TextView newestReleaseTitle;
    @BindView(R.id.home_viewFilter_layout_newestRelease_arrow)
    ImageView newestRelease_arrow;
    @BindView(R.id.home_viewFilter_layout_newsTypeLayout)
    LinearLayout newsTypeLayout;
    @BindView(R.id.home_viewFilter_layout_ourCityMsgLayout)
    LinearLayout ourCityMsgLayout;
    @BindView(R.id.home_viewFilter_layout_newestReleaseLayout)
    LinearLayout newestReleaseLayout;
    @BindView(R.id.home_viewFilter_layout_listView)
    ListView filterListViw;
    @BindView(R.id.home_viewFilter_layout_headLayout)
    LinearLayout headLayout;
    @BindView(R.id.home_viewFilter_layout_listViewLayout)
    RelativeLayout listViewLayout;
    @BindView(R.id.home_view_mask_bg)
    View viewMaskBg;
    @BindView(R.id.home_viewFilter_layout_myGridview)
    MyGridView myGridview;
    @BindView(R.id.home_viewFilter_layout_coffimBtn)
    Button coffimBtn;
    @BindView(R.id.home_viewFilter_layout_cancelBtn)
    Button cancelBtn;
    @BindView(R.id.home_viewFilter_layout_msgTypeLayout)
    LinearLayout msgTypeLayout;

    /**
     * Grid adapter for the type tab; rebuilt on every show(0) and null until then.
     */
    private MsgTypeAdapter adapter;
    /**
     * adapter_1 and adapter_2 back the city and newest lists; both share filterListViw, so only
     * the one set by the latest show is attached.
     */
    private FilterAdapter adapter_1;
    private FilterAdapter adapter_2;
    private Activity mActivity;
    private Context mContext;
    /**
     * Source for all three panels; the click handlers read its lists again at click time, so a
     * position indexes whatever list it holds then.
     */
    private HomeFilterData filterData;
    /**
     * Last picked entries of the city and newest lists, passed to each adapter as its highlighted
     * item.
     */
    private FilterEntity entity_1;
    private FilterEntity entity_2;

    /**
     * These values match the tab indexes handled in show and in the rotateArrow helpers.
     */
    public static final int POSITION_CATEGORY = 0;
    public static final int POSITION_SORT = 1;
    public static final int POSITION_FILTER = 2;

    /**
     * filterPosition is the tab last clicked in the bar, lastFilterPosition the tab last opened by
     * show; -1 means none, which the rotate helpers ignore.
     */
    private int filterPosition = -1;
    private int lastFilterPosition = -1;
    /**
     * Panel height measured on the first layout after opening; hide slides the panel up by this
     * amount.
     */
    private int panelHeight;
    private boolean isShowing = false;

    public HomeFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Message types picked in the grid, capped at three by the grid handler and kept in step with
     * each bean's selected flag; hide and cancel leave it as it is.
     */
    private List<MsgTypeBean> selectedDatas;

    public List<MsgTypeBean> getSelectedDatas() {
        return selectedDatas;
    }

    /**
     * 外部处理点击事件
     */
    public void setClick(AffirBtnClick click) {
        this.affirBtnClick = click;
    }

    private AffirBtnClick affirBtnClick;

    /**
     * Called by the confirm button just before the panel is hidden.
     */
    public interface AffirBtnClick {
        void onClick();
    }


    private void init(Context context) {
        this.mContext = context;
        // With this as root the layout is attached to this view and the returned view is this
        // LinearLayout, so ButterKnife binds against it.
        View view = LayoutInflater.from(context).inflate(R.layout.home_view_filter_layout, this);
        ButterKnife.bind(this, view);
        initView();
    }

    private void initView() {
        // Panel and mask start hidden; show makes them visible on the first open.
        viewMaskBg.setVisibility(GONE);
        listViewLayout.setVisibility(GONE);
        selectedDatas = new ArrayList<>();
        initListener();
    }

    private void initListener() {
        newsTypeLayout.setOnClickListener(this);
        ourCityMsgLayout.setOnClickListener(this);
        newestReleaseLayout.setOnClickListener(this);
        viewMaskBg.setOnClickListener(this);
        coffimBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        // Returning true makes the panel consume touches that no child handles, so they do not
        // fall through to views beneath it.
        listViewLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //拦截不传递
                return true;
            }
        });
    }

    public void intTitle(String title1, String title2, String title3) {
        newsTypeTitle.setText(title1);
        ourCityMsgTitle.setText(title2);
        newestReleaseTitle.setText(title3);
    }

    public void intTitle2(String title2) {
        ourCityMsgTitle.setText(title2);
    }

    public void intTitle3(String title3) {
        newestReleaseTitle.setText(title3);
    }

    @Override
    public void onClick(View v) {
        // The three tab cases only record the tab and notify the listener; they do not open the
        // panel themselves.
        switch (v.getId()) {
            case R.id.home_viewFilter_layout_newsTypeLayout:
                this.filterPosition = POSITION_CATEGORY;
                if (onFilterClickListener != null) {
                    onFilterClickListener.onFilterClick(filterPosition);
                }
                break;
            case R.id.home_viewFilter_layout_ourCityMsgLayout:
                this.filterPosition = POSITION_SORT;
                if (onFilterClickListener != null) {
                    onFilterClickListener.onFilterClick(filterPosition);
                }
                break;
            case R.id.home_viewFilter_layout_newestReleaseLayout:
                this.filterPosition = POSITION_FILTER;
                if (onFilterClickListener != null) {
                    onFilterClickListener.onFilterClick(filterPosition);
                }
                break;
            // Confirm reports through affirBtnClick first and then closes; cancel and the mask
            // only close.
            case R.id.home_viewFilter_layout_coffimBtn:

                //确认
                if (affirBtnClick != null) {
                    affirBtnClick.onClick();
                }
                hide();
                break;
            case R.id.home_viewFilter_layout_cancelBtn:
                //取消
                hide();
                break;
            case R.id.home_view_mask_bg:
                hide();
                break;
            default:
                break;
        }
    }

    /**
     * Returns every tab to black text and the bottom arrow image; show recolours the chosen tab
     * afterwards.
     */
    public void resetViewStatus() {
        newsTypeTitle.setTextColor(mContext.getResources().getColor(R.color.tx_black));
        newsType_arrow.setImageResource(R.drawable.arrows_bottom);
        ourCityMsgTitle.setTextColor(mContext.getResources().getColor(R.color.tx_black));
        ourCityMsg_arrow.setImageResource(R.drawable.arrows_bottom);
        newestReleaseTitle.setTextColor(mContext.getResources().getColor(R.color.tx_black));
        newestRelease_arrow.setImageResource(R.drawable.arrows_bottom);
    }

    public void resetAllStatus() {
        resetViewStatus();
        hide();
    }

    /**
     * Swaps the panel to the grid and rebuilds its adapter and click handler each time the type
     * tab opens.
     */
    private void setTypeAdapter() {
        msgTypeLayout.setVisibility(VISIBLE);
        filterListViw.setVisibility(GONE);
        adapter = new MsgTypeAdapter(mContext);
        adapter.setDatas(filterData.getType_msg());
        myGridview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        myGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //处理点击事件,返回位置
                //取消选中  
                if (filterData.getType_msg().get(position).isSelected()) {
                    if (selectedDatas.contains(filterData.getType_msg().get(position))) {
                        selectedDatas.remove(filterData.getType_msg().get(position));
                    }
                    filterData.getType_msg().get(position).setSelected(false);
                } else {
                    //选中
                    if (selectedDatas.size() < 3) {
                        filterData.getType_msg().get(position).setSelected(true);
                        // The contains check keeps a bean from entering selectedDatas twice.
                        if (!selectedDatas.contains(filterData.getType_msg().get(position))) {
                            selectedDatas.add(filterData.getType_msg().get(position));
                        }
                    } else {
                        ToastUtil.show(mContext, "最多只能选择3个");
                    }
                }
                adapter.notifyDataSetChanged();
                if (onItemTypeClickListener != null) {
                    onItemTypeClickListener.onItemTypeClick(filterData.getType_msg().get(position));
                }

            }
        });
    }

    /**
     * Points the shared list at the city entries and installs a handler that indexes that same
     * list.
     */
    private void setCityAdapter() {
        filterListViw.setVisibility(VISIBLE);
        msgTypeLayout.setVisibility(GONE);
        adapter_1 = new FilterAdapter(mContext, filterData.getCity_msg());
        filterListViw.setAdapter(adapter_1);
        filterListViw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //处理点击事件
                entity_1 = filterData.getCity_msg().get(position);
                adapter_1.setSelectedEntity(entity_1);
                ourCityMsgTitle.setText(entity_1.getKey());
                if (onItemSortClickListener != null) {
                    onItemSortClickListener.onItemSortClick(entity_1);
                }
                hide();
            }
        });
    }


    /**
     * Same as setCityAdapter but for the newest-release entries, writing the key into the third
     * tab's title.
     */
    private void setNewestAdapter() {
        filterListViw.setVisibility(VISIBLE);
        msgTypeLayout.setVisibility(GONE);
        adapter_2 = new FilterAdapter(mContext, filterData.getNewest_release());
        filterListViw.setAdapter(adapter_2);
        filterListViw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //处理点击事件
                entity_2 = filterData.getNewest_release().get(position);
                adapter_2.setSelectedEntity(entity_2);
                newestReleaseTitle.setText(entity_2.getKey());
                if (onItemFilterClickListener != null) {
                    onItemFilterClickListener.onItemFilterClick(entity_2);
                }
                hide();
            }
        });
    }


    /**
     * Clicking the open tab again closes it. Example: with tab 0 open, show(1) skips the
     * visibility block, rotates arrow 1 up and arrow 0 down, records 1 and loads the city list
     * into the panel that is already open.
     */
    public void show(int position) {
        if (isShowing && lastFilterPosition == position) {
            hide();
            return;
        }
        if (!isShowing) {
            viewMaskBg.setVisibility(VISIBLE);
            listViewLayout.setVisibility(VISIBLE);
            // Height is known only after layout, so a one-shot listener removes itself, measures
            // the panel and slides it down from -panelHeight to 0 over 200 ms.
            listViewLayout.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            listViewLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            panelHeight = listViewLayout.getHeight();
                            ObjectAnimator.ofFloat(listViewLayout, "translationY", -panelHeight, 0)
                                    .setDuration(200).start();
                        }
                    });
        }
        isShowing = true;
        // Resetting first clears the previous tab's colours before the chosen tab is recoloured
        // below.
        resetViewStatus();
        rotateArrowUp(position);
        rotateArrowDown(lastFilterPosition);
        lastFilterPosition = position;
        // Cases 1 and 2 read colours through mActivity, so setFilterData must have run before they
        // open; a position outside 0 to 2 updates the state but loads no panel.
        switch (position) {
            case 0:
                newsType_arrow.setImageResource(R.drawable.home_down_arrow_red);
                this.setTypeAdapter();
                break;
            case 1:
                ourCityMsgTitle.setTextColor(mActivity.getResources().getColor(R.color.ui_main));
                ourCityMsg_arrow.setImageResource(R.drawable.home_down_arrow_red);
                this.setCityAdapter();
                break;
            case 2:
                newestReleaseTitle.setTextColor(mActivity.getResources().getColor(R.color.ui_main));
                newestRelease_arrow.setImageResource(R.drawable.home_down_arrow_red);
                this.setNewestAdapter();
                break;
            default:
                break;
        }
    }

    /**
     * The mask goes GONE at once while the panel stays VISIBLE and slides from its current offset
     * to -panelHeight; isShowing false makes the next show a fresh open.
     */
    public void hide() {
        isShowing = false;
        resetViewStatus();
        // Both trackers are rotated down because either may name the open arrow; -1 falls to the
        // default case.
        rotateArrowDown(filterPosition);
        rotateArrowDown(lastFilterPosition);
        filterPosition = -1;
        lastFilterPosition = -1;
        viewMaskBg.setVisibility(GONE);
        ObjectAnimator.ofFloat(listViewLayout, "translationY", listViewLayout.getTranslationY(), -panelHeight).setDuration(200)
                .start();
    }

    //初始化界面中可以使用的数据
    public void setFilterData(Activity activity, HomeFilterData filterData) {
        // Must be called before show: mActivity supplies colours for tabs 1 and 2, and filterData
        // feeds every panel.
        this.mActivity = activity;
        this.filterData = filterData;
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * Returns -1 after hide or before any tab click.
     */
    public int getFilterPosition() {
        return filterPosition;
    }

    private void rotateArrowUp(int position) {
        switch (position) {
            case POSITION_CATEGORY:
                rotateArrowUpAnimation(newsType_arrow);
                break;
            case POSITION_SORT:
                rotateArrowUpAnimation(ourCityMsg_arrow);
                break;
            case POSITION_FILTER:
                rotateArrowUpAnimation(newestRelease_arrow);
                break;
            default:
                break;
        }
    }

    private void rotateArrowDown(int position) {
        switch (position) {
            case POSITION_CATEGORY:
                rotateArrowDownAnimation(newsType_arrow);
                break;
            case POSITION_SORT:
                rotateArrowDownAnimation(ourCityMsg_arrow);
                break;
            case POSITION_FILTER:
                rotateArrowDownAnimation(newestRelease_arrow);
                break;
            default:
                break;
        }
    }

    /**
     * Turns the arrow from 0 to 180 degrees about its centre; fillAfter keeps it pointing up after
     * the 200 ms run. rotateArrowDownAnimation reverses this from 180 to 0.
     */
    public static void rotateArrowUpAnimation(ImageView iv) {
        if (iv != null) {
            RotateAnimation animation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(200);
            animation.setFillAfter(true);
            iv.startAnimation(animation);
        }
    }

    public static void rotateArrowDownAnimation(ImageView iv) {
        if (iv != null) {
            RotateAnimation animation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(200);
            animation.setFillAfter(true);
            iv.startAnimation(animation);
        }
    }

    /**
     * Gets the clicked tab index from onClick; opening the panel is left to the receiver.
     */
    public interface OnFilterClickListener {
        void onFilterClick(int position);
    }

    /**
     * Receives the entry picked in the third tab's list.
     */
    public interface OnItemFilterClickListener {
        void onItemFilterClick(FilterEntity entity);
    }

    /**
     * Receives the entry picked in the second tab's list.
     */
    public interface OnItemSortClickListener {
        void onItemSortClick(FilterEntity entity);
    }

    /**
     * Receives every tapped type bean, including taps refused by the three-item cap.
     */
    public interface OnItemTypeClickListener {
        void onItemTypeClick(MsgTypeBean bean);
    }

    private OnFilterClickListener onFilterClickListener;
    private OnItemSortClickListener onItemSortClickListener;
    private OnItemFilterClickListener onItemFilterClickListener;
    private OnItemTypeClickListener onItemTypeClickListener;

    public void setOnFilterClickListener(OnFilterClickListener onFilterClickListener) {
        this.onFilterClickListener = onFilterClickListener;
    }

    public void setOnItemTypeClickListener(OnItemTypeClickListener onItemTypeClickListener) {
        this.onItemTypeClickListener = onItemTypeClickListener;
    }

    public void setOnItemSortClickListener(OnItemSortClickListener onItemSortClickListener) {
        this.onItemSortClickListener = onItemSortClickListener;
    }

    public void setOnItemFilterClickListener(OnItemFilterClickListener onItemFilterClickListener) {
        this.onItemFilterClickListener = onItemFilterClickListener;
    }

    /**
     * Skips any adapter whose tab has not been opened yet, because each adapter is created only
     * by its tab's show().
     */
    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (adapter_1 != null) {
            adapter_1.notifyDataSetChanged();
        }
        if (adapter_2 != null) {
            adapter_2.notifyDataSetChanged();
        }
    }
}
