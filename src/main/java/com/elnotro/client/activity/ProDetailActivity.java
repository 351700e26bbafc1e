/*
 * Shows one product's detail as three swipeable pages (goods detail, content detail, comments) in
 * a ViewPager, with an indicator bar that slides under the three titles and a share board built on
 * the Umeng social library. The product id gid comes from the launching Intent and reaches the
 * fragments both through setGid calls and through the arguments Bundle the pager adapter attaches.
 * GoodsDetailFragment calls back through getGid to replace the id, and through changePage to
 * either jump to the comment page or prepare the share action. The share button does nothing until
 * a changePage call with type -1 has built mShareAction.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.Log;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.elnotro.client.R;
import com.elnotro.client.core.common.DisplayUtil;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.core.widget.LoadingDialog;
import com.elnotro.client.fragment.CommentFragment;
import com.elnotro.client.fragment.ContentDetailFragment;
import com.elnotro.client.fragment.GoodsDetailFragment;
import com.elnotro.client.listener.SlideTitleListener;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements GoodsDetailFragment.FragmentInteraction so that fragment can replace the gid, switch
 * pages and supply the share data.
 */
public class ProDetailActivity extends SwipeBackActivity implements View.OnClickListener, GoodsDetailFragment.FragmentInteraction {

    private Context context;

    @BindView(R.id.ui_proDteail_backImage)
    ImageView backImage;
    @BindView(R.id.ui_proDetail_goodsDetail_btn)
    TextView goodsDetailBtn;
    @BindView(R.id.ui_proDetail_contentDetail_btn)
    TextView contentDetailBtn;
    @BindView(R.id.ui_proDetail_comment_btn)
    TextView commentBtn;
    @BindView(R.id.ui_proDetail_naviBar)
    ImageView naviBar;
    @BindView(R.id.ui_proDetail_viewPager)
    ViewPager viewPager;

    @BindView(R.id.ui_proDetail_rightBtn)
    ImageView rightBtn;

    /**
     * Index of the page the indicator bar currently sits under; onPageSelected animates from it
     * and then overwrites it.
     */
    private int currentIndex ;
    // 一个平移单位
    private int span ;
    // 游标移动偏移位置
    private int offset ;
    // 游标宽度
    private int bmpW ;

    /**
     * Pager pages in title order: 0 goods detail, 1 content detail, 2 comments; getCount returns
     * its size.
     */
    private List<Fragment> container;

    private LoadingDialog loadingDialog;

    private String gid = "";
    /**
     * Goes to every page fragment in its arguments under "type"; it starts at 0 and only
     * changePage replaces it.
     */
    private int type = 0;

