package com.elnotro.client.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aigestudio.wheelpicker.widgets.DatePick;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.dalvetix.pickerview.dao.RegionDAO;
import com.dalvetix.pickerview.view.OptionsPickerView;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.elnotro.client.R;
import com.elnotro.client.adapter.SchoolAdapter;
import com.elnotro.client.core.common.DisplayUtil;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.ImageUtil;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.StringUtil;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.core.widget.ClearEditText;
import com.elnotro.client.core.widget.CustomDialog;
import com.elnotro.client.core.widget.LoadingDialog;
import com.elnotro.client.core.widget.MyDialog;
import com.elnotro.client.core.widget.MyGridView;
import com.elnotro.client.img.NetUtil;
import com.elnotro.client.model.MsgTypeBean;
import com.elnotro.client.model.RegionInfo;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.model.ResumeDetailBean;
import com.elnotro.client.model.SalaryTypeBean;
import com.elnotro.client.model.SchoolBean;
import com.elnotro.client.model.WorkHistoryBean;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.Bimp;
import com.elnotro.client.util.DensityUtil;
import com.elnotro.client.util.FileUtils;
import com.elnotro.client.util.ImageItem;
import com.elnotro.client.util.PublicWay;
import com.elnotro.client.util.ToastUtil;
import com.elnotro.client.util.UtilAnim;
import com.elnotro.client.util.UtilBitmap;
import com.elnotro.client.util.UtilScreenCapture;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: CreateResumeActivity
 * @Description:创建简历界面
 */
public class CreateResumeActivity extends SwipeBackActivity implements View.OnClickListener {

	@BindView(R.id.ui_main_title_backBtn) ImageView backBtn;//返回按钮
	@BindView(R.id.ui_main_title_titleText) TextView titleText;//标题
	@BindView(R.id.ui_main_title_rightBtn) ImageView uiMainTitleRightBtn;

	/**
	 * Header area around the avatar; init sets its height to two fifths of the window width, e.g.
	 * 432 px on a 1080 px wide window.
	 */
	@BindView(R.id.ui_create_resume_headLayout) LinearLayout headLayout;

	/*弹窗*/
	@BindView(R.id.popupWindow) RelativeLayout popupWindow;//底部popupWindow窗体
	/**
	 * The three popup buttons share itemsOnClick, which closes the popup first and then uses
	 * isUploadHead to choose between avatar and certificate handling.
	 */
	@BindView(R.id.pickPhotoBtn) Button pickPhotoBtn;//从相册选择
	@BindView(R.id.takePhotoBtn) Button takePhotoBtn;//拍照
	@BindView(R.id.cancelBtn) Button cancelBtn;//取消
	/**
	 * Backdrop behind the popup; clickPopupWindow fills it with a blurred screenshot or, when no
	 * screenshot can be taken, a plain translucent colour.
	 */
	@BindView(R.id.popupWindow_back) ImageView popupWindowBack;//底部弹窗背景虚化

	/**
	 * Tapping this area sets isUploadHead to true before the popup opens, so the photo that
	 * follows becomes the avatar rather than a certificate.
	 */
	@BindView(R.id.ui_create_resume_headImageLayout) RelativeLayout headImageLayout;//上传头像layt
	@BindView(R.id.ui_create_resume_headImage) ImageView headImage;//上传头像
	
	@BindView(R.id.ui_create_resume_realName) EditText realName;//真实姓名
	
	/**
	 * Request codes matched in onActivityResult. PICK is only started for the avatar gallery pick,
	 * TAKE serves both camera paths, and CUTTING is the code startPhotoZoom requests with.
	 */
	private final int REQUESTCODE_PICK=0;
	private final int REQUESTCODE_TAKE=1;
	private final int REQUESTCODE_CUTTING=2;
	@BindView(R.id.ui_create_resume_sexLayout) LinearLayout sexLayout;//性别layt
	@BindView(R.id.ui_create_resume_sexText) TextView sexText;//性别
	/**
	 * Static, so shared by every instance of this screen; the sex thread in init clears it and
	 * adds two entries, and the picker index plus one becomes sexid.
	 */
	static ArrayList<String> sexItem = new ArrayList<String>();
	private OptionsPickerView sexPvOptions;//性别下拉选择框
	
/*调自定义日期*/
	@BindView(R.id.ui_create_resume_birthdayLayout) LinearLayout birthdayLayout;//出生日期layt
	@BindView(R.id.ui_create_resume_birthdayText) TextView birthdayText;//出生日期值
	
	@BindView(R.id.ui_create_resume_eduBcgLayout) LinearLayout eduBcgLayout;//最高学历layt
	@BindView(R.id.ui_create_resume_eduBcgText) TextView eduBcgText;//最高学历
	/**
	 * Education names (each bean's other_name) in the same order as eduBcgList, rebuilt by
	 * eduType; the picker index reads back the display text, not an id.
	 */
	static ArrayList<String> item = new ArrayList<String>();
	private OptionsPickerView pvOptions;//学历下拉选择框

	@BindView(R.id.ui_create_resume_jobSufferLayout) LinearLayout jobSufferLayout;//工作经历layt
	@BindView(R.id.ui_create_resume_jobSufferText) TextView jobSufferText;//工作经历
	/**
	 * Work experience names in the same order as workxpList, rebuilt by workExp from each bean's
	 * name.
	 */
	static ArrayList<String> item1 = new ArrayList<String>();
	private OptionsPickerView pvOptions1;//工作经验下拉选择框
	
	@BindView(R.id.ui_create_resume_graSchoolLayout) LinearLayout graSchoolLayout;//毕业学校layt
	@BindView(R.id.ui_create_resume_graSchoolText) TextView graSchoolText;//毕业学校
	/**
	 * School search dialog, built once in init. Cancelling it restores the school shown before it
	 * opened; the confirm button dismisses it instead, which does not run the cancel listener, so
	 * the new choice is kept.
	 */
	private MyDialog dialog;//搜索学校dialog
	private LinearLayout mainLayout;//搜索学校dialog主窗体
	private EditText keywordEdit;//学校关键字
	private TextView searchBtn;//搜索按钮
	private RelativeLayout listViewLayout;//学校列表dialog 
	private ListView schoolListview;//学校列表dialog
	private LinearLayout schoolNameLayout;//学校名称手动录入窗体
	private EditText schoolNameEdit;//学校名称手动录入
	private LinearLayout dialogCancelBtn;//取消
	private LinearLayout affirmBtn;//确认
	
	@BindView(R.id.ui_create_resume_major) EditText majorEdit;//专业
	
	@BindView(R.id.ui_create_resume_censusLayout) LinearLayout censusLayout;//户口所在地layt
	@BindView(R.id.ui_create_resume_censusText) TextView censusText;//户口所在地
	/**
	 * Provinces, assigned by the region thread. It has no initial list, so on the first run the
	 * clearing step is skipped, which does no harm because item3 and item4 are still empty then.
	 */
	static ArrayList<RegionInfo> item2;//户口所在地一

	/**
	 * Cities per province: item3.get(p) holds the cities of item2.get(p), so both lists must keep
	 * the same order.
	 */
	static ArrayList<ArrayList<RegionInfo>> item3 = new ArrayList<>();//户口所在地二
	
	/**
	 * Areas per city: item4.get(p).get(c) holds the areas of item3.get(p).get(c). The region
	 * select listener indexes all three lists with the same option numbers the picker reports.
	 */
	static ArrayList<ArrayList<ArrayList<RegionInfo>>> item4 = new ArrayList<>();//户口所在地三
	
	/**
	 * Job type choices; only the picker text is used, and the submit case reads it back from
	 * jobTypeText.
	 */
	static ArrayList<String> item5 = new ArrayList<String>();
	private OptionsPickerView pvOptions2;//户口所在地下拉选择
	
	@BindView(R.id.ui_create_resume_jobTypeLayout) LinearLayout jobTypeLayout;//求职类型layt
	@BindView(R.id.ui_create_resume_jobTypeText) TextView jobTypeText;//求职类型
	private OptionsPickerView pvOptions3;//求职类型下拉选择
	
	@BindView(R.id.ui_create_resume_expectJobLayout) LinearLayout expectJobLayout;//期望从事行业layt
	@BindView(R.id.ui_create_resume_expectJobText) TextView expectJobText;//期望从事行业
	/**
	 * Industries from msgType, drawn by tagAdapter in the industry dialog; the adapter holds this
	 * same list, so it is cleared and refilled in place rather than replaced.
	 */
	private List<MsgTypeBean> industryDatas;//行业集合
	/**
	 * Industries picked in the dialog, at most two, matched by catid; they are copied into
	 * expected_industryid and expected_industry only when the confirm button is pressed.
	 */
	private List<MsgTypeBean> selectedInstryDatas;//选中的行业
	private MyDialog industryDialog;//行业选择dialog
	private LinearLayout industryMainLayout;//行业选择dialog主窗体
	private TagFlowLayout flowlayout;//行业TagFlowLayout
	private TagAdapter tagAdapter;//行业FlowLayout适配器
	private LinearLayout closeLayout;//行业选择dialog关闭按钮
	private LinearLayout affirmLayout;//行业选择dialog确认按钮
	
	@BindView(R.id.ui_create_resume_expectPayLayout) LinearLayout expectPayLayout;//期望薪资layt
	@BindView(R.id.ui_create_resume_expectPayText) TextView expectPayText;//期望薪资
	/**
	 * Salary names from salaryType in server order; the picker returns an index into this list.
	 */
	static ArrayList<String> item6 = new ArrayList<String>();
	private OptionsPickerView pvOptions4;//期望薪资下拉选择
	
	@BindView(R.id.ui_create_resume_expectAddressLayout) LinearLayout expectAddressLayout;//期望工作区域layt
	@BindView(R.id.ui_create_resume_expectAddressText) TextView expectAddressText;//期望工作区域
	/**
	 * Work area names from getTradingarea, used the same way as item6.
	 */
	static ArrayList<String> item7 = new ArrayList<String>();
	private OptionsPickerView pvOptions5;//期望工作区域下拉选择
	
	@BindView(R.id.ui_create_resume_tel) EditText tel;//联系方式
	
	@BindView(R.id.ui_create_resume_certificateEdit) EditText certificateEdit;//职业证书
	
	@BindView(R.id.ui_create_resume_selefIntro) EditText selefIntro;//自我描述
	@BindView(R.id.ui_create_resume_textSum) TextView textSum;//剩余字数
	
	@BindView(R.id.ui_create_resume_tagLayout) LinearLayout tagLayout;//自我标签layt
	@BindView(R.id.ui_create_resume_tagText) TextView tagText;//自我标签
	/**
	 * Tags from resumeTag, drawn in the tag dialog through the field TagAdapter.
	 */
	private List<SalaryTypeBean> tagDatas;//标签集合
	/**
	 * Tags picked in the dialog, at most three, matched by name; the confirm button joins them
	 * into self_tags.
	 */
	private List<SalaryTypeBean> selectedTagDatas;//选中的标签
	private MyDialog tagDialog;//自定义标签 Dialog
	private LinearLayout tagMainLayout;//自定义标签 Dialog 主窗体
	private TagFlowLayout tagFlowlayout;//自定义标签 TagFlowLayout 
	/**
	 * The field shares its name with its type. Where a plain name could mean either, Java takes
	 * the field, so TagAdapter.notifyDataChanged() in resumeTag calls this instance, while new
	 * TagAdapter<...>(...) in init still names the class.
	 */
	private TagAdapter TagAdapter;//自定义标签 TagFlowLayoutAdapter
	private LinearLayout tagCloseLayout;//自定义标签 Dialog 关闭按钮层
	private LinearLayout tagAffirmLayout;//自定义标签 Dialog 确认按钮
	
	@BindView(R.id.ui_create_resume_remarkEdit) EditText remarkEdit;//备注
	@BindView(R.id.ui_create_resume_remarkTextSum) TextView remarkTextSum;//备注剩余字数
	
	@BindView(R.id.ui_create_resume_submitBtn) Button submitBtn;//提交按钮
	
	/**
	 * Three fixed work history rows. Submit requires each row to be either fully empty or fully
	 * filled, and forSubmit sends only the non-empty fields, with suffixes 1 to 3.
	 */
	@BindView(R.id.ui_create_resume_jobExpTimeText1) ClearEditText jobExpTimeText1;	//工作经历时间1
	@BindView(R.id.ui_create_resume_jobcomNameText1) ClearEditText jobcomNameText1;//工作经历公司名称1
	@BindView(R.id.ui_create_resume_jobContentsText1) ClearEditText jobContentsText1;//工作经历工作内容1
		
	@BindView(R.id.ui_create_resume_jobExpTimeText2) ClearEditText jobExpTimeText2;//工作经历时间2
	@BindView(R.id.ui_create_resume_jobcomNameText2) ClearEditText jobcomNameText2;//工作经历公司名称2 
	@BindView(R.id.ui_create_resume_jobContentsText2) ClearEditText jobContentsText2;//工作经历工作内容2
	
	@BindView(R.id.ui_create_resume_jobExpTimeText3) ClearEditText jobExpTimeText3;//工作经历时间3
	@BindView(R.id.ui_create_resume_jobcomNameText3) ClearEditText jobcomNameText3;//工作经历公司名称3
	@BindView(R.id.ui_create_resume_jobContentsText3) ClearEditText jobContentsText3;//工作经历工作内容3
	
	@BindView(R.id.ui_create_resume_describeText) TextView describeText;//描述
	
// 	拍照上传
	 private String urlpath;			// 图片本地路径
	 /**
	  * Server path of the avatar. Submit is refused while it is empty; it is set by mHandler after
	  * an upload or by initHttp when editing.
	  */
	 private String myphotos = "";			// 服务器返回路径
	 /**
	  * Name of the camera output file in the external storage root; the camera intent writes to it
	  * and the TAKE result reads it back for the avatar.
	  */
	 private final String IMAGE_FILE_NAME = "picture.jpg";
	 /**
	  * Upload endpoint shared by the avatar upload and the certificate uploads; each runnable
	  * returns early with a toast if it is empty.
	  */
	 private String imgUrl = Urls.uploadsImgone;
	 private String resultStr = "";// 服务器返回结果
	 
	 @BindView(R.id.ui_create_resume_photoGridView) MyGridView photoGridView;//上传证书GridView
	 private GridAdapter myAdapter;//GridView适配器
	 
	/**
	 * Endpoint for forSubmit, chosen once in init from isEditResume between the edit and the add
	 * resume URLs.
	 */
	private String url = "";
	private boolean isEditResume;
	private Context context;
	/**
	 * loadingDialog is shared by every request on this screen; loadingDialog1 covers only the
	 * region loading and is closed in handler2.
	 */
	private LoadingDialog loadingDialog;
	private LoadingDialog loadingDialog1;
	/**
	 * Used only to read the current year for the birthday picker's year range.
	 */
	DateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
	
