/*
 * The same prompt dialog as LoginDialog, with the confirm button labelled "注册".
 */
package galsalia.tv.whtv.view;

import android.app.Activity;

/**
 * 提示注册的对话框，与LoginDialog只有按钮文字不同
 */
public class RegisterDialog extends LoginDialog {

	public RegisterDialog(Activity activity) {
		super(activity, "注册");
	}
}
