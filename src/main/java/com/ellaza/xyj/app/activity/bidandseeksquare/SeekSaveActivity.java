/*
 * Collects a buy-request or bid post (description, price range, colour, size, a category, two
 * yes/no flags and photos) and submits it to the server. Photos come from the camera through
 * onActivityResult, or from the album screen, whose picks are read from the shared
 * Bimp.tempSelectBitmap list when onNewIntent runs. Each photo is decoded, uploaded, and the
 * returned url is appended to mImgData, which backs the grid. Album picks upload one at a time:
 * each success advances albumCount and starts the next, until albumMax is reached and the shared
 * list is cleared. The category arrives from a selection screen under request code 666 with result
 * code 6666.
 */
package com.ellaza.xyj.app.activity.bidandseeksquare;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.dialog.LoadingDialog;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.util.ImageUtil;
import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.commonlibs.util.TextUtil;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.activity.album.AlbumFolderActivity;
import com.ellaza.xyj.app.activity.pub.adapter.EditImgsAdapter;
import com.ellaza.xyj.app.constants.AppIntent;
import com.ellaza.xyj.app.net.NetUtil;
import com.ellaza.xyj.app.util.Bimp;
import com.ellaza.xyj.app.util.GetPathFromUri;
import com.ellaza.xyj.app.util.ImageDispose;
import com.ellaza.xyj.app.util.ImageSUtil;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.ycaomall.user.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SeekSaveActivity extends BaseActivity implements
		android.view.View.OnClickListener{

	/**
	 * Reset on every save to the first entry of mImgData, or left empty when no photo has been
	 * uploaded.
	 */
	private String albumUrl;// 首张图片地址
	private LoadingDialog mDialog;
	/** 调用相机的请求码 */
	public static final int REQ_CAMERA = 0x001;
	/** 从相册加载 */
	public static final int REQ_ALBUM = 0x002;

	/** 当前相册位置 */
	private int albumCount = 0;
	/** 从相册选择的待上传图片数量 */
	private int albumMax;
	/** 从相机获取图片后的 uri */
	private Uri mUri;
	/**
	 * 多图片控制
	 */
	private GridView gridView;
	private EditImgsAdapter mAdapter;
	/**
	 * Filled only with the url values returned by the upload callbacks, in upload order; the
	 * adapter reads this same list, so every change is followed by changeImgsContaners to redraw
	 * and resize the grid.
	 */
	private List<String> mImgData;

	/**
	 * Read from the launching intent's "type" extra; initViews and onClick call equals on it, so
	 * the extra must be present or those calls throw.
	 */
	private String type;// 1表示求购,2表示竞价

	private EditText et_seeksave_content;
	private EditText et_seeksave_minPrice;
	private EditText et_seeksave_maxPrice;
	private EditText et_seeksave_color;
	private EditText et_seeksave_size;
	private LinearLayout ll_seeksave_typeId;
	private TextView tv_seeksave_typeName;
	private LinearLayout ll_seeksave_freeTax;
	private ImageView iv_seeksave_freeTax;
	private LinearLayout ll_seeksave_freeShipping;
	private ImageView iv_seeksave_freeShipping;
	private TextView tv_seeksave_save;

	/**
	 * Stays null until the category screen replies; the save check refuses to submit while it is
	 * empty.
	 */
	private String typeId;//分类ID
	/**
	 * Both flags flip between 1 and 0 in onClick and are sent as strings.
	 */
	private int freeShipping = 1;// freeShipping(1包邮，0不包邮)
	private int freeTax = 1;// freeTax(1包税，0不包税)

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the camera output URI so that, if the activity is recreated while the camera app
		// is open, onActivityResult can still read the photo from the same file.
		outState.putParcelable("mUri", mUri);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Restored before initViews so a pending camera result finds the URI it was given.
			mUri = savedInstanceState.getParcelable("mUri");
		}
		setContentView(R.layout.activity_seeksave);
		 
		initViews();
	}

	@Override
	protected void initDatas() {
	}

	@Override
	protected void initViews() {
		mDialog = new LoadingDialog(mContext);
		mDialog.setMessage("正在保存");

		type = getIntent().getStringExtra("type");

		View uploadImgBtn = findViewById(R.id.Btn_uploadImage);

		gridView = (GridView) findViewById(R.id.gridview);
		// For example, on a 1080-pixel-wide screen where the 10 converts to 30 pixels, each column
		// is 270 - 30 = 240 pixels.
		gridView.setColumnWidth(ScreenUtil.getScreenWidth(this) / 4
				- ScreenUtil.getPixel(this, 10)); // 宽度 = 屏幕宽度 / 4 - 10
		// 集合初始化
		mImgData = new ArrayList<String>();
		// 初始化适配器
		mAdapter = new EditImgsAdapter(this, mImgData);

		mAdapter.setOnDelImgClickListener(new EditImgsAdapter.OnDelImgClickListener() {
			/**
			 * 当删除图片时 del回调
			 */
			public void del(int position) {
				// 文件路径
				String path = mImgData.get(position);
				// 删除本地文件
				File file = new File(path);
				// The path is read before removal because remove(position) shifts every later
				// entry down by one.
				file.delete();
				mImgData.remove(position);
				changeImgsContaners();
			}
		});

		gridView.setAdapter(mAdapter);

		TextView tv_bidseek_title = (TextView) findViewById(R.id.tv_bidseek_title);
		// Any type other than "1" or "2" leaves the title set by the layout.
		if (type.equals("1")) {
			tv_bidseek_title.setText("发布求购信息");
		} else if (type.equals("2")) {
			tv_bidseek_title.setText("发布竞价信息");
		}
		et_seeksave_content = (EditText) findViewById(R.id.et_seeksave_content);
		et_seeksave_minPrice = (EditText) findViewById(R.id.et_seeksave_minPrice);
		et_seeksave_maxPrice = (EditText) findViewById(R.id.et_seeksave_maxPrice);
		et_seeksave_color = (EditText) findViewById(R.id.et_seeksave_color);
		et_seeksave_size = (EditText) findViewById(R.id.et_seeksave_size);
		ll_seeksave_typeId = (LinearLayout) findViewById(R.id.ll_seeksave_typeId);
		tv_seeksave_typeName = (TextView) findViewById(R.id.tv_seeksave_typeName);
		ll_seeksave_freeTax = (LinearLayout) findViewById(R.id.ll_seeksave_freeTax);
		iv_seeksave_freeTax = (ImageView) findViewById(R.id.iv_seeksave_freeTax);
		ll_seeksave_freeShipping = (LinearLayout) findViewById(R.id.ll_seeksave_freeShipping);
		iv_seeksave_freeShipping = (ImageView) findViewById(R.id.iv_seeksave_freeShipping);
		tv_seeksave_save = (TextView) findViewById(R.id.tv_seeksave_save);

		uploadImgBtn.setOnClickListener(this);
		ll_seeksave_typeId.setOnClickListener(this);
		ll_seeksave_freeTax.setOnClickListener(this);
		ll_seeksave_freeShipping.setOnClickListener(this);
		tv_seeksave_save.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Btn_uploadImage:
			selectLoadImgActions();
			break;
		case R.id.ll_seeksave_typeId:
			if (type.equals("1")) {
				Intent intent_seek = AppIntent.getSeekSelectTypeActivity(mContext);
				// Both category screens share request code 666; onActivityResult accepts their
				// reply only when the result code is 6666.
				startActivityForResult(intent_seek, 666);
			} else if (type.equals("2")) {
				Intent intent_bid = AppIntent.getBidSelectTypeActivity(mContext);
				startActivityForResult(intent_bid, 666);
			}

			break;
		case R.id.ll_seeksave_freeTax:
			// Each tap flips the flag and swaps the icon to match, so flag and icon always change
			// together.
			if (freeTax == 1) {
				freeTax = 0;
				iv_seeksave_freeTax
						.setImageResource(R.drawable.product_unselect_icon);
			} else {
				freeTax = 1;
				iv_seeksave_freeTax
						.setImageResource(R.drawable.product_select_icon);
			}
			break;
		case R.id.ll_seeksave_freeShipping:
			if (freeShipping == 1) {
				freeShipping = 0;
				iv_seeksave_freeShipping
						.setImageResource(R.drawable.product_unselect_icon);
			} else {
				freeShipping = 1;
				iv_seeksave_freeShipping
						.setImageResource(R.drawable.product_select_icon);
			}
			break;
		case R.id.tv_seeksave_save:
			// Sent as an empty string.
			String seekId = "";
			String content = et_seeksave_content.getText().toString();
			String minPrice = et_seeksave_minPrice.getText().toString();
			String maxPrice = et_seeksave_maxPrice.getText().toString();
			String color = et_seeksave_color.getText().toString();
			String size = et_seeksave_size.getText().toString();

			albumUrl = "";
			String imgurls = "";
			// Builds a comma list from all URLs: for [a, b] the loop yields ",a,b", the substring
			// drops the leading comma giving "a,b", and albumUrl becomes a; with no photos both
			// stay empty.
			if (mImgData.size() >= 1) {
				albumUrl = mImgData.get(0);
				for (String s: mImgData) {
					imgurls += "," + s;
				}
				if (imgurls.length() > 1) {
					imgurls = imgurls.substring(1);
				}

			}

			// Fields are checked in this order and the first empty one shows its toast and leaves
			// the switch, so only one message appears per tap; the prices are not parsed or
			// compared here.
			if (TextUtil.isEmpty(content)) {
				Toast.makeText(mContext, "请输入描述内容", Toast.LENGTH_SHORT).show();
				break;
			}
			if (TextUtil.isEmpty(minPrice)) {
				Toast.makeText(mContext, "请输入最小金额", Toast.LENGTH_SHORT).show();
				break;
			}
			if (TextUtil.isEmpty(maxPrice)) {
				Toast.makeText(mContext, "请输入最大金额", Toast.LENGTH_SHORT).show();
				break;
			}
			if (TextUtil.isEmpty(color)) {
				Toast.makeText(mContext, "请输入颜色", Toast.LENGTH_SHORT).show();
				break;
			}
			if (TextUtil.isEmpty(size)) {
				Toast.makeText(mContext, "请输入尺寸", Toast.LENGTH_SHORT).show();
				break;
			}
			if (TextUtil.isEmpty(typeId)) {
				Toast.makeText(mContext, "请选择求购分类", Toast.LENGTH_SHORT).show();
				break;
			}
			// The type field from the launching intent is passed through, so the same call serves
			// both buy requests and bids.
			userSeekSave(seekId, content, minPrice, maxPrice, type, color, size,
					String.valueOf(freeShipping), String.valueOf(freeTax),
					typeId, albumUrl, imgurls);
			break;
		default:
			break;
		}
	}

	/**
	 * 提交求购/竞价信息
	 */
	private void userSeekSave(String seekId, String content, String minPrice,
			String maxPrice, String type, String color, String size,
			String freeShip, String freeTax, String typeId, String albumUrl,
			String imgurls) {
		NetUtil.getInstance(mContext).seek_save(seekId,
				content, minPrice, maxPrice, type, color, size, freeShip,
				freeTax, typeId, albumUrl, imgurls,
				new DefaultAsyncCallback(mContext) {

					@Override
					public void onSuccess(String json) {
						super.onSuccess(json);
						Log.v("121212", "seeksave" + json);
						try {
							JSONObject j = new JSONObject(json);
							// A response missing code or msg throws JSONException, which is caught
							// and only printed, so the user sees no message.
							String code = j.getString("code");
							String msg = j.getString("msg");
							if (code.equals("200")) {
								Toast.makeText(SeekSaveActivity.this.mContext, msg,
										Toast.LENGTH_SHORT).show();
								SeekSaveActivity.this.finish();
							} else {
								Toast.makeText(SeekSaveActivity.this.mContext, msg,
										Toast.LENGTH_SHORT).show();
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
						// The screen closes only when the response parses with code 200, so the
						// form stays open for another attempt otherwise. The server's msg is the only feedback.
					}
				});
	}

	/**
	 * 监听触发  上传相片控件
	 */
	private void selectLoadImgActions() {
		// Item 0 opens the album screen and item 1 the camera.
		new AlertDialog.Builder(this)
				.setTitle("选择方式")
				.setItems(new String[] { "相册", "拍照" },
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface,
									int i) {
								if (i == 0) {
									loadSelfImgFromAlbum();
								} else {
									loadRealImgFromCamera();
								}

							}
						}).show();
	}

	/**
	 * 从相机获取照片
	 */
	private void loadRealImgFromCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		// 定义图片存放位置
		File outDir = StorageUtils.getOwnCacheDirectory(
				getApplicationContext(), MyApp.imgCacheFile);

		// The URI is created once and then reused, so every camera shot overwrites the same
		// cameraImg.jpg in the app's cache directory.
		if (mUri == null) {
			// 生成图片文件
			mUri = Uri.fromFile(new File(outDir, "cameraImg.jpg"));
		}
		// 指定图片存放位置 , 如果省略此项,则使用data字段存放
		intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
		// 开始请求
		startActivityForResult(intent, REQ_CAMERA);
	}

	/**
	 * 打开相册选择图片
	 */
	private void loadSelfImgFromAlbum() {
		// Started without a request code, so no result comes back here; the picks are handled in
		// onNewIntent from Bimp.tempSelectBitmap.
		Intent intent = new Intent(mContext, AlbumFolderActivity.class);
		startActivity(intent);
	}

	/**
	 * 处理相机、相册与分类选择的返回结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The photo file is resolved from mUri, its rotation degree read, then decodeBitmap runs
		// twice with the same arguments (degree and 700), once for the bytes and once for their
		// length, before the decoded bitmap is rotated.
		if (requestCode == REQ_CAMERA && resultCode == RESULT_OK) {
			InputStream is = null;
			ContentResolver resolver = this.getContentResolver();
			try {

				int degree = ImageDispose.readPictureDegree(GetPathFromUri
						.getPath(mContext, mUri));

				// An OutOfMemoryError anywhere in the decode, rotation or upload start is caught
				// and printed, so that photo is simply not added.
				Bitmap b = ImageDispose.rotaingImageView(
						degree,
						BitmapFactory.decodeByteArray(ImageSUtil
								.decodeBitmap(
										GetPathFromUri.getPath(mContext,
												mUri), degree, 700), 0,
								ImageSUtil.decodeBitmap(GetPathFromUri
										.getPath(mContext, mUri), degree,
										700).length));

				is = ImageUtil.bitmapToInputStream(b);
				// 上传服务器
				uploadImg(is);
				// 回收bitmap
				b.recycle();

			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
		}

		// This branch decodes the picked image at full size with no scaling and no rotation.
		if (requestCode == REQ_ALBUM && resultCode == RESULT_OK) {

			InputStream is = null;
			ContentResolver resolver = this.getContentResolver();
			// Reads data.getData(), so the result intent must carry a URI.
			Uri originalUri = data.getData();
			// 从相册获取回来的Uri
			try {

				Bitmap b = BitmapFactory.decodeStream(
						resolver.openInputStream(originalUri), null, null);
				is = ImageUtil.bitmapToInputStream(b);
				// 上传服务器
				uploadImg(is);
				// 回收bitmap
				b.recycle();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
		}
		// Stores the category name for display and its id, which the save check requires; typeId
		// arrives as a string.
		if (requestCode == 666 && resultCode == 6666) {
			String typeName = data.getStringExtra("typeName");
			String typeid = data.getStringExtra("typeId");
			tv_seeksave_typeName.setText(typeName);
			typeId = typeid;
			Toast.makeText(mContext, "typeId"+typeid+"=="+typeId+"=="+typeName, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 上传图片
	 * 
	 * @param is
	 *            当前数据流
	 */
	private void uploadImg(final InputStream is) {
		// The dialog is shown here and handed to the callback together with the activity.
		mDialog.setMessage("上传中...");
		mDialog.show();
		NetUtil.getInstance(mContext).upload(is,
				new DefaultAsyncCallback(SeekSaveActivity.this, mDialog) {

					@Override
					public void onSuccess(String json) {
						super.onSuccess(json);
						try {
							JSONObject j = new JSONObject(json);

							String code = j.getString("code");
							String msg = j.getString("msg");

							// A code ending in "200" counts as success: the url inside data is
							// appended and the grid redrawn; otherwise the server's msg is shown.
							if (code.endsWith("200")) {
								JSONObject j2 = j.getJSONObject("data");

								String imgurl = j2.getString("url");
								mImgData.add(imgurl);
								changeImgsContaners();

							} else {

								Toast.makeText(SeekSaveActivity.this.mContext,
										j.getString("msg"), Toast.LENGTH_SHORT)
										.show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					};

				});
	}

	@Override
	protected void onNewIntent(Intent intent) {

		super.onNewIntent(intent);
		// setIntent makes later getIntent calls see this new intent, including the "type" extra
		// read by initViews.
		setIntent(intent);

		// 从相册页返回后逐张上传已选图片
		if (Bimp.tempSelectBitmap.size() > 0) {
			// albumMax fixes the batch size at this moment; albumCount was reset to 0 at the end
			// of the previous batch, so uploading starts from the first pick.
			albumMax = Bimp.tempSelectBitmap.size();
			preUpload();
		}
		Log.i("NewIntent", "new start!");

	}

	/**
	 * Uploads the pick at index albumCount; the next call comes from the upload callback, so only
	 * one upload is in flight at a time and the order matches the album selection.
	 */
	private void preUpload() {
		try {

			int degreea = ImageDispose
					.readPictureDegree(Bimp.tempSelectBitmap.get(albumCount).imagePath);// 获取本地照片属性
			System.out.println("Path:"
					+ Bimp.tempSelectBitmap.get(albumCount).imagePath);

			// Same decode-then-rotate sequence as the camera branch, but with 720 instead of 700.
			Bitmap b = ImageDispose.rotaingImageView(degreea, BitmapFactory
					.decodeByteArray(ImageSUtil
							.decodeBitmap(
									Bimp.tempSelectBitmap.get(albumCount).imagePath,
									degreea, 720), 0, ImageSUtil.decodeBitmap(
							Bimp.tempSelectBitmap.get(albumCount).imagePath,
							degreea, 720).length));
			InputStream is = ImageUtil.bitmapToInputStream(b);

			uploadAlbumFile(is);

			b.recycle();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
	}

	/**
	 * The dialog is not passed to this callback, so it is dismissed by hand when the batch
	 * finishes, is refused or fails.
	 */
	private void uploadAlbumFile(InputStream is) {
		// 开启loading
		mDialog.show();

		NetUtil.getInstance(mContext).upload(is,
				new DefaultAsyncCallback(mContext) {

					@Override
					public void onSuccess(String json) {
						super.onSuccess(json);
						try {
							JSONObject j = new JSONObject(json);
							String code = j.getString("code");
							String msg = j.getString("msg");
							if (code.endsWith("200")) {

								JSONObject j2 = j.getJSONObject("data");

								String imgurl = j2.getString("url");
								mImgData.add(imgurl);
								changeImgsContaners();
								// With three picks albumMax is 3: after the first success
								// albumCount is 1 and preUpload sends index 1; after the third it
								// reaches 3, the dialog closes, the shared list is cleared and
								// both counters return to 0.
								albumCount++;
								if (albumCount >= albumMax) {
									if (SeekSaveActivity.this.mDialog.isShowing()) {
										SeekSaveActivity.this.mDialog.dismiss();
									}
									Bimp.tempSelectBitmap.clear();// 清空资源
									albumCount = 0;
									albumMax = 0;
								} else {
									preUpload();
								}

							} else {
								// A refused upload ends the whole batch: the remaining picks are
								// dropped, though the URLs already added stay in mImgData.
								Toast.makeText(SeekSaveActivity.this.mContext, msg + "123",
										Toast.LENGTH_SHORT).show();
								if (SeekSaveActivity.this.mDialog.isShowing()) {
									SeekSaveActivity.this.mDialog.dismiss();
								}
								Bimp.tempSelectBitmap.clear();// 清空资源
								albumCount = 0;
								albumMax = 0;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFail(int errorNo, String json) {
						super.onFail(errorNo, json);
						// A failed upload ends the batch as a refused one does; the photos already
						// uploaded stay.
						if (SeekSaveActivity.this.mDialog.isShowing()) {
							SeekSaveActivity.this.mDialog.dismiss();
						}
						Bimp.tempSelectBitmap.clear();// 清空资源
						albumCount = 0;
						albumMax = 0;
					}

				});
	}

	/**
	 * Uploads a File through baseData_upload and shares the batch counter logic, continuing with
	 * preUpload until albumMax is reached.
	 */
	private void uploadAlbumPicture(File file) {
		// 开启loading
		mDialog.show();

		NetUtil.getInstance(mContext).baseData_upload(file,

		new DefaultAsyncCallback(mContext, mDialog) {

			@Override
			public void onSuccess(String json) {
				super.onSuccess(json);
				Log.v("121212", "121212" + json);
				try {
					JSONObject j = new JSONObject(json);
					String code = j.getString("code");
					String msg = j.getString("msg");
					if (code.endsWith("200")) {

						JSONObject j2 = j.getJSONObject("data");

						String imgurl = j2.getString("url");
						mImgData.add(imgurl);
						changeImgsContaners();
						albumCount++;
						if (albumCount >= albumMax) {
							if (SeekSaveActivity.this.mDialog.isShowing()) {
								SeekSaveActivity.this.mDialog.dismiss();
							}
							Bimp.tempSelectBitmap.clear();// 清空资源
							albumCount = 0;
							albumMax = 0;
						} else {
							preUpload();
						}

					} else {
						// On refusal only a toast is shown; the counters and Bimp.tempSelectBitmap
						// are left as they were.
						Toast.makeText(SeekSaveActivity.this.mContext, msg + "123",
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});
	}

	/**
	 * 改变 图片容器 规则
	 */
	private void changeImgsContaners() {
		// One column per image, and the width is set to column width times count, so all photos
		// sit in a single row; for 3 images at 240 pixels the grid is 720 wide, and with none it
		// is 0 wide.
		gridView.setNumColumns(mImgData.size());
		mAdapter.notifyDataSetChanged();
		int wh = ScreenUtil.getScreenWidth(this) / 4
				- ScreenUtil.getPixel(this, 10);
		// The cast requires the grid's parent to be a LinearLayout.
		android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) gridView
				.getLayoutParams();
		params.width = wh * mImgData.size();
		gridView.setLayoutParams(params);
	}
}
