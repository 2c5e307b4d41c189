/*
 * Shows the signed-in user's profile and saves every edit to the server at once. onResume calls
 * initDatas, which calls loadProfile to fill the views and the logo and backgroudUrl fields from
 * the server. Each edit follows the same steps: a dialog or activity result writes the new value
 * into its view, getAllAccount copies all views into the user_* snapshot, and userAccountSave
 * sends the whole snapshot. An avatar comes from the camera or the album; onActivityResult scales
 * it and passes it to uploadHeadIcon, which takes the new URL from the response and saves the
 * profile. mUri is kept across recreation so that a camera result can still find its file.
 */
package com.ellaza.xyj.app.activity.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.dialog.LoadingDialog;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.util.DatePickDialogUtil;
import com.ellaza.commonlibs.util.ImageUtil;
import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.commonlibs.util.SharedPreferencesUtil;
import com.ellaza.commonlibs.util.TextUtil;
import com.ellaza.commonlibs.widget.KeyValueRow;
import com.ellaza.commonlibs.widget.NavView;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.bean.UserAccountBean;
import com.ellaza.xyj.app.bean.UserBean;
import com.ellaza.xyj.app.constants.AppIntent;
import com.ellaza.xyj.app.net.NetUtil;
import com.ellaza.xyj.app.util.GetPathFromUri;
import com.ellaza.xyj.app.util.ImageDispose;
import com.ellaza.xyj.app.util.ImageSUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.ycaomall.user.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One listener serves every clickable row. onClick tells the rows apart by view id, so a new row
 * needs its own case there and a setOnClickListener call in initViews.
 */
public class AccountActivity extends BaseActivity implements View.OnClickListener {

	private ImageView headIcon;
	private TextView tv_account_name, tv_account_levol;
	private KeyValueRow kvr_account_sex, kvr_account_bornTime, kvr_account_phoneNum, kvr_account_qqNum, kvr_account_wxNum;
	private KeyValueRow teleRow;
	/**
	 * onActivityResult tells the camera, album and background results apart by these request codes
	 * and the literal 909.
	 */
	public static final int REQ_CAMERA = 0x01;
	public static final int REQ_ALBUM = 0x02;

