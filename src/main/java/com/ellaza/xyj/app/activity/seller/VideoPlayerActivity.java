/*
 * Plays the video URL passed in the KEY_URL extra in a VideoView with the standard media
 * controller. It finishes at once with a toast when the URL is empty, and shows a toast if
 * playback fails.
 */
package com.ellaza.xyj.app.activity.seller;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.util.TextUtil;
import com.ellaza.commonlibs.widget.NavView;
import com.ycaomall.user.R;

/**
 * 播放 KEY_URL 给出的视频
 */
public class VideoPlayerActivity extends BaseActivity {
	public static final String KEY_URL = "KEY_URL";

	private VideoView videoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_videoplayer);
		NavView navView = (NavView) findViewById(R.id.Nav);
		navView.setOnNavClickListener(new NavView.OnNavClickListener() {
			@Override
			public void navClick(int which) {
				finish();
			}
		});
		// initViews must run before initDatas, which uses videoView.
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		videoView = (VideoView) findViewById(R.id.vv_video);
		MediaController controller = new MediaController(this);
		controller.setAnchorView(videoView);
		videoView.setMediaController(controller);
		videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				Toast.makeText(mContext, "视频无法播放", Toast.LENGTH_SHORT).show();
				// Returning true marks the error as handled, so VideoView shows no default error
				// dialog and does not report completion.
				return true;
			}
		});
	}

	@Override
	protected void initDatas() {
		String url = getIntent().getStringExtra(KEY_URL);
		// An empty or null URL finishes the screen before setVideoURI, so playback is never
		// attempted.
		if (TextUtil.isEmpty(url)) {
			Toast.makeText(mContext, "暂无视频", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		videoView.setVideoURI(Uri.parse(url));
		// start is called right after the URI is set; VideoView begins playing once the media is
		// prepared.
		videoView.start();
	}
}
