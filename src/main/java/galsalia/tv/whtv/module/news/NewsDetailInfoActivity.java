/*
 * Shows one news article: the launching intent's "name" extra becomes the title text and its "url"
 * extra is loaded into a WebView on the same screen.
 */
package galsalia.tv.whtv.module.news;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.galsalia.tv.whtv.R;

import galsalia.tv.whtv.framework.BasicActivity;

/**
 * 新闻详情：标题和网页
 */
public class NewsDetailInfoActivity extends BasicActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_detail_info_layout);
		((TextView) findViewById(R.id.news_detail_info_title_tv)).setText(getName());
		WebView wv = (WebView) findViewById(R.id.news_detail_info_wv);
		// 链接在本界面内打开
		wv.setWebViewClient(new WebViewClient());
		wv.loadUrl(getUrl());
	}

	/** 标题 **/
	protected String getName() {
		return getIntent().getStringExtra("name");
	}

	/** 网页地址 **/
	protected String getUrl() {
		// Returns null when the intent carries no "url" extra.
		return getIntent().getStringExtra("url");
	}
}