	private DisplayImageOptions options;
	private EditText nickNameEt;
	/**
	 * Holds the avatar URL that is sent on save. It starts from the locally stored user, and
	 * loadProfile and a successful upload replace it.
	 */
	private String logo;
	/**
	 * Camera output location. It is created once and reused, and onActivityResult reads the photo
	 * from here instead of from the returned Intent.
	 */
	private Uri mUri;
	private LoadingDialog mLoadingDialog;
	/**
	 * These fields hold the last snapshot of the profile that was sent to the server.
	 * getAllAccount refreshes them from the views and the avatar from logo. backgroudUrl is the
	 * exception: only loadProfile and the background result set it.
	 */
	private String user_nickName, user_logourl, user_sex, user_birthday, user_qq,
			user_weChat, backgroudUrl;
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// If the activity is recreated while the camera is open, this lets onCreate restore the
		// path before the result arrives.
		outState.putParcelable("mUri", mUri);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			mUri = savedInstanceState.getParcelable("mUri");
		}
		setContentView(R.layout.activity_account);
		NavView navView = (NavView) findViewById(R.id.Nav);
		navView.setOnNavClickListener(new NavView.OnNavClickListener() {
			
			@Override
			public void navClick(int which) {
				finish();
			}
		});
		findViewById(R.id.iv_account_fanhui).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The avatar is drawn with a corner radius of 200 px and no margin. The default head icon
		// is shown for an empty URI, while loading and on failure. RGB_565 uses 2 bytes per pixel
		// instead of 4.
		options = new DisplayImageOptions.Builder()
						.showImageForEmptyUri(R.drawable.default_head_icon)
						.showImageOnLoading(R.drawable.default_head_icon)
						.imageScaleType(ImageScaleType.EXACTLY)
						.bitmapConfig(Bitmap.Config.RGB_565)
						.cacheInMemory(true)
						.showImageOnFail(R.drawable.default_head_icon)
						.cacheOnDisk(true)
						.displayer(new RoundedBitmapDisplayer(200, 0))
						.build();
		initViews();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The profile reloads every time the screen returns to the front, so changes made in the
		// activities opened from here, such as the phone binding, show up.
		initDatas();
	}

	@Override
	protected void initViews() {
		mLoadingDialog = new LoadingDialog(mContext);
		LinearLayout ll_account_bgll = (LinearLayout) findViewById(R.id.ll_account_bgll);
		LinearLayout.LayoutParams bgllprm = (LinearLayout.LayoutParams) ll_account_bgll.getLayoutParams();
		bgllprm.width = ScreenUtil.getScreenWidth(mContext);
		// The header keeps a 750:339 aspect ratio. For example, a width of 1080 gives 1080*339/750
		// = 488 after integer division.
		bgllprm.height = ScreenUtil.getScreenWidth(mContext) * 339 / 750;
		ll_account_bgll.setLayoutParams(bgllprm);
		logo = MyApp.user.readUser(mContext).getImgUrl();
		headIcon = (ImageView) findViewById(R.id.iv_account_headIcon);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headIcon.getLayoutParams();
		// The avatar is a square one sixth of the screen width, for example 180 px on a 1080 px
		// screen.
		lp.width = ScreenUtil.getScreenWidth(mContext) / 6;
		lp.height = lp.width;
		headIcon.setLayoutParams(lp);
		ImageLoader.getInstance().displayImage(MyApp.user.getImgUrl(), headIcon, options);
		tv_account_name = (TextView) findViewById(R.id.tv_account_name);
		tv_account_levol = (TextView) findViewById(R.id.tv_account_levol);
		kvr_account_sex = (KeyValueRow) findViewById(R.id.kvr_account_sex);
		kvr_account_bornTime = (KeyValueRow) findViewById(R.id.kvr_account_bornTime);
		kvr_account_phoneNum = (KeyValueRow) findViewById(R.id.kvr_account_phoneNum);
		kvr_account_qqNum = (KeyValueRow) findViewById(R.id.kvr_account_qqNum);
		kvr_account_wxNum = (KeyValueRow) findViewById(R.id.kvr_account_wxNum);
		KeyValueRow kvr_account_address = (KeyValueRow) findViewById(R.id.kvr_account_address);
		KeyValueRow kvr_account_manageAccount = (KeyValueRow) findViewById(R.id.kvr_account_manageAccount);
		KeyValueRow kvr_account_loginPwd = (KeyValueRow) findViewById(R.id.kvr_account_loginPwd);
		KeyValueRow kvr_account_payPwd = (KeyValueRow) findViewById(R.id.kvr_account_payPwd);
		
				// This first snapshot comes from the layout's initial view contents, because
				// loadProfile only runs later from onResume. backgroudUrl is still null at this
				// point.
				user_nickName =tv_account_name.getText().toString();
				user_logourl=logo;
				user_sex=kvr_account_sex.getValue();
				user_birthday=kvr_account_bornTime.getValue();
				user_qq=kvr_account_qqNum.getValue();
				user_weChat=kvr_account_wxNum.getValue();
				
		ll_account_bgll.setOnClickListener(this);
		headIcon.setOnClickListener(this);
		tv_account_name.setOnClickListener(this);
		kvr_account_sex.setOnClickListener(this);
		kvr_account_bornTime.setOnClickListener(this);
		kvr_account_qqNum.setOnClickListener(this);
		kvr_account_wxNum.setOnClickListener(this);
		kvr_account_phoneNum.setOnClickListener(this);
		kvr_account_address.setOnClickListener(this);
		kvr_account_manageAccount.setOnClickListener(this);
		kvr_account_loginPwd.setOnClickListener(this);
		kvr_account_payPwd.setOnClickListener(this);
	}

	@Override
	protected void initDatas() {
		// When there is no uid, no profile request is made and the views keep their layout
		// contents.
		if (MyApp.uid != null) {
			loadProfile();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_account_bgll:
			Intent userBgIntent = AppIntent.getUserBackGroundActivity(mContext);
			// Only a result with resultCode 909909 and a non-empty "backgroundUrl" extra is acted
			// on.
			startActivityForResult(userBgIntent, 909);
			break;
		case R.id.iv_account_headIcon://头像
			selectLoadImgActions();
			break;
		case R.id.tv_account_name://姓名
			userNameDialog(tv_account_name);
			break;
		case R.id.kvr_account_sex://性别
			SexDialog(mContext);
			break;
		case R.id.kvr_account_bornTime://生日
			// The current date and time, formatted with this pattern, become the picker's starting
			// value.
			SimpleDateFormat sdfstart = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
			DatePickDialogUtil datePicKDialogstart = new DatePickDialogUtil(this,
					sdfstart.format(new java.util.Date()));
			datePicKDialogstart.dateTimePicKDialog(new DatePickDialogUtil.OnDateTimePickListener() {

				@Override
				public void onDateTimeClick(int num, String dateTime) {
					// Only num 0 saves the picked dateTime. Any other value leaves the birthday
					// row and the server unchanged.
					switch (num) {
					
					case 0:
						kvr_account_bornTime.setValue(dateTime);
						getAllAccount();
						userAccountSave(user_nickName, user_logourl, user_sex, user_birthday, user_qq, user_weChat, backgroudUrl);
						break;
					}
				}
			});
			break;
		case R.id.kvr_account_phoneNum://手机号
			Intent intent = AppIntent.getBindPhoneActivity(mContext);
			startActivity(intent);
			break;
		case R.id.kvr_account_qqNum://QQ
			userDialog(kvr_account_qqNum);
			break;
		case R.id.kvr_account_wxNum://微信
			userDialog(kvr_account_wxNum);
			break;
		case R.id.kvr_account_address://地址
			startActivity(AppIntent.getMyAddressActivity(mContext));
			break;
		case R.id.kvr_account_manageAccount://管理账号
			startActivity(AppIntent.getAccountBindListActivity(mContext));
			break;
		case R.id.kvr_account_loginPwd://登录密码
			startActivity(AppIntent.getUpdatePwdActivity(mContext));
			break;
		case R.id.kvr_account_payPwd://支付密码
			startActivity(AppIntent.getPayPwdActivity(mContext));
			break;
		}
	}

	// 姓名dialog
	private void userNameDialog(final TextView tv_account_name2) {
		// The entered text replaces the nickname view and is saved right away, even when it is
		// empty. Cancel leaves everything as it was.
		LayoutInflater factory = LayoutInflater.from(this);
		View view = factory.inflate(R.layout.view_useraccount_dialog, null);
		final EditText edit = (EditText) view.findViewById(R.id.tv_ua_tv);
		new AlertDialog.Builder(this).setTitle("输入信息").setView(view)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String tvStr = edit.getText().toString();
						tv_account_name2.setText(tvStr);
						 getAllAccount();
						 userAccountSave(user_nickName, user_logourl, user_sex, user_birthday, user_qq, user_weChat, backgroudUrl);
					}
				}).setNegativeButton("取消", null).create().show();
	}

	// 性别dialog
	private void SexDialog(Context mContext) {
		// The item index follows insertion order: 0 is male and 1 is female. The label itself, not
		// the index, is what ends up in the sex value.
		final List<String> StringList = new ArrayList<String>();
		StringList.add("男");
		StringList.add("女");

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("请选择性别");
		final String[] items = StringList.toArray(new String[StringList.size()]);
		// A checked index of -1 starts with no preselection. One tap saves at once and closes the
		// dialog, so there is no confirm step.
		builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				String content = items[which];
				Toast.makeText(getApplicationContext(), content, Toast.LENGTH_LONG).show();
				kvr_account_sex.setValue(content);
				getAllAccount();
				userAccountSave(user_nickName, user_logourl, user_sex, user_birthday, user_qq, user_weChat,
						backgroudUrl);
				dialog.dismiss();
			}
		});
		builder.show();
	}

	// QQ、微信dialog
	private void userDialog(final KeyValueRow kvr) {
		// The QQ and WeChat rows share this method. kvr decides which row receives the text, and
		// getAllAccount then reads both rows, so either edit is sent along with the other fields.
		LayoutInflater factory = LayoutInflater.from(this);
		View view = factory.inflate(R.layout.view_useraccount_dialog, null);
		final EditText edit = (EditText) view.findViewById(R.id.tv_ua_tv);
		new AlertDialog.Builder(this).setTitle("输入信息").setView(view)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String tvStr = edit.getText().toString();
						kvr.setValue(tvStr);
						getAllAccount();
						 userAccountSave(user_nickName, user_logourl, user_sex, user_birthday, user_qq, user_weChat, backgroudUrl);
					}
				}).setNegativeButton("取消", null).create().show();
	}

	/**
	 * This must run before every userAccountSave call, because the dialogs only update the views.
	 * Without it, the stale snapshot would send the old value. backgroudUrl is deliberately not
	 * touched here.
	 */
	protected void getAllAccount() {

		user_nickName =tv_account_name.getText().toString();

		user_logourl=logo;

		user_sex=kvr_account_sex.getValue();

		user_birthday=kvr_account_bornTime.getValue();

		user_qq=kvr_account_qqNum.getValue();

		user_weChat=kvr_account_wxNum.getValue();
		


	}

	/**
	 * 用户账号保存
	 */
	protected void userAccountSave(final String nickname, final String logoUrl, String sex, String birthday, String qq,
			String weChat, String backgroudUrl) {
		// All seven fields are sent on every edit, so one change also resends the others as they
		// stand. On success, the nickname and logo URL are also cached in shared preferences under
		// NICK_NAME and HEAD_ICON. Failure is left to DefaultAsyncCallback.
		NetUtil.getInstance(mContext).user_save(nickname, logoUrl, sex, birthday, qq, weChat, backgroudUrl, new DefaultAsyncCallback(mContext){
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				SharedPreferencesUtil.write(mContext, "NICK_NAME", nickname);
				SharedPreferencesUtil.write(mContext, "HEAD_ICON", logoUrl);
			}
		});
	}

	private void selectLoadImgActions() {
		// The position in the items array drives the choice: 0 opens the album, and any other
		// position opens the camera.
		new AlertDialog.Builder(this).setTitle("选择方式").setItems(new String[] { "相册", "拍照" }, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == 0) {
					loadImgFromAlbum();
				} else {
					loadRealImgFromCamera();
				}
			}
		}).show();
	}

	private void loadRealImgFromCamera() {
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The photo goes to a fixed file name in the app's own cache directory, so each capture
		// overwrites the previous one.
		File file = StorageUtils.getOwnCacheDirectory(getApplicationContext(), MyApp.imgCacheFile);
		if (mUri == null) {
			mUri = Uri.fromFile(new File(file, "cameraImg.jpg"));
		}
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
		startActivityForResult(cameraIntent, REQ_CAMERA);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Because EXTRA_OUTPUT was set, the camera writes the photo to mUri, and the returned
		// Intent is not used in this branch.
		if (requestCode == REQ_CAMERA && resultCode == Activity.RESULT_OK) {
			ContentResolver cr = getContentResolver();
			try {
				BitmapFactory.Options op = new BitmapFactory.Options();
				op.inJustDecodeBounds = true;
				BitmapFactory.decodeStream(cr.openInputStream(mUri), null, op);
				op.inJustDecodeBounds = false;
				// The rotation read from the photo's path goes both to ImageSUtil.decodeBitmap,
				// with 1080 as its size argument, and to rotaingImageView, which turns the decoded
				// bitmap before it is turned into a stream.
				int degree = ImageDispose.readPictureDegree(GetPathFromUri.getPath(mContext, mUri));
				Bitmap pic = ImageDispose.rotaingImageView(degree, BitmapFactory.decodeByteArray(ImageSUtil.decodeBitmap(GetPathFromUri.getPath(mContext, mUri), degree, 1080), 0, ImageSUtil.decodeBitmap(GetPathFromUri.getPath(mContext, mUri), degree, 1080).length));
				InputStream is = ImageUtil.bitmapToInputStream(pic);
				
				uploadHeadIcon(is);
				
				pic.recycle();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
		} else if (requestCode == REQ_ALBUM && resultCode == Activity.RESULT_OK) {
			ContentResolver resolver = getContentResolver();
			// The album branch decodes the picked content Uri and scales it with ratioBitmap using
			// 720 and 480 before upload.
			Uri originalUri = data.getData();
			try {
				Bitmap bmp2 = MediaStore.Images.Media.getBitmap(resolver, originalUri);
				Bitmap photo = ImageUtil.ratioBitmap(bmp2, 720, 480);
				InputStream is = ImageUtil.bitmapToInputStream(photo);
				uploadHeadIcon(is);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else 
			if(requestCode == 909 && resultCode==909909){
			String bgUrl = data.getStringExtra("backgroundUrl");
			if(!TextUtil.isEmpty(bgUrl)){
				// backgroudUrl is set before the save so the request carries the new background
				// along with the refreshed snapshot.
				backgroudUrl = bgUrl;
				 getAllAccount();
				 userAccountSave(user_nickName, user_logourl, user_sex, user_birthday, user_qq, user_weChat, backgroudUrl);
			}
		}
	}

	private void loadImgFromAlbum() {
		Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
		openAlbumIntent.setType("image/*");
		startActivityForResult(openAlbumIntent, REQ_ALBUM);
	}

	private void loadImgFromCamera() {
		Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(i, REQ_CAMERA);
	}

	private void loadProfile() {
		NetUtil.getInstance(mContext).user_modify(new DefaultAsyncCallback(mContext, mLoadingDialog){
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json= new JSONObject(s);
					// The code is compared as the exact string "200". Any other code shows the
					// server's msg as a toast.
					if(json.getString("code").equals("200")){
						JSONObject data = json.getJSONObject("data");
						// The profile arrives as a JSON string inside data.obj, which Gson maps
						// onto UserAccountBean.
						UserAccountBean uaBean = new Gson().fromJson(data.getString("obj"), UserAccountBean.class);
						
						// Refreshing logo and backgroudUrl here makes later saves send the
						// server's current avatar and background, not the locally stored ones.
						logo = uaBean.getImgUrl();
						backgroudUrl = uaBean.getBackgroudUrl();
						ImageLoader.getInstance().displayImage(uaBean.getImgUrl(), headIcon, options);
						tv_account_name.setText(uaBean.getNickname());
						// The level is shown after a fixed label that means "level:".
						tv_account_levol.setText("等级：" + uaBean.getLevel());
						kvr_account_sex.setValue(uaBean.getSex());
						kvr_account_bornTime.setValue(uaBean.getBirthday());
						kvr_account_phoneNum.setValue(uaBean.getTelephone());
						kvr_account_qqNum.setValue(uaBean.getQq());
						kvr_account_wxNum.setValue(uaBean.getWeChat());
					}else{
						Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void uploadHeadIcon(InputStream is) {
		// The loading dialog is shown before the request. onSuccess dismisses it in its finally
		// block, and onFail dismisses it too.
		mLoadingDialog.show();
		NetUtil.getInstance(mContext).upload(is, new DefaultAsyncCallback(mContext, mLoadingDialog){
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				boolean flag = false;
				try {
					JSONObject json = new JSONObject(s);
					String code = json.getString("code");
					String msg = json.getString("msg");
					
					// A code that ends in "200" is treated as success, and the new image URL is
					// read from data.url.
					if(code.endsWith("200")){
						String imgurl = json.getJSONObject("data").getString("url");
						logo = imgurl;
						ImageLoader.getInstance().displayImage(imgurl, headIcon, options);
						// A fresh UserBean holding only the new image URL is written locally, so
						// the avatar shown the next time initViews runs matches the upload.
						UserBean user = new UserBean();
						user.setImgUrl(imgurl);
						user.writeUser(mContext);
						
						getAllAccount();
						// logo now holds the new URL, so later edits send it as well.
						userAccountSave(user_nickName, imgurl, user_sex, user_birthday, user_qq, user_weChat, backgroudUrl);
					}else{
						Toast.makeText(mContext, msg + "123", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}finally{
					// Running in finally means the dialog is also closed when parsing the response
					// throws.
					if(!flag && mLoadingDialog != null){
						mLoadingDialog.dismiss();
					}
				}
			}
			@Override
			public void onFail(int code, String data) {
				super.onFail(code, data);
				if (mLoadingDialog != null) {
					mLoadingDialog.dismiss();
				}
			}
			
		});
	}
	
	/**
	 * Follows the same success path as the stream overload, but sends a File through
	 * baseData_upload and logs the raw response before parsing it.
	 */
	private void uploadHeadIcon(File file) {
		mLoadingDialog.show();
		NetUtil.getInstance(mContext).baseData_upload(file, new DefaultAsyncCallback(mContext, mLoadingDialog){
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				Log.v("121212", "121212"+s);
				try {
					JSONObject json = new JSONObject(s);
					String code = json.getString("code");
					String msg = json.getString("msg");
					
					if(code.endsWith("200")){
						String imgurl = json.getJSONObject("data").getString("url");
						logo = imgurl;
						ImageLoader.getInstance().displayImage(imgurl, headIcon, options);
						UserBean user = new UserBean();
						user.setImgUrl(imgurl);
						user.writeUser(mContext);
						
						getAllAccount();
						userAccountSave(user_nickName, imgurl, user_sex, user_birthday, user_qq, user_weChat, backgroudUrl);
					}else{
						Toast.makeText(mContext, msg + "123", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	

}