	/**
	 * 0 means no sex chosen and blocks submit; the picker stores index plus one, so the first
	 * entry gives 1 and the second 2.
	 */
	private int sexid = 0;//性别id
	private List<SalaryTypeBean> eduBcgList;
	private String education_bag = "";//最高学历
	private List<SalaryTypeBean> workxpList;
	private String workExpName = "";//工作经历名称
	private String schoolid = "";//毕业学校id
	private String schoolname = "";//毕业学校名称
	private String domicile_provinceid = "";//户口所在地一id
	private String domicile_cityid = "";//户口所在地二id
	private String domicile_areaid = "";//户口所在地三id	
	private String domicile_province = "";//户口所在地一名称
	private String domicile_city = "";//户口所在地二名称
	private String domicile_area = "";//户口所在地三名称
	private String job_type = "";//求职类型
	private String expected_industryid = "";//期望从事行业id
	private String expected_industry = "";//期望从事行业名称
	private String expected_salary = "";//期望薪资
	private String expected_workarea = "";//期望工作区域
	
	private String self_tags = "";//自我标签
	private String remark = "";//备注
	private String name = "";//真实姓名
	private String birthday = "";//出生日期
	private String major = "";//专业
	private String telphone = "";//联系方式
	private String certificate = "";//职业证书
	private String self_evaluation = "";//自我描述
	/**
	 * Current length of the self description, not a remaining count; the second selefIntro watcher
	 * updates it and the first one prints it.
	 */
	private int Rest_Length = 0;//自我描述字数
	private int remarkRestLength = 0;//备注字数
/**
 * Index of the school row currently marked selected, so the list click can unmark that row when
 * another one is chosen.
 */
private int curPosition;
/**
 * The school the form held when the search dialog opened. Cancelling the dialog puts it back.
 */
private String shownSchoolid, shownSchoolname;
private List<SchoolBean> schoolList;//搜索返回的学校列表
private SchoolAdapter schoolAdapter;//学校列表适配器
/**
 * True only after a school search returned at least one row; the confirm button then requires a
 * picked row, otherwise it takes the typed school name with an empty id.
 */
private boolean isHasSchoolMsg = false;//是否能搜索到学校记录
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_create_resume);
		ButterKnife.bind(this);
		context = this;
		// Edit mode comes from the boolean extra "isEditResume". getExtras() is dereferenced
		// directly, so the starting intent must carry extras.
		isEditResume = getIntent().getExtras().getBoolean("isEditResume");
		// These lists start empty here; init relies on that to decide to fetch their contents, and
		// the adapters created in init keep references to them.
		eduBcgList = new ArrayList<SalaryTypeBean>();
		workxpList = new ArrayList<SalaryTypeBean>();
		schoolList = new ArrayList<SchoolBean>();
		industryDatas = new ArrayList<MsgTypeBean>();
        selectedInstryDatas = new ArrayList<MsgTypeBean>();
        tagDatas = new ArrayList<SalaryTypeBean>();
        selectedTagDatas = new ArrayList<SalaryTypeBean>();
        //存放网络图片地址  
        thumbs = new ArrayList<String>();
        bimap = BitmapFactory.decodeResource(
				getResources(), 
				R.drawable.upload_image_icon);              
        // Bimp.tempSelectBitmap is a static list reachable from other screens; clearing it here
        // makes the grid start with no local pictures, and onDestroy clears it again.
        if(Bimp.tempSelectBitmap.size() != 0 || !Bimp.tempSelectBitmap.isEmpty()){
        	Bimp.tempSelectBitmap.clear();
        }
		init();
	}

	/**
	 * @Title: init 
	 * @Description: 初始化控件
	 * @return: void
	 */
	private void init() {
		// Both loading dialogs ignore back presses and outside touches, so they stay up until code
		// dismisses them.
		loadingDialog = new LoadingDialog(context);
		loadingDialog.setCancelable(false);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog1 = new LoadingDialog(context);
		loadingDialog1.setCancelable(false);
		loadingDialog1.setCanceledOnTouchOutside(false);
		// Default crop target; the gallery result only checks that it is not null before
		// uploading.
		imageUri = Uri.parse("file:///sdcard/temp.jpg");
		
		// loadingDialog1 stays up until handler2 has put the region lists into the picker, which
		// can take a while because every city is queried.
		if (loadingDialog1 != null && !loadingDialog1.isShowing()) {
			loadingDialog1.setTitle("正在加载");
			loadingDialog1.show();
		}
		// Picks the submit endpoint once; forSubmit posts to url whichever mode the screen is in.
		if(isEditResume){
			url = Urls.editResume;
		}else{
			url = Urls.addResume;
		}
		
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headLayout.getLayoutParams();
		params.height = DensityUtil.getWindowWidth((Activity) context) * 2 / 5;
		headLayout.setLayoutParams(params);
		
	// The pickers start without options; sexHandler and handler to handler5 attach each option
	// list later, when its data is ready.
	sexPvOptions = new OptionsPickerView<>(context,false);
	sexPvOptions.setTitle("性别");
	
	pvOptions = new OptionsPickerView<>(context,false);
	pvOptions.setTitle("学历");
	
	pvOptions1 = new OptionsPickerView<>(context,false);
	pvOptions1.setTitle("工作经验");
	
	pvOptions2 = new OptionsPickerView<>(context,false);
	pvOptions2.setTitle("户籍地址");
	
	pvOptions3 = new OptionsPickerView<>(context,false);
	pvOptions3.setTitle("求职类型");
	
	pvOptions4 = new OptionsPickerView<>(context,false);
	pvOptions4.setTitle("期望薪资");
	
	pvOptions5 = new OptionsPickerView<>(context,false);
	pvOptions5.setTitle("工作区域");
	
	// Only edit mode loads the existing resume; its callbacks fill both the views and the state
	// fields that submit validates.
	if(isEditResume){
		titleText.setText("编辑简历");
		initHttp();
	}else{
		titleText.setText("创建简历");
	}
	
		
	// Dialog built once and reused each time the school row is tapped.
	dialog = new MyDialog(context, R.style.main_publishdialog_style);
	View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_search_school, null);
	dialog.setContentView(dialogView);
	dialog.setCanceledOnTouchOutside(false);
	dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
		@Override
		public void onCancel(DialogInterface d) {
			// Reached by back or by the cancel button's dialog.cancel(), undoing any row picked or
			// preselected during the search.
			schoolid = shownSchoolid;
			schoolname = shownSchoolname;
		}
	});
	mainLayout = (LinearLayout) dialogView.findViewById(R.id.dialog_serchSchool_mainLayout);
	keywordEdit = (EditText) dialogView.findViewById(R.id.dialog_serchSchool_keywordEdit);
	searchBtn = (TextView) dialogView.findViewById(R.id.dialog_serchSchool_btn);
	listViewLayout = (RelativeLayout) dialogView.findViewById(R.id.dialog_serchSchool_listviewLayout);
	schoolListview = (ListView) dialogView.findViewById(R.id.dialog_serchSchool_listview);
	schoolNameLayout = (LinearLayout) dialogView.findViewById(R.id.dialog_serchSchool_schoolNameLayout);
	schoolNameEdit = (EditText) dialogView.findViewById(R.id.dialog_serchSchool_schoolNameEdit);
	dialogCancelBtn = (LinearLayout) dialogView.findViewById(R.id.dialog_serchSchool_cancelBtn);
	affirmBtn = (LinearLayout) dialogView.findViewById(R.id.dialog_serchSchool_affirmBtn);
	
	LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) mainLayout.getLayoutParams();
	// Dialog width is four fifths of the window width, e.g. 864 px on a 1080 px window.
	params1.width = DensityUtil.getWindowWidth(this) * 4 / 5;
	mainLayout.setLayoutParams(params1);
	
	LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) listViewLayout.getLayoutParams();
	// The result list height is 13/25 of the window width, with integer division: 1080 * 13 =
	// 14040, divided by 25 gives 561 px.
	params2.height = DensityUtil.getWindowWidth(this) * 13 / 25;
	listViewLayout.setLayoutParams(params2);
	
	// schoolList refills the list given here in place and then notifies this adapter; the list
	// click reads rows back through getDatas().
	schoolAdapter = new SchoolAdapter(context);
	schoolAdapter.setDatas(schoolList);
	schoolListview.setAdapter(schoolAdapter);
	
	industryDialog = new MyDialog(context, R.style.main_publishdialog_style);
	View view = LayoutInflater.from(context).inflate(R.layout.dialog_industry, null);
	industryDialog.setContentView(view);
	industryDialog.setCanceledOnTouchOutside(false);
	industryMainLayout = (LinearLayout) view.findViewById(R.id.dialog_indeustry_mainLayout);
	flowlayout = (TagFlowLayout) view.findViewById(R.id.dialog_indeustry_flowlayout);
	closeLayout = (LinearLayout) view.findViewById(R.id.dialog_indeustry_closeLayout);
	affirmLayout = (LinearLayout) view.findViewById(R.id.dialog_indeustry_affirmLayout);

	RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) industryMainLayout.getLayoutParams();
	params3.width = DensityUtil.getWindowWidth(this) * 4 / 5;
	// Square industry panel, four fifths of the window width on each side.
	params3.height = DensityUtil.getWindowWidth(this) * 4 / 5;
	industryMainLayout.setLayoutParams(params3);
	
	tagDialog = new MyDialog(context, R.style.main_publishdialog_style);
	View tagView = LayoutInflater.from(context).inflate(R.layout.dialog_tag, null);
	tagDialog.setContentView(tagView);
	tagDialog.setCanceledOnTouchOutside(false);
	
	tagMainLayout = (LinearLayout) tagView.findViewById(R.id.dialog_tag_mainLayout);
	tagFlowlayout = (TagFlowLayout) tagView.findViewById(R.id.dialog_tag_flowlayout);
	tagCloseLayout = (LinearLayout) tagView.findViewById(R.id.dialog_tag_closeLayout);
	tagAffirmLayout = (LinearLayout) tagView.findViewById(R.id.dialog_tag_affirmLayout);
	
	RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) tagMainLayout.getLayoutParams();
	params4.width = DensityUtil.getWindowWidth(this) * 4 / 5;
	tagMainLayout.setLayoutParams(params4);
	
	// Draws each industry as a small tag showing catname. setSelected answers false for every
	// position, so this adapter marks no industry as chosen.
	tagAdapter = new TagAdapter<MsgTypeBean>(industryDatas) {
      @SuppressLint({ "InflateParams", "ResourceAsColor" }) 
    @Override
        public View getView(FlowLayout parent, int position, MsgTypeBean bean) {
            TextView tag = (TextView) LayoutInflater.from(context)
                    .inflate(R.layout.ui_tag, flowlayout, false);
            tag.setTextSize(12.0f);
           	tag.setText(bean.getCatname());
            return tag;
        }

        public boolean setSelected(int position, MsgTypeBean bean) {
        	boolean isSelected = false;
        	return isSelected;
        }
    };
	flowlayout.setAdapter(tagAdapter);
	
	// Tag adapter over tagDatas. setSelected marks a tag when a tag with the same name is in
	// selectedTagDatas, and also stores that state on the bean.
	TagAdapter = new TagAdapter<SalaryTypeBean>(tagDatas) {
	      @SuppressLint({ "InflateParams", "ResourceAsColor" }) 
	    @Override
	        public View getView(FlowLayout parent, int position, SalaryTypeBean bean) {
	            TextView tag = (TextView) LayoutInflater.from(context)
	                    .inflate(R.layout.ui_tag, tagFlowlayout, false);
	            tag.setTextSize(12.0f);
	           	tag.setText(bean.getName());
	            return tag;
	        }

	        public boolean setSelected(int position, SalaryTypeBean bean) {
	        	for (SalaryTypeBean bean2 : selectedTagDatas) {
					// Matching is by name, so two tags sharing a name are both reported selected
					// once either is picked.
					if(bean2.getName().equals(tagDatas.get(position).getName())){
						bean.setSelected(true);
						return true;
					}
				}
				bean.setSelected(false);
				return false;
	        }
	    };
	  tagFlowlayout.setAdapter(TagAdapter);
	
	/**
	 * 性别
	 */
	new Thread(new Runnable() {
		// The options are built on a worker thread and handed to sexHandler, which attaches them
		// to the picker on the main thread.
		public void run() {
			// sexItem is static and outlives this screen, so without the clear a second visit
			// would show four entries.
			if(sexItem !=null && !sexItem.isEmpty() && sexItem.size() !=0)
				sexItem.clear();
			sexItem.add("男");
			sexItem.add("女");
			// sexHandler does not read the what value; any value would do.
			sexHandler.sendEmptyMessage(291);
		}
	}).start();
	
	/**
	 * 省市区
	 */
	 new Thread(new Runnable() {
			
			@Override
			public void run() {
				// The lock is on the class because the three region lists are static; two
				// instances starting at once would otherwise fill the same lists together.
				synchronized (CreateResumeActivity.class) {
				// item3 and item4 are only appended to, so leftovers from an earlier visit would
				// shift their indexes against the new item2.
				if(item2 !=null &&  item3 !=null && item4 !=null){
					item2.clear(); 
					item3.clear();
					item4.clear();
				}
				//省
				item2 = (ArrayList<RegionInfo>) RegionDAO.getProvencesOrCity(1);
			    //市区
				for(RegionInfo r: item2){
				     // One city list per province, added in province order so item3 index p
				     // matches item2 index p. RegionDAO is queried here, on the worker thread.
				     item3.add((ArrayList<RegionInfo>) RegionDAO.getProvencesOrCityOnParent(r.getId()));
				}
					
				 //县
				for(ArrayList<RegionInfo> list: item3){
					// For each city one area list is added, giving item4.get(p).get(c); one area
					// query runs per city.
					ArrayList<ArrayList<RegionInfo>> sList = new ArrayList<ArrayList<RegionInfo>>();
					for(RegionInfo pr: list){
						ArrayList<RegionInfo> regions = (ArrayList<RegionInfo>) RegionDAO.getProvencesOrCityOnParent(pr.getId());
						sList.add(regions);
					}
					item4.add(sList);
				}
				// Sent inside the lock after all three lists are complete; handler2 attaches them
				// and closes loadingDialog1.
				handler2.sendEmptyMessage(291);
				}
			}
		}).start();
	
	/**
	 * 求职类型
	 */
	new Thread(new Runnable() {
		public void run() {
			// Same reason as for sexItem: item5 is static and would otherwise grow on each visit.
			if(item5 != null &&  !item5.isEmpty() && item5.size() !=0)
				item5.clear();
			
			// The order fixes the picker index: 0 is either, 1 part time, 2 full time; only the
			// text is kept.
			item5.add("全职兼职皆可");
			item5.add("兼职");
			item5.add("全职");
			
			handler3.sendEmptyMessage(291);
		}
	}).start();
	/**----------------------------------------------------http--------------------------*/
	
	if(eduBcgList.isEmpty())
	eduType();
	// eduBcgList, workxpList, industryDatas and tagDatas were created empty in onCreate, so all
	// six option requests start here, and each one shows and later dismisses the shared
	// loadingDialog.
	if(workxpList.isEmpty())
	workExp();
	if(industryDatas.isEmpty())
	msgType();
	salaryType();
	getTradingarea();
	if(tagDatas.isEmpty() || tagDatas.size() == 0)
	resumeTag();
        
	// The grid has no list of its own; it counts and draws from thumbs and Bimp.tempSelectBitmap.
	myAdapter = new GridAdapter(context);
	photoGridView.setAdapter(myAdapter);
      
	initListener();
	}

	/**
	 * @Title: initListener 
	 * @Description: 设置点击、滚动事件监听
	 * @return: void
	 */
	private void initListener() {
		// The form rows, the dialog buttons and the submit button all go to onClick, which
		// switches on the view id.
		backBtn.setOnClickListener(this);
		headImageLayout.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		birthdayLayout.setOnClickListener(this);
		eduBcgLayout.setOnClickListener(this);
		graSchoolLayout.setOnClickListener(this);
		jobSufferLayout.setOnClickListener(this);
		
/**
 * 搜索学校相关的监听
 */
		searchBtn.setOnClickListener(this);
		dialogCancelBtn.setOnClickListener(this);
		affirmBtn.setOnClickListener(this);
		
		censusLayout.setOnClickListener(this); 
		jobTypeLayout.setOnClickListener(this); 
		expectJobLayout.setOnClickListener(this); 
		closeLayout.setOnClickListener(this); 
		affirmLayout.setOnClickListener(this); 
		expectPayLayout.setOnClickListener(this); 
		expectAddressLayout.setOnClickListener(this); 
		
		tagCloseLayout.setOnClickListener(this); 
		tagAffirmLayout.setOnClickListener(this); 
		tagLayout.setOnClickListener(this); 
		
		submitBtn.setOnClickListener(this);
	
/**
 * 上传头像
 */
	takePhotoBtn.setOnClickListener(itemsOnClick);
	pickPhotoBtn.setOnClickListener(itemsOnClick);
	cancelBtn.setOnClickListener(itemsOnClick);
	
/**
 * 性别点击事件
 */
	sexPvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {			
		@Override
		public void onOptionsSelect(int options1, int option2, int options3) {
			// The stored id is the index plus one: "男" at index 0 gives 1 and "女" at index 1 gives
			// 2, matching initHttp, which shows "男" for "1".
			sexid = options1 + 1;
			sexText.setText(sexItem.get(options1));
		}
	});
	
