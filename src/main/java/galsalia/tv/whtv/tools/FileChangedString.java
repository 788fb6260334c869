/*
 * Holds fixed String values shared across the app: the package name, service endpoint addresses, a
 * database name, a storage path segment, and user-facing prompt, invitation and share texts.
 * Nothing here is computed. Every field is a public static final literal, so the compiler copies
 * the value into each class that reads it, and those classes must be rebuilt when a value changes.
 */
package galsalia.tv.whtv.tools;

public class FileChangedString {
	
	public static final String File_THE_PROJECT_PACKAGE_NAME="com.galsalia.tv.whtv";
	
	public static final String File_PORT_URL="http://api.example/capi";
	/**
	 * Kept as a separate constant from File_PORT_URL even though the two values are currently
	 * equal, so either can be changed without affecting the other.
	 */
	public static final String File_PORT_URL_1="http://api.example/capi";
	public static final String File_main_url_fav="http://content.example/tapi/haochizui/html/delica.php";
	public static final String File_main_url="http://content.example/tapi/haochizui/html/index.php";
	public static final String File_kuai_main_url="http://content.example/tapi/kuai/index.php";
	public static final String File_kuai_main_url_more="http://content.example/capi/getmore.php";
	public static final String File_DATABASE_PATH="WHTV2_DB";
	/**
	 * Same text as ShareData's SHARE_NAME, but ShareData uses its own literal rather than this
	 * constant, so changing one does not change the other.
	 */
	public static final String File_SHARE_ENJOY_TOGETHER="WHTV2";
	public static final String File_SIGN_IN="http://api.example/whapi";
	/**
	 * Starts and ends with a slash, so it can sit between a base directory and a file name without
	 * adding separators.
	 */
	public static final String File_INPUT_PATH="/WHTV2/";
	public static final String File_ABOUT_US_PATH="http://upload.example/aboutus.html";
	public static final String File_guize_url="http://api.example/capi/game/getrule.php";
	
	public static final String File_yao_sai_zi_info_A="亲爱的摇迷，强行退出会扣除2枚金币。前100名都有奖，再摇一盘？";
	
	public static final String File_YAOYIYAO_TISHI_A="亲爱的摇迷：记得要等看到睛彩武汉频道屏幕出现摇手机图标时，你就摇起来哦！";
	public static final String File_YAOYIYAO_TISHI_B="亲爱的摇迷：请注意收看睛彩武汉频道的节目内容，你将有机会在摇金币时获得答题送金币";
	
	public static final String File_SHARE_URL="http://share.example/wuhantv.html";
	public static final String File_SHARE_IMAGE_URL="http://feedback.example/cdtv2.png";
	
	public static final String File_LOGIN_INFO_A="亲爱的，我正在玩睛彩武汉频道推出的一款火爆应用睛彩摇摇乐，摇金币换奖品。还有摇神争霸等刺激活动和游戏，注册就送金币哦！给你一个邀请码：";
	public static final String File_LOGIN_INFO_B="。 注册时输入，咱俩都能获得100金币！下载：http://t.cn/8kouoKa";
	
	public static final String File_SHORT_MESSAGE_A="亲爱的，我正在玩睛彩武汉频道推出的一款火爆应用睛彩摇摇乐，可以摇金币换奖品，还有摇神争霸等刺激活动和游戏，推荐你也装一个，注册就送金币哦。给你一个邀请码";
	public static final String File_SHORT_MESSAGE_B="，注册时输入咱俩都能获得100金币！下载：http://t.cn/8kouX7N";
	
	public static final String File_ANSWER_INFO_A="恭喜您获得由睛彩武汉频道提供的";
	/**
	 * Ends with a newline, so any text appended after it starts on a new line.
	 */
	public static final String File_ANSWER_INFO_B="金币，快去微博和小伙伴们炫耀一下吧！\n";
	public static final String File_ANSWER_INFO_C="亲爱的摇迷，正确答案都在睛彩武汉频道的节目里，记得要仔细收看哦！";
	
	public static final String File_main_info_A="注册账号可保留个人金币记录，实物奖品兑换。可参与摇神争霸、独一无二等更多精彩金币竞技奖励。抢先注册即有机会获得大礼！";

}
