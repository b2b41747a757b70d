// Stand-in for the ReYun ad-tracking SDK (its servers are not rebuilt): each call is logged and
// recorded in events with its arguments, so a run can read what was reported.
package com.reyun.tracking.sdk;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Tracking {
    public static final List<String> events = new CopyOnWriteArrayList<String>();

    private static void record(String name, Object... args) {
        String event = name + Arrays.toString(args);
        Log.i("Tracking", event);
        events.add(event);
    }

    public static void initWithKeyAndChannelId(Context context, String key, String channelId) {
        record("initWithKeyAndChannelId", key, channelId);
    }

    public static void setRegisterWithAccountID(String accountId) {
        record("setRegisterWithAccountID", accountId);
    }

    public static void setLoginSuccessBusiness(String accountId) {
        record("setLoginSuccessBusiness", accountId);
    }

    public static void setPaymentStart(String payId, String paymentType, String currencyType, int amount) {
        record("setPaymentStart", payId, paymentType, currencyType, amount);
    }

    public static void setPayment(String payId, String paymentType, String currencyType, int amount) {
        record("setPayment", payId, paymentType, currencyType, amount);
    }

    public static void setEvent(String eventName) {
        record("setEvent", eventName);
    }

    public static void exitSdk() {
        record("exitSdk");
    }
}