/**
 * 学历点击事件
 */
	pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
			
		@Override
		public void onOptionsSelect(int options1, int option2, int options3) {
			// The display name itself is what is sent as education_bag; no id is looked up in
			// eduBcgList.
			education_bag = item.get(options1);
			eduBcgText.setText(education_bag);
		}
	});

/**
 * 工作经历点击事件
 */
	pvOptions1.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {			
		@Override
		public void onOptionsSelect(int options1, int option2, int options3) {
			// Likewise the experience name is what is sent as work_experience.
			workExpName = item1.get(options1);
			jobSufferText.setText(workExpName);
		}
	});
	
/**
 *  关键字
 */
	  keywordEdit.addTextChangedListener(new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Search is enabled only for a keyword that is not blank after trimming;
			// afterTextChanged applies the same rule, and the search case also rejects a blank
			// keyword.
			if(keywordEdit.getText().toString().trim() == null || "".equals(keywordEdit.getText().toString().trim())){
				searchBtn.setEnabled(false);
			}else{
				searchBtn.setEnabled(true);
			}
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,	int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			if(keywordEdit.getText().toString().trim() == null || "".equals(keywordEdit.getText().toString().trim())){
				searchBtn.setEnabled(false);
			}else{
				searchBtn.setEnabled(true);
			}
		}
	});
	  
	  schoolListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		 @Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			 
				// Tapping the selected row clears the choice; tapping another row selects it and
				// unmarks curPosition. E.g. with row 0 preselected, tapping row 2 selects it,
				// unmarks row 0 and sets curPosition to 2; tapping row 2 again unmarks it and
				// empties schoolid and schoolname.
				if(schoolAdapter.getDatas().get(position).isSelected()){
					schoolAdapter.getDatas().get(position).setSelected(false);
					schoolid = "";
					schoolname = "";
				}else{
					schoolid = schoolAdapter.getDatas().get(position).getId();
					schoolname = schoolAdapter.getDatas().get(position).getName();
					schoolAdapter.getDatas().get(position).setSelected(true);
					schoolAdapter.getDatas().get(curPosition).setSelected(false);
					curPosition = position;
				}
				schoolAdapter.notifyDataSetChanged();
			}
			
		});
	  
/**
 * 户口所在地
 */
	pvOptions2.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
		@Override
		public void onOptionsSelect(int options1, int option2, int options3) {
		String tx = "";
		// The shown text depends on the province name, while the ids and plain names stored below
		// are the same in every branch. In the default branch, province P, city C and area A give
		// "P省-C市-A".
		if("北京".equals(item2.get(options1).getPickerViewText()) || "天津".equals(item2.get(options1).getPickerViewText()) || "上海".equals(item2.get(options1).getPickerViewText()) || "重庆".equals(item2.get(options1).getPickerViewText())){
    		// For the names tested here the province is left out and the city leads, e.g. "C市-A".
    		tx = item3.get(options1).get(option2).getPickerViewText() +"市-"+ item4.get(options1).get(option2).get(options3).getPickerViewText();
    	} else if("香港".equals(item2.get(options1).getPickerViewText())){
	    	tx = "香港"+ item4.get(options1).get(option2).get(options3).getPickerViewText();
    	} else if("台湾".equals(item2.get(options1).getPickerViewText())){
    		tx = "台湾省"+ item4.get(options1).get(option2).get(options3).getPickerViewText();
    	} else if("澳门".equals(item2.get(options1).getPickerViewText())){
    		// This branch shows a fixed text, but the lines below still read item3 and item4 at
    		// the chosen indexes, so those lists need entries for it too.
    		tx = "澳门特别行政区";
    	}  else if("西藏".equals(item2.get(options1).getPickerViewText()) || "新疆".equals(item2.get(options1).getPickerViewText()) || "内蒙古".equals(item2.get(options1).getPickerViewText())){
    		// These names are shown without the 省 suffix: P, C and A give "PC市-A".
    		tx = item2.get(options1).getPickerViewText() + item3.get(options1).get(option2).getPickerViewText() +"市-"+ item4.get(options1).get(option2).get(options3).getPickerViewText();
    	}else{
	    	tx = item2.get(options1).getPickerViewText() +"省-"+ item3.get(options1).get(option2).getPickerViewText() +"市-"+ item4.get(options1).get(option2).get(options3).getPickerViewText();
    	}
		
		// Ids are turned into strings by concatenation for the request parameters.
		domicile_provinceid = item2.get(options1).getId()+"";
		domicile_cityid = item3.get(options1).get(option2).getId()+"";
		domicile_areaid = item4.get(options1).get(option2).get(options3).getId()+"";
		
		domicile_province = item2.get(options1).getPickerViewText();
		domicile_city = item3.get(options1).get(option2).getPickerViewText();
		domicile_area = item4.get(options1).get(option2).get(options3).getPickerViewText();
		
    	censusText.setText(tx);
		}
	});
	
/**
 * 求职类型点击事件
 */
	pvOptions3.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {			
		@Override
		public void onOptionsSelect(int options1, int option2, int options3) {
			// Only the label is set; the submit case reads job_type back from jobTypeText.
			jobTypeText.setText(item5.get(options1));
		}
	});
	
/**
 *  期望薪资点击
 */
	pvOptions4.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
			
			@Override
			public void onOptionsSelect(int options1, int option2, int options3) {
				// The salary name is kept as is and sent by forSubmit as expected_salary.
				expected_salary = item6.get(options1);
				expectPayText.setText(expected_salary);
			}
	});
	
/**
 *  期望工作区域点击
 */
	pvOptions5.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
			
			@Override
			public void onOptionsSelect(int options1, int option2, int options3) {
				expected_workarea = item7.get(options1);
				expectAddressText.setText(expected_workarea);
			}
	});
	
/**
 * 行业选择
 */
	
	flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
		
		@Override
		public boolean onTagClick(View view, int position, FlowLayout parent) {
			// If the tapped industry is already picked it is removed and the loop is left at once,
			// so the list is never iterated again after the change. false is returned for a
			// removal and true otherwise.
			for (MsgTypeBean bean : selectedInstryDatas) {
				if(bean.getCatid().equals(industryDatas.get(position).getCatid())){
					selectedInstryDatas.remove(bean);
					return false;
				}
			}
			
			// Only two industries can be held: with A and B picked, tapping C shows a toast and C
			// is not added.
			if(selectedInstryDatas.size() < 2)
				selectedInstryDatas.add(industryDatas.get(position));
			else
				ToastUtil.show(context, "最多可选两个行业");
	
			return true;
		}
	});
	
