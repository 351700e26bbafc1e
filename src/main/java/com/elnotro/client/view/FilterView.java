/*
 * Drop-down filter bar with three tabs (category, sort, filter) that share one ListView panel and
 * a dimming mask. A tab click only records the tab in filterPosition and reports it through
 * OnFilterClickListener. The panel opens when show(position) is called: it slides the panel down,
 * flips the arrows, highlights the tab and puts a fresh FilterAdapter over the matching FilterData
 * list. Picking an item updates that tab's title, fires the tab's item listener and calls hide,
 * which also runs on a mask tap. setFilterData must run before show, since show reads colours
 * through mActivity and the adapters read filterData.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnotro.client.R;
import com.elnotro.client.model.FilterData;
import com.elnotro.client.model.FilterEntity;
import com.elnotro.client.view.adapter.FilterAdapter;

public class FilterView extends LinearLayout implements View.OnClickListener {

    /**
     * Tab indices passed to show and to OnFilterClickListener; any other value, such as -1,
     * matches no case in the switches below and is ignored.
     */
    public static final int POSITION_CATEGORY = 0;
    public static final int POSITION_SORT = 1;
    public static final int POSITION_FILTER = 2;//筛选

    /**
     * The fields below are filled by FilterView_ViewBinding when init calls ButterKnife.bind, and
     * they are null before that and after unbind.
     */
    @BindView(R.id.viewFilter_layout_newsTypeTitle)
    TextView newsTypeTitle;//资讯分类
    @BindView(R.id.viewFilter_layout_newsType_arrow)
    ImageView newsType_arrow;

    @BindView(R.id.viewFilter_layout_ourCityMsgTitle)
    TextView ourCityMsgTitle;//本地
    @BindView(R.id.viewFilter_layout_ourCityMsg_arrow)
    ImageView ourCityMsg_arrow;

    @BindView(R.id.viewFilter_layout_newestReleaseTitle)
    TextView newestReleaseTitle;//最新
    @BindView(R.id.viewFilter_layout_newestRelease_arrow)
    ImageView newestRelease_arrow;


    @BindView(R.id.viewFilter_layout_newsTypeLayout)
    LinearLayout newsTypeLayout;

    @BindView(R.id.viewFilter_layout_ourCityMsgLayout)
    LinearLayout ourCityMsgLayout;

    @BindView(R.id.viewFilter_layout_newestReleaseLayout)
    LinearLayout newestReleaseLayout;

    /**
     * Dimming overlay behind the panel; tapping it closes the panel.
     */
    @BindView(R.id.view_mask_bg)
    View viewMaskBg;

    @BindView(R.id.viewFilter_layout_listView)
    ListView filterListViw;

    @BindView(R.id.viewFilter_layout_headLayout)
    LinearLayout headLayout;

    /**
     * Container that slides in and out by translationY; its measured height is cached in
     * panelHeight.
     */
    @BindView(R.id.viewFilter_layout_listViewLayout)
    LinearLayout listViewLayout;

    /**
     * Tab last clicked; onClick sets it, hide clears it to -1, and getFilterPosition returns it.
     */
    private int filterPosition = -1; //选择的哪一个类别，根据赛选id查找
    /**
     * Tab whose list is currently open, or -1 when none; show compares against it to decide
     * between closing and switching tabs.
     */
    private int lastFilterPosition = -1;//不同类别之间的切换
    /**
     * Height measured on the first layout after opening; both slide animations use its negative as
     * the hidden offset, so it stays 0 until the panel has been laid out once.
     */
    private int panelHeight;

    /**
     * One adapter per tab, rebuilt on every open; each item listener reads its tab's field, so it
     * always sees the adapter that tab created last.
     */
    private FilterAdapter adapter, adapter_1, adapter_2;
    /**
     * Last item picked on each tab, passed to that tab's adapter and listener.
     */
    private FilterEntity entity, entity_1, entity_2;
    private FilterData filterData;
    private boolean isShowing = false;
    private OnItemTypeClickListener onItemTypeClickListener;
    private OnItemSortClickListener onItemSortClickListener;
    private OnItemFilterClickListener onItemFilterClickListener;
    private OnFilterClickListener onFilterClickListener;
    private Context mContext;
    private Activity mActivity;

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化
     *
     * @param context
     */
    private void init(Context context) {
        // Inflates the layout into this view and binds the fields before initView and initListener
        // run, because both of them use the bound views.
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_filter_layout, this);
        ButterKnife.bind(this, view);
        initView();
        initListener();
    }

    private void initView() {
        viewMaskBg.setVisibility(GONE);
        listViewLayout.setVisibility(GONE);
    }

    private void initListener() {
        newsTypeLayout.setOnClickListener(this);
        ourCityMsgLayout.setOnClickListener(this);
        newestReleaseLayout.setOnClickListener(this);
        viewMaskBg.setOnClickListener(this);
        // Consumes every touch on the panel so taps on its empty area do not fall through to the
        // views underneath or to the mask.
        listViewLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Sets all three tab captions at once; the numbered variants below each set one caption.
     */
    public void intTitle(String title1, String title2, String title3) {
        newsTypeTitle.setText(title1);
        ourCityMsgTitle.setText(title2);
        newestReleaseTitle.setText(title3);
    }

    public void intTitle1(String title1) {
        newsTypeTitle.setText(title1);
    }

    public void intTitle2(String title2) {
        ourCityMsgTitle.setText(title2);
    }

    public void intTitle3(String title3) {
        newestReleaseTitle.setText(title3);
    }


    @Override
    public void onClick(View v) {
        // Tab clicks record the tab and report it, but never call show themselves, so nothing
        // opens unless the listener does so.
        switch (v.getId()) {
            case R.id.viewFilter_layout_newsTypeLayout:
                filterPosition = POSITION_CATEGORY;
                if (onFilterClickListener != null) {
                    onFilterClickListener.onFilterClick(filterPosition);
                }
                break;
            case R.id.viewFilter_layout_ourCityMsgLayout:
                filterPosition = POSITION_SORT;
                if (onFilterClickListener != null) {
                    onFilterClickListener.onFilterClick(filterPosition);
                }
                break;
            case R.id.viewFilter_layout_newestReleaseLayout:
                filterPosition = POSITION_FILTER;
                if (onFilterClickListener != null) {
                    onFilterClickListener.onFilterClick(filterPosition);
                }

                break;
            case R.id.view_mask_bg:
                hide();
                break;
            default:
                break;
        }
    }

    /**
     * 重置为默认样式
     */
    public void resetViewStatus() {
        // Returns every title to black and every arrow to the default drawable; show calls this
        // first and then highlights only the chosen tab.
        newsTypeTitle.setTextColor(mContext.getResources().getColor(R.color.tx_black));
        newsType_arrow.setImageResource(R.drawable.arrows_bottom);
        ourCityMsgTitle.setTextColor(mContext.getResources().getColor(R.color.tx_black));
        ourCityMsg_arrow.setImageResource(R.drawable.arrows_bottom);
        newestReleaseTitle.setTextColor(mContext.getResources().getColor(R.color.tx_black));
        newestRelease_arrow.setImageResource(R.drawable.arrows_bottom);
    }


    /**
     * 修改状态，重置为默认样式
     */
    public void resetAllStatus() {
        resetViewStatus();
        hide();
    }


    private void setTypeAdapter() {//类别筛选
        // A new FilterAdapter over the category list replaces whatever adapter and item listener
        // the shared ListView held for another tab.
        filterListViw.setVisibility(VISIBLE);
        adapter = new FilterAdapter(mContext, filterData.getType_msg());
        filterListViw.setAdapter(adapter);
        filterListViw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Takes the entity at the tapped position from the same list the adapter shows,
                // marks it selected, shows its key as the tab title, notifies the category
                // listener, then closes the panel.
                entity = filterData.getType_msg().get(position);
                adapter.setSelectedEntity(entity);
                newsTypeTitle.setText(entity.getKey());
                if (onItemTypeClickListener != null) {
                    onItemTypeClickListener.onItemTypeClick(entity);
                }
                hide();
            }
        });
        adapter.notifyDataSetChanged();
    }

    private void setCityAdapter() {//排序
        // Same flow as setTypeAdapter but over getCity_msg; it updates the second tab's title and
        // fires OnItemSortClickListener.
        filterListViw.setVisibility(VISIBLE);
        adapter_1 = new FilterAdapter(mContext, filterData.getCity_msg());
        filterListViw.setAdapter(adapter_1);
        filterListViw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                entity_1 = filterData.getCity_msg().get(position);
                adapter_1.setSelectedEntity(entity_1);
                ourCityMsgTitle.setText(entity_1.getKey());
                if (onItemSortClickListener != null) {
                    onItemSortClickListener.onItemSortClick(entity_1);
                }
                hide();
            }
        });
        adapter_1.notifyDataSetChanged();

    }

    private void setNewestAdapter() {//筛选
        // Same flow over getNewest_release for the third tab; it fires OnItemFilterClickListener.
        filterListViw.setVisibility(VISIBLE);
        adapter_2 = new FilterAdapter(mContext, filterData.getNewest_release());
        filterListViw.setAdapter(adapter_2);
        filterListViw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                entity_2 = filterData.getNewest_release().get(position);
                adapter_2.setSelectedEntity(entity_2);
                newestReleaseTitle.setText(entity_2.getKey());
                if (onItemFilterClickListener != null) {
                    onItemFilterClickListener.onItemFilterClick(entity_2);
                }
                hide();
            }
        });

        adapter_2.notifyDataSetChanged();
    }


    /**
     * @param position 修改当前位置
     */
    public void show(final int position) {
        // Tapping the open tab again closes the panel. Trace: while closed, show(0) opens it, and
        // because last is -1 no arrow turns down; show(1) then finds isShowing true and 0 differs
        // from 1, so it switches lists without sliding again; a second show(1) hides.
        if (isShowing && lastFilterPosition == position) {
            hide();
        } else {
            // Only an open from the closed state makes the mask and panel visible and slides the
            // panel in; switching tabs while open skips this.
            if (!isShowing) {
                viewMaskBg.setVisibility(VISIBLE);
                listViewLayout.setVisibility(VISIBLE);
                // The height is unknown until layout, so the slide waits for the next global
                // layout. The listener removes itself so it runs once, caches the height and
                // animates translationY from -panelHeight to 0 over 200 ms.
                listViewLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        listViewLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        panelHeight = listViewLayout.getHeight();
                        ObjectAnimator.ofFloat(listViewLayout, "translationY", -panelHeight, 0).setDuration(200).start();
                    }
                });
            }
            isShowing = true;
            // Order matters: reset all tabs, turn the new arrow up and the previous one down, then
            // record the new tab before highlighting it.
            resetViewStatus();
            rotateArrowUp(position);//当前箭头向上
            rotateArrowDown(lastFilterPosition);//之前箭头向下
            lastFilterPosition = position;
            switch (position) {
                case POSITION_CATEGORY:
                    // Colours come from mActivity, so setFilterData must have been called; the
                    // chosen tab gets the highlight colour and the red arrow.
                    newsTypeTitle.setTextColor(mActivity.getResources().getColor(R.color.ui_main));
                    newsType_arrow.setImageResource(R.drawable.home_down_arrow_red);
                    setTypeAdapter();
                    break;
                case POSITION_SORT:
                    ourCityMsgTitle.setTextColor(mActivity.getResources().getColor(R.color.ui_main));
                    ourCityMsg_arrow.setImageResource(R.drawable.home_down_arrow_red);
                    setCityAdapter();
                    break;
                case POSITION_FILTER:
                    newestReleaseTitle.setTextColor(mActivity.getResources().getColor(R.color.ui_main));
                    newestRelease_arrow.setImageResource(R.drawable.home_down_arrow_red);
                    setNewestAdapter();
                    break;
                // An unknown position still marks the bar as showing and is stored as
                // lastFilterPosition, but no list is bound.
                default:
                    break;
            }
        }
    }

    public void hide() {
        // Turns down the arrows of both the clicked and the open tab, clears both positions to -1,
        // hides the mask and slides the panel from its current offset to -panelHeight. The panel
        // stays VISIBLE and is only shifted up by its own height.
        isShowing = false;
        resetViewStatus();
        rotateArrowDown(filterPosition);
        rotateArrowDown(lastFilterPosition);
        filterPosition = lastFilterPosition = -1;
        viewMaskBg.setVisibility(GONE);
        ObjectAnimator.ofFloat(listViewLayout, "translationY", listViewLayout.getTranslationY(), -panelHeight).setDuration(200).start();
    }

    public void setFilterData(Activity activity, FilterData filterData) {
        // Must be called before show: it supplies the Activity used for colours and the lists each
        // tab's adapter is built from.
        mActivity = activity;
        this.filterData = filterData;
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * 获取当前弹出ListView的位置
     *
     * @return 当前弹出的ListView的位置
     */
    public int getFilterPosition() {
        // Last clicked tab, which may differ from the open one; it is -1 before any click and
        // after hide.
        return filterPosition;
    }

    //上箭头
    private void rotateArrowUp(int position) {
        // Positions outside 0 to 2, including -1, start no animation.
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

    //下箭头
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

    public static void rotateArrowUpAnimation(ImageView iv) {
        if (iv != null) {
            // Turns the arrow from 0 to 180 degrees about its centre over 200 ms; setFillAfter
            // keeps it at 180 after the animation ends. A null view is ignored.
            RotateAnimation animation = new RotateAnimation(0, 180,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(200);
            animation.setFillAfter(true);
            iv.startAnimation(animation);
        }
    }

    public static void rotateArrowDownAnimation(ImageView iv) {
        if (iv != null) {
            // Mirror of the up animation, from 180 back to 0 degrees; it always starts from 180,
            // even if the arrow was never turned up.
            RotateAnimation animation = new RotateAnimation(180, 0,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(200);
            animation.setFillAfter(true);
            iv.startAnimation(animation);
        }
    }


    /**
     * 设置回调函数
     *
     * @param onFilterClickListener
     */
    public void setOnFilterClickListener(OnFilterClickListener onFilterClickListener) {
        this.onFilterClickListener = onFilterClickListener;
    }

    /**
     * Receives the tab index (0, 1 or 2) whenever a tab header is clicked.
     */
    public interface OnFilterClickListener {
        void onFilterClick(int filterPosition);
    }


    /**
     * Receives the entity picked from the category list; the sort and filter interfaces below do
     * the same for their tabs.
     */
    public interface OnItemTypeClickListener {
        void onItemTypeClick(FilterEntity entity);
    }

    public void setOnItemTypeClickListener(OnItemTypeClickListener onItemTypeClickListener) {
        this.onItemTypeClickListener = onItemTypeClickListener;
    }

    public interface OnItemSortClickListener {
        void onItemSortClick(FilterEntity entity);
    }

    public void setOnItemSortClickListener(OnItemSortClickListener onItemSortClickListener) {
        this.onItemSortClickListener = onItemSortClickListener;
    }

    public interface OnItemFilterClickListener {
        void onItemFilterClick(FilterEntity entity);
    }

    public void setOnItemFilterClickListener(OnItemFilterClickListener onItemFilterClickListener) {
        this.onItemFilterClickListener = onItemFilterClickListener;
    }

}
