package com.game.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alipay.sdk.app.PayTask;
import com.game.server.OrderServer;

import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AlipayTest extends GameTestBase {
    private OrderServer server;

    @Before
    public void startServer() throws Exception {
        server = new OrderServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void paidAndUnpaid() throws Exception {
        PayTask.resultStatus = "9000";
        PlatformMiui.alipay(3, "o-1", 6, 0, "金币 60", 1, server.url());
        idleUntil(() -> !Cocos2dxLuaJavaBridge.calls.isEmpty());
        // The server builds the order info from the query it got. An equal string here shows that
        // the order id, product name and amount reached the server and went on to PayTask
        // unchanged.
        assertEquals(OrderServer.orderInfo("o-1", "金币 60", "6"), PayTask.lastOrderInfo);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The callback gets "success|" plus the resultStatus and is then released.
        assertEquals(Arrays.asList("call 3 success|9000", "release 3"), lua());

        lua().clear();
        PayTask.resultStatus = "6001";
        PlatformMiui.alipay(4, "o-2", 6, 0, "gold", 1, server.url());
        idleUntil(() -> !Cocos2dxLuaJavaBridge.calls.isEmpty());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("call 4 fail|6001", "release 4"), lua());
    }

    @Test
    public void serverErrorEmptyUrlAndNoReply() throws Exception {
        // The error message becomes the toast, and PayTask is never reached.
        server.setError("订单不存在");
        PlatformMiui.alipay(3, "o-1", 6, 0, "gold", 1, server.url());
        idleUntil(() -> !Cocos2dxLuaJavaBridge.calls.isEmpty());
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        assertNull(PayTask.lastOrderInfo);
        assertEquals(Arrays.asList("call 3 faild", "release 3"), lua());

        lua().clear();

        // An empty URL fails without a request: the count stays at the one request from the first
        // case.
        PlatformMiui.alipay(5, "o-2", 6, 0, "gold", 1, "");
        idleUntil(() -> !Cocos2dxLuaJavaBridge.calls.isEmpty());
        assertEquals(Arrays.asList("call 5 faild", "release 5"), lua());
        assertEquals(1, server.requests());

        lua().clear();
        // With no server listening, the request fails and the generic error toast is shown.
        server.stop();
        PlatformMiui.alipay(6, "o-3", 6, 0, "gold", 1, server.url());
        idleUntil(() -> !Cocos2dxLuaJavaBridge.calls.isEmpty());
        assertEquals("出错...", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("call 6 faild", "release 6"), lua());
    }
}