    // 分享
    private UMShareListener mShareListener;
    /**
     * Stays null until changePage runs with type -1, which is why onClick and
     * onConfigurationChanged check it first.
     */
    private ShareAction mShareAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_pro_detail);
        ButterKnife.bind(this);
        context = this;
        container = new ArrayList<>();
        // Requires the launching Intent to carry extras, since a null getExtras() throws here; a
        // missing "gid" key yields null rather than the empty default.
        gid = getIntent().getExtras().getString("gid");
        init();
    }

    private void init() {

        // Neither the back key nor a touch outside dismisses this dialog.
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);

        // Each fragment type's newInstance() result is given the gid before the page list is
        // filled from newInstance() in the same order as the titles.
        GoodsDetailFragment.newInstance().setGid(gid);
        ContentDetailFragment.newInstance().setGid(gid);
        CommentFragment.newInstance().setGid(gid);
        container.add(GoodsDetailFragment.newInstance());
        container.add(ContentDetailFragment.newInstance());
        container.add(CommentFragment.newInstance());

        // 分享初始化

        mShareListener = new ProDetailActivity.CustomShareListener(this);

        // viewPager与FragmentPagerAdapter
        InvestFragmentPagerAdapter adapter = new InvestFragmentPagerAdapter(
                getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Starts on the goods detail page, matching the indicator's initial position set in
        // initSlide.
        viewPager.setCurrentItem(0);


        // 头部滑动条
        initSlide();

        // 返回键
        backImage.setOnClickListener(this);
        // 分享按钮
        rightBtn.setOnClickListener(this);

    }

    /**
     * 初始化滑动条
     */
    private void initSlide() {
        //一共三个标题
        offset = (DisplayUtil.dip2px(context,190))/3/3;
        //两个标题偏移量
        span = bmpW+offset*3 ;
        // With dip2px(190) giving 570 px, offset is 570/3/3 = 63 by integer division and span is
        // bmpW plus 189; translating the matrix by offset places the bar under the first title.
        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, 0);
        //将滑动条的初始位置设为第一页，即偏移一个宽度
        naviBar.setImageMatrix(matrix);

        // 添加点击事件
        goodsDetailBtn.setOnClickListener(new SlideTitleListener(0,viewPager));
        contentDetailBtn.setOnClickListener(new SlideTitleListener(1,viewPager));
        commentBtn.setOnClickListener(new SlideTitleListener(2,viewPager));
        // Runs on every page selection, whether from a swipe or from setCurrentItem, so title
        // clicks and changePage also move the indicator.
        viewPager.setOnPageChangeListener(new InvestOnPageChangeListener());
    }

    /**
     * Serves the fragments prebuilt in container rather than creating new ones.
     */
    public class InvestFragmentPagerAdapter extends FragmentPagerAdapter {

        public InvestFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Built when the pager asks for a page, so it carries whatever gid and type hold at
            // that moment, which may already reflect getGid or changePage.
            Bundle bundle = new Bundle();
            bundle.putString("gid",gid);
            bundle.putInt("type",type);
            container.get(position).setArguments(bundle);
            return container.get(position);
        }

        @Override
        public int getCount() {
            return container.size();
        }
    }

    /**
     * Only page selection matters here; the scroll callbacks stay empty.
     */
    public class InvestOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        /**
         * The bar slides from the old page's x to the new one's: going from page 0 to page 2 with
         * span 189 translates from 0 to 378. currentIndex is updated only after the animation is
         * created, so the start uses the old page, and setFillAfter keeps the bar at its end
         * position after the 500 ms run.
         */
        @Override
        public void onPageSelected(int position) {
            // 滑动条从当前页平移到选中页
            Animation animation = new TranslateAnimation(span*currentIndex,span*position,0,0);
            currentIndex = position;
            animation.setFillAfter(true);
            animation.setDuration(500);
            naviBar.startAnimation(animation);
        }

    }

    @Override
    public void onClick(View view) {
        // The back image leaves through SwipeBackActivity's scrollToFinishActivity, the same path
        // the back key takes in onKeyDown.
        switch (view.getId()) {
            case R.id.ui_proDteail_backImage:
                scrollToFinishActivity();
                break;
            case R.id.ui_proDetail_rightBtn:
                // 分享
                if (mShareAction == null) {
                    break;
                }
                // Opens the share board centered with circular item backgrounds, listing only the
                // platforms chosen in changePage.
                ShareBoardConfig config = new ShareBoardConfig();
                config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER);
                config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
                mShareAction.open(config);
                break;
        }
    }

    /**
     * Stores the new id for the adapter's later argument bundles and hands it to all three
     * fragment types; ContentDetailFragment also gets it through onListener.
     */
    @Override
    public void getGid(String gid) {
        this.gid = gid;
        GoodsDetailFragment.newInstance().setGid(gid);
        ContentDetailFragment.newInstance().setGid(gid);
        ContentDetailFragment.newInstance().onListener(gid);
        CommentFragment.newInstance().setGid(gid);
    }

    @Override
    public void changePage(int type,final String share_url,final String shareImage ,final String shareTitle,final String shareContents) {
        // Any type other than -1 is recorded and switches to the comment page at index 2; -1
        // instead builds the share action from the given share data.
        if(-1!=type){
            this.type = type;
            viewPager.setCurrentItem(2);
        }else{
            // 分享
            mShareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setShareboardclickCallback(new ShareBoardlistener() {
                        @Override
                        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                            // The share link and any non-empty image path are relative to
                            // Urls.host, and the app logo becomes the thumbnail when shareImage is
                            // null or empty. Each board click builds a fresh ShareAction for the
                            // chosen platform that reports to mShareListener.
                            UMWeb web = new UMWeb( Urls.host+share_url);
                            web.setTitle(shareTitle);//标题
                            web.setDescription(shareContents);//描述
                            if(null == shareImage || "".equals(shareImage)){
                                web.setThumb(new UMImage(ProDetailActivity.this, R.drawable.logo));  //缩略图
                            }else{
                                web.setThumb(new UMImage(ProDetailActivity.this, Urls.host+shareImage));  //缩略图
                            }
                            new ShareAction(ProDetailActivity.this).withMedia( web )
                                    .setPlatform(share_media)
                                    .setCallback(mShareListener)
                                    .share();
                        }
                    });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key and finishes through the swipe-back animation; every other key
        // keeps the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            scrollToFinishActivity();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /*
     * 将结果转交给分享SDK
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 分享（屏幕旋转处理）
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Closes the share board when the configuration changes, such as on rotation; nothing
        // happens if no share action was built yet.
        if (mShareAction != null) {
            mShareAction.close();
        }
    }

    /**
     * 分享结果
     */
    private static class CustomShareListener implements UMShareListener {
        /**
         * Held weakly so a pending share callback does not keep the activity alive; get() can
         * return null once it is gone, and that null is passed on to the toast calls.
         */
        private WeakReference<ProDetailActivity> mActivity;

        private CustomShareListener(ProDetailActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Matches by enum name, so only WEIXIN_FAVORITE gets the favorites toast, which
            // includes the platform name; any other platform gets the generic success toast.
            if(platform.name().equals("WEIXIN_FAVORITE")){
                Toast.makeText(mActivity.get(),platform + " 收藏成功啦",Toast.LENGTH_SHORT).show();
            }else{
                ToastUtil.show(mActivity.get(),"分享成功啦");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Failures on the twelve platforms listed here produce no toast and no log; any other
            // platform shows the failure toast and logs the throwable's message when one is
            // present.
            if(platform!= SHARE_MEDIA.MORE && platform!= SHARE_MEDIA.SMS && platform!= SHARE_MEDIA.EMAIL && platform!= SHARE_MEDIA.FLICKR
                            && platform!= SHARE_MEDIA.FOURSQUARE && platform!= SHARE_MEDIA.TUMBLR && platform!= SHARE_MEDIA.POCKET
                            && platform!= SHARE_MEDIA.PINTEREST && platform!= SHARE_MEDIA.INSTAGRAM && platform!= SHARE_MEDIA.GOOGLEPLUS
                            && platform!= SHARE_MEDIA.YNOTE && platform!= SHARE_MEDIA.EVERNOTE){
                ToastUtil.show(mActivity.get(),"分享失败啦");
                if(t!=null){
                    Log.d("throw","throw:"+t.getMessage());
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.show(mActivity.get(),"分享取消啦");
        }
    }

}
