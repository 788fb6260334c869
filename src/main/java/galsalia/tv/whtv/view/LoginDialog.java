/*
 * Builds a reusable prompt dialog once per instance. The constructor sets the title, both button
 * labels and their click handlers; showDialog only swaps the message text before showing. Confirm
 * opens MyAccountActivity from the given activity and closes the dialog, while cancel only closes
 * it. Subclasses change just the confirm label through the protected constructor.
 */
package galsalia.tv.whtv.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.galsalia.tv.whtv.R;

import galsalia.tv.whtv.module.myaccount.MyAccountActivity;

/**
 * 提示登录的对话框，确定按钮进入“我的帐号”
 */
public class LoginDialog {
	private Dialog dialog;
	/** 对话框中的内容 **/
	private TextView tv_text;

	public LoginDialog(Activity activity) {
		this(activity, "登录");
	}

	/**
	 * @param btnText
	 *            进入“我的帐号”的按钮上的文字
	 */
	protected LoginDialog(final Activity activity, String btnText) {
		dialog = new Dialog(activity, 1);
		dialog.getWindow().setBackgroundDrawableResource(R.color.dialog_bg_color);
		dialog.setContentView(R.layout.dialog_tishi_title);
		((TextView) dialog.findViewById(R.id.dialog_tishi_title_title)).setText("提示");
		tv_text = (TextView) dialog.findViewById(R.id.dialog_tishi_title_text);
		Button btn_ok = (Button) dialog.findViewById(R.id.dialog_tishi_title_btn);
		Button btn_esc = (Button) dialog.findViewById(R.id.dialog_tishi_title_btn1);
		btn_ok.setText(btnText);
		btn_esc.setText("取消");
		btn_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The account screen is started before dismiss. The same instance can be shown
				// again later through showDialog.
				activity.startActivity(new Intent(activity, MyAccountActivity.class));
				dialog.dismiss();
			}
		});
		btn_esc.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	public void showDialog(String msg) {
		tv_text.setText(msg);
		dialog.show();
	}
}
