// Stand-in for the Xiaomi game SDK's platform (sign-in and billing are not rebuilt): login signs in
// an account it makes, pay answers unpaid and exit answers cancel unless a test's own call sets
// loginCode, payCode or exitCode.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.UUID;

public class MiCommplatform {
    public static final int PAY_FAILED = -18003;
    public static final int EXIT_CANCEL = -1;

    public static int loginCode = 0;
    public static int payCode = PAY_FAILED;
    public static int exitCode = EXIT_CANCEL;

    private static final MiCommplatform instance = new MiCommplatform();
    private static final SecureRandom random = new SecureRandom();
    private MiAppInfo appInfo;
    private MiBuyInfo lastBuyInfo;

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        Log.i("MiCommplatform", "Init appId=" + appInfo.getAppId());
        instance.appInfo = appInfo;
        listener.finishInitProcess(new ArrayList<String>(), 0);
    }

    public static MiCommplatform getInstance() {
        return instance;
    }

    public MiAppInfo getAppInfo() {
        return appInfo;
    }

    public MiBuyInfo getLastBuyInfo() {
        return lastBuyInfo;
    }

    /**
     * Answers at once on the calling thread, with an account it makes up when loginCode is 0. The
     * Xiaomi SDK instead shows its own sign-in screen and answers after the player acts.
     */
    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        MiAccountInfo account = null;
        if (loginCode == 0) {
            account = new MiAccountInfo(random.nextLong() & Long.MAX_VALUE, UUID.randomUUID().toString());
        }
        Log.i("MiCommplatform", "miLogin code=" + loginCode);
        listener.finishLoginProcess(loginCode, account);
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        lastBuyInfo = buyInfo;
        Log.i("MiCommplatform", "miUniPay order=" + buyInfo.getCpOrderId() + " code=" + payCode);
        listener.finishPayProcess(payCode);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        Log.i("MiCommplatform", "miAppExit code=" + exitCode);
        listener.onExit(exitCode);
    }
}
