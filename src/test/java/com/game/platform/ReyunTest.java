package com.game.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import com.reyun.sdk.ReYunGame;
import com.reyun.tracking.sdk.Tracking;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class ReyunTest extends GameTestBase {

    @Test
    public void adTrackingReachesTracking() {
        // Startup has already recorded one init, and this clear drops it.
        Tracking.events.clear();
        // initGame initialises tracking again with the track key and channel "miui".
        PlatformMiui.adReyunFunc("initGame", "", "");
        PlatformMiui.adReyunFunc("createRole", "acc-1", "");
        PlatformMiui.adReyunFunc("loginSuccess", "acc-1", "");
        // The amount "30" is sent as the number 30, with "alipay" and "RMB" fixed.
        PlatformMiui.adReyunFunc("startPay", "pay-1", "30");
        PlatformMiui.adReyunFunc("onChargeSuccess", "pay-1", "30");
        PlatformMiui.adReyunFunc("setEvent", "levelUp", "");
        // setProfile records nothing: no entry appears between setEvent and exitSdk.
        PlatformMiui.adReyunFunc("setProfile", "acc-1", "");
        PlatformMiui.adReyunFunc("exitGame", "", "");
        assertEquals(Arrays.asList("initWithKeyAndChannelId[" + PlatformConfig.reyun_Track_Key + ", miui]",
                "setRegisterWithAccountID[acc-1]", "setLoginSuccessBusiness[acc-1]",
                "setPaymentStart[pay-1, alipay, RMB, 30]", "setPayment[pay-1, alipay, RMB, 30]",
                "setEvent[levelUp]", "exitSdk[]"), Tracking.events);
    }

    @Test
    public void gameAnalyticsNeedsTheGameId() {
        // reyun_Game_Id is back to "" after each test, so none of these calls reach ReYunGame.
        PlatformMiui.gameReyunFunc("createRole", "acc-1", "1", "Hero", "20", "S1", "guild");
        PlatformMiui.gameReyunFunc("exitGame", "", "", "", "", "", "");
        assertEquals(Collections.emptyList(), ReYunGame.events);
    }

    @Test
    public void gameAnalyticsReachesReYunGame() {
        PlatformConfig.reyun_Game_Id = "game-1";
        PlatformMiui.gameReyunFunc("initGame", "", "", "", "", "", "");
        // The second argument is sent as is and also picks the gender: "1" gives M, "2" gives F
        // and anything else, such as "9", gives O. "Hero" is not sent.
        PlatformMiui.gameReyunFunc("createRole", "acc-1", "1", "Hero", "20", "S1", "guild");
        PlatformMiui.gameReyunFunc("createRole", "acc-2", "2", "Hero", "20", "S1", "guild");
        PlatformMiui.gameReyunFunc("createRole", "acc-3", "9", "Hero", "20", "S1", "guild");
        // "12" becomes the level and "2" the gender F. The roleName "Hero" and the last field "20"
        // are kept.
        PlatformMiui.gameReyunFunc("loginSuccess", "acc-1", "12", "S1", "Hero", "2", "20");
        // Currency is fixed to "CNY" here, unlike "RMB" for ad tracking. The amount, paid amount
        // and level are parsed to numbers.
        PlatformMiui.gameReyunFunc("startPay", "pay-1", "30", "300", "gems", "12", "");
        PlatformMiui.gameReyunFunc("onChargeSuccess", "pay-1", "30", "300", "gems", "1", "12");
        PlatformMiui.gameReyunFunc("economy", "sword", "2", "100", "", "", "");
        // The status words map to codes: start gives a, done gives c and fail gives f.
        PlatformMiui.gameReyunFunc("quest", "q1", "start", "main", "", "", "");
        PlatformMiui.gameReyunFunc("quest", "q1", "done", "main", "", "", "");
        PlatformMiui.gameReyunFunc("quest", "q1", "fail", "main", "", "", "");
        PlatformMiui.gameReyunFunc("setEvent", "boss", "b", "c", "d", "e", "f");
        PlatformMiui.gameReyunFunc("exitGame", "", "", "", "", "", "");
        assertEquals(Arrays.asList("initWithKeyAndChannelId[game-1, miui]",
                "setRegisterWithAccountID[acc-1, 1, M, 20, S1, guild]",
                "setRegisterWithAccountID[acc-2, 2, F, 20, S1, guild]",
                "setRegisterWithAccountID[acc-3, 9, O, 20, S1, guild]",
                "setLoginWithAccountID[acc-1, 12, S1, Hero, F, 20]",
                "setPaymentStart[pay-1, alipay, CNY, 30, 300, gems, 12]",
                "setPayment[pay-1, alipay, CNY, 30, 300, gems, 1, 12]",
                "setEconomy[sword, 2, 100]",
                "setQuest[q1, a, main]", "setQuest[q1, c, main]", "setQuest[q1, f, main]",
                "setEvent[boss, {param2=b, param3=c, param4=d, param5=e, param6=f}]",
                "exitSdk[]"), ReYunGame.events);
    }

    @Test
    public void stopInBackgroundThenResumeRestartsHeartBeat() {
        PlatformConfig.reyun_Game_Id = "game-1";
        PlatformMiui.gameReyunFunc("initGame", "", "", "", "", "", "");
        // While Android still reports the process in the foreground, a stop leaves isActive true.
        controller.pause().stop();
        assertTrue(PlatformMiui.isActive);

        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                activity.getPackageName(), android.os.Process.myPid(), null);
        // A cached process no longer counts as foreground, so the next stop marks the game
        // inactive.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
        controller.restart().resume().pause().stop();
        assertFalse(PlatformMiui.isActive);

        ReYunGame.events.clear();
        // On an inactive game, the onResume action sets isActive again and starts the heartbeat
        // exactly once.
        PlatformMiui.gameReyunFunc("onResume", "", "", "", "", "", "");
        assertTrue(PlatformMiui.isActive);
        assertEquals(Arrays.asList("startHeartBeat[]"), ReYunGame.events);
    }
}
