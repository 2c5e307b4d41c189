/*
 * Collects a new delivery address and, optionally, photos of the front and back of an ID card,
 * then posts them to the server. Tapping an ID frame records which side is wanted in identifyCode
 * and offers the album or the camera; onActivityResult turns the returned image into a stream for
 * uploadIdentify, whose callback stores the returned URL in posId or negId and shows it. Province,
 * city and district are filled only from the result of a separate selection screen. The save
 * button checks the required fields in a fixed order, then sends the fields and any uploaded image
 * URLs through address_save. mUri survives activity recreation because the camera writes its photo
 * there.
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
import com.ellaza.xyj.app.constants.AppIntent;
import com.ellaza.xyj.app.net.NetUtil;
import com.ellaza.xyj.app.util.GetPathFromUri;
import com.ellaza.xyj.app.util.ImageDispose;
import com.ellaza.xyj.app.util.ImageSUtil;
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

/**
 * 描述: 添加收货地址
 */
public class AddAddressActivity extends BaseActivity {
    private EditText nameEt;// 姓名
    private EditText addrEt;// 收货人地址
    private EditText phoneEt;// 收货人联系方式
    private EditText IdEt;// 收货人身份证号
    private EditText et_address_zipcode;

    /**
     * Show the uploaded front (pos) and back (neg) ID images; they are filled from the server URL
     * after an upload, not from the local bitmap.
     */
    private ImageView posIdImage,negIdImage;

    /**
     * 0 means the front side (posId/posIdImage), 1 the back side (negId/negIdImage); it is set
     * when a frame is tapped and read only when an upload response arrives, so the value at
     * response time decides which side gets the URL.
     */
    private int identifyCode=0;

    private LoadingDialog mLoadingDialog;

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    public static final int REQ_CAMERA = 0x01;
    public static final int REQ_ALBUM = 0x02;//这个参数是确定请求相册的

    private DisplayImageOptions options;


