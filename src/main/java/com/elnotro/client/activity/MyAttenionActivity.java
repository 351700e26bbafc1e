/*
 * Shows a MyTrackFragment set up for followed shops. onCreate sets the title, makes the back
 * button slide the screen away, and adds the fragment into the content container. The fragment
 * gets isGoods false and collect true; MyCollectActivity sends isGoods true instead.
 */
package com.elnotro.client.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnotro.client.R;
import com.elnotro.client.fragment.MyTrackFragment;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;

/** My mall: the 关注的店铺 (a MyTrackFragment over the "collect" lists). */
public class MyAttenionActivity extends SwipeBackActivity {

    @BindView(R.id.ui_main_title_backBtn)
    ImageView backBtn;
    @BindView(R.id.ui_main_title_titleText)
    TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_my_collect);
        // Must follow setContentView, because binding looks the fields up in the inflated layout.
        ButterKnife.bind(this);
        titleText.setText("关注的店铺");
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exits through the swipe-back animation instead of a plain finish.
                scrollToFinishActivity();
            }
        });
        // These two flags are the fragment's only input here. isGoods false, against true in
        // MyCollectActivity, is what separates the two screens.
        Bundle b = new Bundle();
        b.putBoolean("isGoods", false);
        b.putBoolean("collect", true);
        MyTrackFragment fragment = new MyTrackFragment();
        fragment.setArguments(b);
        // commit is asynchronous, so the fragment appears once the transaction runs, not on return
        // from this call.
        getSupportFragmentManager().beginTransaction().add(R.id.ui_myCollect_content, fragment).commit();
    }
}
