/*
 * Gathers fixed int and String codes plus a few limits that other classes compare against; nothing
 * here is computed. The same numbers recur under many names (0 and 1 appear in several groups), so
 * a code only has meaning inside the group its caller checks against. The int and String groups
 * never compare equal to each other.
 */
package galsalia.tv.whtv.tools;

/**
 *
 * @Description:确定不变的变量
 */
public class GlobalUtils {
	/**
	 * 第几次请求服务器
	 */
	public static final int VIDEO_PAST_REQUEST = 1;
	
	/**
	 * These int codes and the String pair VIDEO_PLAY_DING/VIDEO_PLAY_CAI use the same 0/1 values
	 * in different types, so an int code never equals its String twin.
	 */
	public static final int VIDEO_PLAY_PROVISE = 0; // 点赞
	public static final int VIDEO_PLAY_BELITTLE = 1;//贬
	public static final int INFORMATION_CHANGED=6;//加载数据
	
	/**
	 * Values 0 and 1 are also used by the VIDEO_PLAY int codes, so a single switch that handled
	 * both groups could not tell them apart.
	 */
	public static final int MYINFO_SEND_CODE_FAILD=0;
	public static final int MYINFO_SEND_CODE_SUCCESS=1;
	public static final int MYINFO_LOGIN_SUCCESS = 4;
	public static final int MYINFO_LOGIN_FAILD = 5;
	
	public static final int MYINFO_REGISTER_SUCCESS = 21;
	public static final int MYINFO_REGISTER_FAILD = 31;
	public static final int RANDOM_FOR_REGISTER = 10000; // 快速注册随机数的下限
	public static final int MYINFO_UPDATE_DATA=7;
    public static final int CITIES_BACK_CODE=9;//城市返回标识
    public static final int PRIVINCE_BACK_CODE=10;//省份返回标识
    
    public static final String VIDEO_PLAY_DING = "0"; // 顶
	public static final String VIDEO_PLAY_CAI = "1"; // 踩
	
	public static final String VIDEO_Adlist_PLAY="0";//直接跳转视频
	
	public static final String VIDEO_Adlist_WEB="1";//直接跳转网页
	
	public static final String VIDEO_Adlist_LIST="2";//跳转列表

	public static final String WEIBO_BIND_YES = "1";
	public static final String WEIBO_BIND_NO = "0";
	
	//发送验证码
	public static final String REGISTER_SEND_SUCCESS = "1"; // 发送验证码成功
	public static final String REGISTER_SEND_FAILD = "0"; // 发送验证码失败

	//换货返回码
	public static final String SHOP_EXCHANGE_SUCCESS = "0";//换货成功
	/**
	 * Here "0" means success, the reverse of REGISTER_SEND_SUCCESS where success is "1".
	 */
	public static final String SHOP_EXCHANGE_FAILD = "1";//积分不足
	
	//兑换记录
	public static final String SHOP_RECORD_YES = "1"; // 有兑换记录
	public static final String SHOP_RECORD_NO = "0"; // 无兑换记录
	
	//热门美食
	public static final String HOT_SPORT_IMAGE_ISHOT = "1"; // 热门推荐
	
	public static final String HOT_SPORT_HAVE_AWARD = "1"; // 有奖品可领
	public static final String HOT_SPORT_NOT_AWARD = "0"; // 不领奖
	
	//推荐美食
	public static final String RECOMMEND_FOOD_SUCCESS = "1"; // 推荐美食成功
	public static final String RECOMMEND_FOOD_FAILD = "0"; // 推荐美食失败
	
	/**
	 * Countdown length in seconds before a new verification code can be requested.
	 */
	public static final int GET_CODE_TIME=60;//获取验证码时间s
	/**
	 * Stored as a String, so it must be parsed before any numeric comparison.
	 */
	public static final String GET_MONEY="1000";//兑换金币上限
	/**
	 * YES is "0" and NO is "1", the reverse of HOT_SPORT_HAVE_AWARD/HOT_SPORT_NOT_AWARD, so the
	 * two pairs are not interchangeable.
	 */
	public static final String IS_HAVW_AWARD_YES = "0";
	public static final String IS_HAVW_AWARD_NO = "1";
}