/**
 * 自定义标签
 */
	
	tagFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
			
			@Override
			public boolean onTagClick(View view, int position, FlowLayout parent) {
				for (SalaryTypeBean bean : selectedTagDatas) {
					if(bean.getName().equals(tagDatas.get(position).getName())){
						selectedTagDatas.remove(bean);
						return false;
					}
				}
				
				// Same toggle as for industries, matched by name and capped at three: with three
				// picked, a fourth tap only shows a toast.
				if(selectedTagDatas.size() < 3)
					selectedTagDatas.add(tagDatas.get(position));
				else
					ToastUtil.show(context, "最多可选三个标签");
				
				return true;
			}
	});
	

	
	// Two watchers work as a pair. For each edit Android calls every beforeTextChanged, then every
	// onTextChanged, then every afterTextChanged, so the second watcher stores the new length
	// before this one's afterTextChanged prints it. Typing the fifth character sets Rest_Length to
	// 5 and textSum shows "5".
	selefIntro.addTextChangedListener(new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,	int after) {
			// Before the edit the previous count is printed again, so the label only changes in
			// afterTextChanged.
			textSum.setText("" + Rest_Length);
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			textSum.setText("" + Rest_Length);
		}
	});
	selefIntro.addTextChangedListener(new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			Rest_Length = selefIntro.getText().length();
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,	int after) {

		}
		
		@Override
		public void afterTextChanged(Editable s) {
		}
	});
	
	// Same pair as for selefIntro, counting remark characters into remarkRestLength and showing
	// them in remarkTextSum.
	remarkEdit.addTextChangedListener(new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,	int after) {
			remarkTextSum.setText("" + remarkRestLength);
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			remarkTextSum.setText("" + remarkRestLength);
		}
	});
	remarkEdit.addTextChangedListener(new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			remarkRestLength = remarkEdit.getText().length();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,	int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
		}
	});
	
	photoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
			
			UIHelper.hidenInputMethod(view, context);
			// Grid positions run over server pictures first, then local ones, then the add cell,
			// whose position equals the total. With 2 server and 3 local pictures, position 5
			// opens the popup for a certificate photo and positions 0 to 4 ask before deleting.
			if (position == Bimp.tempSelectBitmap.size()+thumbs.size()) {   
				isUploadHead = false;
				clickPopupWindow();
			}else{
				CustomDialog.Builder customBuilder = new CustomDialog
						.Builder(context);
				customBuilder
						.setTitle("温馨提示")
						.setMessage("确认删除吗?")
						.setNegativeButton(
								"取消",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog,
											int which) {
										dialog.cancel();
									}
								})
						.setPositiveButton(
								"确认",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog,
											int which) {
										dialog.cancel();
										// Positions below thumbs.size() remove a server path; the
										// rest are shifted to Bimp indexes, so with 2 server
										// pictures position 3 removes local picture 1.
										if(position < thumbs.size()){
											thumbs.remove(position);
										}else{
											Bimp.tempSelectBitmap.remove(position - thumbs.size());
										}
										// The grid count is derived from both lists, so notifying
										// is enough to drop the cell.
										myAdapter.notifyDataSetChanged();
									}
								});
				customBuilder.create().show();
			}
		}
	});
}


	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// Login values are read on every click; only the avatar row, the sex row and submit act on
		// them here, sending the user to MainLoginActivity when either is empty.
		String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
		String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
		switch (v.getId()) {
		case R.id.ui_create_resume_headImageLayout:
			if(uid != null && !"".equals(uid) && access_token != null && !"".equals(access_token)){
				// Asking the soft keyboard to show and then hiding it for this view's window
				// closes it before the popup or picker appears; the other rows repeat the same two
				// calls.
				InputMethodManager imm10 = ( InputMethodManager ) getSystemService( Context.INPUT_METHOD_SERVICE );
				imm10.showSoftInput( v, InputMethodManager.SHOW_FORCED );
				imm10.hideSoftInputFromWindow( v.getWindowToken(), 0 );
			
				isUploadHead = true;
				clickPopupWindow();
			}else{
				Toast.makeText(context, "账号已掉线,请重新登录", Toast.LENGTH_SHORT).show();
				UIHelper.goToAct(context, MainLoginActivity.class);
			}
			break;
		case R.id.ui_create_resume_sexLayout:
			if(uid != null && !"".equals(uid) && access_token != null && !"".equals(access_token)){
				InputMethodManager imm = ( InputMethodManager ) getSystemService( Context.INPUT_METHOD_SERVICE );
				imm.showSoftInput( v, InputMethodManager.SHOW_FORCED );
				imm.hideSoftInputFromWindow( v.getWindowToken(), 0 );
				sexPvOptions.show();
			}else{
				Toast.makeText(context, "账号已掉线,请重新登录", Toast.LENGTH_SHORT).show();
				UIHelper.goToAct(context, MainLoginActivity.class);
			}
			break;
		case R.id.ui_create_resume_birthdayLayout:
		
		// The birthday is kept as year-month with no day and no zero padding: year Y and month 3
		// give "Y-3". The year range runs from the current year minus 65 to the current year minus
		// 10.
		DatePick pickerPopWin = new DatePick.Builder(this, new DatePick.OnDatePickedListener(){
			@Override
			public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
				birthday = year +"-" +month;
				birthdayText.setText(birthday);
			}
			}).textConfirm("确定").textCancel("取消").btnTextSize(16).viewTextSize(18).colorCancel(Color.parseColor("#333333")).colorConfirm(Color.parseColor("#fede33"))
			.minYear(Integer.parseInt(yearFormat.format(new Date()).toString()) - 65).maxYear(Integer.parseInt(yearFormat.format(new Date()).toString()) - 10).dateChose("1990-06-15").isHideMonth(false).isHideDay(true).build();
		pickerPopWin.showPopWin(this);
		break;
		case R.id.ui_create_resume_eduBcgLayout:
		InputMethodManager imm1 = ( InputMethodManager ) getSystemService( Context.INPUT_METHOD_SERVICE );
		imm1.showSoftInput( v, InputMethodManager.SHOW_FORCED );
		imm1.hideSoftInputFromWindow( v.getWindowToken(), 0 );
			
		pvOptions.show();
		break;
		case R.id.ui_create_resume_jobSufferLayout:
		InputMethodManager imm2 = ( InputMethodManager ) getSystemService( Context.INPUT_METHOD_SERVICE );
		imm2. showSoftInput( v, InputMethodManager.SHOW_FORCED );
		imm2.hideSoftInputFromWindow( v.getWindowToken(), 0 );
		
		pvOptions1.show();
		break; 
		case R.id.ui_create_resume_graSchoolLayout:
		InputMethodManager imm3 = ( InputMethodManager ) getSystemService( Context.INPUT_METHOD_SERVICE );
		imm3.showSoftInput( v, InputMethodManager.SHOW_FORCED );
		imm3.hideSoftInputFromWindow( v.getWindowToken(), 0 );
		
		// The dialog window fills the screen with a transparent background, leaving the inner
		// panel sized in init.
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();  
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;  
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.getWindow().setAttributes(lp); 
		// Snapshot of the school before the dialog opens, so cancelling can restore it even after
		// a search preselected its first result.
		shownSchoolid = schoolid;
		shownSchoolname = schoolname;
		dialog.show();
		break;
		case R.id.ui_create_resume_censusLayout:
		InputMethodManager imm4 = ( InputMethodManager ) getSystemService( Context.INPUT_METHOD_SERVICE );
		imm4.showSoftInput( v, InputMethodManager.SHOW_FORCED );
		imm4.hideSoftInputFromWindow( v.getWindowToken(), 0 );
		
		pvOptions2.show();
		break;
		case R.id.ui_create_resume_jobTypeLayout:
		InputMethodManager imm5 = ( InputMethodManager ) getSystemService( Context.INPUT_METHOD_SERVICE );
		imm5.showSoftInput( v, InputMethodManager.SHOW_FORCED );
		imm5.hideSoftInputFromWindow( v.getWindowToken(), 0 );
		
		pvOptions3.show();
		break; 
		case R.id.ui_create_resume_expectJobLayout:
		InputMethodManager imm6 = ( InputMethodManager ) getSystemService( Context.INPUT_METHOD_SERVICE );
		imm6.showSoftInput( v, InputMethodManager.SHOW_FORCED );
		imm6.hideSoftInputFromWindow( v.getWindowToken(), 0 );
	
		// Same full-screen transparent window as the school dialog; the industry panel inside
		// keeps the square size from init.
		WindowManager.LayoutParams params = industryDialog.getWindow().getAttributes();  
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;  
		industryDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		industryDialog.getWindow().setAttributes(params); 
		industryDialog.show();
		break; 
		case R.id.ui_create_resume_expectPayLayout:
		InputMethodManager imm7 = ( InputMethodManager ) getSystemService( Context.INPUT_METHOD_SERVICE );
		imm7.showSoftInput( v, InputMethodManager.SHOW_FORCED );
		imm7.hideSoftInputFromWindow( v.getWindowToken(), 0 );
		
		pvOptions4.show();
		break; 
		case R.id.ui_create_resume_expectAddressLayout:
		InputMethodManager imm8 = ( InputMethodManager ) getSystemService( Context.INPUT_METHOD_SERVICE );
		imm8.showSoftInput( v, InputMethodManager.SHOW_FORCED );
		imm8.hideSoftInputFromWindow( v.getWindowToken(), 0 );
		
		pvOptions5.show();
		break; 
		case R.id.ui_create_resume_tagLayout:
		InputMethodManager imm9 = ( InputMethodManager ) getSystemService( Context.INPUT_METHOD_SERVICE );
		imm9.showSoftInput( v, InputMethodManager.SHOW_FORCED );
		imm9.hideSoftInputFromWindow( v.getWindowToken(), 0 );
	
		WindowManager.LayoutParams params1 = tagDialog.getWindow().getAttributes();  
		params1.width = WindowManager.LayoutParams.MATCH_PARENT;
		params1.height = WindowManager.LayoutParams.MATCH_PARENT;  
		tagDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		tagDialog.getWindow().setAttributes(params1); 
		tagDialog.show();
		break;
		case R.id.ui_create_resume_submitBtn:
			// The text fields are copied into the activity fields first because forSubmit may run
			// later from mHandler1, after the uploads, and reads these fields rather than the
			// views.
			name = realName.getText().toString().trim();
			major = majorEdit.getText().toString().trim();
			telphone = tel.getText().toString().trim();
			certificate = certificateEdit.getText().toString().trim();
			self_evaluation = selefIntro.getText().toString().trim();
			remark = remarkEdit.getText().toString().trim();
			job_type = jobTypeText.getText().toString().trim();
			worktime1 = jobExpTimeText1.getText().toString().trim();
			company_name1 = jobcomNameText1.getText().toString().trim();
			work_content1 = jobContentsText1.getText().toString().trim();
			worktime2 = jobExpTimeText2.getText().toString().trim();
			company_name2 = jobcomNameText2.getText().toString().trim();
			work_content2 = jobContentsText2.getText().toString().trim();
			worktime3 = jobExpTimeText3.getText().toString().trim();
			company_name3 = jobcomNameText3.getText().toString().trim();
			work_content3 = jobContentsText3.getText().toString().trim();
			
			 // Checks run in form order and only the first failure is reported; a break inside the
			 // work history checks leaves the switch, so no confirm dialog is shown.
			 if(uid == null || "".equals(uid) || access_token == null || "".equals(access_token)) {
				 Toast.makeText(context, "账号已掉线,请重新登录", Toast.LENGTH_SHORT).show();
				 UIHelper.goToAct(context, MainLoginActivity.class);
			}else{
				// An avatar upload or a loaded resume must have set myphotos before anything else
				// is checked.
				if(myphotos == null || "".equals(myphotos)) {
					ToastUtil.show(context, "请上传您的头像");
				}else{
					if(name == null || "".equals(name)) {
						ToastUtil.show(context, "请输入您的真实姓名");
					}else{
						if(sexid == 0) {
							ToastUtil.show(context, "请选择您的性别");
						}else{
							if(birthday == null || "".equals(birthday)) {
								ToastUtil.show(context, "请选择您的生日");
							}else{
								if(education_bag == null || "".equals(education_bag)) {
									ToastUtil.show(context, "请选择您的学历");
								}else{
									if(workExpName == null || "".equals(workExpName)) {
										ToastUtil.show(context, "请选择您的工作经验");
									}else{
										if(schoolname == null || "".equals(schoolname)) {
											ToastUtil.show(context, "请选择您的毕业院校");
										}else{
											if(major == null || "".equals(major)) {
												ToastUtil.show(context, "请输入您的专业");
											}else{
												if(domicile_province == null || "".equals(domicile_province)) {
													ToastUtil.show(context, "请选择您的户籍所在地");
												}else{
													if(job_type == null || "".equals(job_type)) {
														ToastUtil.show(context, "请选择求职类型");
													}else{
														// The industry id is set only by the industry
														// dialog's confirm button or by initHttp, so picking
														// tags without confirming does not pass this check.
														if(expected_industryid == null || "".equals(expected_industryid)) {
															ToastUtil.show(context, "请选择从事行业");
														}else{
															if(expected_salary == null || "".equals(expected_salary)) {
																ToastUtil.show(context, "请选择期望薪资");
															}else{
																if(expected_workarea == null || "".equals(expected_workarea)) {
																	ToastUtil.show(context, "请选择期望工作区域");
																}else{
																	if(telphone == null || "".equals(telphone)) {
																		ToastUtil.show(context, "请输入您的联系方式");
																	}else{
																		// A non-empty number must still pass
																		// StringUtil.isPhoner before the description is
																		// checked.
																		if(!StringUtil.isPhoner(telphone)) {
																			ToastUtil.show(context, "请输入您的正确联系方式");
																		}else{
																			if(self_evaluation == null || "".equals(self_evaluation)) {
																				ToastUtil.show(context, "请输入自我介绍");
																			}else{
																				// 工作经历(一)
																				if(worktime1 != null && !"".equals(worktime1)) {
																					// Each work history row is all or nothing: if any
																					// one of time, company and content is filled, the
																					// other two are required. E.g. a row with only a
																					// company name fails on the missing time, and the
																					// message names the row by its number.
																					if(company_name1 == null || "".equals(company_name1)) {
																						ToastUtil.show(context, "请输入工作经历(一)公司名称");
																						break;
																					}
																					if(work_content1 == null || "".equals(work_content1)) {
																						ToastUtil.show(context, "请输入工作经历(一)工作内容");
																						break;
																					}
																				}
																				if(company_name1 != null && !"".equals(company_name1)) {
																					if(worktime1 == null || "".equals(worktime1)) {
																						ToastUtil.show(context, "请输入工作经历(一)时间");
																						break;
																					}
																					if(work_content1 == null || "".equals(work_content1)) {
																						ToastUtil.show(context, "请输入工作经历(一)工作内容");
																						break;
																					}
																				}
																				if(work_content1 != null && !"".equals(work_content1)) {
																					if(worktime1 == null || "".equals(worktime1)) {
																						ToastUtil.show(context, "请输入工作经历(一)时间");
																						break;
																					}
																					if(company_name1 == null || "".equals(company_name1)) {
																						ToastUtil.show(context, "请输入工作经历(一)公司名称");
																						break;
																					}
																				}
																				// 工作经历(二)
																				if(worktime2 != null && !"".equals(worktime2)) {
																					if(company_name2 == null || "".equals(company_name2)) {
																						ToastUtil.show(context, "请输入工作经历(二)公司名称");
																						break;
																					}
																					if(work_content2 == null || "".equals(work_content2)) {
																						ToastUtil.show(context, "请输入工作经历(二)工作内容");
																						break;
																					}
																				}
																				if(company_name2 != null && !"".equals(company_name2)) {
																					if(worktime2 == null || "".equals(worktime2)) {
																						ToastUtil.show(context, "请输入工作经历(二)时间");
																						break;
																					}
																					if(work_content2 == null || "".equals(work_content2)) {
																						ToastUtil.show(context, "请输入工作经历(二)工作内容");
																						break;
																					}
																				}
																				if(work_content2 != null && !"".equals(work_content2)) {
																					if(worktime2 == null || "".equals(worktime2)) {
																						ToastUtil.show(context, "请输入工作经历(二)时间");
																						break;
																					}
																					if(company_name2 == null || "".equals(company_name2)) {
																						ToastUtil.show(context, "请输入工作经历(二)公司名称");
																						break;
																					}
																				}
																				// 工作经历(三)
																				if(worktime3 != null && !"".equals(worktime3)) {
																					if(company_name3 == null || "".equals(company_name3)) {
																						ToastUtil.show(context, "请输入工作经历(三)公司名称");
																						break;
																					}
																					if(work_content3 == null || "".equals(work_content3)) {
																						ToastUtil.show(context, "请输入工作经历(三)工作内容");
																						break;
																					}
																				}
																				if(company_name3 != null && !"".equals(company_name3)) {
																					if(worktime3 == null || "".equals(worktime3)) {
																						ToastUtil.show(context, "请输入工作经历(三)时间");
																						break;
																					}
																					if(work_content3 == null || "".equals(work_content3)) {
																						ToastUtil.show(context, "请输入工作经历(三)工作内容");
																						break;
																					}
																				}
																				if(work_content3 != null && !"".equals(work_content3)) {
																					if(worktime3 == null || "".equals(worktime3)) {
																						ToastUtil.show(context, "请输入工作经历(三)时间");
																						break;
																					}
																					if(company_name3 == null || "".equals(company_name3)) {
																						ToastUtil.show(context, "请输入工作经历(三)公司名称");
																						break;
																					}
																				}
																				// initSize records how many server paths thumbs
																				// holds before this submit; uploads append after it
																				// and failures cut thumbs back to it. It also
																				// replaces a -1 left by an earlier failed upload.
																				initSize = thumbs.size();
																				CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
																				customBuilder.setTitle("温馨提示").setMessage("是否确定提交?").setNegativeButton("取消",
																						new DialogInterface.OnClickListener() {
																							@Override
																							public void onClick(
																									DialogInterface dialog,
																									int which) {
																								dialog.cancel();
																							}
																						}).setPositiveButton("确认",
																						new DialogInterface.OnClickListener() {
																							@Override
																							public void onClick(DialogInterface dialog, int which) {
																								dialog.cancel();
																								// The loading dialog is shown before either path so
																								// it covers both the uploads and the post;
																								// forSubmit's onStart only shows it when it is not
																								// already up.
																								if (loadingDialog != null
																										&& !loadingDialog.isShowing()) {
																									loadingDialog.setTitle("正在提交");
																									loadingDialog.show();
																								}
																								// With no local pictures thumbs already has its
																								// final size and the form is posted at once. With 2
																								// server and 3 local pictures, 2 is not 5, so the
																								// upload thread runs and mHandler1 calls forSubmit
																								// once the fifth path arrives.
																								if(thumbs.size() == (Bimp.tempSelectBitmap.size()+initSize))
																								forSubmit();
																								else
																								new Thread(uploadImageRunnable1).start();
																							}
																						});
																				customBuilder.create().show();
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			break;
		
		case R.id.ui_main_title_backBtn:
			// Leaves through scrollToFinishActivity, the same exit as the hardware back key in
			// onKeyDown.
			scrollToFinishActivity();
			break;
			/*搜索相关*/
		case R.id.dialog_serchSchool_btn:
			String keywords = keywordEdit.getText().toString().trim();
			if(keywords == null || "".equals(keywords)){
				ToastUtil.show(context, "请输入学校名称");
			}else{
				schoolList(keywords);
			}
			break;
			
			case R.id.dialog_serchSchool_cancelBtn:
				if(dialog != null && dialog.isShowing()){
					// cancel() rather than dismiss(), so the dialog's cancel listener restores the
					// earlier school.
					dialog.cancel();
				}
				break;
	
			case R.id.dialog_serchSchool_affirmBtn:
				// After a search with results, the preselected or tapped row is confirmed; a row
				// tapped off leaves schoolname empty and blocks confirm.
				if(isHasSchoolMsg){
					if(schoolname == null || "".equals(schoolname)){
						ToastUtil.show(context, "请选择您的毕业院校");
					}else{
						graSchoolText.setText(schoolname);
						if(dialog != null && dialog.isShowing()){
							dialog.dismiss();
						}
					}
				}else{
					// Without results the typed name is used and the id is emptied, so forSubmit
					// sends only schoolname.
					schoolname = schoolNameEdit.getText().toString().trim();
					schoolid = "";
					if(schoolname == null || "".equals(schoolname)){
						ToastUtil.show(context, "请录入您的毕业院校");
					}else{
						graSchoolText.setText(schoolname);
						if(dialog != null && dialog.isShowing()){
							dialog.dismiss();
						}
					}
				}
				
				break;	
		case R.id.dialog_indeustry_closeLayout:
				if(industryDialog != null && industryDialog.isShowing()){
					industryDialog.dismiss();
				}
				break;
					case R.id.dialog_indeustry_affirmLayout:
						if(selectedInstryDatas.size() == 0){
							ToastUtil.show(context, "请选择期望从事行业");
						}else{
							// The picked industries are joined with commas in pick order, ids and
							// names in step: ids "3" and "7" give "3,7". Closing with the other
							// button keeps the picks but leaves these fields unchanged.
							for (int i = 0; i < selectedInstryDatas.size(); i++) {
								if(i == 0){
									expected_industryid = selectedInstryDatas.get(i).getCatid();
									expected_industry = selectedInstryDatas.get(i).getCatname();
								}else{
									expected_industryid = expected_industryid + "," + selectedInstryDatas.get(i).getCatid();
									expected_industry =  expected_industry + "," + selectedInstryDatas.get(i).getCatname();
								}
							}
							expectJobText.setText(expected_industry);
							if(industryDialog != null && industryDialog.isShowing()){
								industryDialog.dismiss();
							}
						}
						break;
			case R.id.dialog_tag_closeLayout:
				if(tagDialog != null && tagDialog.isShowing()){
					tagDialog.dismiss();
				}
				break;
			case R.id.dialog_tag_affirmLayout:
					if(selectedTagDatas.size() == 0){
						ToastUtil.show(context, "请选择标签");
					}else{
						// self_tags is rebuilt from scratch on each confirm, so removed tags drop
						// out; picks X, Y and Z give "X,Y,Z".
						self_tags = "";
						for (int i = 0; i < selectedTagDatas.size(); i++) {
							if(self_tags != null && !"".equals(self_tags))
								self_tags = self_tags + "," + selectedTagDatas.get(i).getName();
							else
								self_tags = selectedTagDatas.get(i).getName();
						}
						tagText.setText(self_tags);
						if(tagDialog != null && tagDialog.isShowing()){
							tagDialog.dismiss();
						}
					}
					break;
		default: break;
		}
	}
	
	/**
	 * @Title: forSubmit 
	 * @Description: 提交简历
	 * @return: void
	 */
	private void forSubmit() {

		// Login is checked again because this can run after the uploads, from mHandler1, as well
		// as straight from the confirm dialog.
		String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
		String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
		if(uid == null || "".equals(uid) || access_token == null || "".equals(access_token)) {
			Toast.makeText(context, "账号已掉线,请重新登录", Toast.LENGTH_SHORT).show();
			UIHelper.goToAct(context, MainLoginActivity.class);
		}else{
			RequestParams params = new RequestParams();
			params.put("uid", uid);
		    params.put("access_token", access_token);
		    params.put("myphotos", myphotos);
		    params.put("name", name);
		    params.put("sex", sexid);
		    params.put("birthday", birthday);
		    params.put("education_bag", education_bag);
		    params.put("work_experience", workExpName);
			// schoolid is left out when the school was typed by hand; schoolname is always sent.
			if(schoolid != null && !"".equals(schoolid))
		    params.put("schoolid", schoolid);
			params.put("schoolname", schoolname);
			params.put("major", major);
			params.put("domicile_provinceid", domicile_provinceid);
			params.put("domicile_cityid", domicile_cityid);
			params.put("domicile_areaid", domicile_areaid);
			params.put("domicile_province", domicile_province);
			params.put("domicile_city", domicile_city);
			params.put("domicile_area", domicile_area);
			params.put("job_type", job_type);
			params.put("expected_industryid", expected_industryid);
			params.put("expected_industry", expected_industry);
			params.put("expected_salary", expected_salary);
			params.put("expected_workarea", expected_workarea);
			params.put("telphone", telphone);
			params.put("certificate", certificate);
			params.put("self_evaluation", self_evaluation);
			params.put("self_tags", self_tags);
			params.put("remark", remark);
			
			// All picture paths go in one comma-separated parameter, server pictures first, e.g.
			// "a.jpg,b.jpg"; an empty list gives an empty string.
			params.put("thumbs", TextUtils.join(",", thumbs));
			
			// Work history fields are sent only when filled; validation already made sure each row
			// is all or nothing.
			if(worktime1 != null && !"".equals(worktime1))
			params.put("worktime1", worktime1);
			if(worktime2 != null && !"".equals(worktime2))
			params.put("worktime2", worktime2);
			if(worktime3 != null && !"".equals(worktime3))
			params.put("worktime3", worktime3);
			if(company_name1 != null && !"".equals(company_name1))
			params.put("company_name1", company_name1);
			if(company_name2 != null && !"".equals(company_name2))
			params.put("company_name2", company_name2);
			if(company_name3 != null && !"".equals(company_name3))
			params.put("company_name3", company_name3);
			if(work_content1 != null && !"".equals(work_content1))
			params.put("work_content1", work_content1);
			if(work_content2 != null && !"".equals(work_content2))
			params.put("work_content2", work_content2);
			if(work_content3 != null && !"".equals(work_content3))
			params.put("work_content3", work_content3);
				
			HttpHelper.post(context, url, params,new TextHttpResponseHandler() {
				@Override
				public void onStart() {
					if (loadingDialog != null
							&& !loadingDialog.isShowing()) {
						loadingDialog.setTitle("正在提交");
						loadingDialog.show();
					}
				}
				@Override
				public void onFailure(int statusCode, Header[] headers,
						String responseString, Throwable throwable) {
					if (loadingDialog != null
							&& loadingDialog.isShowing())
						loadingDialog.dismiss();
					// Paths added by this submit's uploads are cut off so a retry uploads the
					// local pictures again instead of sending them twice; a negative initSize
					// means the cut has already been made.
					if (initSize >= 0) thumbs.subList(initSize, thumbs.size()).clear();
					UIHelper.ToastError(context, throwable.toString());
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						String responseString) {
					try {
						ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
						if("Success".equals(result.getFlag())){
							if(isEditResume)
							ToastUtil.show(context, "恭喜您,简历编辑成功");
							else
							ToastUtil.show(context, "恭喜您,简历创建成功");		
							// On success resume_status is stored as "2" in shared preferences
							// before the screen closes.
							SharedPreferencesUrls.getInstance().putString("resume_status", "2");
							scrollToFinishActivity();	
						}else{
							if (initSize >= 0) thumbs.subList(initSize, thumbs.size()).clear();
							// An errcode of "10086" clears the stored uid and access_token and
							// opens the login screen; any other error shows the server's message.
							if("10086".equals(result.getErrcode())){
								SharedPreferencesUrls.getInstance().putString("uid", "");
								SharedPreferencesUrls.getInstance().putString("access_token", "");
								UIHelper.goToAct(context, MainLoginActivity.class);
								Toast.makeText(context, "账号已掉线,请重新登录", Toast.LENGTH_SHORT).show();					
							}else{
								Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
							}
						}
					} catch (Exception e) {
						UIHelper.ToastError(context, e.toString());
					}

					// Runs after every outcome, including a parse failure caught above.
					if (loadingDialog != null
							&& loadingDialog.isShowing())
						loadingDialog.dismiss();
				}
			});
		}
	}
	
	/**
	 * @Title: initHttp 
	 * @Description: 获取编辑简历信息
	 * @return: void
	 */
	private void initHttp() {
		String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
		String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
		// Without login the resume cannot be fetched; the user is sent to log in and the form
		// stays empty.
		if(uid == null || "".equals(uid) || access_token == null || "".equals(access_token)) {
			ToastUtil.show(context, "请先登录您的账号");
			UIHelper.goToAct(context, MainLoginActivity.class);
		}else{
			RequestParams params = new RequestParams();
			params.put("uid", uid);
		    params.put("access_token", access_token);
			HttpHelper.get(context, Urls.resumeDetail, params,	new TextHttpResponseHandler() {
				@Override
				public void onStart() {
					if (loadingDialog != null && !loadingDialog.isShowing()) {
						loadingDialog.setTitle("正在加载");
						loadingDialog.show();
					}
				}
			
				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					if (loadingDialog != null
							&& loadingDialog.isShowing())
						loadingDialog.dismiss();
					UIHelper.ToastError(context, throwable.toString());
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, String responseString) {
					try {
					
					ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
					if("Success".equals(result.getFlag())){
						ResumeDetailBean bean = JSON.parseObject(result.getData(), ResumeDetailBean.class);
					
						// thumbs is replaced by the server's picture paths and initSize is set to
						// their count, so the grid shows them ahead of any local pictures.
						if(thumbs.size() != 0 || !thumbs.isEmpty())
						thumbs.clear();
						
										
						if(bean.getThumbs() == null || "".equals(bean.getThumbs()))
						initSize = 0;
						else{
							initSize = bean.getThumbs().size();
						    thumbs.addAll(bean.getThumbs());
						}
	
						myAdapter.notifyDataSetChanged();
						
						// The existing avatar path counts as uploaded, so an edit can be submitted
						// without a new photo.
						myphotos = bean.getMyphotos();
						if(bean.getMyphotos() != null && !"".equals(bean.getMyphotos()))
						Glide.with(context).load(Urls.host + bean.getMyphotos()).crossFade().dontAnimate().error(R.drawable.avatar_image).fallback(R.drawable.avatar_image).placeholder(R.color.font_black_6).into(headImage);
						else
							headImage.setImageResource(R.drawable.avatar_image);
						
						realName.setText(bean.getName());
						// A sex value that is not an integer throws, the catch below shows the
						// error, and every field after this line stays unfilled.
						sexid = Integer.parseInt(bean.getSex());
						// Any value other than "1" is shown as "女".
						if("1".equals(bean.getSex()))
							sexText.setText("男");
						else
							sexText.setText("女");
						
						birthday = bean.getBirthday();
						birthdayText.setText(bean.getBirthday());
						
						eduBcgText.setText(bean.getEducation_bag());
						jobSufferText.setText(bean.getWork_experience());
						graSchoolText.setText(bean.getSchoolname());
						majorEdit.setText(bean.getMajor());
						// Shown as province, city and area joined by hyphens, which differs from
						// the picker's own text; the matching names and ids are restored below.
						censusText.setText(bean.getDomicile_province()+"-"+bean.getDomicile_city()+"-"+bean.getDomicile_area());
						jobTypeText.setText(bean.getJob_type());
						expectJobText.setText(bean.getExpected_industry());
						expectPayText.setText(bean.getExpected_salary());
						expectAddressText.setText(bean.getExpected_workarea());
						tel.setText(bean.getTelphone());
						certificateEdit.setText(bean.getCertificate());
						selefIntro.setText(bean.getSelf_evaluation());
						remarkEdit.setText(bean.getRemark());
						
						// The state fields are set as well, because submit validates them rather
						// than the labels; job_type needs no field here since submit reads it from
						// jobTypeText.
						education_bag = bean.getEducation_bag();
						workExpName = bean.getWork_experience();
						schoolname = bean.getSchoolname();
						schoolid = bean.getSchoolid();
						domicile_provinceid = bean.getDomicile_provinceid();
						domicile_province = bean.getDomicile_province();
						domicile_cityid = bean.getDomicile_cityid();
						domicile_city = bean.getDomicile_city();
						domicile_areaid = bean.getDomicile_areaid();
						domicile_area = bean.getDomicile_area();
						expected_industryid = bean.getExpected_industryid();
						expected_industry = bean.getExpected_industry();
						expected_salary = bean.getExpected_salary();
						expected_workarea = bean.getExpected_workarea();
						
							// Picks in both dialogs start empty, so reopening the industry or tag
							// dialog shows nothing chosen until the user picks again.
							if(selectedInstryDatas.size() !=0)
							selectedInstryDatas.clear();
							String tagStr = "";
							if(selectedTagDatas.size() !=0)
							selectedTagDatas.clear();

							// The server tags are joined into self_tags, e.g. ["X","Y"] gives
							// "X,Y"; with no tags self_tags keeps its previous value.
							if(bean.getSelf_tags() != null && bean.getSelf_tags().size() != 0){
							for (int i = 0; i <bean.getSelf_tags().size(); i++) {
								if(i==0){
									tagStr = bean.getSelf_tags().get(i);
								}else{
									tagStr = tagStr + "," + bean.getSelf_tags().get(i);
								}
							}
							tagText.setText(self_tags = tagStr);
							}
						// At most the first three work history entries fill the three rows;
						// further entries are not shown and so are not sent again on submit.
						int works = bean.getWork_history() == null ? 0 : bean.getWork_history().size();
						if(1 == works){
						    WorkHistoryBean bean1 = bean.getWork_history().get(0);
						    jobExpTimeText1.setText(bean1.getWorktime());
						    jobcomNameText1.setText(bean1.getCompany_name());
						    jobContentsText1.setText(bean1.getWork_content());
						}else if(2 == works){
							WorkHistoryBean bean1 = bean.getWork_history().get(0);
						    jobExpTimeText1.setText(bean1.getWorktime());
						    jobcomNameText1.setText(bean1.getCompany_name());
						    jobContentsText1.setText(bean1.getWork_content());	
						    WorkHistoryBean bean2 = bean.getWork_history().get(1);
						    jobExpTimeText2.setText(bean2.getWorktime());
						    jobcomNameText2.setText(bean2.getCompany_name());
						    jobContentsText2.setText(bean2.getWork_content());
						}else if(works > 2){
							WorkHistoryBean bean1 = bean.getWork_history().get(0);
						    jobExpTimeText1.setText(bean1.getWorktime());
						    jobcomNameText1.setText(bean1.getCompany_name());
						    jobContentsText1.setText(bean1.getWork_content());	
						    WorkHistoryBean bean2 = bean.getWork_history().get(1);
						    jobExpTimeText2.setText(bean2.getWorktime());
						    jobcomNameText2.setText(bean2.getCompany_name());
						    jobContentsText2.setText(bean2.getWork_content());
						    WorkHistoryBean bean3 = bean.getWork_history().get(2);
						    jobExpTimeText3.setText(bean3.getWorktime());
						    jobcomNameText3.setText(bean3.getCompany_name());
						    jobContentsText3.setText(bean3.getWork_content());	
						}	
					}else{
						// Same handling of "10086" as in forSubmit, except that the server message
						// is shown in every failure case.
						if("10086".equals(result.getErrcode())){
							SharedPreferencesUrls.getInstance().putString("uid", "");
							SharedPreferencesUrls.getInstance().putString("access_token", "");
							UIHelper.goToAct(context, MainLoginActivity.class);
						}
						ToastUtil.show(context, result.getMsg());
					}
					} catch (Exception e) {
						UIHelper.ToastError(context, e.toString());
					}
					
					if (loadingDialog != null
							&& loadingDialog.isShowing())
						loadingDialog.dismiss();
				}
		});
		}
	}
	
	/**
	 * @Title: clickPopupWindow 
	 * @Description: 显示窗体
	 * @return: void
	 */
	private void clickPopupWindow() {
		// A screenshot of this screen, when one can be taken, is blurred into the backdrop;
		// otherwise a translucent colour is used. UtilAnim then slides the popup up over it.
		Bitmap bitmap = UtilScreenCapture.getDrawing(this);
		if (bitmap != null) {
			// 高斯模糊
			popupWindowBack.setImageBitmap(bitmap);
			UtilBitmap.blurImageView(this,popupWindowBack, 5, 0xAA000000);
		} else {
			// 颜色
			popupWindowBack.setBackgroundColor(0x77000000);
		}
		UtilAnim.showToUp(popupWindow, popupWindowBack);
	}
	
	
	/**
	 * @Title: clickClosePopupWindow 
	 * @Description: 隐藏窗体
	 * @return: void
	 */
	private void clickClosePopupWindow() {
		UtilAnim.hideToDown(popupWindow, popupWindowBack);
	}
	
	/**
     * 上传图片
     */
	private boolean isUploadHead = false;
	 private Uri imageUri;			//原图文件保存Uri
	
	@SuppressWarnings("deprecation")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// The gallery pick is only started for the avatar, so this case uploads an avatar,
		// straight from the picked file without cropping. A null Intent does nothing here.
		case REQUESTCODE_PICK:// 直接调用相册
			if (data != null) {

				try {
					if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
	                if (imageUri != null) { 
						// The picked content URI is turned into a file path for the upload thread
						// to read.
						urlpath = getRealFilePath(context, data.getData());
						if (loadingDialog != null
								&& !loadingDialog.isShowing()) {
							loadingDialog.setTitle("请稍等");
							loadingDialog.show();
						}
						new Thread(uploadImageRunnable).start();
					}
					} else {
						Toast.makeText(context, "未找到存储卡，无法存储照片！",Toast.LENGTH_SHORT).show();
					}

				} catch (NullPointerException e) {
					e.printStackTrace(); 
				}
		}
			myAdapter.notifyDataSetChanged();
			break;
		case REQUESTCODE_TAKE:// 调用相机拍照
					// The avatar photo is read from picture.jpg, where the camera intent was told
					// to write it, and only when the result is RESULT_OK.
					if(isUploadHead){
						if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
						File temp = new File(Environment.getExternalStorageDirectory() + "/" + IMAGE_FILE_NAME);
							if (Uri.fromFile(temp) != null && resultCode == RESULT_OK) {
								urlpath = getRealFilePath(context, Uri.fromFile(temp));
								if (loadingDialog != null && !loadingDialog.isShowing()) {
									loadingDialog.setTitle("请稍等");
									loadingDialog.show();
								}
								new Thread(uploadImageRunnable).start();
							}
						} else {
							Toast.makeText(context, "未找到存储卡，无法存储照片！",Toast.LENGTH_SHORT).show();
						}
					}else{
					// A certificate photo is kept only while fewer than PublicWay.num local
					// pictures exist; it is saved under a timestamp name in FileUtils.SDPATH so
					// uploadImageRunnable1 can read it from that path later.
					if (Bimp.tempSelectBitmap.size() < PublicWay.num && resultCode == RESULT_OK) {  
						String fileName = String.valueOf(System.currentTimeMillis());  
						Bitmap bm = (Bitmap) data.getExtras().get("data"); 
		                FileUtils.saveBitmap(this,bm, fileName);
		                ImageItem takePhoto = new ImageItem();
		                takePhoto.setSelected(true);
		                takePhoto.setImagePath(FileUtils.SDPATH + fileName + ".jpg");
		                takePhoto.setBitmap(bm);
						Bimp.tempSelectBitmap.add(takePhoto);							
					}
					myAdapter.notifyDataSetChanged();
					}
					break;
		case REQUESTCODE_CUTTING:// 取得裁剪后的图片
			if (data != null) {
				setPicToView(data);
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	/**
	 * 裁剪原始的图片
	 */
	public void startPhotoZoom(Uri uri) {
		if(null != uri){
	       Intent intent = new Intent("com.android.camera.action.CROP");
           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
               // 7.0及以上版本适配
               imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                       "picture.jpg"));
               intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION|Intent.FLAG_GRANT_READ_URI_PERMISSION);
           }
	       intent.setDataAndType(uri, "image/*");
   		   // 下面这个crop=true是设置在开启的Intent中设置显示的VIEW可裁剪
   		   intent.putExtra("crop", "true");
   		   // aspectX aspectY 是宽高的比例
   		   intent.putExtra("aspectX", 3);
   		   intent.putExtra("aspectY", 2);
   		   // outputX outputY 是裁剪图片宽高
   		   intent.putExtra("outputX", 900);
   		   intent.putExtra("outputY", 600);
   		   intent.putExtra("scale", true);  
   		   //将数据保存在Uri中
   		   intent.putExtra("return-data", false);
   		   intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
   		   intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
   		   startActivityForResult(intent, REQUESTCODE_CUTTING);
		}
	}
	
	

	//返回文件路径
	public static String getRealFilePath( final Context context, final Uri uri ) {
	    // Turns a URI into a file path: no scheme or the file scheme give the URI path, the
	    // content scheme queries the media DATA column, and any other scheme or an empty cursor
	    // gives null.
	    if ( null == uri ) return null;
	    final String scheme = uri.getScheme();
	    String data = null;
	    if ( scheme == null )
	        data = uri.getPath();
	    else if ( ContentResolver.SCHEME_FILE.equals( scheme ) ) {
	        data = uri.getPath();
	    } else if ( ContentResolver.SCHEME_CONTENT.equals( scheme ) ) {
	        Cursor cursor = context.getContentResolver().query( uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null );
	        if ( null != cursor ) {
	            if ( cursor.moveToFirst() ) {
	                int index = cursor.getColumnIndex( MediaStore.Images.ImageColumns.DATA );
	                if ( index > -1 ) {
	                    data = cursor.getString( index );
	                }
	            }
	            // The cursor is closed whether or not a row was found.
	            cursor.close();
	        }
	    }
	    return data;
	}

	
	/**
	 * 保存裁剪之后的图片数据
	 */
	private void setPicToView(Intent picdata) {
	        	   if (imageUri != null) { 
	   				urlpath = getRealFilePath(context, imageUri);
	   				if (loadingDialog != null
	   						&& !loadingDialog.isShowing()) {
	   					loadingDialog.setTitle("请稍等");
	   					loadingDialog.show();
	   				}
	   				new Thread(uploadImageRunnable).start();
	   			}  
           
	}

	
	/**
	 * 上传头像
	 */
	Runnable uploadImageRunnable = new Runnable() {
		@Override
		public void run() {
			// Runs on a plain worker thread. Unless imgUrl is empty, it ends by sending message 0
			// to mHandler, which parses resultStr and closes the loading dialog.
			if (TextUtils.isEmpty(imgUrl)) {
				Toast.makeText(context, "还没有设置上传服务器的路径！", Toast.LENGTH_SHORT).show();
				return;
			}
			Map<String, String> textParams = new HashMap<String, String>();
			Map<String, File> fileparams = new HashMap<String, File>();
			// A failed upload leaves an empty reply, which mHandler reports as a failure.
			resultStr = "";
			try {
				URL url = new URL(imgUrl);
				
				File file = new File(urlpath);
	            // Files of 1 MB (1,048,576 bytes) or more are swapped for ImageUtil's compressed
	            // copy; e.g. a 2 MB photo is sent compressed and a 900 KB one as it is.
	            Long fileSize = file.length();
	            //大于1M的进行压缩处理  
	            if (fileSize >= 1024 * 1024) {
					file = new File(ImageUtil.getCompressedImgPath(urlpath));	
				}
	            //上传文件  
	            fileparams.put("key1", file);
				
				// The login values go as text parts next to the file part "key1".
				String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
				String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
				textParams.put("uid", uid);
				textParams.put("access_token",access_token);
				
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				// 5000 ms is the limit for connecting to the server.
				conn.setConnectTimeout(5000);// 设置超时时间
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setUseCaches(false);
				conn.setRequestProperty("Charset", "UTF-8");// 请求编码
				conn.setRequestProperty("ser-Agent", "Fiddler");// 包含自身信息
				conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=--my_boundary--");
				// 下面的实现上传
				OutputStream os = conn.getOutputStream();
				DataOutputStream ds = new DataOutputStream(os);

				// The body is written in order: text parts, file parts, then the closing marker,
				// all by NetUtil.
				NetUtil.writeStringParams(textParams, ds);
				NetUtil.writeFileParams(fileparams, ds);
				NetUtil.paramsEnd(ds);
				os.close();

				// 判断请求是否成功
				if (conn.getResponseCode() == 200) {
					// 获得服务器返回的信息
					InputStream is = conn.getInputStream();
					// resultStr is shared by both upload paths. mHandler reads it later on the
					// main thread; mHandler1 gets each reply with its message.
					resultStr = NetUtil.readString(is);
				} else {
					Toast.makeText(context, "请求URL失败！", Toast.LENGTH_SHORT).show();
				}

			} catch (Exception e) {
			}
			// Sent after the try block, so mHandler runs even when the upload threw.
			mHandler.sendEmptyMessage(0);
		}

	};

	
	/**
	 * 判断返回信息是否成功
	 */
	Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				try {
				    // Runs on the main thread, where the Handler was created with the activity. A
				    // reply with flag "Success" carries the avatar path in data, which becomes
				    // myphotos and is loaded with Urls.host in front; any other flag shows msg,
				    // and text that is not JSON shows the parse error.
				    JSONObject jsonObject = new JSONObject(resultStr);
					if (jsonObject.optString("flag").equals("Success")) {
						final BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
						bitmapOptions.inSampleSize = 1;
						myphotos = jsonObject.optString("data");
						Glide.with(context).load(Urls.host + myphotos).crossFade().dontAnimate().error(R.drawable.avatar_image).fallback(R.drawable.avatar_image).placeholder(R.color.font_black_6).into(headImage);
						ToastUtil.show(context, "恭喜您，头像上传成功");
					} else {
						ToastUtil.show(context, jsonObject.optString("msg"));
					}
				} catch (JSONException e) {
					UIHelper.ToastError(context, e.toString());
				}
				if (loadingDialog != null && loadingDialog.isShowing())
					loadingDialog.dismiss();
				break;
			}
			return false;
		}
	});

	 // 为弹出窗口实现监听类
	 private View.OnClickListener itemsOnClick=new View.OnClickListener(){
	  @SuppressLint("NewApi") public void onClick(View v) {
		  // The popup closes first for every button, cancel included.
		  clickClosePopupWindow();
	    switch (v.getId()) {
	    case R.id.takePhotoBtn:// 拍照
	 		// From Android 6 the camera permission is checked at run time; request code 101 ties
	 		// the request to onRequestPermissionsResult.
	 		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
	 			int check = context.checkSelfPermission(android.Manifest.permission.CAMERA);
	 			// 权限是否已经 授权 GRANTED---授权 DINIED---拒绝

	 			if (check != PackageManager.PERMISSION_GRANTED) {
	 				// The rationale check is also false on the very first request, so that case
	 				// shows the explaining dialog before asking.
	 				if (shouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA)) {
	 					requestPermissions(new String[] { android.Manifest.permission.CAMERA }, 101);
	 				} else {
	 					CustomDialog.Builder customBuilder = new CustomDialog.Builder(context);
	 					customBuilder.setTitle("温馨提示").setMessage("您需要在设置里打开相机权限！").setNegativeButton("取消",
	 					 new android.content.DialogInterface.OnClickListener() {
	 					  public void onClick( DialogInterface dialog, int which) {
	 						 dialog.cancel();
	 					  }
	 					 }).setPositiveButton("确认",
	 					  new android.content.DialogInterface.OnClickListener() {
	 					   public void onClick(DialogInterface dialog, int which) {
	 						  dialog.cancel();
	 						  // 请求权限回调时使用
	 						  requestPermissions(new String[] { android.Manifest.permission.CAMERA }, 101);
	 					  }});
	 					customBuilder.create().show();
	 				}
	 			}else{
	 				if(isUploadHead){
							if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
							    // For the avatar the camera is told to write picture.jpg in
							    // external storage, through the FileProvider from Android 7 on,
							    // where plain file URIs cannot be handed to another app; for
							    // certificates no output is given, so the photo comes back as a
							    // bitmap.
							    Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
							        takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(CreateResumeActivity.this, "com.elnotro.client.provider", new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME)));
							        takeIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
								    takeIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
							    } else {
							        takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME)));
							    }
								startActivityForResult(takeIntent, REQUESTCODE_TAKE);
							} else {
								Toast.makeText(context, "未找到存储卡，无法存储照片！",Toast.LENGTH_SHORT).show();
							}
					}else{
						if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
						    Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						    startActivityForResult(takeIntent, REQUESTCODE_TAKE);
					    } else {
							Toast.makeText(context, "未找到存储卡，无法存储照片！",Toast.LENGTH_SHORT).show();
						}
					}
	 			}
	 		} else {
	 			// Before Android 6 the permission was granted at install, so the same launch
	 			// happens without a check.
	 			if(isUploadHead){
						if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
						    Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						        takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(CreateResumeActivity.this, "com.elnotro.client.provider", new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME)));
						        takeIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							    takeIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
						    } else {
						        takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME)));
						    }
							startActivityForResult(takeIntent, REQUESTCODE_TAKE);
						} else {
							Toast.makeText(context, "未找到存储卡，无法存储照片！",Toast.LENGTH_SHORT).show();
						}
				}else{
	 			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					startActivityForResult(takeIntent, REQUESTCODE_TAKE);
	 			} else {
	 				Toast.makeText(context, "未找到存储卡，无法存储照片！",Toast.LENGTH_SHORT).show();
	 			}
				}
	 		}
		    	break;
	    case R.id.pickPhotoBtn:// 相册选择图片
	 		
			// Avatars come from the system gallery and return through onActivityResult;
			// certificates go to TaskAlbumActivity after a broadcast, passing the number of server
			// pictures as onLineNum.
			if(isUploadHead){
				if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					Intent intent = new Intent(Intent.ACTION_PICK, null);
					intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
					startActivityForResult(intent, REQUESTCODE_PICK);
	 			} else {
	 				Toast.makeText(context, "未找到存储卡，无法存储照片！",Toast.LENGTH_SHORT).show();
	 			}
			}else{
	 		Intent intent = new Intent("data.broadcast.action");  
			sendBroadcast(intent);  
			Intent intent1 = new Intent(context, TaskAlbumActivity.class);
			intent1.putExtra("onLineNum", thumbs.size());
			startActivity(intent1);
			}
		    	break;
	    default:
	    	break;
	    }

	  }
	 };
	   
	   public static Bitmap bimap;
	   
	   /**
		  * 网络图片
		  */
	   private List<String> thumbs;
	   private String thumbsStr = "";
	   private String worktime1 = "";
	   private String worktime2 = "";
	   private String worktime3 = "";
	   private String company_name1 = "";
	   private String company_name2 = "";
	   private String company_name3 = "";
	   private String work_content1 = "";
	   private String work_content2 = "";
	   private String work_content3 = "";
	   /**
	    * Count of server paths in thumbs when the current submit began; mHandler1 sets it to -1
	    * after a failed upload reply.
	    */
	   private int initSize = 0;

	 	/**
	 	 * Grid of certificate pictures over thumbs and Bimp.tempSelectBitmap, with an add cell at
	 	 * the end while there is room.
	 	 */
	 	@SuppressLint("HandlerLeak")
		 public class GridAdapter extends BaseAdapter {
		
		  private LayoutInflater inflater;
		  private int selectedPosition = -1;
		  private boolean shape;
		
		  public boolean isShape() {
		   return shape;
		  }
		
		  public void setShape(boolean shape) {
		   this.shape = shape;
		  }
		
		   public GridAdapter(Context context) {
			inflater = LayoutInflater.from(context); 
		  }
	
		  @Override
		  public int getCount() {
		   // One cell per picture plus the add cell, unless the pictures already number
		   // PublicWay.num. If PublicWay.num were 6, 2 server and 3 local pictures give 6 cells
		   // with the last one adding, while 2 and 4 give 6 cells and no add cell.
		   return (Bimp.tempSelectBitmap.size()+thumbs.size() == PublicWay.num) ? PublicWay.num : (Bimp.tempSelectBitmap.size()+thumbs.size() + 1);
		  }
			
		  @Override
		  public Object getItem(int position) {
		   return null;
		  }
		
		  @Override
		  public long getItemId(int position) {
		   return 0;
		  }
		
		  public void setSelectedPosition(int position) {
		   selectedPosition = position;
		  }
		
		  public int getSelectedPosition() {
		   return selectedPosition;
		  }
		
		  @Override
		  public View getView(int position, View convertView, ViewGroup parent) {
		   ViewHolder holder;
		   if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
		    holder = new ViewHolder();
		    holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
		    holder.msgText = (TextView) convertView.findViewById(R.id.item_grida_msgText);
		    convertView.setTag(holder);
		   } else {
		    holder = (ViewHolder) convertView.getTag();
		   }
		   
		   // The hint text is shown only while there are no server pictures, whatever local
		   // pictures exist.
		   if(thumbs.size() == 0)
				holder.msgText.setVisibility(View.VISIBLE);
		   else
				holder.msgText.setVisibility(View.GONE);
		   
		   LinearLayout.LayoutParams params =(LinearLayout.LayoutParams)  holder.image.getLayoutParams();
		   // Every cell's image is forced to 80 dp square, converted to pixels for this screen.
		   params.width = DisplayUtil.dip2px(context, 80);
		   params.height = DisplayUtil.dip2px(context, 80);
		   holder.image.setLayoutParams(params);
		   
		   // The cell right after the last picture is the add cell.
		   if (position ==Bimp.tempSelectBitmap.size()+thumbs.size()) {
			   holder.image.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.upload_certificate));
			  if(position ==PublicWay.num){
			   holder.image.setVisibility(View.GONE);
			  }
		   } else {
			   holder.image.setPadding(0, 0, 0, 0);
			   // Server paths are loaded by Glide with Urls.host in front; local pictures use the
			   // bitmap kept in Bimp.
			   if(position < thumbs.size()){
			   	Glide
					.with(context)
					.load(Urls.host + thumbs.get(position))
					.crossFade()
					.dontAnimate()
					.fallback(R.color.font_black_6)
					.error( R.color.font_black_6 )
					.into(holder.image);   
			   }else
				holder.image.setImageBitmap(Bimp.tempSelectBitmap.get(position - thumbs.size()).getBitmap());
		   }
	
		   return convertView;
		 }
			
		  public class ViewHolder {
		   public ImageView image;
		   public TextView msgText;
		  }
		 }
	 
	Runnable uploadImageRunnable1 = new Runnable() {
		@Override
		public void run() {
			// Looper.prepare gives this worker thread its own message queue so the Toast calls
			// below can be made from it; Looper.loop at the end then runs that queue on this
			// thread.
			Looper.prepare();
			if (TextUtils.isEmpty(imgUrl)) {
				Toast.makeText(context, "还没有设置上传服务器的路径！", Toast.LENGTH_SHORT).show();
				return;
			}
			Map<String, String> textParams = new HashMap<String, String>();
			Map<String, File> fileparams = new HashMap<String, File>();
			try {
				// 创建一个URL对象
				URL url = new URL(imgUrl);
				// One POST per local picture in list order; the replies are sent from this one
				// thread, so they reach mHandler1 in the same order as the pictures.
				for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
					
					File file = new File(Bimp.tempSelectBitmap.get(i).getImagePath());
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(Bimp.tempSelectBitmap.get(i).getImagePath(), opts);
					opts.inSampleSize = 1;
					
                    //大于1M的进行压缩处理  
                    if (file.length() >= 1024*1024) {
    					// Same 1 MB compression rule as for the avatar.
    					file = new File(ImageUtil.getCompressedImgPath(Bimp.tempSelectBitmap.get(i).getImagePath()));
                    }
					// fileparams is reused, but put with the fixed key "key1" replaces the
					// previous file, so each request carries only the current picture.
					fileparams.put("key1",file);
				
				String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
				String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
				textParams.put("uid", uid);
				textParams.put("access_token",access_token);
				
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setConnectTimeout(5000);// 设置超时时间
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setUseCaches(false);
				conn.setRequestProperty("Charset", "UTF-8");// 请求编码
				conn.setRequestProperty("ser-Agent", "Fiddler");// 包含自身信息
				conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=--my_boundary--");
				// 下面的实现上传
				OutputStream os = conn.getOutputStream();
				DataOutputStream ds = new DataOutputStream(os);

				NetUtil.writeStringParams(textParams, ds);
				NetUtil.writeFileParams(fileparams, ds);
				NetUtil.paramsEnd(ds);
				os.close();

				int code = conn.getResponseCode();
				// 判断请求是否成功
				if (code == 200) {
					// 获得服务器返回的信息
					InputStream is = conn.getInputStream();
					resultStr = NetUtil.readString(is);
				}else {
					resultStr = "";
					Toast.makeText(context, "请求URL失败！", Toast.LENGTH_SHORT).show();
				}
						// This message is sent once per picture and carries that picture's reply,
						// which is empty when the status was not 200.
						mHandler1.obtainMessage(0, resultStr).sendToTarget();
				}

			} catch (Exception e) {
				// An exception ends the loop, so the remaining pictures are not uploaded; the
				// empty reply sent next makes mHandler1 drop the paths already added.
				if (loadingDialog != null
						&& loadingDialog.isShowing())
					loadingDialog.dismiss();
				mHandler1.obtainMessage(0, "").sendToTarget();
			}
			Looper.loop();
		}
	};
	 
	 /**
		 * 判断返回信息是否成功
		 */
		Handler mHandler1 = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					try {
					    // Handles one reply per picture on the main thread, in upload order.
					    JSONObject jsonObject = new JSONObject((String) msg.obj);
						if (jsonObject.optString("flag").equals("Success")) {
							final BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
							bitmapOptions.inSampleSize = 1;
							
							// "data" holds the server path of the uploaded picture. It is appended
							// after the paths loaded in initHttp, so thumbs keeps server pictures
							// first. After a failed reply the rest of that submit adds nothing.
							if (initSize >= 0) thumbs.add(jsonObject.optString("data"));
						} else {
							// A reply without "Success" shows the server's msg and closes the
							// loading dialog before the rollback.
							Toast.makeText(context, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
							if (loadingDialog != null && loadingDialog.isShowing())
								loadingDialog.dismiss();
							if (initSize >= 0) thumbs.subList(initSize, thumbs.size()).clear();
							initSize = -1;
						}
					} catch (JSONException e) {
						// On an unparsable reply the loading dialog is dismissed and thumbs goes
						// back to the pictures it held before this submit.
						if (loadingDialog != null
								&& loadingDialog.isShowing())
							loadingDialog.dismiss();
						if (initSize >= 0) thumbs.subList(initSize, thumbs.size()).clear();
						initSize = -1;
					}
					// Each successful upload adds exactly one path to thumbs, so this only becomes
					// true after the last local picture's reply. Then the list is joined into
					// thumbsStr, for example "a.jpg,b.jpg,c.jpg", and the form is posted. A reply
					// without "Success" drops the paths this submit added and sets initSize to -1,
					// so no submit starts from here and the next one uploads every local picture.
					if(initSize >= 0 && thumbs.size() == (Bimp.tempSelectBitmap.size()+initSize)){

						for (int i = 0; i < thumbs.size(); i++) {
							
							if(i == 0){
								thumbsStr = thumbs.get(i);
							}else{
								thumbsStr = thumbsStr + "," + thumbs.get(i);
							}
						}
						
					// With initSize 2 and three local pictures, this runs on the third successful
					// reply, when thumbs holds 5 paths.
					forSubmit();
					}
					break;
				}
				return false;
			}
		});
	 
	 @Override
		@SuppressLint("NewApi")
		public void onRequestPermissionsResult(int requestCode,
				String[] permissions, int[] grantResults) {
			switch (requestCode) {
			case 101:
				// Only the first result is read, since just the camera was requested. A denial
				// shows a dialog: cancel calls finishMine, and the settings button opens this
				// app's details page and then calls finishMine too.
				if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
					CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
					customBuilder
							.setTitle("温馨提示")
							.setMessage("您需要在设置里打开相机权限！")
							.setNegativeButton(
									"取消",
									new android.content.DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,	int which) {
											dialog.cancel();
											finishMine();
									}})
							.setPositiveButton(
									"去设置",
									new android.content.DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,	int which) {
											dialog.cancel();
										    Intent localIntent = new Intent();
										    localIntent.addFlags(268435456);
										    localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
										    localIntent.setData(Uri.fromParts("package", getPackageName(), null));
										    startActivity(localIntent);
										    finishMine();
										}});
					customBuilder.create().show();
				} else {
					// 申请单个权限 回调
					if (permissions[0].equals(android.Manifest.permission.CAMERA)) {
						// After the grant the capture starts here directly, in the same way as in
						// itemsOnClick. Only the avatar targets picture.jpg; a certificate photo
						// comes back as the "data" bitmap.
						if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
						    Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						    if (isUploadHead && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						        takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.elnotro.client.provider", new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME)));
						        takeIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							    takeIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
						    } else if (isUploadHead) {
						        takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME)));
						    }
							startActivityForResult(takeIntent, REQUESTCODE_TAKE);
			 			} else {
			 				Toast.makeText(context, "未找到存储卡，无法存储照片！",Toast.LENGTH_SHORT).show();
			 			}
					}
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions,
						grantResults);
			}
		}
	 
	 
	/*性别*/
	@SuppressLint("HandlerLeak")
	private Handler sexHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			// Runs on the main thread; like the other option handlers below it ignores msg.what,
			// attaches its list, turns off wrap-around and starts at the first entry.
			sexPvOptions.setPicker(sexItem);//添加选项数据 
			sexPvOptions.setCyclic(false,false,false);//联动效果
			sexPvOptions.setSelectOptions(0,0,0);//首次打开定位的项
		};
	};
	
	/*学历*/	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			// Sent from eduType after item is rebuilt.
			pvOptions.setPicker(item);//添加选项数据 
			pvOptions.setCyclic(false,false,false);//联动效果
			pvOptions.setSelectOptions(0,0,0);//首次打开定位的项
		};
	};
	
	/*工作经历*/	
	@SuppressLint("HandlerLeak")
	private Handler handler1 = new Handler(){
		public void handleMessage(android.os.Message msg) {
			// Sent from workExp after item1 is rebuilt.
			pvOptions1.setPicker(item1);//添加选项数据 
			pvOptions1.setCyclic(false,false,false);//联动效果
			pvOptions1.setSelectOptions(0,0,0);//首次打开定位的项
		};
	};
	
	/*户口所在地*/	
	@SuppressLint("HandlerLeak")
	private Handler handler2 = new Handler(){
		public void handleMessage(android.os.Message msg) {
			// Attaches the three region levels built by the region thread, whose shared indexes
			// the select listener relies on.
			pvOptions2.setPicker(item2,item3,item4,true);//添加选项数据 
			pvOptions2.setCyclic(false,false,false);//联动效果
			pvOptions2.setSelectOptions(0,0,0);//首次打开定位的项
			
			// The only place loadingDialog1 is closed, so it stays up until the region data is in
			// the picker.
			if (loadingDialog1 != null && loadingDialog1.isShowing())
				loadingDialog1.dismiss();
		};
	};
	
	/*求职类型*/	
	@SuppressLint("HandlerLeak")
	private Handler handler3 = new Handler(){
		public void handleMessage(android.os.Message msg) {
			pvOptions3.setPicker(item5);//添加选项数据 
			pvOptions3.setCyclic(false,false,false);//联动效果
			pvOptions3.setSelectOptions(0,0,0);//首次打开定位的项
		};
	};
	
	/*期望薪资*/	
	@SuppressLint("HandlerLeak")
	private Handler handler4 = new Handler(){
		public void handleMessage(android.os.Message msg) {
			// Sent from salaryType only when the salary list is not empty.
			pvOptions4.setPicker(item6);//添加选项数据 
			pvOptions4.setCyclic(false,false,false);//联动效果
			pvOptions4.setSelectOptions(0,0,0);//首次打开定位的项
		};
	};
	
	/*期望工作区域*/	
	@SuppressLint("HandlerLeak")
	private Handler handler5 = new Handler(){
		public void handleMessage(android.os.Message msg) {
			// Sent from getTradingarea only when the area list is not empty.
			pvOptions5.setPicker(item7);//添加选项数据 
			pvOptions5.setCyclic(false,false,false);//联动效果
			pvOptions5.setSelectOptions(0,0,0);//首次打开定位的项
		};
	};
	
	/**
	 * 学历接口
	 */
	private void eduType() {
		String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
		String access_token = SharedPreferencesUrls.getInstance().getString(
				"access_token", "");
		RequestParams params = new RequestParams();
		// uid and access_token are added only when present, so the request is also made without
		// login.
		if (uid != null && !"".equals(uid)) {
			params.put("uid", uid);
		}
		if (access_token != null && !"".equals(access_token)) {
			params.put("access_token", access_token);
		}
		HttpHelper.get(context, Urls.getEdutype, params,
				new TextHttpResponseHandler() {
					@Override
					public void onStart() {
						if (loadingDialog != null
								&& !loadingDialog.isShowing()) {
							loadingDialog.setTitle("正在加载");
							loadingDialog.show();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						if (loadingDialog != null && loadingDialog.isShowing())
							loadingDialog.dismiss();
						UIHelper.ToastError(context, throwable.toString());
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseString) {
						try {
							ResultConsel result = JSON.parseObject(
									responseString, ResultConsel.class);
							if ("Success".equals(result.getFlag())) {
								JSONArray array = new JSONArray(
										result.getData());
								// The data field holds a JSON array; each element becomes a
								// SalaryTypeBean kept in eduBcgList, while its other_name goes to
								// item for the picker.
								if (eduBcgList.size() != 0)
									eduBcgList.clear();
								if(item != null && !item.isEmpty() || item.size() !=0)
									item.clear();

								for (int i = 0; i < array.length(); i++) {
									SalaryTypeBean bean = JSON.parseObject(
											array.getJSONObject(i).toString(),
											SalaryTypeBean.class);
									eduBcgList.add(bean);
									item.add(bean.getOther_name());
								}
								handler.sendEmptyMessage(291);
							} else {
								ToastUtil.show(context, result.getMsg());
							}
						} catch (Exception e) {
							UIHelper.ToastError(context, e.toString());
						}
						// The loading dialog is shared, so whichever request ends first closes it,
						// even if others are still running.
						if (loadingDialog != null && loadingDialog.isShowing())
							loadingDialog.dismiss();
					}
				});
	}
	
	
	/**
	 * 工作经验接口
	 */
	private void workExp() {
		String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
		String access_token = SharedPreferencesUrls.getInstance().getString(
				"access_token", "");
		RequestParams params = new RequestParams();
		if (uid != null && !"".equals(uid)) {
			params.put("uid", uid);
		}
		if (access_token != null && !"".equals(access_token)) {
			params.put("access_token", access_token);
		}
		HttpHelper.get(context, Urls.Workexp, params,
				new TextHttpResponseHandler() {
					@Override
					public void onStart() {
						if (loadingDialog != null
								&& !loadingDialog.isShowing()) {
							loadingDialog.setTitle("正在加载");
							loadingDialog.show();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						if (loadingDialog != null && loadingDialog.isShowing())
							loadingDialog.dismiss();
						UIHelper.ToastError(context, throwable.toString());
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseString) {
						try {
							// Same flow as eduType, but the picker shows each bean's name.
							ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
							if ("Success".equals(result.getFlag())) {
								JSONArray array = new JSONArray(result.getData());
								if (workxpList.size() != 0)
									workxpList.clear();
								if(item1 != null && !item1.isEmpty() || item1.size() !=0)
									item1.clear();
								
								for (int i = 0; i < array.length(); i++) {
									SalaryTypeBean bean = JSON.parseObject(array.getJSONObject(i).toString(),SalaryTypeBean.class);
									workxpList.add(bean);
									item1.add(bean.getName());
								}
								handler1.sendEmptyMessage(291);
							} else {
								ToastUtil.show(context, result.getMsg());
							}
						} catch (Exception e) {
							UIHelper.ToastError(context, e.toString());
						}
						if (loadingDialog != null && loadingDialog.isShowing())
							loadingDialog.dismiss();
					}
				});
	}
	
	/**
	 * 搜索学校
	 */
	private void schoolList(String keywords) {
		String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
		String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
		RequestParams params = new RequestParams();
		if (uid != null && !"".equals(uid)) {
			params.put("uid", uid);
		}
		if (access_token != null && !"".equals(access_token)) {
			params.put("access_token", access_token);
		}
		// The keyword is sent as school_name.
		params.put("school_name", keywords);
		HttpHelper.get(context, Urls.getSchool, params,
				new TextHttpResponseHandler() {
					@Override
					public void onStart() {
						if (loadingDialog != null
								&& !loadingDialog.isShowing()) {
							loadingDialog.setTitle("正在加载");
							loadingDialog.show();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						if (loadingDialog != null && loadingDialog.isShowing())
							loadingDialog.dismiss();
						isHasSchoolMsg = false;
						UIHelper.ToastError(context, throwable.toString());
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseString) {
						try {
							ResultConsel result = JSON.parseObject(
									responseString, ResultConsel.class);
							if ("Success".equals(result.getFlag())) {
								JSONArray array = new JSONArray(
										result.getData());
								if (schoolList.size() != 0)
									schoolList.clear();
								// No results switch the dialog to the typed-name field and set
								// isHasSchoolMsg to false, so confirm reads that field.
								if(array.length() == 0){
									isHasSchoolMsg = false;
									schoolListview.setVisibility(View.GONE);
									schoolNameLayout.setVisibility(View.VISIBLE);
								}else{
									isHasSchoolMsg = true;
									schoolListview.setVisibility(View.VISIBLE);
									schoolNameLayout.setVisibility(View.GONE);
									for (int i = 0; i < array.length(); i++) {
										SchoolBean bean = JSON.parseObject(
												array.getJSONObject(i).toString(),
												SchoolBean.class);
										// The first result is selected at once and written to
										// schoolid and schoolname, so confirm works without a tap;
										// cancel restores the earlier school.
										if(i == 0){
											bean.setSelected(true);
											schoolid = bean.getId();
											schoolname = bean.getName();
											curPosition = 0;
										}else{
											bean.setSelected(false);
										}
										schoolList.add(bean);
									}
									schoolAdapter.notifyDataSetChanged();
								}
							} else {
								// A server failure, like a parse error below, also leaves the
								// confirm button in typed-name mode.
								isHasSchoolMsg = false;
								ToastUtil.show(context, result.getMsg());
							}
						} catch (Exception e) {
							isHasSchoolMsg = false;
						}
						if (loadingDialog != null && loadingDialog.isShowing())
							loadingDialog.dismiss();
					}
				});
	}
	
	/**
	 * 行业接口
	 */
	private void msgType() {
		String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
		String access_token = SharedPreferencesUrls.getInstance().getString(
				"access_token", "");
		RequestParams params = new RequestParams();
		if (uid != null && !"".equals(uid)) {
			params.put("uid", uid);
		}
		if (access_token != null && !"".equals(access_token)) {
			params.put("access_token", access_token);
		}
		// Asks the category endpoint for type 4 and shows the results as industry tags.
		params.put("type", 4);

		HttpHelper.get(context, Urls.getCatetype, params,
				new TextHttpResponseHandler() {
					@Override
					public void onStart() {
						if (loadingDialog != null
								&& !loadingDialog.isShowing()) {
							loadingDialog.setTitle("正在加载");
							loadingDialog.show();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						if (loadingDialog != null && loadingDialog.isShowing())
							loadingDialog.dismiss();
						UIHelper.ToastError(context, throwable.toString());
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseString) {
						try {
							ResultConsel result = JSON.parseObject(
									responseString, ResultConsel.class);
							if ("Success".equals(result.getFlag())) {
								JSONArray array = new JSONArray(
										result.getData());
								if (industryDatas.size() != 0)
									industryDatas.clear();

								for (int i = 0; i < array.length(); i++) {
									MsgTypeBean bean = JSON.parseObject(
											array.getJSONObject(i).toString(),
											MsgTypeBean.class);
									industryDatas.add(bean);
								}
								// Redraws the industry tag layout from industryDatas.
								tagAdapter.notifyDataChanged();
							} else {
								ToastUtil.show(context, result.getMsg());
							}
						} catch (Exception e) {
							UIHelper.ToastError(context, e.toString());
						}
						if (loadingDialog != null && loadingDialog.isShowing())
							loadingDialog.dismiss();
					}
				});
	}
	
	/**
	 * 薪资接口
	 */
	private void salaryType() {
		String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
		String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
		RequestParams params = new RequestParams();
		if (uid != null && !"".equals(uid)) {
			params.put("uid", uid);
		}
		if (access_token != null && !"".equals(access_token)) {
			params.put("access_token", access_token);
		}

		HttpHelper.get(context, Urls.getSalarytype, params, new TextHttpResponseHandler() {
			@Override
			public void onStart() {
				if (loadingDialog != null && !loadingDialog.isShowing()) {
					loadingDialog.setTitle("正在加载");
					loadingDialog.show();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				if (loadingDialog != null && loadingDialog.isShowing())
					loadingDialog.dismiss();
				UIHelper.ToastError(context, throwable.toString());
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String responseString) {
				try {
					ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
					if ("Success".equals(result.getFlag())) {
						JSONArray array = new JSONArray(result.getData());
						if(item6 != null && !item6.isEmpty() || item6.size() !=0)
							item6.clear();

						// An empty list hides the salary row, so nothing can be picked there.
						if(array.length() == 0){
							expectPayLayout.setVisibility(View.GONE);
						}else{
							expectPayLayout.setVisibility(View.VISIBLE);
							for (int i = 0; i < array.length(); i++) {
								SalaryTypeBean bean = JSON.parseObject(
										array.getJSONObject(i).toString(),
										SalaryTypeBean.class);
								item6.add(bean.getName());
							}
							handler4.sendEmptyMessage(291);
						}		
					} else {
						ToastUtil.show(context, result.getMsg());
					}
				} catch (Exception e) {
					UIHelper.ToastError(context, e.toString());
				}
				if (loadingDialog != null && loadingDialog.isShowing())
					loadingDialog.dismiss();
			}
		});
	}
	
	/**
	 * 期望工作区域接口
	 */
	private void getTradingarea() {
		String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
		String access_token = SharedPreferencesUrls.getInstance().getString(
				"access_token", "");
		RequestParams params = new RequestParams();
		if (uid != null && !"".equals(uid)) {
			params.put("uid", uid);
		}
		if (access_token != null && !"".equals(access_token)) {
			params.put("access_token", access_token);
		}

		HttpHelper.get(context, Urls.getTradingarea, params,
				new TextHttpResponseHandler() {
					@Override
					public void onStart() {
						if (loadingDialog != null
								&& loadingDialog.isShowing()) {
							loadingDialog.setTitle("正在加载");
							loadingDialog.show();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						if (loadingDialog != null
								&& loadingDialog.isShowing())
							loadingDialog.dismiss();
						UIHelper.ToastError(context, throwable.toString());
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseString) {
						try {
							ResultConsel result = JSON.parseObject(
									responseString, ResultConsel.class);
							if ("Success".equals(result.getFlag())) {
								JSONArray array = new JSONArray(
										result.getData());
								if(item7 != null && !item7.isEmpty() || item7.size() !=0)
									item7.clear();

								// An empty list hides the work area row; otherwise the names fill
								// item7 and handler5 attaches them.
								if(array.length() == 0){
									expectAddressLayout.setVisibility(View.GONE);
								}else{
									expectAddressLayout.setVisibility(View.VISIBLE);
									for (int i = 0; i < array.length(); i++) {
										SalaryTypeBean bean = JSON.parseObject(
												array.getJSONObject(i).toString(),
												SalaryTypeBean.class);
										item7.add(bean.getName());
									}
									handler5.sendEmptyMessage(291);
								}		
							} else {
								ToastUtil.show(context, result.getMsg());
							}
						} catch (Exception e) {
							UIHelper.ToastError(context, e.toString());
						}
						if (loadingDialog != null
								&& loadingDialog.isShowing())
							loadingDialog.dismiss();
					}
				});
	}
	
	/**
	 * 自定义标签接口
	 */
	private void resumeTag() {
		String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
		String access_token = SharedPreferencesUrls.getInstance().getString(
				"access_token", "");
		RequestParams params = new RequestParams();
		if (uid != null && !"".equals(uid)) {
			params.put("uid", uid);
		}
		if (access_token != null && !"".equals(access_token)) {
			params.put("access_token", access_token);
		}

		HttpHelper.get(context, Urls.resumeTag, params,
				new TextHttpResponseHandler() {
					@Override
					public void onStart() {
						if (loadingDialog != null
								&& !loadingDialog.isShowing()) {
							loadingDialog.setTitle("正在加载");
							loadingDialog.show();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						if (loadingDialog != null
								&& loadingDialog.isShowing())
							loadingDialog.dismiss();
						UIHelper.ToastError(context, throwable.toString());
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseString) {
						try {
							ResultConsel result = JSON.parseObject(
									responseString, ResultConsel.class);
							if ("Success".equals(result.getFlag())) {
								JSONArray array = new JSONArray(
										result.getData());
								if (tagDatas.size() != 0 || !tagDatas.isEmpty())
									tagDatas.clear();

								for (int i = 0; i < array.length(); i++) {
									SalaryTypeBean bean = JSON.parseObject(
											array.getJSONObject(i).toString(),
											SalaryTypeBean.class);
									tagDatas.add(bean);
								}
								// TagAdapter here is the field, so this redraws the tag dialog
								// from tagDatas.
								TagAdapter.notifyDataChanged();
							} else {
								ToastUtil.show(context, result.getMsg());
							}
						} catch (Exception e) {
							UIHelper.ToastError(context, e.toString());
						}
						if (loadingDialog != null
								&& loadingDialog.isShowing())
							loadingDialog.dismiss();
					}
				});
	}

	
	 public String getString(String s) 
	 {
	  String path = null;
	  if (s == null) 
	  {
	   return "";
	  } 
	  else 
	  {
	   for (int i = s.length() - 1; i > 0; i--) 
	   {
	    s.charAt(i);
	   }
	  }
	  return path;
	 }
	 
	 @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	// Hardware back leaves through the same scrollToFinishActivity as the title back button and is
	// reported as handled.
	if (keyCode == KeyEvent.KEYCODE_BACK) {
		scrollToFinishActivity();
		return true;
	}
	return super.onKeyDown(keyCode, event);
	}
	 
	 @Override
	protected void onDestroy() {
		super.onDestroy();
		// Bimp.tempSelectBitmap is static, so local pictures are cleared here rather than carried
		// into the next screen that uses it.
		if(Bimp.tempSelectBitmap.size() != 0 || !Bimp.tempSelectBitmap.isEmpty())
 		Bimp.tempSelectBitmap.clear();
	}
	 
	@Override
	protected void onRestart() {
		// Redraws the grid when the screen comes back, since the static local picture list can
		// change while another screen is in front.
		myAdapter.notifyDataSetChanged();
		super.onRestart();
	}
	
	 @Override
		protected void onResume() {
			super.onResume();
			myAdapter.notifyDataSetChanged();
		}
}