    /**
     * Target file for the camera; once created it is reused for every later capture.
     */
    private Uri mUri;
    private LinearLayout ll_address_pcd;
    private TextView tv_address_province;
    private TextView tv_address_city;
    private TextView tv_address_district;
    /**
     * URLs returned by a successful upload; they stay null until then and are sent to address_save
     * as they are.
     */
    private String posId;
    private String negId;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Kept in the saved state so the camera result can still be read if the activity is
        // recreated while the camera app is in front.
        outState.putParcelable("mUri", mUri);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mUri = savedInstanceState.getParcelable("mUri");
        }
        setContentView(R.layout.activity_add_address);

        // Shared by both ID image views: the loading resource doubles as placeholder for empty,
        // loading and failed loads, RGB_565 uses 2 bytes per pixel instead of 4, results are
        // cached in memory and on disk, and images fade in over 300 ms.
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
        // Any navigation click closes the screen, whatever the value of which.
        navView.setOnNavClickListener(new NavView.OnNavClickListener() {

            @Override
            public void navClick(int which) {
                finish();
            }
        });

        initViews();
        initDatas();

    }

    @Override
    protected void initDatas() {
    }

    @Override
    protected void initViews() {
        // A single dialog serves uploads and saving; it is handed to each DefaultAsyncCallback
        // together with the context.
        mLoadingDialog=new LoadingDialog(mContext);
        mLoadingDialog.setMessage("loading...");

        nameEt = (EditText) findViewById(R.id.EditText_name);
        addrEt = (EditText) findViewById(R.id.EditText_addr);
        phoneEt = (EditText) findViewById(R.id.EditText_phone);
        IdEt = (EditText) findViewById(R.id.EditText_identify);
        et_address_zipcode = (EditText) findViewById(R.id.et_address_zipcode);

        ll_address_pcd = (LinearLayout) findViewById(R.id.ll_address_pcd);
        tv_address_province = (TextView) findViewById(R.id.tv_address_province);
        tv_address_city = (TextView) findViewById(R.id.tv_address_city);
        tv_address_district = (TextView) findViewById(R.id.tv_address_district);

        findViewById(R.id.Btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameEt.getText().toString();
                String addr = addrEt.getText().toString();
                String phone = phoneEt.getText().toString();
                String idcode = IdEt.getText().toString();
                String zipcode = et_address_zipcode.getText().toString();
                String add_privinde = tv_address_province.getText().toString();
                String add_city = tv_address_city.getText().toString();
                String add_district = tv_address_district.getText().toString();

                // Hides the keyboard for the name, address, phone and ID fields before any message
                // is shown.
                collapseSoftInputMethod(nameEt);
                collapseSoftInputMethod(addrEt);
                collapseSoftInputMethod(phoneEt);
                collapseSoftInputMethod(IdEt);

                // Only the first empty field is reported, in this order: name, phone, address, zip
                // code, province, city, district; the ID number is never checked, so it may be
                // sent empty.
                if (TextUtil.isEmpty(name)) {
                    Toast.makeText(mContext, "请输入用户名！", Toast.LENGTH_SHORT).show();
                } else if (TextUtil.isEmpty(phone)) {
                    Toast.makeText(mContext, "请输入电话！", Toast.LENGTH_SHORT).show();
                } else if (TextUtil.isEmpty(addr)) {
                    Toast.makeText(mContext, "请输入地址！", Toast.LENGTH_SHORT).show();
                } else if (TextUtil.isEmpty(zipcode)) {
                    Toast.makeText(mContext, "请输入邮政编码！", Toast.LENGTH_SHORT).show();
                } else if (TextUtil.isEmpty(add_privinde)) {
                    Toast.makeText(mContext, "请选择省！", Toast.LENGTH_SHORT).show();
                } else if (TextUtil.isEmpty(add_city)) {
                    Toast.makeText(mContext, "请选择市！", Toast.LENGTH_SHORT).show();
                } else if (TextUtil.isEmpty(add_district)) {
                    Toast.makeText(mContext, "请选择区！", Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog is shown before the request, and the callback receives the same
                    // dialog.
                    mLoadingDialog.show();
                    save(name,addr,phone,idcode,add_privinde,add_city,add_district,zipcode);
                }
            }
        });



        ll_address_pcd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 5656 here pairs with the branch in onActivityResult that also
                // requires result code 565656.
                Intent intent= AppIntent.getSelectPCDActivity(mContext);
                startActivityForResult(intent,5656);
            }
        });

        // Two ID frames share the screen width minus a margin; for example, if the width is 1080
        // px and getPixel(mContext, 34) returns 102, then w = (1080 - 102) / 2 = 489 and h = 489 *
        // 236 / 313 = 368, with integer division dropping the fraction.
        int w=(ScreenUtil.getScreenWidth(mContext) - ScreenUtil.getPixel(mContext, 34))/2;
        int h=w*236/313;
        // One params object is used by both frames, so both always have the same size.
        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(w, h);
        RelativeLayout identifyPosLayout=(RelativeLayout) findViewById(R.id.identify_pos_btn);
        identifyPosLayout.setLayoutParams(lp);
        RelativeLayout identifyNegLayout=(RelativeLayout) findViewById(R.id.identify_neg_btn);
        identifyNegLayout.setLayoutParams(lp);
        identifyPosLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                identifyCode=0;
                selectLoadImgActions();//上传身份证
            }
        });
        identifyNegLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                identifyCode=1;
                selectLoadImgActions();
            }
        });

        // Each image is 2 px smaller than its frame in both width and height.
        RelativeLayout.LayoutParams imglp=new RelativeLayout.LayoutParams(w-2, h-2);//图片四周留出边距
        posIdImage=(ImageView) findViewById(R.id.identify_pos);
        posIdImage.setLayoutParams(imglp);
        negIdImage=(ImageView) findViewById(R.id.identify_neg);
        negIdImage.setLayoutParams(imglp);

    }

    /**
     * Item 0 opens the album; any other index opens the camera.
     */
    private void selectLoadImgActions(){
        new AlertDialog.Builder(this)
                .setTitle("选择方式")
                .setItems(new String[]{"相册", "拍照"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which ==0 ){
                            loadImgFromAlbum();
                        }else {
                            loadRealImgFromCamera();
                        }
                    }
                }).show() ;
    }

    /**
     * 启动相机 拍摄真实图片
     */
    private void loadRealImgFromCamera(){
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // The photo goes into the app's own cache directory under the fixed name cameraImg.jpg, so
        // each new capture overwrites the last one.
        File imgFile= StorageUtils.getOwnCacheDirectory(getApplicationContext(), MyApp.imgCacheFile);
        if(mUri==null){
            mUri = Uri.fromFile(new File(imgFile, "cameraImg.jpg"));
        }
        // With EXTRA_OUTPUT the camera writes the image to mUri, which is why the camera branch of
        // onActivityResult reads mUri instead of the returned intent.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,mUri);
        startActivityForResult(cameraIntent, REQ_CAMERA);

    }

    /**
     * * 启动想册 加载真实图片
     */
    private void loadImgFromAlbum(){
        Intent openAlbumIntent = new Intent(
                Intent.ACTION_GET_CONTENT);//ACTION_GET_CONTENT打开所有数据
        openAlbumIntent.setType("image/*");//设置返回的数据类型，image/*为图片
        startActivityForResult(openAlbumIntent, REQ_ALBUM);//注意这个Request

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results fall through every branch and change nothing.
        if (requestCode == REQ_CAMERA && resultCode == RESULT_OK) {
            //添加对拍照的处理
            ContentResolver cr = this.getContentResolver();
            try {
                BitmapFactory.Options op = new BitmapFactory.Options();
                op.inJustDecodeBounds = true;//只解码宽高
                BitmapFactory.decodeStream(cr.openInputStream(mUri), null, op);
                op.inJustDecodeBounds = false; //解码出bitmap
                // The rotation is read from the file behind mUri, and the same angle is passed to
                // the decode helper and to the rotation below.
                int degree = ImageDispose.readPictureDegree(GetPathFromUri.getPath(mContext,mUri));



                // ImageSUtil.decodeBitmap is called with the file path, the angle and 1080, and
                // the bytes it returns are decoded into a Bitmap.
                Bitmap newImage=BitmapFactory.decodeByteArray(ImageSUtil.decodeBitmap(GetPathFromUri.getPath(mContext,mUri),degree,1080),0,ImageSUtil.decodeBitmap(GetPathFromUri.getPath(mContext,mUri),degree,1080).length);
                // Rotates the decoded image by the angle read above.
                Bitmap bitmap=ImageDispose.rotaingImageView(degree,newImage);
                InputStream is = ImageUtil.bitmapToInputStream(bitmap);

                uploadIdentify(is);
                // Recycled only after the stream has been handed to uploadIdentify.
                bitmap.recycle();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQ_ALBUM && resultCode == RESULT_OK) {
            // 添加相册处理
            ContentResolver resolver = getContentResolver();
            // For ACTION_GET_CONTENT the picked image comes back as the intent's data URI.
            Uri originalUri = data.getData(); //获得图片的uri原生
            try {
                Bitmap bmp = MediaStore.Images.Media.getBitmap(resolver, originalUri); //显得到bitmap图片
                Bitmap bm = ImageUtil.ratioBitmap(bmp, 720.0F, 480.0F); //调用我们自己写的压缩图片的方法
                InputStream is = ImageUtil.bitmapToInputStream(bm);
                uploadIdentify(is);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }else if(requestCode==5656&&resultCode==565656){
            //选择省市区返回
            String privace = data.getStringExtra("privance");
            String city = data.getStringExtra("city");
            String district = data.getStringExtra("district");
            tv_address_province.setText(privace);
            tv_address_city.setText(city);
            tv_address_district.setText(district);
        }
    }

    /**
     * Shows the loading dialog and sends the stream through NetUtil.upload; on success the
     * response code is a string, and any code whose text ends in "200" (for example "200") counts
     * as success, after which data.url is stored for the side named by identifyCode and loaded
     * into its image view.
     */
    private void uploadIdentify(final InputStream is){

        mLoadingDialog.show();
        NetUtil.getInstance(mContext).upload(is, new DefaultAsyncCallback(mContext,mLoadingDialog){
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                Log.v("121212", "121212" + s);
                try {
                    JSONObject json = new JSONObject(s);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if (code.endsWith("200")) {
                        String imgurl = json.getJSONObject("data").getString("url");
                        if (identifyCode==0){
                            posId=imgurl;
                            ImageLoader.getInstance().displayImage(imgurl, posIdImage,options);
                        }else if(identifyCode==1){
                            negId=imgurl;
                            ImageLoader.getInstance().displayImage(imgurl, negIdImage,options);
                        }

                    } else {
                        // On a non-success code the server's msg is shown with "123" appended.
                        Toast.makeText(mContext, msg + "123", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String s) {
                // Calls the base handling first, then dismisses the dialog if one exists.
                super.onFail(code, s);
                if(mLoadingDialog!=null){
                    mLoadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Follows the same response handling as uploadIdentify, but sends a File through
     * baseData_upload and does not override onFail.
     */
    private void uploadHeadIcon(File file){
        mLoadingDialog.show();
        NetUtil.getInstance(mContext).baseData_upload(file, new DefaultAsyncCallback(mContext,mLoadingDialog){
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);

                Log.v("121212", "121212" + s);
                try {
                    JSONObject json = new JSONObject(s);
                    String code = json.getString("code");
                    String msg = json.getString("msg");

                    if (code.endsWith("200")) {
                        String imgurl = json.getJSONObject("data").getString("url");
                        if (identifyCode==0){
                            posId=imgurl;
                            ImageLoader.getInstance().displayImage(imgurl, posIdImage,options);
                        }else if(identifyCode==1){
                            negId=imgurl;
                            ImageLoader.getInstance().displayImage(imgurl, negIdImage,options);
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
     * Sends the form fields with posId and negId as they stand, which may be null; the first
     * argument passed to address_save is null.
     */
    private void save(String name,String addr,String phone,String idCode,String add_privince,String add_city
                        ,String add_district,String zipcode){

        NetUtil.getInstance(mContext).address_save(null,name, phone,addr,idCode,posId,negId,add_privince,add_city,add_district,zipcode,new DefaultAsyncCallback(mContext,mLoadingDialog){
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject json = new JSONObject(s);
                    // Here the code is read as an int; only 200 closes the screen, and the
                    // server's msg is shown in every case that parses.
                    if(json.getInt("code")==200){
                        AddAddressActivity.this.finish();
                    }
                    Toast.makeText(mContext, json.getString("msg"),Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
