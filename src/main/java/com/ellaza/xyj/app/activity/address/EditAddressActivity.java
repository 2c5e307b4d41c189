/*
 * Lets the user edit one address record on the server, including front and back ID-card photos. On
 * creation it reads the address id from the launching intent, fetches the record and fills the
 * form and both photo views. Tapping a photo frame sets identifyCode to the side being replaced
 * and offers album or camera; the returned image is scaled, uploaded, and the URL from the server
 * is stored in posId or negId and shown. Submitting checks the required fields and sends them,
 * with aid, posId and negId, to the server, closing the screen when the server answers code 200.
 */
package com.ellaza.xyj.app.activity.address;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.dialog.LoadingDialog;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.util.ImageUtil;
import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.commonlibs.util.TextUtil;
import com.ellaza.commonlibs.widget.NavView;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.bean.AddressBean;
import com.ellaza.xyj.app.constants.AppIntent;
import com.ellaza.xyj.app.net.NetUtil;
import com.ellaza.xyj.app.util.GetPathFromUri;
import com.ellaza.xyj.app.util.ImageDispose;
import com.ellaza.xyj.app.util.ImageSUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.ycaomall.user.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class EditAddressActivity extends BaseActivity {
	
	/**
	 * Intent extra key whose string value is the address id; it is read into aid and passed to
	 * both the load and the save request.
	 */
	public static final String KEY_ID = "KEY_ID";

	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult; the region
	 * picker uses the literal 5656 instead.
	 */
	public static final int REQ_CAMERA = 1;
	public static final int REQ_ALBUM = 2;
	private ImageView posIdImage;
	private ImageView negIdImage;
	
    private EditText nameEt;
    private EditText addrEt;
    private EditText et_address_zipcode;
    private TextView tv_address_province;
    private TextView tv_address_city;
    private TextView tv_address_district;
	
   private EditText phoneEt;
    private EditText IdEt;
    /**
     * posId and negId hold the front and back photo URLs; loadData sets them from the stored
     * record, an upload replaces one of them, and save sends both.
     */
    private String posId,negId,aid;
    private LoadingDialog mLoadingDialog;
    /**
     * Output file URI handed to the camera app; it is created once and then reused, so each new
     * photo overwrites the same file.
     */
    private Uri mUri;
    private LinearLayout ll_address_pcd;
    private DisplayImageOptions options;
    /**
     * Which photo the next upload result belongs to: 0 is front (posIdImage/posId), 1 is back
     * (negIdImage/negId).
     */
    private int identifyCode = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity can be recreated while the camera app is in front; restoring mUri lets the
		// REQ_CAMERA branch still open the photo file.
		if (savedInstanceState != null) {
			mUri = savedInstanceState.getParcelable("mUri");
		}
		setContentView(R.layout.activity_edit_address);
		// Shared by every displayImage call here: a placeholder while loading, for an empty URI or
		// on failure, memory and disk caching, and a 300 ms fade-in for images loaded from the
		// network.
		options = new DisplayImageOptions.Builder()
	    .showImageForEmptyUri(MyApp.imageLoadingRes)
	    .showImageOnLoading(MyApp.imageLoadingRes)
	    .imageScaleType(ImageScaleType.EXACTLY)
	    .bitmapConfig(Bitmap.Config.RGB_565)
	    .cacheInMemory(true)
	    .showImageOnFail(MyApp.imageLoadingRes)
	    .cacheOnDisk(true)
	    .displayer(new FadeInBitmapDisplayer(300, true, false, false))
	    .build();
		NavView navView = (NavView) findViewById(R.id.Nav);
		navView.setOnNavClickListener(new NavView.OnNavClickListener() {

			@Override
			public void navClick(int which) {
				EditAddressActivity.this.finish();

			}
		});
		// initViews must run first, because loadData shows mLoadingDialog and writes into the
		// views that initViews looks up.
		initViews();
		initDatas();


	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("mUri", mUri);
	}

	@Override
	protected void initDatas() {
		aid = getIntent().getStringExtra(KEY_ID);
		loadData(aid);
	}

	@Override
	protected void initViews() {
		mLoadingDialog = new LoadingDialog(mContext);
		mLoadingDialog.setMessage("loading...");
		nameEt = (EditText) findViewById(R.id.EditText_name);
		addrEt = (EditText) findViewById(R.id.EditText_addr);
		phoneEt = (EditText) findViewById(R.id.EditText_phone);
		IdEt = (EditText) findViewById(R.id.EditText_identify);
		et_address_zipcode=(EditText) findViewById(R.id.et_address_zipcode);
		ll_address_pcd = (LinearLayout) findViewById(R.id.ll_address_pcd);
		tv_address_province = (TextView) findViewById(R.id.tv_address_province);
		tv_address_city = (TextView) findViewById(R.id.tv_address_city);
		tv_address_district = (TextView) findViewById(R.id.tv_address_district);
		
		findViewById(R.id.Btn_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = nameEt.getText().toString();
				String addr = addrEt.getText().toString();
				String phone = phoneEt.getText().toString();
				String idCode = IdEt.getText().toString();
				String add_zipcode = et_address_zipcode.getText().toString();
				String add_privince = tv_address_province.getText().toString();
				String add_city = tv_address_city.getText().toString();
				String add_district = tv_address_district.getText().toString();
				
				// The keyboard is hidden before any toast or loading dialog appears.
				collapseSoftInputMethod(nameEt);
				collapseSoftInputMethod(addrEt);
				collapseSoftInputMethod(phoneEt);
				collapseSoftInputMethod(IdEt);



				// Fields are checked in this order and only the first empty one is reported; the
				// ID number and the photos are not required here.
				if (TextUtil.isEmpty(name)) {
					Toast.makeText(mContext, "请输入用户名！", Toast.LENGTH_SHORT).show();
				} else if (TextUtil.isEmpty(phone)) {
					Toast.makeText(mContext, "请输入电话！", Toast.LENGTH_SHORT).show();
				} else if (TextUtil.isEmpty(addr)) {
					Toast.makeText(mContext, "请输入地址！", Toast.LENGTH_SHORT).show();
				}else if (TextUtil.isEmpty(add_zipcode)){
					Toast.makeText(mContext, "请输入邮政编码！", Toast.LENGTH_SHORT).show();
				}else if (TextUtil.isEmpty(add_privince)){
					Toast.makeText(mContext, "请选择省！", Toast.LENGTH_SHORT).show();
				}else if (TextUtil.isEmpty(add_city)){
					Toast.makeText(mContext, "请选择市！", Toast.LENGTH_SHORT).show();
				}else if (TextUtil.isEmpty(add_district)){
					Toast.makeText(mContext, "请选择区！", Toast.LENGTH_SHORT).show();
				}else {
					// The dialog shown here is handed to save's callback through
					// DefaultAsyncCallback.
					mLoadingDialog.show();
					save(name, addr, phone, idCode, add_privince, add_city, add_district, add_zipcode);
				}
			}
		});
		
		ll_address_pcd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The picker's answer arrives in onActivityResult under request code 5656 and
				// fills the three region TextViews checked on submit.
				Intent intent = AppIntent.getSelectPCDActivity(mContext);
				startActivityForResult(intent, 5656);
				
			}
		});
		
		/**
		 * 动态作身份证的宽高 计算布局用的png图算来的比例
		 */
		int w = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.getPixel(mContext, 34))/2;
		int h = w*236/313;
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w,h);
		
		RelativeLayout identifyPosLayout = (RelativeLayout) findViewById(R.id.identify_pos_btn);
		identifyPosLayout.setLayoutParams(lp);

		RelativeLayout identifyNegLayout = (RelativeLayout) findViewById(R.id.identify_neg_btn);
		identifyNegLayout.setLayoutParams(lp);

		identifyPosLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Must be set before the dialog opens, because the upload callback reads it later
				// to choose the side.
				identifyCode = 0;
				selectLoadImgActions();
			}
		});
		
		identifyNegLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				identifyCode = 1;
				selectLoadImgActions();
			}
		});

		// Each image is 2 px smaller than its frame in both width and height.
		RelativeLayout.LayoutParams imglp = new RelativeLayout.LayoutParams(w-2,h-2);

		posIdImage = (ImageView) findViewById(R.id.identify_pos);
		posIdImage.setLayoutParams(imglp);
		
		negIdImage = (ImageView) findViewById(R.id.identify_neg);
		negIdImage.setLayoutParams(imglp);

	}
	
	
	/**
	 * 选择拍照 或者 从相册选取
	 */
	private void selectLoadImgActions() {
		new AlertDialog.Builder(this).setTitle("选择方式")
		.setItems(new String[]{"相册", "拍照"}, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Index 0 of the items array is the album entry; any other index opens the camera.
				if (which == 0) {
					loadImgFromAlbum();
				} else {
					loadRealImgFromCamera();
				}
			}
		}).show();
	}

	/**
	 * 从相册选取图片
	 */
	private void loadImgFromAlbum() {
		Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
		openAlbumIntent.setType("image/*");
		startActivityForResult(openAlbumIntent, REQ_ALBUM);
	}

	/**
	 * 调用相机拍照，原图保存到缓存目录
	 */
	private void loadRealImgFromCamera() {
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The photo goes into the app's cache directory named by MyApp.imgCacheFile.
		File file = StorageUtils.getOwnCacheDirectory(getApplicationContext(), MyApp.imgCacheFile);
		if (mUri == null) {
			mUri = Uri.fromFile(new File(file, "cameraImg.jpg")); /** 图片路径*/
		}
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
		startActivityForResult(cameraIntent, REQ_CAMERA);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQ_CAMERA && resultCode == RESULT_OK) {
			ContentResolver cr = this.getContentResolver();

			try {
				BitmapFactory.Options op = new BitmapFactory.Options();
				op.inJustDecodeBounds = true;
				// With inJustDecodeBounds set, this pass reads only the image size into op,
				// without building a bitmap.
				BitmapFactory.decodeStream(cr.openInputStream(mUri),null, op);
				op.inJustDecodeBounds = false;

				// 按拍摄角度旋转，并压缩到 1080 后上传
				int degree = ImageDispose.readPictureDegree(GetPathFromUri.getPath(mContext, mUri));
				Bitmap bitmap = BitmapFactory.decodeByteArray(ImageSUtil.decodeBitmap(GetPathFromUri.getPath(mContext,mUri), degree, 1080), 0, ImageSUtil.decodeBitmap(GetPathFromUri.getPath(mContext, mUri), degree, 1080).length);

				bitmap = ImageDispose.rotaingImageView(degree, bitmap);
				InputStream isBm = ImageUtil.bitmapToInputStream(bitmap);
				uploadIdentify(isBm);

				bitmap.recycle();

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}

		} else if (requestCode == REQ_ALBUM && resultCode == RESULT_OK) {
			ContentResolver resolver = getContentResolver();
			// ACTION_GET_CONTENT returns the chosen image's URI in the result intent's data.
			Uri originalUri = data.getData();
			try {
				Bitmap bm = MediaStore.Images.Media.getBitmap(resolver,	originalUri);
				//按 720 * 480 的比例压缩
				float width = 720;
				float height = 480;
				// The album image is scaled against 720 by 480 before being turned into a stream
				// for upload.
				Bitmap bitmap =  ImageUtil.ratioBitmap(bm, width, height);
				final InputStream isBm = ImageUtil.bitmapToInputStream(bitmap);
				uploadIdentify(isBm);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else if(requestCode  == 5656 && resultCode == 565656){
			
           // The extra keys, including the spelling "privance", must match what the picker puts
           // into its result.
           String privace =    data.getStringExtra("privance");
           String city =    data.getStringExtra("city");
           String district =    data.getStringExtra("district");
           
          tv_address_province.setText(privace);
          tv_address_city.setText(city);
          tv_address_district.setText(district);
           
			
		}

	}
	
	/**
	 * Uploads a file through baseData_upload and, like uploadIdentify, stores the returned URL for
	 * the side chosen by identifyCode.
	 */
	private void uploadHeadIcon(File file) {
		mLoadingDialog.show();
		NetUtil.getInstance(mContext).baseData_upload(file, new DefaultAsyncCallback(mContext, mLoadingDialog) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					String code = json.getString("code");
					String msg = json.getString("msg");
					// The code is read as a string and accepted when it ends with "200", for
					// example "200".
					if (code.endsWith("200")) {
						JSONObject data = json.getJSONObject("data");
						data.getString("url");
						if(identifyCode == 0){
							posId = data.getString("url");
							ImageLoader.getInstance().displayImage(posId, posIdImage,options);
						}else if(identifyCode == 1){
							negId = data.getString("url");
							ImageLoader.getInstance().displayImage(negId, negIdImage,options);
						}
					} else {
						Toast.makeText(mContext, msg + "123", Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Sends the image stream to the server; the callback reads identifyCode when the response
	 * arrives, so the URL goes to whichever side was tapped last.
	 */
	private void uploadIdentify(InputStream is) {
		mLoadingDialog.show();
		NetUtil.getInstance(mContext).upload(is, new DefaultAsyncCallback(mContext, mLoadingDialog) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				Log.v("121212", "121212" + s);
				try {
					JSONObject json = new JSONObject(s);
					String code = json.getString("code");
					String msg = json.getString("msg");
					if (code.endsWith("200")) {
						JSONObject data = json.getJSONObject("data");
						// The server's URL replaces the old one, and save sends it.
						String imgurl = data.getString("url");
						if(identifyCode == 0){
							posId = imgurl;
							ImageLoader.getInstance().displayImage(imgurl, posIdImage,options);
						}else if(identifyCode == 1){
							negId = imgurl;
							ImageLoader.getInstance().displayImage(imgurl, negIdImage,options);
						}
					} else {
						// On a non-200 code the photo and its stored URL are left unchanged.
						Toast.makeText(mContext, msg + "123", Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFail(int code, String s) {
				super.onFail(code, s);
				// On failure the dialog is dismissed here and the stored URLs stay as they were.
				if(mLoadingDialog != null)
                	mLoadingDialog.dismiss();
			}
		});
	}
	
	

	/**
	 * aid picks the record to update; posId and negId are whatever loadData or the last uploads
	 * set.
	 */
	private void save(String name, String add, String tel, String identify, String add_privince, String add_city, String add_district, String add_zipcode) {
		NetUtil.getInstance(mContext).address_save( aid, name, tel, add, identify, posId, negId , add_privince, add_city, add_district, add_zipcode,new DefaultAsyncCallback(mContext, mLoadingDialog) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					// Unlike the uploads, this reads code as an integer and compares it to exactly
					// 200.
					if (json.getInt("code") == 200) {
						finish();
					}
					// The server's message is shown on success and failure alike, after finish on
					// success.
					Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Fetches the record for aid and copies each of its fields into the form.
	 */
	private void loadData(String aid) {
		mLoadingDialog.show();
		NetUtil.getInstance(mContext).address_view(aid, new DefaultAsyncCallback(mContext, mLoadingDialog) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
									
				Log.v("121212", "bianji  地址" + s);
				try {
					JSONObject json = new JSONObject(s);
					if (json.getInt("code") == 200) {
						// data.obj holds the record as a JSON string, which Gson parses into an
						// AddressBean.
						String obj = json.getJSONObject("data").getString("obj");
						AddressBean d =new Gson().fromJson(obj, AddressBean.class);
						nameEt.setText(d.getConsignee());
						addrEt.setText(d.getAddress());
						phoneEt.setText(d.getTelephone());
						IdEt.setText(d.getIDNumber());
						et_address_zipcode.setText(d.getZipCode());
						tv_address_province.setText(d.getProvince());
						tv_address_city.setText(d.getCity());
						tv_address_district.setText(d.getDistrict());
						// The stored photo URLs are kept so that save resends them when the user
						// uploads no new photo.
						posId = d.getPositiveID();
						negId = d.getNegativeID();
						ImageLoader.getInstance().displayImage(posId, posIdImage,options);
						ImageLoader.getInstance().displayImage(negId, negIdImage,options);
					} else {
						Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}

}
