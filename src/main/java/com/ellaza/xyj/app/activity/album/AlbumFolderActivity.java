/*
 * Shows a grid of the device's photo folders and flattens the images of every folder into one
 * list. initViews builds the empty folder list and its adapter, and initDatas then fills that list
 * from AlbumUtil and refreshes the grid. Cancel empties the shared selection list before closing.
 */
package com.ellaza.xyj.app.activity.album;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.xyj.app.activity.album.adapter.FolderAdapter;
import com.ellaza.xyj.app.util.AlbumUtil;
import com.ellaza.xyj.app.util.Bimp;
import com.ellaza.xyj.app.util.ImageBucket;
import com.ellaza.xyj.app.util.ImageItem;
import com.ycaomall.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 相册文件夹
 */
public class AlbumFolderActivity extends BaseActivity {

	/** 加載頁面控件 */
	private Button cancelBtn;
	private GridView gridview;

	/** 變量定義 */
	private FolderAdapter mAdapter;
	private List<ImageBucket> allData;
	public static Bitmap nullImage;
	private List<ImageItem> mData;
	private AlbumUtil helper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_albumfolder);
		// Kept in a public static field so other code can reach the decoded bitmap without this
		// instance.
		nullImage = BitmapFactory.decodeResource(getResources(), R.drawable.icon_addpic_unfocused);  //渲染圖片 
		// initViews has to run first because initDatas fills allData and refreshes mAdapter, both
		// of which it creates.
		initViews();
		initDatas();
	}

	@Override
	protected void initDatas() {
		helper = AlbumUtil.getInstance();  //獲取圖片處理類
		helper.init(getApplicationContext());  //初始化圖片處理類信息
		
		allData.clear();
		// The list is cleared and refilled in place because the adapter holds this same list
		// object.
		allData.addAll(helper.getImagesBucketList(false));  //獲取所有的相冊文件夾
		mAdapter.notifyDataSetChanged();  //更新適配器
		
    	// Joins every folder's imageList in folder order; with folders of 3 and 5 images, mData
    	// holds 8 items.
    	mData = new ArrayList<ImageItem>(); 		
		for(int i = 0; i < allData.size(); i++){
			mData.addAll(allData.get(i).imageList); 
		}  	
	}

	@Override
	protected void initViews() {
		cancelBtn = (Button) findViewById(R.id.cancelBtn);
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bimp.tempSelectBitmap.clear();  //清空退回之前选择内容
				finish();  //返回上一层
			}
		});
		
		allData = new ArrayList<ImageBucket>();  //加载數據
		mAdapter = new FolderAdapter(mContext, allData);  //加載適配器
		gridview = (GridView) findViewById(R.id.fileGridView);  //加載文件夾
		gridview.setAdapter(mAdapter);  //加載適配器
	}

}
