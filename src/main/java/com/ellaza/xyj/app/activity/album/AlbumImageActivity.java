/*
 * Shows the images of one folder as a checkable grid and keeps the user's choice in the shared
 * static list Bimp.tempSelectBitmap, at most 9 items. initViews wires the grid, buttons and title,
 * and initDatas then fills the grid from the list passed in the intent. Each toggle adds or
 * removes an item and updates the "完成(n/9)" button. Done and cancel both reopen the screen from
 * AppIntent.getSeekSaveActivity, and cancel empties the selection first.
 */
package com.ellaza.xyj.app.activity.album;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.xyj.app.activity.album.adapter.AlbumImageAdapter;
import com.ellaza.xyj.app.constants.AppIntent;
import com.ellaza.xyj.app.util.Bimp;
import com.ellaza.xyj.app.util.ImageBucket;
import com.ellaza.xyj.app.util.ImageItem;
import com.ycaomall.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 相片列表
 */
public class AlbumImageActivity extends BaseActivity  {

	/** 加載頁面控件 */
	private GridView gridView;
	private Button backBtn,cancelBtn;
	private TextView headTitle;
	private Button  okButton;
	private TextView emptyTxt;

	/**
	 * 變量定義 
	 */
	private AlbumImageAdapter mAdapter;  //適配器
	private List<ImageItem> mData ;  //所有圖片列表信息
	private ArrayList<ImageItem> dataList;  //選擇圖片列表信息
	public static final String KEY_IMAGE_ITEM = "KEY_IMAGE_ITEM";  //傳遞的KEY
	public static final String KEY_TITLE = "KEY_TITLE";  //文件夾次KEY
	private List<ImageBucket> allData;  //所有文件夾

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_album_image);
		
		initViews();
		initDatas();
	}
	
	@Override
	protected void initDatas() {
		//得到从文件夹传过来的相册列表数据
        List<ImageItem> tranData = (List<ImageItem>) getIntent().getSerializableExtra(KEY_IMAGE_ITEM);
        // mData is cleared and refilled in place because the adapter was built on this same list
        // in initViews.
        mData.clear();
        mData.addAll(tranData); 
		mAdapter.notifyDataSetChanged();
	}

	@Override
	protected void initViews() {
		gridView = (GridView)findViewById(R.id.myGrid);  //加載列表控件
		mData = new ArrayList<ImageItem>();   //加載數據
		mAdapter = new AlbumImageAdapter(mContext, mData, Bimp.tempSelectBitmap);  //加載適配器
		mAdapter.setOnItemClickListener(new AlbumImageAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(ToggleButton view, int position, boolean isChecked,ImageView chooseBt) {
				// With 9 items already chosen, any toggle is undone in the grid, and the item is
				// then removed if it was chosen. So at 9/9, unchecking a chosen image removes it
				// and shows 8/9, while checking a new one only shows the toast.
				if (Bimp.tempSelectBitmap.size() >= 9) {  //如果選擇的要大於9張 不允許點擊
					view.setChecked(false);  //checkbox 為false 沒有選中
					chooseBt.setVisibility(View.GONE);
					if (!removeOneData(mData.get(position))) {  
						Toast.makeText(AlbumImageActivity.this, "超出可选图片张数", 200).show();
					}
					return;
				}
				
				// Items are matched by getImageId, so this removes a chosen item even when it is a
				// different object with the same id.
				if(!isChecked){  //取消勾選
					for (ImageItem item : Bimp.tempSelectBitmap) {
						if(item.getImageId().equals(mData.get(position).getImageId())){
							Bimp.tempSelectBitmap.remove(item); //移除不合適圖片
							// Stopping right after the remove keeps the for-each loop from
							// stepping on, which would throw ConcurrentModificationException on a
							// list that has just changed.
							break;
						}					
					}
					chooseBt.setVisibility(View.GONE);
					okButton.setText("完成" + "(" + Bimp.tempSelectBitmap.size()+ "/9)");   //累加選擇圖片個數
				}else{
					chooseBt.setVisibility(View.VISIBLE);
					Bimp.tempSelectBitmap.add(mData.get(position)); //添加到選擇列表
					okButton.setText("完成" + "(" + Bimp.tempSelectBitmap.size()+ "/9)");   //累加選擇圖片個數
				}
				isShowOkBt();
			}
		});
		gridView.setAdapter(mAdapter);  //加載適配器
		emptyTxt = (TextView) findViewById(R.id.myText);
		gridView.setEmptyView(emptyTxt);
		okButton = (Button) findViewById(R.id.ok_button);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// FLAG_ACTIVITY_CLEAR_TOP with SINGLE_TOP brings back a running instance of the
				// target, closing the activities above it, and hands it this intent instead of
				// creating a new one.
				Intent intent = AppIntent.getSeekSaveActivity(mContext);  //獲取上一層處理邏輯
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
		});
		
		backBtn = (Button) findViewById(R.id.back);  //加載返回按鈕
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		cancelBtn = (Button) findViewById(R.id.cancel);   //加載取消按鈕
		cancelBtn.setOnClickListener(new View.OnClickListener() { //取消事件
			@Override
			public void onClick(View v) {
				// The selection is emptied before going back, unlike the back button, which only
				// finishes and keeps it.
				Bimp.tempSelectBitmap.clear();  //清空選擇圖片
				Intent intent = AppIntent.getSeekSaveActivity(mContext);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
		});
		
		headTitle = (TextView) findViewById(R.id.showallphoto_headtitle); //加載標題
		String bundleTitle = getIntent().getStringExtra(KEY_TITLE);
		// A title longer than 8 characters is cut to its first 9 plus "..."; for example, 12
		// characters become the first 9 followed by "...".
		if(bundleTitle.length()>8)
			bundleTitle = bundleTitle.substring(0, 9)+"...";
		headTitle.setText(bundleTitle);
		
		// okButton was assigned above, so this sets the button's first state from whatever
		// selection is already shared.
		isShowOkBt();
	}

	/**
	 * Description : 手动移除位图地址
	 * @param imageItem
	 * @return boolean
	 */
	private boolean removeOneData(ImageItem imageItem) {   //移除對應的數據
		// Uses contains and remove, which match by equals, and reports whether anything was
		// removed so the caller knows whether to show the limit toast.
		if (Bimp.tempSelectBitmap.contains(imageItem)) {
			Bimp.tempSelectBitmap.remove(imageItem);
			okButton.setText("完成" + "(" + Bimp.tempSelectBitmap.size()+ "/9)");
			return true;
		}
		return false;
	}
	/**
	 * Both branches show the count; with no selection the button is greyed and cannot be clicked,
	 * so done needs at least one image.
	 */
	public void isShowOkBt() {   //更新完成按鈕狀態
		if (Bimp.tempSelectBitmap.size() > 0) {
			okButton.setText("完成" + "(" + Bimp.tempSelectBitmap.size()+ "/9)");
			okButton.setPressed(true);
			okButton.setClickable(true);
			okButton.setTextColor(Color.WHITE);
		} else {
			okButton.setText("完成" + "(" + Bimp.tempSelectBitmap.size()+ "/9)");
			okButton.setPressed(false);
			okButton.setClickable(false);
			okButton.setTextColor(Color.parseColor("#E1E0DE"));
		}
	}
}
