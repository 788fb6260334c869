/*
 * A PopupWindow whose size and focus are set in the constructor. It keeps the context so that
 * setContentView(int) can inflate a layout id without a parent and pass the resulting view on.
 */
package galsalia.tv.whtv.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.PopupWindow;

/**
 * 可以直接用布局id设置内容的PopupWindow
 */
public class SDpopupWindow extends PopupWindow {
	private Context context;

	public SDpopupWindow(Context context, int width, int height,
			boolean focusable) {
		super(context);
		this.context = context;
		setWidth(width);
		setHeight(height);
		setFocusable(focusable);
	}

	public void setContentView(int layoutId) {
		setContentView(LayoutInflater.from(context).inflate(layoutId, null));
	}
}
