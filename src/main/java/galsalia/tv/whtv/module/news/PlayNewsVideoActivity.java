/*
 * Plays a news video: the intent carries a serialized VideoList under "video", its getVurl() goes
 * to a VideoView with standard playback controls, and playback starts as soon as the screen is
 * created.
 */
package galsalia.tv.whtv.module.news;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.galsalia.tv.whtv.R;

import galsalia.tv.whtv.beans.VideoList;
import galsalia.tv.whtv.framework.BasicActivity;

/**
 * 播放新闻视频
 */
public class PlayNewsVideoActivity extends BasicActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play_news_video_layout);
		VideoList video = (VideoList) getIntent().getSerializableExtra("video");
		VideoView vv = (VideoView) findViewById(R.id.play_news_video_vv);
		vv.setMediaController(new MediaController(this));
		vv.setVideoPath(video.getVurl());
		vv.start();
	}
}
