/*
 * Floating filter bar with four tabs (category, distance, heat, award) that drops down one shared
 * panel: either a multi-select grid of category chips with confirm and cancel buttons, or a
 * single-select list for the other three tabs. A tab tap in onClick only records the position and
 * passes it to OnFilterClickListener; the panel opens through the public show(position), which
 * highlights the tab, turns the arrows, swaps the panel content and slides it in. A list pick
 * updates its tab title, fires the matching item listener and calls hide(), while category picks
 * build up in selectedDatas, at most three. setFilterData must run before show, because show reads
 * mActivity for colors and each adapter setup reads filterData.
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
import com.elnotro.client.model.HomeAlterFilterData;
import com.elnotro.client.model.MsgTypeBean;
import com.elnotro.client.util.ToastUtil;
import com.elnotro.client.view.adapter.FilterAdapter;
import com.elnotro.client.view.adapter.MsgTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明:悬浮在首页的一个筛选控件
 */

public class HomeAlterFilterView extends LinearLayout implements View.OnClickListener{
    @BindView(R.id.home_alter_viewFilter_layout_cateTitle)
    TextView cateTitle;
    @BindView(R.id.home_alter_viewFilter_layout_cate_arrow)
    ImageView cateArrow;
    @BindView(R.id.home_alter_viewFilter_layout_distanceLayout)
    LinearLayout distanceLayout;
    @BindView(R.id.home_alter_viewFilter_layout_distanceTitle)
    TextView distanceTitle;
    @BindView(R.id.home_alter_viewFilter_layout_distance_arrow)
    ImageView distanceArrow;
    @BindView(R.id.home_alter_viewFilter_layout_cateLayout)
    LinearLayout cateLayout;
    @BindView(R.id.home_alter_viewFilter_layout_heatLayout)
    LinearLayout heatLayout;
    @BindView(R.id.home_alter_viewFilter_layout_heatTitle)
    TextView heatTitle;
    @BindView(R.id.home_alter_viewFilter_layout_heat_arrow)
    ImageView heatArrow;
    @BindView(R.id.home_alter_viewFilter_layout_awardLayout)
    LinearLayout awardLayout;
    @BindView(R.id.home_alter_viewFilter_layout_awardTitle)
    TextView awardTitle;
    @BindView(R.id.home_alter_viewFilter_layout_award_arrow)
    ImageView awardArrow;

    @BindView(R.id.home_alter_view_mask_bg)
    View viewMaskBg;
    @BindView(R.id.home_alter_viewFilter_layout_myGridview)
    MyGridView myGridview;//类型
    @BindView(R.id.home_alter_viewFilter_layout_coffimBtn)
    Button coffimBtn;
    @BindView(R.id.home_alter_viewFilter_layout_cancelBtn)
    Button cancelBtn;
    @BindView(R.id.home_alter_viewFilter_layout_msgTypeLayout)
    LinearLayout msgTypeLayout;//类型布局

    @BindView(R.id.home_alter_viewFilter_layout_listView)
    ListView filterListViw;//筛选listView
    @BindView(R.id.home_alter_viewFilter_layout_listViewLayout)//筛选列表布局
            RelativeLayout listViewLayout;
    /**
     * Tab indices shared by onClick, show, rotateArrowUp/Down and OnFilterClickListener; the
     * position fields use -1 for no tab, which matches none of these.
     */
    public static final int POSITION_CATEGORY = 0;
    public static final int POSITION_DISTANCE = 1;
    public static final int POSITION_HEAT = 2;
    public static final int POSITION_AWARD = 3;


    private Context mContext;
    private Activity mActivity;

    private OnFilterClickListener onFilterClickListener;//filter点击事件
    private OnItemDistanceClickListener onItemDistanceClickListener;
    private OnItemHeatClickListener onItemHeatClickListener;
    private OnItemAwardClickListener onItemAwardClickListener;

    private MsgTypeAdapter adapter;//分类适配器
    private FilterAdapter adapter_1;//距离适配器
    private FilterAdapter adapter_2;//热度适配器
    private FilterAdapter adapter_3;//奖励适配器

    /**
     * filterPosition is the tab last tapped in onClick; lastFilterPosition is the tab whose panel
     * show() last opened. hide() sets both back to -1.
     */
    private int filterPosition = -1;
    private int lastFilterPosition = -1;


