/*
 * Hosts the app's main screen: a bottom bar of four tabs that swaps fragments in one container,
 * plus a publish dialog and two popups that lead to the posting screens. Tab clicks and the
 * fragment callback go through setTabBackground, which picks the fragment and selected icon and
 * calls replaceFragment to show it and hide the previous one. Before most posting actions, onClick
 * and the dialog listeners read login, phone and certification values from shared preferences and
 * send the user to login, profile or certification screens when these are missing. Each onResume
 * requests a list from the server into hotDatas, which the third tab receives through its
 * arguments bundle.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.elnotro.client.R;
import com.elnotro.client.base.BaseActivity;
import com.elnotro.client.core.common.AppManager;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.UpdateManager;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.core.widget.CustomDialog;
import com.elnotro.client.core.widget.CustomPopWindow;
import com.elnotro.client.core.widget.LoadingDialog;
import com.elnotro.client.core.widget.PublishDialog;
import com.elnotro.client.fragment.HomeAlterFragment;
import com.elnotro.client.fragment.JobFragment;
import com.elnotro.client.fragment.MallAlterFragment;
import com.elnotro.client.fragment.PersonFragment;
import com.elnotro.client.fragment.PersonFragment.FragmentInteraction;
import com.elnotro.client.model.MallGridViewBean;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;

public class MainActivity extends BaseActivity implements OnClickListener,FragmentInteraction{
	@BindView(R.id.mainUI_bottomLayout_layout01) LinearLayout ic_tabHome;
	@BindView(R.id.mainUI_bottomLayout_layout02) LinearLayout ic_tabJob;
	@BindView(R.id.mainUI_bottomLayout_layout03) LinearLayout ic_tabMall;
	@BindView(R.id.mainUI_bottomLayout_layout04) LinearLayout ic_tabPerson;
	@BindView(R.id.mainUI_plusLayout) LinearLayout plusLayout;
	@BindView(R.id.mainUI_plus) ImageView plusBtn;
	
	/**
	 * Rows inside the two popups, looked up once in initView from each popup's content view; all
	 * of them route their clicks to onClick.
	 */
	private LinearLayout fullTimeLayout,partTimeLayout,helpLayout,rewardLayout,traditionLayout,taskLayout;
	/**
	 * Built lazily on the first plus click and reused afterwards, so it stays null until the user
	 * has opened it once.
	 */
	private PublishDialog pDialog;
	private CustomPopWindow jobPopWinddow,msgPopWindow;
    /**
     * Holds the fragment currently on screen, despite its name; replaceFragment hides it when
     * another fragment is shown, and setTabBackground updates it after each switch.
     */
    private Fragment hide;
    private Context context;
    /**
     * Decides the back-key behaviour in onKeyDown; onCreate overwrites this default with the
     * launching intent's extra.
     */
    private boolean isClose=true;
    private HomeAlterFragment homeFragment;
    private JobFragment jobFragment;
    private MallAlterFragment mallFragment;
    private PersonFragment personFragment;
    private  LoadingDialog loadingDialog;
    /**
     * Same list instance for the whole activity life; msgType clears and refills it and
     * setTabBackground passes it to the third tab.
     */
    private List<MallGridViewBean> hotDatas;
    /**
     * Static flag that is true between onResume and onPause, readable by other code without a
     * reference to this activity.
     */
    public static boolean isForeground = false;
	/**
	 * Binds the views, then reads the launch extras; Bundle.getBoolean yields false when "isClose"
	 * is absent. initView runs last because it needs context and the bound views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_main);
		ButterKnife.bind(this);
		context=this;
		hotDatas=new ArrayList<MallGridViewBean>();
		isClose=getIntent().getExtras().getBoolean("isClose");
		initView();
	}
	
	 /**
	  * Callback from the fragment interaction interface; it switches to the third tab exactly as a
	  * tap on its icon would.
	  */
	 @Override
    public void onChangeListtetner() {
		 setTabBackground(2);
	}
	 
	/**
	 * Builds the loading dialog, both popups and the four tab fragments before wiring the
	 * listeners, since setTabBackground at the end needs the fragments to exist. Bundle.getInt
	 * yields 0 for a missing "Tag", which opens the first tab.
	 */
	private void initView(){ 
		loadingDialog=new LoadingDialog(context);
        // The loading dialog cannot be dismissed by the user, so only msgType's callbacks close
        // it.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        
		jobPopWinddow=new CustomPopWindow.PopupWindowBuilder(context).setView(R.layout.pop_job).setFocusable(true).setOutsideTouchable(true).create();
		msgPopWindow=new CustomPopWindow.PopupWindowBuilder(context).setView(R.layout.pop_msg).setFocusable(true).setOutsideTouchable(true).create();
		
		// The popup rows live in the popup content views, not the activity layout, so ButterKnife
		// cannot bind them and they are found by hand.
		fullTimeLayout=(LinearLayout)jobPopWinddow.getPopupWindow().getContentView().findViewById(R.id.pop_job_fullTimeJobLayout);
		partTimeLayout=(LinearLayout)jobPopWinddow.getPopupWindow().getContentView().findViewById(R.id.pop_job_partTimeJobLayout);
		
		helpLayout=(LinearLayout)msgPopWindow.getPopupWindow().getContentView().findViewById(R.id.pop_msg_helpLayout);
		rewardLayout=(LinearLayout)msgPopWindow.getPopupWindow().getContentView().findViewById(R.id.pop_msg_rewardLayout);
		traditionLayout=(LinearLayout)msgPopWindow.getPopupWindow().getContentView().findViewById(R.id.pop_msg_traditionLayout);
		taskLayout=(LinearLayout)msgPopWindow.getPopupWindow().getContentView().findViewById(R.id.pop_msg_taskLayout);
		
		homeFragment=new HomeAlterFragment();
		jobFragment=new JobFragment();
		mallFragment=new MallAlterFragment();
		personFragment=new PersonFragment();
		
		ic_tabHome.setOnClickListener(this);
		ic_tabJob.setOnClickListener(this);
		ic_tabMall.setOnClickListener(this);
		ic_tabPerson.setOnClickListener(this);
		
		fullTimeLayout.setOnClickListener(this);
		partTimeLayout.setOnClickListener(this);
		
		helpLayout.setOnClickListener(this);
		rewardLayout.setOnClickListener(this);
		traditionLayout.setOnClickListener(this);
		taskLayout.setOnClickListener(this);
		
		plusLayout.setOnClickListener(this);
		plusBtn.setOnClickListener(this);
		
		setTabBackground(getIntent().getExtras().getInt("Tag"));
		UpdateManager.getUpdateManager().checkAppUpdate(context,true);
	}
	
	/**
	 * Sets the foreground flag and then refreshes the server list, so the request repeats on every
	 * return to this screen.
	 */
	@Override
	protected void onResume() {
		isForeground = true;
		super.onResume();
		msgType();
	}
	
	/**
	 * Handles every click in the screen. The preference values are read fresh on each click,
	 * defaulting to an empty string, so a login or certification done in another screen takes
	 * effect without restarting this one.
	 */
	@Override
	public void onClick(View v) {
		String uid=SharedPreferencesUrls.getInstance().getString("uid", "");
		String access_token=SharedPreferencesUrls.getInstance().getString("access_token", "");
		final String telphone=SharedPreferencesUrls.getInstance().getString("telphone", "");
		final String iscert=SharedPreferencesUrls.getInstance().getString("iscert", "");
		final String resume_status=SharedPreferencesUrls.getInstance().getString("resume_status", "");
		CustomDialog.Builder customBuilder;
		switch (v.getId()) {
		// Posting rows share one gate: an empty phone sends the user to EditMyInfoActivity, any
		// iscert value other than "2" sends them to HomeAuthActivity, and only then does the
		// posting screen open and the popup close.
		case R.id.pop_job_fullTimeJobLayout:
			if(telphone!=null&&!"".equals(telphone)){
				if(!"2".equals(iscert)){
					UIHelper.goToAct(context,HomeAuthActivity.class);
					ToastUtil.show(context, "请先认证");
				}else {
					UIHelper.goToAct(context, ReleaseFullTimeActivity.class);
	    			jobPopWinddow.dissmiss();
				}
    		}else{
    			UIHelper.goToAct(context, EditMyInfoActivity.class);
    			ToastUtil.show(context, "请先填写您的资料");
    		}
			break;
			
		case R.id.pop_job_partTimeJobLayout:
			if(telphone!=null&&!"".equals(telphone)){
				if(!"2".equals(iscert)){
					UIHelper.goToAct(context,HomeAuthActivity.class);
					ToastUtil.show(context, "请先认证");
				}else {
					UIHelper.goToAct(context, ReleasePartTimeActivity.class);
	    			jobPopWinddow.dissmiss();
				}
    		}else{
    			UIHelper.goToAct(context, EditMyInfoActivity.class);
    			ToastUtil.show(context, "请先填写您的资料");
    		}
		break;
		
		case R.id.pop_msg_helpLayout:
			if(telphone!=null&&!"".equals(telphone)){
				if(!"2".equals(iscert)){
					UIHelper.goToAct(context,HomeAuthActivity.class);
					ToastUtil.show(context, "请先认证");
				}else {
					// Each message row passes its own catid and Tag pair on to ReleaseAdvActivity;
					// only this row sends a non-empty catid.
					goReleaseAdv("-3",1);
	    			msgPopWindow.dissmiss();
				}
    		}else{
    			UIHelper.goToAct(context, EditMyInfoActivity.class);
    			ToastUtil.show(context, "请先填写您的资料");
    		}
			break;
		case R.id.pop_msg_rewardLayout:
			if(telphone!=null&&!"".equals(telphone)){
				if(!"2".equals(iscert)){
					UIHelper.goToAct(context,HomeAuthActivity.class);
					ToastUtil.show(context, "请先认证");
				}else {
					goReleaseAdv("",2);
	    			msgPopWindow.dissmiss();
				}
    		}else{
    			UIHelper.goToAct(context, EditMyInfoActivity.class);
    			ToastUtil.show(context, "请先填写您的资料");
    		}
			break;
		case R.id.pop_msg_traditionLayout:
			if(telphone!=null&&!"".equals(telphone)){
				if(!"2".equals(iscert)){
					UIHelper.goToAct(context,HomeAuthActivity.class);
					ToastUtil.show(context, "请先认证");
				}else {
					goReleaseAdv("",3);
	    			msgPopWindow.dissmiss();
				}
    		}else{
    			UIHelper.goToAct(context, EditMyInfoActivity.class);
    			ToastUtil.show(context, "请先填写您的资料");
    		}
			break;
		// Shows a one-button notice and closes both the message popup and the publish dialog; no
		// login or certification check applies here.
		case R.id.pop_msg_taskLayout:
			customBuilder= new CustomDialog.Builder(context);
			customBuilder.setTitle("消息提醒").setMessage("平台代写文字说明")
	                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
	                     public void onClick(DialogInterface dialog, int which) {
	                    	 dialog.cancel();
	                    }
	                });
	        customBuilder.create().show();
	        
	        msgPopWindow.dissmiss();
			pDialog.dismiss();
			break;
		case R.id.mainUI_bottomLayout_layout01:
			setTabBackground(0);
			break;
		case R.id.mainUI_bottomLayout_layout02:
			setTabBackground(1);
			break;
		case R.id.mainUI_bottomLayout_layout03:
			setTabBackground(2);
			break;
		// The fourth tab opens only when both uid and access_token are non-empty; otherwise a
		// dialog offers to go to MainLoginActivity and the current tab stays unchanged.
		case R.id.mainUI_bottomLayout_layout04:
			if(uid!=null && !"".equals(uid) && access_token!=null && !"".equals(access_token)){
				setTabBackground(3);
			}else{
				customBuilder= new CustomDialog.Builder(this);
				customBuilder.setTitle("温馨提示").setMessage("您还未登录，是否确认去登录?")
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				}).setPositiveButton("去登录", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						UIHelper.goToAct(context,MainLoginActivity.class);
					}
				});
    			customBuilder.create().show();
			}
			break;
		// The plus image and its surrounding layout share one handler, so either tap opens the
		// publish dialog for a logged-in user.
		case R.id.mainUI_plusLayout:
		case R.id.mainUI_plus:
			if(uid!=null && !"".equals(uid) && access_token!=null && !"".equals(access_token)){
				// The dialog and its listeners are built only on the first click; the listeners read
				// the preferences again on each click.
				if(pDialog==null){
		    		pDialog=new PublishDialog(this);
		    		pDialog.setJobClickListener(new OnClickListener() {
		        		@Override
		        		public void onClick(View v) {
		        			// The negative y offset of anchor height plus popup height places the
		        			// popup above the anchor: with a 100 px anchor and a 300 px popup the
		        			// offset is -400, so the popup's bottom meets the anchor's top.
		        			jobPopWinddow.showAsDropDown(v, 0, -(v.getHeight()+jobPopWinddow.getHeight()));  
		        		}
		    		});
		    		pDialog.setMsgClickListener(new OnClickListener() {
		        		@Override
		        		public void onClick(View v) {
		        			// Same upward placement as the job popup, also shifted left by a third
		        			// of the anchor width, for example -30 px for a 90 px anchor.
		        			msgPopWindow.showAsDropDown(v, -(v.getWidth()/3), -(v.getHeight()+msgPopWindow.getHeight()));
		        		}
		    		});
		    		pDialog.setHelpClickListener(new OnClickListener() {
		        		@Override
		        		public void onClick(View v) {
		        			String telphone=SharedPreferencesUrls.getInstance().getString("telphone", ""), resume_status=SharedPreferencesUrls.getInstance().getString("resume_status", "");
		        			if(telphone!=null&&!"".equals(telphone)){
		        				if("1".equals(resume_status)){
			        				//未创建简历
			        				Intent intent =new Intent(context, CreateResumeActivity.class);
				    		        intent.putExtra("isEditResume", false);
				    		        startActivity(intent);
			        			}else{
			        				//已创建简历
			        				UIHelper.goToAct(context, ResumeDetailActivity.class);
			        			}
		        			}else{
		        				 UIHelper.goToAct(context, EditMyInfoActivity.class);
		        				 ToastUtil.show(context, "请先填写您的资料");
		        			}
		        			 
		        		}
		    		});
		    		pDialog.setHkmoveClickListener(new OnClickListener() {
		        		@Override
		        		public void onClick(View v) {
		        			CustomDialog.Builder customBuilder= new CustomDialog.Builder(context);
		        			customBuilder.setTitle("消息提醒").setMessage("公众号发布提醒文字")
		        					.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
		        						public void onClick(DialogInterface dialog, int which) {
		        							dialog.cancel();
		        						}
		        					});
		        			customBuilder.create().show();
		        			pDialog.dismiss();
		        		}
		    		});
		    		// Checks run in order: phone present, iscert "2", is_company "2", then
		    		// ismerchant "1"; only when all four pass does CreateShopActivity open, and
		    		// the publish dialog is dismissed only in the third branch.
		    		pDialog.setShopClickListener(new OnClickListener() {
		        		@Override
		        		public void onClick(View v) {
		        			String telphone=SharedPreferencesUrls.getInstance().getString("telphone", ""), iscert=SharedPreferencesUrls.getInstance().getString("iscert", "");
		        			if(telphone!=null&&!"".equals(telphone)){
		        				if(!"2".equals(iscert)){
		        					UIHelper.goToAct(context,HomeAuthActivity.class);
		        					ToastUtil.show(context, "请先企业认证");
		        				}else if(!"2".equals(SharedPreferencesUrls.getInstance().getString("is_company", ""))){
		        					ToastUtil.show(context, "对不起,您无权限开通店铺");
		        				}else if(!"1".equals(SharedPreferencesUrls.getInstance().getString("ismerchant", ""))){
		        					ToastUtil.show(context, "店铺审核成功，请至商家端进行店铺设置");
		        					pDialog.dismiss();
		        				}else {
		        					UIHelper.goToAct(context, CreateShopActivity.class);
		        				}
		        			}else{
		        				 UIHelper.goToAct(context, EditMyInfoActivity.class);
		        				 ToastUtil.show(context, "请先填写您的资料");
		        			}
		        		}
		    		});	
		    		// Opens MerchantLoginActivity with no preference checks at all.
		    		pDialog.sePlatformClickListener(new OnClickListener() {
		        		@Override
		        		public void onClick(View v) {
		        			UIHelper.goToAct(context, MerchantLoginActivity.class);
		        		}
		    		});	
		    	}
		    	pDialog.show();
			}else{
				ToastUtil.show(context, "请先登录您的账号");
				UIHelper.goToAct(context,MainLoginActivity.class);
			}
			
			break;
		default:
			break;
		}
	}
	
	/**
	 * Starts ReleaseAdvActivity with the category id and the row number as extras, for example
	 * catid "" and Tag 2 from the reward row.
	 */
	private void goReleaseAdv(String catid,int Tag){
		Intent intent=new Intent(context,ReleaseAdvActivity.class);
		intent.putExtra("catid", catid);
		intent.putExtra("Tag", Tag);
		startActivity(intent);
	}
	
	/**
	 * Maps a tab index to its fragment and selected icon: 0 first, 1 second, 2 third, 3 fourth;
	 * any other index does nothing. hide is assigned only after replaceFragment, so that call
	 * still sees the previous fragment and can hide it.
	 */
	private void setTabBackground(int index) {
		switch (index) {
		case 0:
			replaceFragment(homeFragment,R.id.mainUI_middleLayout);
			ic_tabHome.setSelected(true);
			ic_tabJob.setSelected(false);
			ic_tabMall.setSelected(false);
			ic_tabPerson.setSelected(false);
			hide=homeFragment;
			break;
		case 1:
			replaceFragment(jobFragment, R.id.mainUI_middleLayout);
			ic_tabHome.setSelected(false);
			ic_tabJob.setSelected(true);
			ic_tabMall.setSelected(false);
			ic_tabPerson.setSelected(false);
			hide=jobFragment;
			break;
		case 2:
			// Wraps the current hotDatas list under the "hotDatas" key; ArrayList is Serializable,
			// so the cast holds.
			Bundle bundle=new Bundle();
	        bundle.putSerializable("hotDatas",(Serializable) hotDatas);
			replaceFragment(mallFragment, R.id.mainUI_middleLayout);
			ic_tabHome.setSelected(false);
			ic_tabJob.setSelected(false);
			ic_tabMall.setSelected(true);
			ic_tabPerson.setSelected(false);
			hide=mallFragment;
			hide.setArguments(bundle);
			break;
		case 3:
			replaceFragment(personFragment,R.id.mainUI_middleLayout);
			ic_tabHome.setSelected(false);
			ic_tabJob.setSelected(false);
			ic_tabMall.setSelected(false);
			ic_tabPerson.setSelected(true);
			hide=personFragment;
			break;
		default:
			break;
		}
	}
	
	/**
	 * Shows a fragment already added, or adds it to the container the first time, then hides the
	 * previous one in the same transaction. Example: going from tab 0 to tab 2 the first time adds
	 * mallFragment and hides homeFragment; tapping tab 0 again shows homeFragment and hides
	 * mallFragment.
	 */
	private void replaceFragment(Fragment replace,int containerViewId) {
		FragmentManager fm =getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        
        if(replace.isAdded()){  
            ft.show(replace);   
        }else{  
            ft.add(containerViewId,replace);
        }  
        // Skipping the hide when the same tab is chosen again stops a single transaction from both
        // showing and hiding one fragment, which would leave it blank.
        if(hide!=null&&hide.isAdded()&&(replace!=hide)){  
            ft.hide(hide);  
        }
        // No commit once the activity is finishing, so a tab switch during shutdown simply does
        // nothing.
        if (!isFinishing()) {
        	ft.commit();
		}
	}
	
	/**
	 * Consumes the back key by returning true: with isClose set it asks for confirmation and exits
	 * the whole app through AppManager, otherwise it calls finishMine from the base class. All
	 * other keys fall through to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(isClose){
				CustomDialog.Builder customBuilder= new CustomDialog.Builder(this);
	    		customBuilder.setTitle("温馨提示").setMessage("确认退出吗?")
	    				.setNegativeButton("取消",new DialogInterface.OnClickListener() {
	    					public void onClick(DialogInterface dialog, int which) {
	    						dialog.cancel();
	    					}
	    				}).setPositiveButton("确认", new DialogInterface.OnClickListener() {
	    					public void onClick(DialogInterface dialog, int which) {
	    						dialog.cancel();
	    						AppManager.getAppManager().AppExit(MainActivity.this.context);
	    					}
	    				});
				customBuilder.create().show();
			}else {
				finishMine();
			}
		}
		else{
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	
	/**
	 * Request code 101 is forwarded to the job fragment before the default handling runs, which
	 * happens for every code.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
	                                       String[] permissions, int[] grantResults) {
	    switch (requestCode) {
	        case 101:
	            jobFragment.onRequestPermissionsResult(requestCode,permissions,grantResults);
	            break;
	        default:
	            break;
	    }
	    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
	
	/**
	 * Asks the server for the list with type 2, sending uid and access_token only when they are
	 * non-empty, so a logged-out user still gets a request without them.
	 */
	private void msgType(){
		String uid=SharedPreferencesUrls.getInstance().getString("uid", "");
    	String access_token=SharedPreferencesUrls.getInstance().getString("access_token", "");
		RequestParams params=new RequestParams();
		if(uid!=null&&!"".equals(uid)){
			params.put("uid",uid);
		}
		if(access_token!=null&&!"".equals(access_token)){
			params.put("access_token",access_token);
		}
    	params.put("type",2);
		HttpHelper.get(context, Urls.getCatetype, params, new TextHttpResponseHandler() {
    		@Override
    		public void onStart() {
    			// The check stops a second show when the dialog is already visible from an earlier
    			// request.
    			if (loadingDialog!=null&&!loadingDialog.isShowing()) {
    				loadingDialog.setTitle("正在加载");
    				loadingDialog.show();
    			}
    		}
    		
    		// On network failure the loading dialog is closed first, then the throwable's text is
    		// shown as an error.
    		@Override
    		public void onFailure(int statusCode, Header[] headers,String responseString, Throwable throwable) {
    			if (loadingDialog!=null&&loadingDialog.isShowing()) {
        			loadingDialog.dismiss();
        		}
				UIHelper.ToastError(context, throwable.toString());
    		}
    		
    		// A "Success" flag makes the data field parse as a JSON array whose items become
    		// MallGridViewBean entries in hotDatas; any other flag shows the server message and
    		// leaves the list as it was. Parse errors are caught and shown, and the loading dialog
    		// is closed in every case.
    		@Override
    		public void onSuccess(int statusCode, Header[] headers, String responseString) {
    			try {
    				ResultConsel result=JSON.parseObject(responseString,ResultConsel.class);
                	if ("Success".equals(result.getFlag())) {
                		JSONArray jsonArray=new JSONArray(result.getData());
                		// The list is cleared in place, not replaced, so hotDatas keeps pointing
                		// at the same list object.
                		if(hotDatas.size()!=0){
                			hotDatas.clear();
                		}
                		for (int i = 0; i < jsonArray.length(); i++) {
                			MallGridViewBean mallBean=JSON.parseObject(jsonArray.getJSONObject(i).toString(),MallGridViewBean.class);
                			hotDatas.add(mallBean);
                        }
                		
    				} else {
    					ToastUtil.show(context, result.getMsg());
    				}
				} catch (Exception e) {
					UIHelper.ToastError(context, e.toString());
				}
    			
    			if (loadingDialog!=null&&loadingDialog.isShowing()) {
        			loadingDialog.dismiss();
        		}
    		}
		});
	}
	
	/**
	 * Clears the foreground flag set in onResume.
	 */
	@Override
	protected void onPause() {
		isForeground = false;
		super.onPause();
	}
}
