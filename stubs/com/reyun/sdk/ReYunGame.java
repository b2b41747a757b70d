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

    public static void setRegisterWithAccountID(String accountId, String accountType, Gender gender, String age, String serverId, String accountName) {
        record("setRegisterWithAccountID", accountId, accountType, gender, age, serverId, accountName);
    }

    public static void setLoginWithAccountID(String accountId, int level, String serverId, String roleName, Gender gender, String age) {
        record("setLoginWithAccountID", accountId, level, serverId, roleName, gender, age);
    }

    public static void setPaymentStart(String transactionId, String paymentType, String currencyType, int currencyAmount, int virtualCoinAmount, String iapName, int level) {
        record("setPaymentStart", transactionId, paymentType, currencyType, currencyAmount, virtualCoinAmount, iapName, level);
    }

    public static void setPayment(String transactionId, String paymentType, String currencyType, int currencyAmount, int virtualCoinAmount, String iapName, int iapAmount, int level) {
        record("setPayment", transactionId, paymentType, currencyType, currencyAmount, virtualCoinAmount, iapName, iapAmount, level);
    }

    public static void setEconomy(String itemName, int itemAmount, int itemTotalPrice) {
        record("setEconomy", itemName, itemAmount, itemTotalPrice);
    }

    public static void setQuest(String questId, QuestStatus questStatus, String questType) {
        record("setQuest", questId, questStatus, questType);
    }

    public static void setEvent(String eventName, Map<String, String> extra) {
        record("setEvent", eventName, new TreeMap<String, String>(extra));
    }

    public static void exitSdk() {
        record("exitSdk");
    }
}