    /**
     * Measured on the first layout after the panel turns visible. Before any show it is still 0,
     * so an early hide() just animates translationY to 0.
     */
    private int panelHeight;//悬浮筛选布局的高度

    private  HomeAlterFilterData filterData;//筛选数据


    /**
     * show() reads this to decide between closing, switching tabs, or opening with the slide-in;
     * only show and hide change it.
     */
    private boolean isShowing = false;//筛选列表是否显示


    private FilterEntity entity_1;//单个距离筛选项
    private FilterEntity entity_2;//单个热度筛选项
    private FilterEntity entity_3;//单个奖励筛选项

    /**
     * Category beans chosen in tap order, never more than three because of the grid click handler;
     * they are the same objects held in filterData's category list.
     */
    private List<MsgTypeBean> selectedDatas;//选中的类型

    public HomeAlterFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public HomeAlterFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Returns the live list itself, so callers see later picks, and hide() does not empty it.
     */
    public List<MsgTypeBean> getSelectedDatas() {
        return selectedDatas;
    }

    /**
     * Called by the confirm button before the panel closes.
     */
    private AffirBtnClick affirBtnClick;

    public void setClick(AffirBtnClick click){
        this.affirBtnClick = click;
    }





    /**
     * 初始化视图
     * @param context
     */
    private void init(Context context){
        mContext = context;
        // Inflating with this as root adds the layout's views as children of this LinearLayout;
        // bind must follow because it finds the fields by id under that tree, and initView needs
        // them bound.
        View view = LayoutInflater.from(context).inflate(R.layout.home_alter_view_filter_layout,this);
        ButterKnife.bind(this,view);
        initView();
    }


    /**
     * 初始化视图
     */
    private void initView(){
        // Mask and panel start hidden; show() makes them visible.
        viewMaskBg.setVisibility(GONE);
        listViewLayout.setVisibility(GONE);

        // Created here so getSelectedDatas never returns null after construction.
        selectedDatas = new ArrayList<>();
        initListener();
    }


