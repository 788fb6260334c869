/*
 * Checks the sign-in state through PlayTools and shows the money-tree prompt. The callback either
 * toasts a network failure and closes the screen when the Prize is null, or fills the title and
 * text from MsgUtils. onDestroy stops PlayTools when the screen goes away.
 */
package galsalia.tv.whtv.module.yaoqianshu;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.galsalia.tv.whtv.R;

import galsalia.tv.whtv.beans.Prize;
import galsalia.tv.whtv.framework.BasicActivity;
import galsalia.tv.whtv.tools.MsgUtils;
import galsalia.tv.whtv.tools.PlayTools;
import galsalia.tv.whtv.tools.PlayTools.LoadDataCallback;

/**
 * 检测签到状态，已签到时显示摇钱树的提示
 */
public class JudgeActivity extends BasicActivity {
	private PlayTools playTools;
	private TextView tv_title, tv_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.judge_layout);
		tv_title = (TextView) findViewById(R.id.judge_title_tv);
		tv_text = (TextView) findViewById(R.id.judge_text_tv);
		playTools = new PlayTools(this);
		// 没有签到时PlayTools自己显示提示，按钮关闭本界面
		playTools.setDataCallback(new LoadDataCallback() {
			@Override
			public void callBack(Prize prize) {
				if (prize == null) {
					Toast.makeText(JudgeActivity.this, "网络连接失败", Toast.LENGTH_SHORT)
							.show();
					finish();
				} else {
					tv_title.setText(MsgUtils.getYqsMsgTitle(JudgeActivity.this));
					tv_text.setText(MsgUtils.getYqsMsgText(JudgeActivity.this));
				}
			}
		});
		// Called only after setDataCallback, so any result getData reports reaches the callback
		// above.
		playTools.getData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		playTools.stop();
	}
}
