/*
 * Reuses NewsDetailInfoActivity unchanged except for its two hooks, which supply a fixed title
 * string and the FileChangedString.File_ABOUT_US_PATH constant as the URL.
 */
package galsalia.tv.whtv.module.aboutus;

import galsalia.tv.whtv.module.news.NewsDetailInfoActivity;
import galsalia.tv.whtv.tools.FileChangedString;

/**
 * 关于我们：与新闻详情同样的界面
 */
public class AboutUsActivity extends NewsDetailInfoActivity {

	@Override
	protected String getName() {
		return "关于我们";
	}

	@Override
	protected String getUrl() {
		return FileChangedString.File_ABOUT_US_PATH;
	}
}
