/*
 * Shows every device image in one grid and lets the user toggle images into the shared
 * Bimp.tempSelectBitmap list, keeping the count of new picks plus onLineNum from going past
 * PublicWay.num. onCreate loads the image buckets from AlbumHelper and flattens them into
 * dataList. initView then binds the adapter and buttons, and initListener handles each toggle.
 * Each toggle path ends in isShowOkBt, which keeps the Done and preview controls in step with the
 * selection. A broadcast with action "data.broadcast.action" refreshes the grid; the receiver is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.elnotro.client.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.elnotro.client.R;
import com.elnotro.client.adapter.AlbumGridViewAdapter;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.AlbumHelper;
import com.elnotro.client.util.Bimp;
import com.elnotro.client.util.ImageBucket;
import com.elnotro.client.util.ImageItem;
import com.elnotro.client.util.PublicWay;

import java.util.ArrayList;
import java.util.List;

public class TaskAlbumActivity extends SwipeBackActivity implements View.OnClickListener {
	private ImageView backImage;
	private GridView gridView;
	private Button rightBtn;
	private AlbumGridViewAdapter gridImageAdapter;

	// 预览文字
	private TextView preview;

	// 无图片时显示文字
	private TextView tv;
	/**
	 * Buckets from the last load, kept static so they remain reachable outside this activity
	 * instance.
	 */
	public static List<ImageBucket> contentList;
	private AlbumHelper helper;
	private Context context;
	/**
	 * Holds the decoded empty_photo drawable and is reassigned on every initView.
	 */
	public static Bitmap bitmap;

	/**
	 * Count of images that are already chosen elsewhere; it is added to the selection size in each
	 * Done label and in the cap check.
	 */
	private int onLineNum = 0;

	private ArrayList<ImageItem> dataList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_photo_album);
		this.context = this;
		IntentFilter intentFilter = new IntentFilter("data.broadcast.action");
		// The receiver has to exist before this line, which is why it is a field initializer
		// rather than being built in initView.
		registerReceiver(broadcastReceiver, intentFilter);
		helper = AlbumHelper.getHelper();
		helper.init(getApplicationContext());

		contentList = helper.getImagesBucketList(false);
		/*
		 * 获取到ImageBucketList， 获取到 ImageItem 加入到 ArrayList<ImageItem> 中
		 */
		dataList = new ArrayList<ImageItem>();
		// Merges all buckets into one flat list, so a grid position indexes dataList directly.
		for (int i = 0; i < contentList.size(); i++) {
			dataList.addAll(contentList.get(i).imageList);
		}

		initView();
	}

	/**
	 * 初始化
	 */
	private void initView() {
		backImage = (ImageView) findViewById(R.id.ui_photoAlbum_backBtn);

		Bundle bundle = getIntent().getExtras();
		// The launching Intent must carry extras, or getExtras returns null; a missing onLineNum
		// key reads as 0.
		onLineNum = bundle.getInt("onLineNum");
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.empty_photo);

		gridView = (GridView) findViewById(R.id.ui_photoAlbum_myGrid);
		// The adapter is given the shared selection list so it can draw already selected items as
		// checked.
		gridImageAdapter = new AlbumGridViewAdapter(this, Bimp.tempSelectBitmap);
		gridImageAdapter.setDatas(dataList);
		gridView.setAdapter(gridImageAdapter);
		gridImageAdapter.notifyDataSetChanged();

		tv = (TextView) findViewById(R.id.ui_photoAlbum_myText);
		rightBtn = (Button) findViewById(R.id.ui_photoAlbum_rightBtn);
		preview = (TextView) findViewById(R.id.item_photo_album_lookForBtn);
		gridView.setEmptyView(tv);

		backImage.setOnClickListener(this);
		rightBtn.setOnClickListener(this);
		preview.setOnClickListener(this);

		// Label reads selected plus onLineNum over the cap, for example 2 picked with onLineNum 3
		// and cap 9 gives "完成(5/9)".
		rightBtn.setText("完成(" + (Bimp.tempSelectBitmap.size() + onLineNum) + "/" + PublicWay.num + ")");

		initListener();
		// 设置是默认显示浏览 还是 完成的状态
		isShowOkBt();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Back and Done fall through to the same handling.
		case R.id.ui_photoAlbum_backBtn:// 返回
		case R.id.ui_photoAlbum_rightBtn:// 完成
			finishMine();
			break;
		default:
			break;
		}
	}

	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			gridImageAdapter.notifyDataSetChanged();
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		context.unregisterReceiver(broadcastReceiver);
	}

	/**
	 * 监听 主要是多选模式下 checkbutton的响应
	 */
	private void initListener() {

		gridImageAdapter.setOnItemClickListener(new AlbumGridViewAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(final ToggleButton toggleButton, int position, boolean isChecked, Button chooseBt) {
				// The check runs before the toggle is applied. With cap 9, onLineNum 3 and 6
				// picked, 6+3 reaches 9, so every tap lands here: a picked image is removed (now
				// 8/9), while an unpicked one stays off and the toast is shown.
				if (Bimp.tempSelectBitmap.size() + onLineNum >= PublicWay.num) {
					toggleButton.setChecked(false);
					chooseBt.setBackgroundResource(R.drawable.photo_album);
					if (!removeOneData(dataList.get(position))) {
						Toast.makeText(TaskAlbumActivity.this, "超出可选图片张数", Toast.LENGTH_SHORT).show();
					}
					isShowOkBt();
				} else {
					// Below the cap an add is allowed even when it reaches the cap exactly, for
					// example 5+3 becomes 9/9.
					if (isChecked) {
						chooseBt.setBackgroundResource(R.drawable.plugin_camera_choosed);
						Bimp.tempSelectBitmap.add(dataList.get(position));
						rightBtn.setText("完成(" + (Bimp.tempSelectBitmap.size() + onLineNum) + "/" + PublicWay.num + ")");

						preview.setTextColor(Color.parseColor("#ffffff"));
						preview.setText("浏览(" + Bimp.tempSelectBitmap.size() + ")");
					} else {
						Bimp.tempSelectBitmap.remove(dataList.get(position));
						chooseBt.setBackgroundResource(R.drawable.photo_album);
						rightBtn.setText("完成(" + (Bimp.tempSelectBitmap.size() + onLineNum) + "/" + PublicWay.num + ")");
						preview.setTextColor(Color.parseColor("#ffffff"));
						preview.setText("浏览(" + Bimp.tempSelectBitmap.size() + ")");
					}
					isShowOkBt();
				}
			}
		});

	}

	/**
	 * Returns true only when the item was in the selection and has been removed; the Done label is
	 * refreshed only in that case.
	 */
	private boolean removeOneData(ImageItem imageItem) {
		boolean f = false;
		if (Bimp.tempSelectBitmap.contains(imageItem)) {
			Bimp.tempSelectBitmap.remove(imageItem);
			rightBtn.setText("完成(" + (Bimp.tempSelectBitmap.size() + onLineNum) + "/" + PublicWay.num + ")");
			f = true;
		}
		return f;

	}

	public void isShowOkBt() {
		// Only new picks count here, so onLineNum alone never makes Done or preview clickable.
		if (Bimp.tempSelectBitmap.size() > 0) {
			rightBtn.setText("完成(" + (Bimp.tempSelectBitmap.size() + onLineNum) + "/" + PublicWay.num + ")");
			preview.setPressed(true);
			rightBtn.setPressed(true);
			preview.setClickable(true);
			rightBtn.setClickable(true);
			rightBtn.setTextColor(Color.WHITE);
			preview.setTextColor(Color.WHITE);
			preview.setTextColor(Color.parseColor("#ffffff"));
			preview.setText("浏览(" + Bimp.tempSelectBitmap.size() + ")");
		} else {
			rightBtn.setText("完成(" + (Bimp.tempSelectBitmap.size() + onLineNum) + "/" + PublicWay.num + ")");
			preview.setPressed(false);
			preview.setTextColor(Color.parseColor("#d8d8d8"));
			preview.setText("浏览");
			preview.setClickable(false);
			rightBtn.setPressed(false);
			rightBtn.setClickable(false);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key takes the same exit path as the back and Done buttons and is
		// consumed by returning true.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishMine();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
