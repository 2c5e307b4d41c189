/*
 * Downloads the file attached to a chat file message and opens it once complete. onCreate reads
 * the FileMessageBody passed under the intent extra "msgbody", then asks EMChatManager to fetch
 * the remote URL into the message's local path, adding a share-secret header only when a secret
 * exists. The callback drives the rest: progress moves the bar, success opens the file and closes
 * the screen, and failure deletes the local file, shows a toast and closes. Each callback body is
 * posted through runOnUiThread so views and toasts are handled on the main thread.
 */
package com.ellaza.xyj.app.chat.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.FileMessageBody;
import com.easemob.util.FileUtils;
import com.ycaomall.user.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * 下载文件等待对话框，显示进度条
 *
 *
 */
public class ShowNormalFileActivity extends BaseActivity {
    private File file;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_file);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The caller must supply this extra; without it the next line fails on a null body.
        FileMessageBody fileMessageBody = getIntent().getParcelableExtra("msgbody");
        file = new File(fileMessageBody.getLocalUrl());

        Map<String, String> maps = new HashMap<String, String>();
        if (!TextUtils.isEmpty(fileMessageBody.getSecret())) {
            maps.put("share-secret", fileMessageBody.getSecret());
        }
        EMChatManager.getInstance().downloadFile(fileMessageBody.getRemoteUrl(), fileMessageBody.getLocalUrl(), maps,
                new EMCallBack() {

                    @Override
                    public void onSuccess() {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                FileUtils.openFile(file, ShowNormalFileActivity.this);

                                finish();
                            }
                        });
                    }

                    @Override
                    public void onProgress(final int progress, String status) {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                progressBar.setProgress(progress);
                            }
                        });
                    }

                    @Override
                    public void onError(int error, final String msg) {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // Removes whatever was written so no partial download remains at
                                // the local path.
                                if (file != null && file.exists() && file.isFile())
                                    file.delete();
                                String st1 = getResources().getString(R.string.Failed_to_download_file);
                                // The localized prefix and the SDK's message are joined with no
                                // separator.
                                Toast.makeText(ShowNormalFileActivity.this, st1 + msg, Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        });
                    }
                });
    }

}
