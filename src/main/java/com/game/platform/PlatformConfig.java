/*
 * Static settings; Application.onCreate reads appid and appKey from here for SDK initialization.
 */
package com.game.platform;

public class PlatformConfig {
    public static String appid = "YOUR_APP_ID";
    public static String appKey = "YOUR_APP_KEY";

	public static String channelId = "miui";
	
    //下面的与统计相关

    public static String reyun_Game_Id = "";
    public static String reyun_Track_Key = "YOUR_REYUN_TRACK_KEY";
}
