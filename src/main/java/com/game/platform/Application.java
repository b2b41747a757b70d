/*
 * Process-wide setup that runs before any activity: it builds a MiAppInfo from PlatformConfig's
 * appid and appKey, publishes it in the static appInfo, and passes it to MiCommplatform.Init.
 */
package com.game.platform;

import android.util.Log;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

public class Application extends android.app.Application{
    public static MiAppInfo appInfo;

    @Override
    public void onCreate() {
        super.onCreate();

        appInfo = new MiAppInfo();
        appInfo.setAppId(PlatformConfig.appid);
        appInfo.setAppKey(PlatformConfig.appKey);
        // The callback only logs; it does not examine the list or code it receives.
        MiCommplatform.Init(this, appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> list, int code) {
                Log.i("Demo", "Init success");
            }
        });

    }
}
