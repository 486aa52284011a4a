/*
 * Holds shared constants: event and request codes, the H5 sign strings, a preference key, the
 * password pattern and ad-network IDs. The static debug flag picks between the debug and
 * production ID sets in getAppId, getReword and getSplash, so set it before calling them. Any type
 * a switch does not handle yields an empty string.
 */
package com.zenvivex.xinfutianshi.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Constant {

	public static final int PORTRAIT_VIDEO = 49;

    public static final String FIRST_INSTALL = "first_install";

//----------------------------- Event Params -------------------------------//
    public final static int EVENT_LOGIN = 30;
    public final static int EVENT_LOGIN_OUT = 31;
    public final static int EVENT_RESET_PWD = 32;

    public final static int EVENT_CARD_FRONT = 33;
    public final static int EVENT_CARD_BACK = 34;
    public final static int EVENT_PORTRAIT = 35;
    public final static int UPDATE_VERSION = 48;
//----------------------------- H5 Sign Params -------------------------------//
    public final static String WEB_CARD_FRONT = "receiveSFZZM";
    public final static String WEB_CARD_BACK = "receiveSFZFM";
    public final static String WEB_PORTRAIT = "receivePortrait";

//----------------------------- Sp Params -------------------------------//
    public static final String TOKEN = "Token";
		
//----------------------------- data args -------------------------------//
	public static final String REGEX_PWD = "^(?=.*\\d)(?=.*[a-zA-Z]).{6,11}$";

	public static final int REQUEST_SPLASH_AD = 38;
	public static final int REQUEST_SAVE_PHOTO = 39;


	//广告渠道（优量汇AD-SDK：0   穿山甲TT-SDK：1  百青藤：2）
	public static final int AD_YLH = 0;
	public static final int AD_CSJ = 1;
	public static final int AD_BD = 2;

	//---------------------正式广告id-----------------------------
	public final static String YLH_AD_APP_ID = "YOUR_YLH_APP_ID";
	public final static String YLH_AD_SPLASH_ID = "1021886688337296";
	public final static String YLH_AD_REWARD_ID = "7061983594001663";//优量汇激励视频

	public final static String CSJ_AD_APP_ID = "YOUR_CSJ_APP_ID";
	public final static String CSJ_AD_REWARD_ID = "946087424";//穿山甲/字节 激励视频

	public final static String BD_AD_APP_ID = "YOUR_BD_APP_ID";
	public final static String BD_AD_REWARD_ID = "7553338";//百度广告

	//---------------------测试广告id-----------------------------
	public final static String DEBUG_YLH_AD_APP_ID = "YOUR_YLH_APP_ID";
	public final static String DEBUG_YLH_AD_SPLASH_ID = "1021886688337296";
	public final static String DEBUG_YLH_AD_REWARD_ID = "7061983594001663";//优量汇激励视频

	public final static String DEBUG_CSJ_AD_APP_ID = "YOUR_CSJ_DEBUG_APP_ID";
	public final static String DEBUG_CSJ_AD_REWARD_ID = "946155711";//穿山甲/字节 激励视频

	public final static String DEBUG_BD_AD_APP_ID = "YOUR_BD_APP_ID";
	public final static String DEBUG_BD_AD_REWARD_ID = "7553338";//百度广告

	/**
	 * Source-retention annotation with no members. It documents intent on the getter parameters
	 * but places no check on the int passed in.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface AdType {
	}


	/**
	 * Defaults to false, so the production IDs are returned until this is set to true.
	 */
	public static boolean debug;

	public static String getAppId(@AdType int type) {
		String id = "";
		switch (type) {
			case Constant.AD_CSJ:
				id = debug ? DEBUG_CSJ_AD_APP_ID : CSJ_AD_APP_ID;
				break;
			case Constant.AD_BD:
				id = debug ? DEBUG_BD_AD_APP_ID : BD_AD_APP_ID;
				break;
			case Constant.AD_YLH:
				id = debug ? DEBUG_YLH_AD_APP_ID : YLH_AD_APP_ID;
				break;
		}
		return id;
	}
	/**
	 * Same selection as getAppId but over the reward IDs. For example, AD_CSJ with debug false
	 * returns CSJ_AD_REWARD_ID.
	 */
	public static String getReword(@AdType int type) {
		String id = "";
		switch (type) {
			case Constant.AD_CSJ:
				id = debug ? DEBUG_CSJ_AD_REWARD_ID : CSJ_AD_REWARD_ID;
				break;
			case Constant.AD_BD:
				id = debug ? DEBUG_BD_AD_REWARD_ID : BD_AD_REWARD_ID;
				break;
			case Constant.AD_YLH:
				id = debug ? DEBUG_YLH_AD_REWARD_ID : YLH_AD_REWARD_ID;
				break;
		}
		return id;
	}
	/**
	 * Only AD_YLH has a splash ID; AD_CSJ and AD_BD fall through the switch and return an empty
	 * string.
	 */
	public static String getSplash(@AdType int type){
		String id ="";
		switch (type){
			case Constant.AD_YLH:
				id = debug?DEBUG_YLH_AD_SPLASH_ID:YLH_AD_SPLASH_ID;
				break;
		}
		return id;
	}

	/**
	 * Format pattern with a single integer placeholder, to be filled with String.format.
	 */
	public static final String SKIP_TEXT = "点击跳过 %d";

	@Retention(RetentionPolicy.SOURCE)
	public @interface AppId {
	}


}