    /**
     * 初始化点击事件监听
     */
    private void initListener(){
        cateLayout.setOnClickListener(this);//分类
        distanceLayout.setOnClickListener(this);//距离
        heatLayout.setOnClickListener(this);//热度
        awardLayout.setOnClickListener(this);//奖励
        viewMaskBg.setOnClickListener(this);//背景图
        coffimBtn.setOnClickListener(this);//提交按钮
        cancelBtn.setOnClickListener(this);//取消按钮

        //筛选列表区域，屏蔽触摸事件
        listViewLayout.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Children such as the list, grid and buttons still get their touches first; only
                // touches on the panel's own background land here and are consumed.
                return true;
            }
        });
    }



    /**
     * Sets the four tab labels in tab order: category, distance, heat, award.
     */
    public void intTitle(String title_1,String title_2,String title_3,String title_4){
        cateTitle.setText(title_1);
        distanceTitle.setText(title_2);
        heatTitle.setText(title_3);
        awardTitle.setText(title_4);
    }

    /**
     * Single-tab setters; a list pick also overwrites these titles with the picked entity's key.
     */
    public void intTitle2(String string){
        distanceTitle.setText(string);
    }

    public void intTitle3(String string){
        heatTitle.setText(string);
    }

    public void intTitle4(String string){
        awardTitle.setText(string);
    }



    @Override
    public void onClick(View v) {
        // Tab taps only record the position and notify the listener; the mask and cancel close the
        // panel, and confirm notifies and then closes.
        switch (v.getId()){
            case R.id.home_alter_viewFilter_layout_cateLayout:
                filterPosition = POSITION_CATEGORY;
                if (onFilterClickListener != null){
                    onFilterClickListener.onFilterClick(filterPosition);
                }
                break;

            case R.id.home_alter_viewFilter_layout_distanceLayout:
                filterPosition = POSITION_DISTANCE;
                if (onFilterClickListener != null){
                    onFilterClickListener.onFilterClick(filterPosition);
                }
                break;

            case R.id.home_alter_viewFilter_layout_heatLayout:
                filterPosition = POSITION_HEAT;
                if (onFilterClickListener != null){
                    onFilterClickListener.onFilterClick(filterPosition);
                }
                break;

            case R.id.home_alter_viewFilter_layout_awardLayout:
                filterPosition = POSITION_AWARD;
                if (onFilterClickListener != null){
                    onFilterClickListener.onFilterClick(filterPosition);
                }
                break;

            case R.id.home_alter_view_mask_bg:
                hide();
                break;

            case R.id.home_alter_viewFilter_layout_coffimBtn:
                // The callback runs before hide(), so it can still read getFilterPosition() before
                // that resets to -1.
                if (affirBtnClick != null){
                    affirBtnClick.onClick();
                }
                hide();
                break;

            case R.id.home_alter_viewFilter_layout_cancelBtn:
                hide();
                break;
        }
    }

    /**
     * 重置视图状态,但不隐藏
     */
    public void resetViewStatus(){
        // Restores all four tabs to black text and the default arrow icon; visibility and arrow
        // rotation are left to the caller.
        cateTitle.setTextColor(mContext.getResources().getColor(R.color.black));
        cateArrow.setImageResource(R.drawable.search_order_01);

        distanceTitle.setTextColor(mContext.getResources().getColor(R.color.black));
        distanceArrow.setImageResource(R.drawable.search_order_01);

        heatTitle.setTextColor(mContext.getResources().getColor(R.color.black));
        heatArrow.setImageResource(R.drawable.search_order_01);

        awardTitle.setTextColor(mContext.getResources().getColor(R.color.black));
        awardArrow.setImageResource(R.drawable.search_order_01);
    }



    /**
     * 重置全部状态，且隐藏
     */
    public void resetAllStatus(){
        // Same as resetViewStatus followed by hide(), so tab colors and panel state both return to
        // the closed look.
        resetViewStatus();
        hide();
    }



    /**
     * Shows the grid and hides the list, with a fresh adapter on every open; chip state survives
     * between opens through each bean's selected flag in filterData.
     */
    private void setTypeAdapter(){
        msgTypeLayout.setVisibility(VISIBLE);
        filterListViw.setVisibility(GONE);
        adapter = new MsgTypeAdapter(mContext);
        adapter.setDatas(filterData.getCate_data());
        myGridview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        myGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //选中或取消选中的类型，最多选3个
                if(filterData.getCate_data().get(position).isSelected()){
                    if(selectedDatas.contains(filterData.getCate_data().get(position))){
                        selectedDatas.remove(filterData.getCate_data().get(position));
                    }
                    filterData.getCate_data().get(position).setSelected(false);
                }else {
                    if(selectedDatas.size() < 3){
                        filterData.getCate_data().get(position).setSelected(true);
                        // The contains checks keep a bean from entering the list twice.
                        if(!selectedDatas.contains(filterData.getCate_data().get(position))){
                            selectedDatas.add(filterData.getCate_data().get(position));
                        }
                    }else {
                        ToastUtil.show(mContext,"最多只能选择3个");
                    }
                }

                // Redraws the grid so each chip reflects its new selected flag.
                adapter.notifyDataSetChanged();
            }
        });

    }


    /**
     * Points the shared ListView at the distance items; the three list setups each replace
     * filterListViw's item listener, so only the most recently opened tab's handler is live.
     */
    private void setDistanceAdapter(){
        filterListViw.setVisibility(VISIBLE);
        msgTypeLayout.setVisibility(GONE);
        adapter_1 = new FilterAdapter(mContext, filterData.getDistance_data());
        filterListViw.setAdapter(adapter_1);

        filterListViw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the pick, marks it in the adapter, shows its key as the tab title,
                // notifies the listener, then closes the panel.
                entity_1 = filterData.getDistance_data().get(position);
                adapter_1.setSelectedEntity(entity_1);
                distanceTitle.setText(entity_1.getKey());
                if (onItemDistanceClickListener != null){
                    onItemDistanceClickListener.onItemDistanceClick(entity_1);
                }
                hide();
            }
        });

    }



    /**
     * 设置热度适配器
     */
    private void setHeatAdapter(){
        filterListViw.setVisibility(VISIBLE);
        msgTypeLayout.setVisibility(GONE);
        adapter_2 = new FilterAdapter(mContext, filterData.getHeat_data());
        filterListViw.setAdapter(adapter_2);

        filterListViw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same flow as the distance pick, for heat items and heatTitle.
                entity_2 = filterData.getHeat_data().get(position);
                adapter_2.setSelectedEntity(entity_2);
                heatTitle.setText(entity_2.getKey());
                if (onItemHeatClickListener != null){
                    onItemHeatClickListener.onItemHeatClick(entity_2);
                }
                hide();
            }
        });
    }


    /**
     * 设置奖励适配器
     */
    private void setAwardAdapter(){
        filterListViw.setVisibility(VISIBLE);
        msgTypeLayout.setVisibility(GONE);
        adapter_3 = new FilterAdapter(mContext, filterData.getAward_data());
        filterListViw.setAdapter(adapter_3);

        filterListViw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same flow as the distance pick, for award items and awardTitle.
                entity_3 = filterData.getAward_data().get(position);
                adapter_3.setSelectedEntity(entity_3);
                awardTitle.setText(entity_3.getKey());
                if (onItemAwardClickListener != null){
                    onItemAwardClickListener.onItemAwardClick(entity_3);
                }
                hide();
            }
        });
    }




    /**
     * 依据参数显示对应的筛选列表
     * @param flag_position
     */
    public void show(int flag_position){

        // Tapping the open tab again closes the panel; any other call opens it or switches tabs.
        // Example: show(1) while closed opens distance, show(2) then switches to heat, and a
        // further show(2) closes.
        if (isShowing && (lastFilterPosition == flag_position)){
            hide();
        }else {
            //显示阴影背景
            if (!isShowing){
                viewMaskBg.setVisibility(VISIBLE);
                listViewLayout.setVisibility(VISIBLE);
                //在列表显示之前的动画，隐藏跟显示列表都是在200毫秒内完成
                //监听筛选列表的布局事件，需要在跟显示该列表之前
                listViewLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        listViewLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        panelHeight = listViewLayout.getHeight();
                        // Slides from one panel height above its resting place down to 0 over 200
                        // ms.
                        ObjectAnimator.ofFloat(listViewLayout, "translationY", -panelHeight,0)
                                .setDuration(200)
                                .start();
                    }
                });
            }

            isShowing = true;
            // Clears the previous tab's highlight before the new one is colored.
            resetViewStatus();

            rotateArrowUp(flag_position);
            // Turns the new tab's arrow up and the previous tab's down; on a first opening
            // lastFilterPosition is -1, so nothing turns down.
            rotateArrowDown(lastFilterPosition);
            lastFilterPosition = flag_position;

            // A position outside 0–3 matches no case: the panel still opens and keeps whatever
            // content it last showed.
            switch (flag_position){
                //分类
                case POSITION_CATEGORY:
                    cateTitle.setTextColor(mActivity.getResources().getColor(R.color.ui_main));
                    cateArrow.setImageResource(R.drawable.search_order_06);
                    setTypeAdapter();
                    break;

                // 距离
                case POSITION_DISTANCE:
                    distanceTitle.setTextColor(mActivity.getResources().getColor(R.color.ui_main));
                    distanceArrow.setImageResource(R.drawable.search_order_06);
                    setDistanceAdapter();
                    break;

                //热度
                case POSITION_HEAT:
                    heatTitle.setTextColor(mActivity.getResources().getColor(R.color.ui_main));
                    heatArrow.setImageResource(R.drawable.search_order_06);
                    //设置热度适配器
                    setHeatAdapter();
                    break;

                //奖励
                case POSITION_AWARD:
                    awardTitle.setTextColor(mActivity.getResources().getColor(R.color.ui_main));
                    awardArrow.setImageResource(R.drawable.search_order_06);
                    //设置奖励适配器
                    setAwardAdapter();
                    break;
            }
        }
    }

    /**
     * 隐藏
     */
    public void hide(){
        // Both recorded tabs get their arrows turned down before the positions go back to -1; if
        // they are the same tab, its animation is just restarted.
        isShowing = false;
        resetViewStatus();
        rotateArrowDown(filterPosition);
        rotateArrowDown(lastFilterPosition);
        filterPosition = -1;
        lastFilterPosition = -1;

        // The mask goes away at once, while the panel stays VISIBLE and is only slid up by
        // panelHeight.
        viewMaskBg.setVisibility(GONE);
        ObjectAnimator.ofFloat(listViewLayout, "translationY", listViewLayout.getTranslationY(),-panelHeight)
                .setDuration(200)
                .start();
    }

    /**
     * 设置筛选数据
     * @param data
     */
    public void setFilterData(Activity activity,HomeAlterFilterData data) {
        // Must be called before show(): show reads mActivity for the highlight color, and each
        // panel setup reads filterData.
        mActivity = activity;
        this.filterData = data;
    }

    /**
     * 筛选列表是否显示
     * @return
     */
    public boolean isShowing(){
        return isShowing;
    }

    /**
     * 当前筛选的位置
     * @return
     */
    public int getFilterPosition(){
        // Tab last tapped in onClick, or -1 after hide() or before any tap.
        return filterPosition;
    }

    /**
     * 向上旋转箭头
     */
    private void rotateArrowUp(int flag){
        // Maps a tab index to its arrow; any other value, including -1, turns nothing.
        switch (flag){
            case POSITION_CATEGORY:
                rotateArrowUpAnimation(cateArrow);
                break;

            case POSITION_DISTANCE:
                rotateArrowUpAnimation(distanceArrow);
                break;

            case POSITION_HEAT:
                rotateArrowUpAnimation(heatArrow);
                break;

            case POSITION_AWARD:
                rotateArrowUpAnimation(awardArrow);
                break;
        }
    }

    /**
     * 向下旋转箭头
     */
    private void rotateArrowDown(int flag){
        switch (flag){
            case POSITION_CATEGORY:
                rotateArrowDownAnimation(cateArrow);
                break;

            case POSITION_DISTANCE:
                rotateArrowDownAnimation(distanceArrow);
                break;

            case POSITION_HEAT:
                rotateArrowDownAnimation(heatArrow);
                break;

            case POSITION_AWARD:
                rotateArrowDownAnimation(awardArrow);
                break;
        }
    }

    /**
     * 向上旋转指定的箭头
     * @param iv View
     */
    public static void rotateArrowUpAnimation(ImageView iv){
        if (iv != null){
            // Turns the arrow 180 degrees about its center in 200 ms, matching the panel slide;
            // fillAfter keeps it flipped after the animation ends.
            RotateAnimation animation = new RotateAnimation(0f, 180f,Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);

            animation.setDuration(200);
            animation.setFillAfter(true);
            iv.startAnimation(animation);
        }
    }

    /**
     * 向下逆向旋转指定的箭头
     * @param iv  view
     */
    public static void rotateArrowDownAnimation(ImageView iv){
        if (iv != null){
            // Starts from 180 degrees, so an arrow that was not flipped jumps to 180 first and
            // then turns back to 0.
            RotateAnimation animation = new RotateAnimation(180f, 0f,Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(200);
            animation.setFillAfter(true);
            iv.startAnimation(animation);
        }
    }

    /**
     * 设置Filter点击事件监听器
     * @param onFilterClickListener
     */
    public void setOnFilterClickListener(OnFilterClickListener onFilterClickListener) {
        this.onFilterClickListener = onFilterClickListener;
    }

    //距离点击监听
    public void setOnItemDistanceClickListener(OnItemDistanceClickListener onItemDistanceClickListener) {
        this.onItemDistanceClickListener = onItemDistanceClickListener;
    }

    //热度点击监听
    public void setOnItemHeatClickListener(OnItemHeatClickListener onItemHeatClickListener) {
        this.onItemHeatClickListener = onItemHeatClickListener;
    }

    //奖励点击事件
    public void setOnItemAwardClickListener(OnItemAwardClickListener onItemAwardClickListener) {
        this.onItemAwardClickListener = onItemAwardClickListener;
    }

    /**
     * Receives the tapped tab index (one of the POSITION_ values) from onClick.
     */
    public interface OnFilterClickListener{
        void onFilterClick(int position);
    }

    /**
     * 距离选中项事件
     */
    public interface OnItemDistanceClickListener{
        void onItemDistanceClick(FilterEntity entity);
    }

    /**
     * 热度列表项事件
     */
    public interface OnItemHeatClickListener{
        void onItemHeatClick(FilterEntity entity);
    }

    /**
     * 奖励列表项事件
     */
    public interface OnItemAwardClickListener{
        void onItemAwardClick(FilterEntity entity);
    }

    /**
     * 筛选中确定按钮点击事件
     */
    public interface AffirBtnClick{
        void onClick();
    }



}
