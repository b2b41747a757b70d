package com.game.platform;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.reyun.sdk.ReYunGame;
import com.reyun.tracking.sdk.Tracking;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts the game as Android would: the manifest's Application, then AppActivity. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    @Before
    public void startGame() {
        // The stubs keep their state in statics that live across tests, so each test starts from
        // empty.
        Cocos2dxLuaJavaBridge.calls.clear();
        Tracking.events.clear();
        ReYunGame.events.clear();
        PayTask.lastOrderInfo = null;
        // setup() runs create, start and resume, so initPlatform has run before any test.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void restoreDefaults() {
        // Puts back every stub static a test may change, so later tests see the defaults.
        MiCommplatform.loginCode = 0;
        MiCommplatform.payCode = MiCommplatform.PAY_FAILED;
        MiCommplatform.exitCode = MiCommplatform.EXIT_CANCEL;
        PayTask.resultStatus = "6001";
        PlatformConfig.reyun_Game_Id = "";
        // ReyunTest clears isActive, so it is set back to true here.
        PlatformMiui.isActive = true;
    }

    /** What Lua was handed, once the main thread has run what was queued to it. */
    protected static List<String> lua() {
        shadowOf(Looper.getMainLooper()).idle();
        return Cocos2dxLuaJavaBridge.calls;
    }

    /** Runs the main thread until what background threads post to it makes done true. */
    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 s. A timeout returns quietly and leaves the
        // assertion to fail.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
