// Stand-in for the Cocos2d-x Lua-Java bridge (not a Lua VM): each call is logged and recorded in
// calls, so a run can read what Lua was handed.
package org.cocos2dx.lib;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Cocos2dxLuaJavaBridge {
    public static final List<String> calls = new CopyOnWriteArrayList<String>();

    private static int record(String call) {
        Log.i("Cocos2dxLuaJavaBridge", call);
        calls.add(call);
        // Always 0; the real native methods run Lua.
        return 0;
    }

    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        return record("call " + luaFunctionId + " " + value);
    }

    public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        return record("global " + luaFunctionName + " " + value);
    }

    public static int releaseLuaFunction(int luaFunctionId) {
        return record("release " + luaFunctionId);
    }
}
