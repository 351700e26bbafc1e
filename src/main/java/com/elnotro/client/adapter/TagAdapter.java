/*
 * Renders each TagListBean as a titled group of tag TextViews in a BaseFlowLayout, with one
 * selected tag per group. selectedAttributeMap records, for each row position, the text of that
 * row's selected tag. getView rebuilds a row's tags only when its flow layout is empty or tagged
 * with another bean. While building, it selects the tag whose text matches the stored value, or
 * else the first tag, and records that text. Clicks go through LableClickListener, which restyles
 * the row's tags, updates the child beans' selected flags and the map, and then hands the row, the
 * tag index and the whole map to OnTagClick.
 */
package com.elnotro.client.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnotro.client.R;
import com.elnotro.client.base.BaseViewAdapter;
import com.elnotro.client.base.BaseViewHolder;
import com.elnotro.client.core.widget.BaseFlowLayout;
import com.elnotro.client.model.TagBean;
import com.elnotro.client.model.TagListBean;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public class TagAdapter extends BaseViewAdapter<TagListBean> {

    private LayoutInflater inflater;
    /**
     * Keyed by row position, not by bean. The value is the text of that row's selected tag.
     */
    private Map<Integer,String> selectedAttributeMap ;//选择的标签属性

    public void setTagClick(OnTagClick tagClick) {
        this.tagClick = tagClick;
    }

    /**
     * Optional. While it is null, clicks still change the selection and the map but report
     * nothing.
     */
    private OnTagClick tagClick;

    public TagAdapter(Context context) {
        super(context);
        inflater=LayoutInflater.from(context);
        //对Map进行按照Key进行排序（自然排序）
        selectedAttributeMap=new TreeMap<>(new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return o1.compareTo(o2);
            }
        });
    }

    int selectdChildPosition=-1;//初始化选择的标签位置
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            convertView=inflater.inflate(R.layout.emp_dialog_item,null);
        }

        TextView typeName= BaseViewHolder.get(convertView,R.id.type_txt);
        BaseFlowLayout mFlowLayout= BaseViewHolder.get(convertView,R.id.news_top_title_base_flowlayout);
        final TagListBean bean=getDatas().get(position);

        //分类标签的名称
        typeName.setText(bean.getTitle());

        // Tags are built when the flow layout is empty or holds another category's tags, and
        // building selects the row's stored tag, else its first tag. A view already built for this
        // category keeps its existing tags and listeners.
        if(mFlowLayout.getTag(R.id.news_top_title_base_flowlayout)!=bean){
            // Clearing the children is what makes the getChildCount check below rebuild the row
            // for the new bean.
            mFlowLayout.removeAllViews();
            mFlowLayout.setTag(R.id.news_top_title_base_flowlayout,bean);
        }
        if(mFlowLayout.getChildCount()==0){
            // Example: with "M" stored for this position and children "S", "M", "L", selectedIndex
            // becomes 1. With no stored value, or no match, it stays 0.
            int selectedIndex=0;
            for(int i=0;i<bean.getChild().size();i++){
                if(TextUtils.equals(bean.getChild().get(i).getValues(),selectedAttributeMap.get(position))){
                    selectedIndex=i;
                    break;
                }
            }
            // Views are kept in child order, so an index into this array in LableClickListener is
            // also the child index in the bean.
            TextView[] textViews=new TextView[bean.getChild().size()];
            TextView tv=null;
            for(int i=0;i<bean.getChild().size();i++){
                // Passing mFlowLayout as the parent with attachToRoot false gives the view the
                // flow layout's layout params. The view is attached later by addView.
                tv= (TextView) LayoutInflater.from(getContext()).inflate(R.layout.news_top_title_search_,mFlowLayout,false);
                textViews[i]=tv;
                if (i == selectedIndex) {
                    // 设置默认选中
                    //默认是第一个选中,更换其他的状态
                    bean.getChild().get(i).setSelectd(true);
                    textViews[i].setBackgroundResource(R.drawable.news_top_title_search_label_bg);
                    textViews[i].setTextColor(Color.parseColor("#FFFFFF"));

                    // The check compares with this row's own entry only.
                    if(!TextUtils.equals(bean.getChild().get(i).getValues(),selectedAttributeMap.get(position))){
                        selectedAttributeMap.put(position,bean.getChild().get(i).getValues());
                    }

                } else {
                    // 其他的默认不选中
                    bean.getChild().get(i).setSelectd(false);
                    textViews[i].setBackgroundResource(R.drawable.news_top_title_search_bg);
                    textViews[i].setTextColor(Color.parseColor("#333333"));

                    // This removes the row's entry only when it holds this unselected text and
                    // that text differs from the selected tag's.
                    if(TextUtils.equals(bean.getChild().get(i).getValues(),selectedAttributeMap.get(position))
                            && !TextUtils.equals(bean.getChild().get(i).getValues(),bean.getChild().get(selectedIndex).getValues())){
                        selectedAttributeMap.remove(position);
                    }
                }
                // 设置标签文字
                textViews[i].setText(bean.getChild().get(i).getValues());
                // This Integer index tag is replaced by the shared array in the loop below.
                textViews[i].setTag(i);
                mFlowLayout.addView(textViews[i]);
            }

            // This is a second pass because a view can carry the full array as its tag only after
            // every view exists.
            for (int j = 0; j < textViews.length; j++) {
                textViews[j].setTag(textViews);
                // The listener keeps the row position from bind time, which it uses to reach this
                // row's beans and map entry.
                textViews[j].setOnClickListener(new LableClickListener(position));
            }
        }

        return convertView;
    }


    class LableClickListener implements View.OnClickListener{
        private int position;
        public LableClickListener(int position){
            this.position=position;
        }
        @Override
        public void onClick(View v) {
            // The tag set in getView is the row's whole TextView array, so one click can restyle
            // all its sibling tags.
            TextView[] tvs = (TextView[]) v.getTag();
            TextView tv=(TextView)v;
            for (int j = 0; j < tvs.length; j++) {
                // Compares view instances to find the clicked tag's index j among its siblings.
                if (tv.equals(tvs[j])) {
                    // 表示当前的点击的标签被选中了
                    getDatas().get(position).getChild().get(j).setSelectd(true);
                    tvs[j].setBackgroundResource(R.drawable.news_top_title_search_label_bg);
                    tvs[j].setTextColor(Color.parseColor("#FFFFFF"));

                    if(!TextUtils.equals(getDatas().get(position).getChild().get(j).getValues(),selectedAttributeMap.get(position))){
                        // Example: if row 2 holds "S" and the user clicks "L", then "L" is stored
                        // under key 2 before the callback runs.
                        selectedAttributeMap.put(position,getDatas().get(position).getChild().get(j).getValues());
                    }

                    // 点击标签的回调
                    if (tagClick != null) {
                        // Fires inside the loop as soon as the clicked index is reached. Tags
                        // after it have not yet been restyled or had their flags cleared at that
                        // moment.
                        tagClick.onTagClick(position, j,selectedAttributeMap);
                    }

                } else {
                    getDatas().get(position).getChild().get(j).setSelectd(false);
                    tvs[j].setBackgroundResource(R.drawable.news_top_title_search_bg);
                    tvs[j].setTextColor(Color.parseColor("#333333"));

                    if(TextUtils.equals(getDatas().get(position).getChild().get(j).getValues(),selectedAttributeMap.get(position))
                            && !TextUtils.equals(getDatas().get(position).getChild().get(j).getValues(),tv.getText())){
                        // For a tag before the clicked one, this may drop the old entry, which the
                        // clicked branch then replaces. For a tag after it, the entry already
                        // holds the clicked text, and the second test blocks removal.
                        selectedAttributeMap.remove(position);
                    }
                }
            }
        }
    }

    public interface OnTagClick {
        /**
         * listPosition is the row, clickPosition is the tag index within it, and
         * selectedAttributes is the adapter's own map, ordered by row.
         */
        void onTagClick(int listPosition ,int clickPosition,Map<Integer,String> selectedAttributes);
    }
}
