/*
 * Settings menu with three entries, each opening another activity when tapped. The system message
 * label shows the count passed in the msgNewCout int extra, defaulting to 0 when it is absent; for
 * example, an extra of 3 renders "系统消息(3)". The activity is its own click listener and dispatches
 * on the tapped view's id.
 */
package galsalia.tv.whtv.module.moresetting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.galsalia.tv.whtv.R;

import galsalia.tv.whtv.framework.BasicActivity;
import galsalia.tv.whtv.module.aboutus.AboutUsActivity;
import galsalia.tv.whtv.module.myaccount.MyAccountActivity;
import galsalia.tv.whtv.module.sysmsg.SysMsgActivity;

/**
 * 更多：系统消息，我的帐号，关于我们
 */
public class MoreSettingActivity extends BasicActivity implements OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_setting_layout);
		TextView tv_sys_msg = (TextView) findViewById(R.id.more_setting_sys_msg);
		tv_sys_msg.setText("系统消息(" + getIntent().getIntExtra("msgNewCout", 0) + ")");
		tv_sys_msg.setOnClickListener(this);
		findViewById(R.id.more_setting_my_account).setOnClickListener(this);
		findViewById(R.id.more_setting_about_us).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Ids other than the three registered ones fall through with no action, and the started
		// activities get no extras.
		switch (v.getId()) {
		case R.id.more_setting_sys_msg:
			startActivity(new Intent(this, SysMsgActivity.class));
			break;
		case R.id.more_setting_my_account:
			startActivity(new Intent(this, MyAccountActivity.class));
			break;
		case R.id.more_setting_about_us:
			startActivity(new Intent(this, AboutUsActivity.class));
			break;
		}
	}
}
