// Stand-in for hongyang's flowlayout TagFlowLayout (library not served by any registry): shows the
// adapter's tags; a click checks/unchecks a tag (up to the max select count), then reports the
// selection and the click.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "rawtypes"})
public class TagFlowLayout extends FlowLayout {
    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private final Set<Integer> selected = new HashSet<>();
    private TagAdapter adapter;
    private int maxSelect = -1;
    private OnTagClickListener tagClickListener;
    private OnSelectListener selectListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    // The attribute set only goes to the superclass here, so an XML max_select setting is ignored
    // and the limit stays -1 (no limit) until setMaxSelectCount is called, unlike the library's
    // TagFlowLayout, which reads max_select from its attributes.
    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        changeAdapter();
    }

    void changeAdapter() {
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            View tag = adapter.getView(this, i, item);
            final TagView box = new TagView(getContext());
            box.setLayoutParams(tag.getLayoutParams() != null ? tag.getLayoutParams() : generateDefaultLayoutParams());
            tag.setDuplicateParentStateEnabled(true);
            box.addView(tag, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            addView(box);
            if (adapter.setSelected(i, item)) {
                selected.add(i);
                box.setChecked(true);
            }
            final int position = i;
            box.setOnClickListener(v -> {
                select(box, position);
                if (tagClickListener != null) tagClickListener.onTagClick(tag, position, this);
            });
        }
    }

    private void select(TagView box, int position) {
        if (box.isChecked()) {
            box.setChecked(false);
            selected.remove(position);
        } else if (maxSelect == 1 && selected.size() == 1) {
            Integer previous = selected.iterator().next();
            ((TagView) getChildAt(previous)).setChecked(false);
            selected.remove(previous);
            box.setChecked(true);
            selected.add(position);
        } else {
            if (maxSelect > 0 && selected.size() >= maxSelect) return;
            box.setChecked(true);
            selected.add(position);
        }
        if (selectListener != null) selectListener.onSelected(new HashSet<>(selected));
    }

    public void setMaxSelectCount(int count) {
        maxSelect = count;
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        tagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }
}
