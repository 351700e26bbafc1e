/*
 * Shows a list of images full screen in a pager, one page per entry of the intent's imgurllist
 * array. It starts at the curIndex extra and shows a position label such as 3/5. The inner adapter
 * reads the same intent array on every call, both to count pages and to build each page. It
 * resolves relative paths against Urls.host and loads each picture with Picasso. Page changes
 * update the label, and the back key goes to finishMine().
 */
package com.elnotro.client.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.elnotro.client.R;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.core.widget.LoadingDialog;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;

import uk.co.senab.photoview.PhotoView;

// 展示图片
public class PhotoBrowseActivity extends SwipeBackActivity implements ViewPager.OnPageChangeListener {

    /**
     * Label of the form current/total, with a one-based current page; it is set in onCreate and
     * again on every page change.
     */
    private TextView pageText;
    private ViewPager viewPager;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain photoUI_page_text and photoUI_view_pager, which are looked up
        // below. The intent must carry the imgurllist string array, because its length is read
        // with no null check.
        setContentView(R.layout.ui_photo_look);

        loadingDialog=new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);

        // 获取传过来的页脚
        int imagePosition = getIntent().getIntExtra("curIndex", 0);

        // 页脚
        pageText = (TextView) findViewById(R.id.photoUI_page_text);

        // ViewPager及其中展示的内容
        viewPager = (ViewPager) findViewById(R.id.photoUI_view_pager);

        // 采用自定义的加载数据
        ViewPagerAdapter adapter = new ViewPagerAdapter();
        // 使用ViewPager加载
        viewPager.setAdapter(adapter);
        // 将传递过来的页面和 ViewPager 关联起来
        viewPager.setCurrentItem(imagePosition);
        // 翻页监听器
        viewPager.setOnPageChangeListener(this);
        viewPager.setEnabled(false); // page也不可滑动
        // 页脚变化
        pageText.setText((imagePosition + 1) + "/" + getIntent().getStringArrayExtra("imgurllist").length);
    }

    /**
     * Reads the intent's imgurllist array on every call rather than caching it, so both the page
     * count and the page contents follow that array.
     */
    class ViewPagerAdapter extends PagerAdapter {

        // 页面数目
        @Override
        public int getCount() {
            return getIntent().getStringArrayExtra("imgurllist").length;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the inflated page view itself as the key object, so a view
            // matches its key only by identity.
            return arg0 == arg1;
        }

        // 在ViewPager中创建一个条目
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            String imgurllist;

            // An entry without the substring http is treated as relative and prefixed with
            // Urls.host, so upload/a.jpg becomes Urls.host followed by upload/a.jpg. An entry
            // containing http anywhere, https included, is used unchanged.
            if(getIntent()
                    .getStringArrayExtra("imgurllist")
                    [position].indexOf("http")==-1){

                // 如果地址不含有http
                // 则需要根据相对路径获取绝对路径
                imgurllist = Urls.host
                        + getIntent().getStringArrayExtra("imgurllist")[position];
            }else {
                // 如果地址含有http的
                // 就代表已经是绝对路径了
                imgurllist = getIntent().getStringArrayExtra("imgurllist")[position];
            }

            View view = View.inflate(PhotoBrowseActivity.this,
                    R.layout.activity_photo_item, null);
            final PhotoView mPhotoView = (PhotoView) view
                    .findViewById(R.id.detail_imageview);

            // Picasso shows empty_photo while the image loads, and big_loadpic_fail_listpage if
            // the load fails.
            Picasso.with(PhotoBrowseActivity.this)
                    .load(imgurllist)
                    .placeholder(R.drawable.empty_photo)
                    .error(R.drawable.big_loadpic_fail_listpage)
                    .into(mPhotoView);
            // The page must be added to the container before it is returned; destroyItem removes
            // this same view when the pager drops the page.
            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view); // 移除一个条目
        }
    }

    /**
     * Scroll callbacks are required by the listener interface, but only page selection is acted
     * on.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    // 当 ViewPager 跳转到的页面监听
    @Override
    public void onPageSelected(int currentPage) {
        // 更新页脚
        pageText.setText((currentPage + 1) + "/"
                + getIntent().getStringArrayExtra("imgurllist").length);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back is consumed by returning true after finishMine(), so the default back handling does
        // not also run; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishMine();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

}
