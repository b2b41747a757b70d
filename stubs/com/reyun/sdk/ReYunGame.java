// Stand-in for the ReYun game-analytics SDK (its servers are not rebuilt): each call is logged and
// recorded in events with its arguments; isAppOnForeground asks Android about the app's process.
package com.reyun.sdk;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReYunGame {
    public enum Gender { M, F, O }

    public enum QuestStatus { a, c, f }

    public static final List<String> events = new CopyOnWriteArrayList<String>();
    private static Context appContext;

    private static void record(String name, Object... args) {
        String event = name + Arrays.toString(args);
        Log.i("ReYunGame", event);
        events.add(event);
    }

    public static void initWithKeyAndChannelId(Context context, String appId, String channelId) {
        appContext = context.getApplicationContext();
        record("initWithKeyAndChannelId", appId, channelId);
    }

    public static void startHeartBeat(Context context) {
        appContext = context.getApplicationContext();
        record("startHeartBeat");
    }

    public static boolean isAppOnForeground() {
        if (appContext == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(appContext.getPackageName())) {
                    return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    public static void setRegisterWithAccountID(String accountId, String platform, Gender gender, String roleName, String server, String guild) {
        record("setRegisterWithAccountID", accountId, platform, gender, roleName, server, guild);
    }

    public static void setLoginWithAccountID(String accountId, int level, String server, String roleName, Gender gender, String guild) {
        record("setLoginWithAccountID", accountId, level, server, roleName, gender, guild);
    }

    public static void setPaymentStart(String payId, String paymentType, String currencyType, int amount, int paidAmount, String channel, int level) {
        record("setPaymentStart", payId, paymentType, currencyType, amount, paidAmount, channel, level);
    }

    public static void setPayment(String payId, String paymentType, String currencyType, int amount, int paidAmount, String channel, int firstCharge, int level) {
        record("setPayment", payId, paymentType, currencyType, amount, paidAmount, channel, firstCharge, level);
    }

    public static void setEconomy(String item, int count, int price) {
        record("setEconomy", item, count, price);
    }

    public static void setQuest(String quest, QuestStatus status, String type) {
        record("setQuest", quest, status, type);
    }

    public static void setEvent(String eventName, Map<String, String> extra) {
        record("setEvent", eventName, new TreeMap<String, String>(extra));
    }

    public static void exitSdk() {
        record("exitSdk");
    }
}
