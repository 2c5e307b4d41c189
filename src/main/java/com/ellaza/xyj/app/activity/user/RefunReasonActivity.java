/*
 * Bottom sheet for picking a cancellation reason and cancelling an order. onCreate reads the order
 * id from the intent and docks the window to the bottom of the screen. initViews builds the picker
 * and the done button, and initDatas fetches the reason list into the picker. reasonStr holds the
 * current choice: it is first taken from the picker once the list loads, then updated on every
 * pick, and cancelOrder sends it with the order id.
 */
package com.ellaza.xyj.app.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.xyj.app.net.NetUtil;
import com.ellaza.xyj.app.widget.ScrollPickerView;
import com.ycaomall.user.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择退货原因并取消订单的界面
 */
public class RefunReasonActivity extends BaseActivity {

  /**
   * Intent extra key the caller uses to pass the order id.
   */
  public static final String KEY_ORDER_ID = "KEY_ORDER_ID";

  private ScrollPickerView spv; // 选择的滚动条
  private String orderId; // Order Id
  private String reasonStr;
  private TextView doneBtn; // 完成按钮

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_refund);
    Intent intent = getIntent();
    orderId = intent.getStringExtra(KEY_ORDER_ID);
    Window window = getWindow();
    // 显示在底部
    window.setGravity(Gravity.BOTTOM);
    WindowManager.LayoutParams wl = window.getAttributes();
    // 以下这两句是为了保证按钮可以水平满屏
    wl.width = WindowManager.LayoutParams.MATCH_PARENT;
    // Height follows screen width: on a 1080-pixel-wide screen the window is 1080 * 3 / 5 = 648
    // pixels tall, and the picker inside it gets 1080 * 2 / 5 = 432.
    wl.height = ScreenUtil.getScreenWidth(this) * 3 / 5;
    window.setAttributes(wl);
    initViews();
    initDatas();
  }

  @Override
  protected void initViews() {
    doneBtn = (TextView) findViewById(R.id.Btn_done);
    doneBtn.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        cancelOrder();
      }
    });
    spv = (ScrollPickerView) findViewById(R.id.spv_reason);
    // The selection index is set before any data exists; the list only arrives later in
    // loadReason.
    spv.setSelected(3);
    spv.setOnSelectListener(new ScrollPickerView.onSelectListener() {

      @Override
      public void onSelect(String text) {
        reasonStr = text;
      }
    });
    ViewGroup.LayoutParams spvlayout = spv.getLayoutParams();
    spvlayout.width = ViewGroup.LayoutParams.MATCH_PARENT;
    spvlayout.height = ScreenUtil.getScreenWidth(this) * 2 / 5;
    spv.setLayoutParams(spvlayout);
  }

  @Override
  protected void initDatas() {
    loadReason();
  }

  /**
   * 获取退货原因列表
   */
  private void loadReason() {
    NetUtil.getInstance(mContext).getReasonList("1", new DefaultAsyncCallback(mContext) {

      @Override
      public void onSuccess(String response) {
        super.onSuccess(response);
        try {
          JSONObject json = new JSONObject(response);
          int code = json.getInt("code");
          if (code == 200) {
            List<String> reasonlist = new ArrayList<String>();
            JSONObject objlist = json.getJSONObject("data");
            JSONArray items = objlist.getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
              JSONObject jobj = items.getJSONObject(i);
              reasonlist.add(jobj.getString("reason"));
            }
            spv.setData(reasonlist);
            // Seeds reasonStr with the picker's current selection, so pressing done without
            // scrolling still sends a reason.
            reasonStr = spv.getSelectedStr();
          }
        } catch (JSONException e) {
        }
      }
    });
  }

  private void cancelOrder() {
    NetUtil.getInstance(mContext).cancelOrder(orderId, reasonStr, "1",
        new DefaultAsyncCallback(mContext) {

          @Override
          public void onSuccess(String response) {
            super.onSuccess(response);
            try {
              JSONObject json = new JSONObject(response);
              int code = json.getInt("code");
              // A 200 code returns RESULT_OK with isUpdate set on the original intent; any other
              // code shows the server message. Either way the screen closes, but a JSONException
              // leaves it open.
              if (code == 200) {
                Intent intent = getIntent();
                intent.putExtra("isUpdate", true);
                setResult(RESULT_OK, intent);
              } else {
                Toast.makeText(mContext, json.getString("msg"),
                    Toast.LENGTH_LONG).show();
              }
              RefunReasonActivity.this.finish();
            } catch (JSONException e) {
            }
          }
        });
  }

}
