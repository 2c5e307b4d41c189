/*
 * Shows a help page in a WebView whose address comes from the server. onCreate wires the nav bar
 * to close the screen and prepares the WebView through initViews. loadData then requests the
 * address and loads it once the reply arrives.
 */
package com.ellaza.xyj.app.activity.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.widget.NavView;
import com.ellaza.xyj.app.net.NetUtil;
import com.google.gson.Gson;
import com.ycaomall.user.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 常见问题
 */
@SuppressLint("SetJavaScriptEnabled")
public class QuestionsActivity extends BaseActivity {

  private WebView mWebView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_questions);
    NavView Nav = (NavView) findViewById(R.id.Nav);
    Nav.setOnNavClickListener(new NavView.OnNavClickListener() {

      @Override
      public void navClick(int which) {
        finish();
      }
    });
    // initViews must run before loadData because the reply handler loads the page into mWebView.
    initViews();
    loadData();
  }

  @Override
  protected void initDatas() {

  }

  @Override
  protected void initViews() {
    mWebView = (WebView) findViewById(R.id.WebView);
    mWebView.getSettings().setJavaScriptEnabled(true);
  }

  // 加载页面数据
  private void loadData() {
    NetUtil.getInstance(mContext).loadComProblem(
        new DefaultAsyncCallback(QuestionsActivity.this) {
          @Override
          public void onSuccess(String response) {
            super.onSuccess(response);
            try {
              JSONObject json = new JSONObject(response);
              int code = json.getInt("code");
              // Only a code of 200 loads a page; any other code leaves the WebView empty. The
              // data.obj field is itself a JSON string, so Gson parses it a second time.
              if (code == 200) {
                String obj = json.getJSONObject("data").getString("obj");
                Gson gson = new Gson();
                QuestionBean bean = gson.fromJson(obj, QuestionBean.class);
                mWebView.loadUrl(bean.getProblemUrl());
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }

          }
        });
  }

  /**
   * Gson fills problemUrl from the field of the same name in data.obj.
   */
  class QuestionBean {
    private String problemUrl; // 问题的链接

    public String getContactUrl() {
      return problemUrl;
    }

    public String getProblemUrl() {
      return problemUrl;
    }

    public void setProblemUrl(String problemUrl) {
      this.problemUrl = problemUrl;
    }
  }
}
