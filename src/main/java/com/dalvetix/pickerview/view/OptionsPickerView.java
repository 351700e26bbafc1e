/*
 * Shows one to three NumberPicker wheels in a bottom-anchored dialog and reports the chosen
 * indexes to a listener when the submit button is pressed. setPicker stores the nested option
 * lists and fills the first wheel; fill then rebuilds the second and third wheels. When linkage is
 * on, the second wheel's list depends on the first wheel's index, and the third depends on both. A
 * value-change listener on the first two wheels calls fill again whenever either one moves. An
 * empty or missing list hides its wheel and pins that wheel's value to 0.
 */
package com.dalvetix.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dalvetix.pickerview.utils.PickerViewAnimateUtil;
import com.elnotro.client.R;

import java.util.ArrayList;
import java.util.List;

/** Bottom picker of one to three option wheels (linked when asked); 确定 reports the chosen indexes. */
public class OptionsPickerView<T> implements View.OnClickListener {
    private final Dialog dialog;
    private final View content;
    private final TextView titleText;
    private final NumberPicker[] wheels = new NumberPicker[3];
    /**
     * items2.get(i) is the second wheel's list when the first wheel is at i, and
     * items3.get(i).get(j) is the third wheel's list; without linkage only index 0 of each is
     * used.
     */
    private ArrayList<T> items1;
    private ArrayList<ArrayList<T>> items2;
    private ArrayList<ArrayList<ArrayList<T>>> items3;
    private boolean linkage;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context, boolean cancelable) {
        dialog = new Dialog(context);
        content = LayoutInflater.from(context).inflate(R.layout.pickerview_options, null);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleText = (TextView) content.findViewById(R.id.pickerview_title);
        wheels[0] = (NumberPicker) content.findViewById(R.id.pickerview_options1);
        wheels[1] = (NumberPicker) content.findViewById(R.id.pickerview_options2);
        wheels[2] = (NumberPicker) content.findViewById(R.id.pickerview_options3);
        content.findViewById(R.id.pickerview_submit).setOnClickListener(this);
        content.findViewById(R.id.pickerview_cancel).setOnClickListener(this);
        // Moving the first wheel resets both lower wheels to 0; moving the second keeps its new
        // value and resets only the third.
        NumberPicker.OnValueChangeListener relink = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkage) {
                    fill(picker == wheels[0] ? 0 : newVal, 0);
                }
            }
        };
        wheels[0].setOnValueChangedListener(relink);
        wheels[1].setOnValueChangedListener(relink);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setPicker(ArrayList<T> options1Items) {
        setPicker(options1Items, null, null, false);
    }

    /**
     * Linkage must be stored before fill runs, because fill reads it to decide which sub-lists to
     * show.
     */
    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        this.linkage = linkage;
        setWheel(0, items1);
        fill(0, 0);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wheels[0].setWrapSelectorWheel(cyclic1);
        wheels[1].setWrapSelectorWheel(cyclic2);
        wheels[2].setWrapSelectorWheel(cyclic3);
    }

    /**
     * The first wheel is set before fill so that, when linked, fill picks the sub-lists for
     * option1; NumberPicker keeps each value within its wheel's new range.
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        wheels[0].setValue(option1);
        fill(option2, option3);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
        content.startAnimation(AnimationUtils.loadAnimation(dialog.getContext(),
                PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, true)));
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    @Override
    public void onClick(View v) {
        // The indexes are reported only when a listener is set and the first list has items; every
        // click, submit or cancel, closes the dialog.
        if (v.getId() == R.id.pickerview_submit && listener != null && items1 != null && !items1.isEmpty()) {
            listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue());
        }
        dialog.dismiss();
    }

    /** Refills the second and third wheels for the first wheel's choice (linked) or from their first lists. */
    private void fill(int option2, int option3) {
        // Without linkage, index 0 is always used, so the lower wheels show the first list
        // whatever the first wheel's value.
        int i = linkage ? wheels[0].getValue() : 0;
        // An out-of-range index hides the wheel; for example, with three second-level lists and
        // the first wheel at 5, the second wheel is hidden.
        setWheel(1, items2 == null || items2.size() <= i ? null : items2.get(i));
        wheels[1].setValue(option2);
        // j is read after setValue, so it is the clamped value on the rebuilt second wheel.
        int j = linkage ? wheels[1].getValue() : 0;
        setWheel(2, items3 == null || items3.size() <= i || items3.get(i).size() <= j ? null : items3.get(i).get(j));
        wheels[2].setValue(option3);
    }

    private void setWheel(int n, List<T> items) {
        NumberPicker w = wheels[n];
        w.setVisibility(items == null || items.isEmpty() ? View.GONE : View.VISIBLE);
        // A missing list still gets one blank label, giving a 0..0 range so getValue returns 0 for
        // a hidden wheel.
        String[] labels = new String[items == null || items.isEmpty() ? 1 : items.size()];
        for (int k = 0; k < labels.length; k++) {
            labels[k] = items == null || items.isEmpty() ? "" : String.valueOf(items.get(k));
        }
        // Clears the old labels before changing the range, so the old label array is never indexed
        // with the new range.
        w.setDisplayedValues(null);
        w.setMinValue(0);
        w.setMaxValue(labels.length - 1);
        w.setDisplayedValues(labels);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
