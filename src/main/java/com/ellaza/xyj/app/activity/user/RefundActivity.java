/*
 * Lets the user write a refund reason, attach pictures from the album or camera, and submit a
 * refund request for an order. Each picture is uploaded as soon as it is picked, and the returned
 * URL is kept in mImgData, which the grid adapter displays and changeImgsContaners resizes for. On
 * submit the URLs are joined into imgstr and sent with the reason and order id by applyRefund. A
 * 200 reply opens a confirm dialog whose first button returns RESULT_OK with isUpdate and closes
 * the screen.
 */
package com.ellaza.xyj.app.activity.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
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
import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.commonlibs.util.TextUtil;
import com.ellaza.commonlibs.widget.NavView;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.activity.dialog.ConfirmDialog;
import com.ellaza.xyj.app.adapter.EditImgsAdapter;
import com.ellaza.xyj.app.net.NetUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.ycaomall.user.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请退款（可附带图片）
 */
public class RefundActivity extends BaseActivity {

  public static final String KEY_ORDER_ID = "KEY_ORDER_ID";
  /**
   * Request codes that onActivityResult uses to tell the camera result from the album result.
   */
  public static final int REQ_CAMERA = 1;
  public static final int REQ_ALBUM = 2;

  private LoadingDialog mDialog;
  private ConfirmDialog mConfirm; // 退货确认框

  private String orderId;
  /**
   * Comma-separated list of uploaded image URLs, rebuilt from mImgData on every submit.
   */
  private String imgstr;

  private EditText reasonEt; // 退货原因
  private TextView submitBtn; // 退货申请按钮
  private ImageView addImage; // 加载图片

  /**
   * Holds the URL of each uploaded image and is shared with mAdapter; the grid reflects changes
   * once changeImgsContaners notifies the adapter.
   */
  private List<String> mImgData;
  private EditImgsAdapter mAdapter;

  private GridView gridView;

  private DisplayImageOptions options;

