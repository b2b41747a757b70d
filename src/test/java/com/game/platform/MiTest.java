package com.game.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.security.Permission;
import java.util.Arrays;
import java.util.Collections;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class MiTest extends GameTestBase {

    /** Refuses System.exit, so the test JVM lives on, and keeps the status asked for. */
    static class NoExit extends SecurityManager {
        /**
         * Stays null until some code asks to exit.
         */
        Integer status;

        /**
         * Left empty so every other permission stays granted, including removing this manager in
         * the finally block.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            this.status = status;
            // Throwing is what stops the exit. Callers see a SecurityException.
            throw new SecurityException("exit " + status);
        }
    }

    @Test
    public void loginAnswersLua() {
        PlatformMiui.login(5);
        // A successful login gives two entries: the callback answer, then its release.
        assertEquals(2, lua().size());
        assertTrue(lua().get(0), lua().get(0).matches("call 5 success\\|\\d+\\|\\S+"));

        lua().clear();
        // -12 is answered as a failure and the callback is released.
        MiCommplatform.loginCode = -12;
        PlatformMiui.login(5);
        assertEquals(Arrays.asList("call 5 faild", "release 5"), lua());

        lua().clear();
        // -18006 gets no answer at all, so callback 5 is neither called nor released.
        MiCommplatform.loginCode = -18006;
        PlatformMiui.login(5);
        assertEquals(Collections.emptyList(), lua());
    }

    @Test
    public void payHandsTheOrderAndAnswersLua() {
        // The amount string "30" reaches the SDK as the number 30. Balance, level, role and server
        // names go into the extra bundle.
        PlatformMiui.pay(6, "order-1", "30", "desc", "arg", "role-9", "Hero", "ooc", "S1", "12", "500");
        MiBuyInfo order = MiCommplatform.getInstance().getLastBuyInfo();
        assertEquals("order-1", order.getCpOrderId());
        assertEquals(30, order.getAmount());
        Bundle extra = order.getExtraInfo();
        assertEquals(Arrays.asList("500", "12", "Hero", "role-9", "S1"), Arrays.asList(extra.getString("balance"),
                extra.getString("lv"), extra.getString("roleName"), extra.getString("roleId"), extra.getString("serverName")));
        assertEquals("call 6 faild", lua().get(0));

        lua().clear();
        MiCommplatform.payCode = 0;
        PlatformMiui.pay(6, "order-2", "30", "desc", "arg", "role-9", "Hero", "ooc", "S1", "12", "500");
        assertEquals("call 6 success", lua().get(0));

        lua().clear();
        // "thirty" is not a number, so no order reaches the SDK (the last stays order-2) and Lua
        // hears nothing.
        PlatformMiui.pay(6, "order-3", "thirty", "desc", "arg", "role-9", "Hero", "ooc", "S1", "12", "500");
        assertEquals("order-2", MiCommplatform.getInstance().getLastBuyInfo().getCpOrderId());
        assertEquals(Collections.emptyList(), lua());
    }

    @Test
    public void switchAccountAndLogoutKeepTheCallback() {
        // switchAccount only stores callback 8, so a later recallLua still reaches it.
        PlatformMiui.switchAccount(8);
        PlatformMiui.recallLua("switched");
        assertEquals(Arrays.asList("call 8 switched", "release 8"), lua());

        lua().clear();
        PlatformMiui.logout(9);
        PlatformMiui.recallLua("out");
        // logout first calls the global floatSwitchAccount with an empty argument, then keeps
        // callback 9 for the later answer.
        assertEquals(Arrays.asList("global floatSwitchAccount ", "call 9 out", "release 9"), lua());
    }

    @Test
    public void changeAccountTipAsksToLogInAgain() {
        PlatformMiui.changeAccountTip();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请重新登录游戏！", shadowOf(dialog).getMessage().toString());
        // The dialog cannot be dismissed except through its button.
        assertFalse(((ShadowDialog) shadowOf(dialog)).isCancelable());
        // The positive button sends the player back through floatSwitchAccount.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Arrays.asList("global floatSwitchAccount "), lua());
    }

    @Test
    public void exitAndDestroyEndTheGame() {
        NoExit noExit = new NoExit();
        System.setSecurityManager(noExit);
        try {
            // With the default cancel code, the game keeps running and no exit is asked for.
            PlatformMiui.exitGame(3);
            assertFalse(activity.isFinishing());
            assertEquals(null, noExit.status);

            // 10001 makes exitGame finish the activity and ask for exit status 0.
            MiCommplatform.exitCode = 10001;
            PlatformMiui.exitGame(3);
            assertTrue(activity.isFinishing());
            assertEquals(Integer.valueOf(0), noExit.status);

            noExit.status = null;
            AppActivity current = Robolectric.buildActivity(AppActivity.class).setup().get();
            // destroyGame acts on the activity set here. The refused exit's SecurityException
            // reaches the caller.
            PlatformMiui.setCurrentActivity(current);
            assertThrows(SecurityException.class, PlatformMiui::destroyGame);
            assertTrue(current.isFinishing());
            assertEquals(Integer.valueOf(0), noExit.status);
        } finally {
            // Restores normal exit handling for the rest of the test run.
            System.setSecurityManager(null);
        }
    }
}