  /**
   * Target file for the camera to write into; it is created once and reused, so each new photo
   * overwrites cameraImg.jpg.
   */
  private Uri mUri;

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // The activity can be recreated while the camera app is in front, so the output Uri is saved
    // here and restored in onCreate to find the photo afterwards.
    outState.putParcelable("mUri", mUri);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      mUri = savedInstanceState.getParcelable("mUri");
    }
    setContentView(R.layout.activity_refund_money);
    NavView Nav = (NavView) findViewById(R.id.Nav);
    Nav.setOnNavClickListener(new NavView.OnNavClickListener() {

      @Override
      public void navClick(int which) {
        finish();
      }
    });
    options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.default_head_icon)
        .showImageOnLoading(R.drawable.default_head_icon).imageScaleType(ImageScaleType.EXACTLY)
        .bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
        .showImageOnFail(R.drawable.default_head_icon).cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
        .displayer(new RoundedBitmapDisplayer(200, 0)) // 设置成圆角图片
        .build();
    Intent intent = getIntent();
    orderId = intent.getStringExtra(KEY_ORDER_ID);
    initViews();
  }

  @Override
  protected void initDatas() {

  }

  @Override
  protected void initViews() {
    mDialog = new LoadingDialog(mContext);
    mDialog.setMessage("正在保存");
    mConfirm = new ConfirmDialog(mContext, new ConfirmDialog.OnCustomDialogListener() {

      @Override
      public void back(int which) {
        // Only button index 0 acts; it hands isUpdate back to the caller and closes the screen.
        switch (which) {
          case 0:
            Intent intent = getIntent();
            intent.putExtra("isUpdate", true);
            setResult(RESULT_OK, intent);
            RefundActivity.this.finish();
            break;
        }
      }
    });
    reasonEt = (EditText) findViewById(R.id.EditText_money);
    submitBtn = (TextView) findViewById(R.id.Btn_refund_submit);
    submitBtn.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        String reason = reasonEt.getText().toString();
        if (!TextUtil.isEmpty(reason)) {
          // Joins the URLs and drops the trailing comma: [a, b] gives "a,b," and then "a,b". With
          // no images imgstr stays empty.
          imgstr = "";
          for (int i = 0; i < mImgData.size(); i++) {
            imgstr = imgstr + mImgData.get(i) + ",";
          }
          if (!TextUtil.isEmpty(imgstr)) {
            imgstr = imgstr.substring(0, (imgstr.length() - 1));
          }
          applyRefund(reason);
        } else {
          Toast.makeText(mContext, "请输入退货原因！", Toast.LENGTH_LONG).show();
        }
      }
    });
    addImage = (ImageView) findViewById(R.id.Btn_add);
    addImage.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        selectLoadImgActions();
      }
    });
    gridView = (GridView) findViewById(R.id.gridview);
    // 固定图片的宽高
    int wh = (ScreenUtil.getScreenWidth(this) - ScreenUtil.getPixel(this, 54)) / 4;
    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) gridView.getLayoutParams();
    lp.height = wh;
    gridView.setLayoutParams(lp);
    // 设置列宽
    gridView.setColumnWidth((ScreenUtil.getScreenWidth(this) - ScreenUtil.getPixel(this, 74)) / 4);

    mImgData = new ArrayList<String>();
    mAdapter = new EditImgsAdapter(this, mImgData);
    mAdapter.setOnDelImgClickListener(new EditImgsAdapter.OnDelImgClickListener() {

      @Override
      public void del(int index) {
        // Removes the image at the tapped index and lays out the grid again for the shorter list.
        String path = mImgData.get(index);
        File file = new File(path);
        file.delete();
        mImgData.remove(index);
        changeImgsContaners();
      }
    });
    gridView.setAdapter(mAdapter);
  }

  /**
   * 根据图片数量调整Grid的列数和宽度
   */
  private void changeImgsContaners() {
    // Uses one column per image. The total width is n image widths plus a 10-unit gap between
    // neighbours: with wh = 214 and getPixel(this, 10) = 30, two images give 2 * 214 + 30 = 458.
    gridView.setNumColumns(mImgData.size());
    mAdapter.notifyDataSetChanged();
    // 固定图片的宽高
    int wh = (ScreenUtil.getScreenWidth(this) - ScreenUtil.getPixel(this, 74)) / 4;
    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) gridView.getLayoutParams();
    lp.width = mImgData.size() * wh + ScreenUtil.getPixel(this, 10) * (mImgData.size() - 1); // 图片间的10
    gridView.setLayoutParams(lp);
  }

  /**
   * 选择图片来源的对话框，拍照还是在相册选择
   */
  private void selectLoadImgActions() {
    new AlertDialog.Builder(this).setTitle("选择方式").setItems(new String[] {"相册", "拍照"},
        new DialogInterface.OnClickListener() {

          @Override
          public void onClick(DialogInterface dialog, int which) {
            // The 'which' argument contains the index position
            // of the selected item
            if (which == 0) {
              loadImgFromAlbum();
            } else {
              loadRealImgFromCamera();
            }
          }
        }).show();
  }

  /**
   * 从相册中加载图片
   */
  private void loadImgFromAlbum() {
    Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
    openAlbumIntent.setType("image/*");
    startActivityForResult(openAlbumIntent, REQ_ALBUM);
  }

  /**
   * 从相机中加载图片
   */
  private void loadRealImgFromCamera() {
    // Passing EXTRA_OUTPUT makes the camera write the full picture to mUri instead of returning it
    // in the result intent, so onActivityResult reads that file.
    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    File file =
        StorageUtils.getOwnCacheDirectory(getApplicationContext(), MyApp.imgCacheFile);
    if (mUri == null) {
      mUri = Uri.fromFile(new File(file, "cameraImg.jpg"));
    }
    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
    startActivityForResult(cameraIntent, REQ_CAMERA);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 拍照回调
    if (requestCode == REQ_CAMERA && resultCode == RESULT_OK) {
      try {
        String pathall = mUri.toString();
        String path = mUri.toString().substring(7);
        File file = new File(path);
        Log.v("121212", path + "131313" + pathall);
        uploadHeadIcon(file);
      } catch (OutOfMemoryError e) { // 捕获OutOfMemoryError 异常
        e.printStackTrace();
      }
    } else if (requestCode == REQ_ALBUM && resultCode == RESULT_OK) {
      Uri originalUri = data.getData(); // 获得图片的uri
      String[] proj = {MediaStore.Images.Media.DATA};
      // The album result is resolved to a file path through the DATA column; the cursor must be
      // moved to its first row before reading, and only the first row is used. A picked image
      // without such a path is copied into the cache first.
      String path = null;
      try {
        @SuppressWarnings("deprecation")
        Cursor cursor = managedQuery(originalUri, proj, null, null, null);
        if (cursor != null) {
          // 获得图片路径所在列的索引
          int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
          // 将光标移至开头 ，这个很重要，不小心很容易引起越界
          if (cursor.moveToFirst()) {
            // 最后根据索引值获取图片路径
            path = cursor.getString(column_index);
          }
        }
      } catch (IllegalArgumentException e) {
        e.printStackTrace();
      }
      // When no DATA path was found, the picked content is copied into the cache so it can still
      // be uploaded as a file. A null result means neither way worked.
      File file = path != null ? new File(path) : copyToCache(originalUri);
      if (file == null) {
        Toast.makeText(mContext, "图片读取失败", Toast.LENGTH_SHORT).show();
        return;
      }
      Log.v("121212", path + "121212");
      uploadHeadIcon(file);
    }
  }

  /**
   * Streams the content behind uri into albumImg.jpg in the image cache directory, overwriting the
   * previous copy, and returns that file. Returns null when the resolver gives no stream or a read
   * or write fails.
   */
  private File copyToCache(Uri uri) {
    File file = new File(StorageUtils.getOwnCacheDirectory(getApplicationContext(),
        MyApp.imgCacheFile), "albumImg.jpg");
    try {
      InputStream in = getContentResolver().openInputStream(uri);
      if (in == null) {
        return null;
      }
      OutputStream out = new FileOutputStream(file);
      try {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
          out.write(buf, 0, n);
        }
      } finally {
        in.close();
        out.close();
      }
      return file;
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * 上传图片
   */
  private void uploadHeadIcon(File file) {
    // The dialog shows the message last set on it, which is the submit text once applyRefund has
    // run.
    mDialog.show();
    NetUtil.getInstance(mContext).baseData_upload(file,
        new DefaultAsyncCallback(mContext, mDialog) {

          @Override
          public void onSuccess(String response) {
            super.onSuccess(response);
            try {
              JSONObject json = new JSONObject(response);
              String code = json.getString("code");
              String msg = json.getString("msg");
              // The code is read as text and counts as success when it ends in 200. The returned
              // url is then added to mImgData and the grid grows by one column.
              if (code.endsWith("200")) {
                JSONObject data = json.getJSONObject("data");
                String imgurl = data.getString("url");
                mImgData.add(imgurl);
                changeImgsContaners();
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
   * 申请退货
   */
  private void applyRefund(String rson) {
    // Sends the reason and the already-joined imgstr. A 200 reply opens the confirm dialog with
    // its cancel button hidden, and any other code shows nothing here.
    mDialog.setMessage("提交申请中...");
    mDialog.show();
    NetUtil.getInstance(mContext).refundMoney(orderId, rson, imgstr,
        new DefaultAsyncCallback(mContext, mDialog) {

          @Override
          public void onSuccess(String response) {
            super.onSuccess(response);
            try {
              JSONObject json = new JSONObject(response);
              int code = json.getInt("code");
              if (code == 200) {
                mConfirm.show();
                mConfirm.setCancelBtnVisible(false);
                mConfirm.setTitle("申请已提交！");
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        });
  }

}
