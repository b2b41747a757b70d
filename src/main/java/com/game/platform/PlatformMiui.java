/*
 * Connects a Cocos2d-x Lua game to Android platform services: account login, purchases through the
 * game-center SDK (MiCommplatform), a second payment path that fetches an order from a server and
 * passes it to the Alipay PayTask, exit handling, and two ReYun analytics SDKs. Request methods
 * take a Lua function handle and store it in the shared static _luaFunc with setLuaFunc. The
 * result later goes back through recallLua, which runs on the GL thread. All state is static, and
 * _gameActivity must be set with initPlatform or setCurrentActivity before any method that shows
 * UI or calls an SDK, because those calls dereference it.
 */
package com.game.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.reyun.sdk.ReYunGame;
import com.reyun.tracking.sdk.Tracking;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;

public class PlatformMiui {
    /**
     * Activity used for dialogs, toasts, SDK calls and finishing the game; setCurrentActivity
     * replaces it whenever another screen takes over.
     */
    private static Activity _gameActivity;// 全局变量，方便使用this
    /**
     * Handle of the Lua function waiting for the next reply. It is 0 until a request sets it, and
     * only one handle is held, so a newer request overwrites one that is still waiting.
     */
    private static int _luaFunc = 0;
    private static final String TAG = "JNI_GameSdk";
    /**
     * Heartbeat flag used by gameReyunFunc: "onStop" clears it when the app is no longer in the
     * foreground, and "onResume" restarts the heartbeat only while it is false. It starts as true,
     * so the first resume does not start a second heartbeat.
     */
    public static boolean isActive = true;

    // 获取当前通讯
    public static void setLuaFunc(int luaFunc) {
        Log.e(TAG, "setLuaFunc calling...luaFunc=" + luaFunc);
        // Whichever request calls this last receives the next recallLua reply.
        _luaFunc = luaFunc;
    }

    // 通知lua
    public static void recallLua(String data) {
        // Copies the handle and data when it is created, so a setLuaFunc call made before the GL
        // thread runs it cannot redirect this reply.
        class LuaRunnable implements Runnable {
            public LuaRunnable(int luaFunc, String data) {
                this.luaFunc = luaFunc;
                this.data = data;
            }

            public int luaFunc;
            public String data;

            public void run() {
                try {
                    Log.e(TAG, "recallLua calling...luaFunc=" + this.luaFunc + ";data=" + this.data);
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(this.luaFunc, this.data);
                    // The handle is released right after the call, so each stored handle is meant
                    // for one reply, and the next request has to store a new one with setLuaFunc.
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(this.luaFunc);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        }

        LuaRunnable luaRunnable = new LuaRunnable(_luaFunc, data);
        // The Lua state lives on the GL thread, so replies from UI, SDK or worker threads are
        // queued there instead of being run directly.
        Cocos2dxGLSurfaceView.getInstance().queueEvent(luaRunnable);
    }

    // java调用某个lua函数
    public static void javaCallLuaFunc(final String luaFunctionName, final String value) {
        // Calls a global Lua function by name, not through a stored handle, so it works without
        // setLuaFunc and releases nothing.
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e(TAG, "javaCallLuaFunc calling...;luaFunctionName=" + luaFunctionName + ";value=" + value);
                    Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(luaFunctionName, value);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });
    }

    // 账号登出后进入登录界面显示切换提示
    public static void changeAccountTip() {
        // The dialog cannot be dismissed, so the only way on is the button, which calls the global
        // Lua function floatSwitchAccount.
        AlertDialog.Builder builder = new AlertDialog.Builder(_gameActivity);
        // 设置对话框的内容
        builder.setMessage("请重新登录游戏！");
        // 设置确定按钮
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                javaCallLuaFunc("floatSwitchAccount", "");
            }
        });
        // 设置对话框不可取消
        builder.setCancelable(false);
        builder.show();
    }

    // 销毁游戏，回到桌面
    public static void destroyGame() {
        // finish alone would leave the process alive; System.exit then ends the whole process.
        _gameActivity.finish();
        System.exit(0);
    }

    // 获取当前的Activity
    public static Activity getGameActivity() {
        return _gameActivity;
    }

    // app.java生命周期
    public static void initPlatform(Activity app) {
        // Set before the analytics init calls, because both pass _gameActivity to their SDKs.
        _gameActivity = app;
        // The try block stops a throwing analytics SDK from breaking platform start-up; the
        // placeholder strings are ignored by the "initGame" branches.
        try {
            adReyunFunc("initGame", "预留参数", "预留参数");
            gameReyunFunc("initGame", "预留参数", "预留参数", "预留参数", "预留参数", "预留参数", "预留参数");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage(), e);
        }
    }

    // 设置当前界面
    public static void setCurrentActivity(Activity _currentApp) {
        // 把当前界面赋值给gameActivity
        Log.e(TAG, "setCurrentActivity calling...");
        _gameActivity = _currentApp;
    }

    /**
     * Runs the blocking HTTP GET on a new thread and hands the body to `handler` under the Bundle
     * key "userInfo". An empty zfburl skips the request and replies "faild" at once.
     */
    public static void alipay(int luaFunc, String orderid, int money, int funcId, String revalue, int biaoshi, final String zfburl) {
        Log.e(TAG, "payali calling..." + zfburl);
        Log.e(TAG, "luaFunc=" + luaFunc);
        new Thread() {
            @Override
            public void run() {
                setLuaFunc(luaFunc);
                if (zfburl.equals("")) {
                    Log.e(TAG, "=========空的数据zfburl");
                    recallLua("faild");
                } else {
                    String response = "";
                    BufferedReader in = null;
                    try {
                        // orderid and revalue are URL-encoded as UTF-8, so for example "A 1" is
                        // sent as "A+1"; money and biaoshi are ints appended unchanged.
                        String urlNameString = zfburl + "?orderid=" + URLEncoder.encode(orderid, "UTF-8") + "&productname=" + URLEncoder.encode(revalue, "UTF-8") + "&money=" + money + "&biaoshi=" + biaoshi;
                        Log.e(TAG, "=======" + urlNameString);
                        URL realUrl = new URL(urlNameString);
                        URLConnection connection = realUrl.openConnection();// 打开和URL之间的连接
                        connection.setRequestProperty("accept", "*/*");// 设置通用的请求属性
                        connection.setRequestProperty("connection", "Keep-Alive");
                        connection.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
                        connection.connect();
                        // The header loop only prints to standard output and does not affect the
                        // response.
                        Map map = connection.getHeaderFields();// 获取所有响应头字段
                        for (Object key : map.keySet()) {// 遍历所有的响应头字段
                            System.out.println(key + "--->" + map.get(key));
                        }
                        in = new BufferedReader(new InputStreamReader(connection.getInputStream()));// 定义BufferedReader输入流来读取URL的响应
                        String line;
                        // Appending lines drops the line breaks. That suits a single JSON object
                        // but would join a multi-line body into one line.
                        while ((line = in.readLine()) != null) {
                            response += line;
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "========发送GET请求出现异常！" + e);
                        e.printStackTrace();
                    } finally {// 使用finally块来关闭输入流
                        try {
                            if (in != null) {
                                in.close();
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }

                    // Even a failed request posts a message, carrying an empty string, which
                    // `handler` answers with "faild".
                    Message msg = new Message();
                    Bundle data = new Bundle();
                    data.putString("userInfo", response);
                    msg.setData(data);
                    handler.sendMessage(msg);
                }
            }
        }.start();
    }

    /**
     * Receives results from the payV2 thread and chooses a branch by msg.what. Pay results reply
     * to Lua and show a toast; authorization results only show a toast.
     */
    private static Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by PayTask.payV2 in payV2's runnable.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为"9000"则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(_gameActivity, "支付成功", Toast.LENGTH_SHORT).show();
                        // For example, a status of "9000" replies "success|9000", and any other
                        // status such as "4000" replies "fail|4000", so Lua always receives the
                        // raw status after the bar.
                        recallLua("success|" + resultStatus);
                    } else {
                        Toast.makeText(_gameActivity, "支付失败", Toast.LENGTH_SHORT).show();

                        recallLua("fail|" + resultStatus);
                    }
                    break;
                }
                // This branch makes no recallLua call, so a stored handle is left waiting.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(_gameActivity, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(_gameActivity, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Handles the server response posted by alipay. The body must be JSON with an int errorCode. A
     * value of 1 shows error_msg and replies "faild"; any other value passes the string field
     * "data" to payV2 as the order info.
     */
    public static Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            // 拿到传过来的数据
            Bundle bundle = msg.getData();
            String str = bundle.getString("userInfo");// 打印，检验是否有数据返回过来了
            Log.e(TAG, "=======" + str);
            if (str != null && str.length() > 0) {
                try {
                    JSONObject jsonobject;
                    jsonobject = new JSONObject(str);
                    Log.e(TAG, "payali calling...back:" + jsonobject);
                    Log.e(TAG, "payali calling...back:" + jsonobject.getInt("errorCode"));
                    // For example, {"errorCode":1,"error_msg":"x"} shows "x" and replies "faild",
                    // while {"errorCode":0,"data":"..."} starts payV2. A missing key throws and
                    // ends in the catch below.
                    if (jsonobject.getInt("errorCode") == 1) {
                        Toast.makeText(_gameActivity, jsonobject.getString("error_msg"), Toast.LENGTH_SHORT).show();
                        recallLua("faild");
                    } else {
                        // No reply is sent here; the Lua reply for this order comes later from
                        // mHandler once the payment finishes.
                        PlatformMiui.payV2(jsonobject.getString("data"));
                    }
                } catch (Exception e) {
                    Log.e(TAG, "========发送GET请求出现异常！" + e);
                    e.printStackTrace();
                    recallLua("faild");
                }

            } else {
                Toast.makeText(_gameActivity, "出错...", Toast.LENGTH_SHORT).show();
                recallLua("faild");
            }
        }
    };

    // 支付宝支付
    public static void payV2(final String orderInfo) {
        Log.e(TAG, "=====orderInfo=" + orderInfo);

        // PayTask.payV2 blocks until the payment flow ends, so it runs on its own thread and the
        // result goes back through mHandler.
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(_gameActivity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                // Tagged with SDK_PAY_FLAG so that mHandler takes the pay branch and casts obj to
                // the result Map.
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Values of Message.what that tell mHandler which kind of result it holds.
     */
    private final static int SDK_PAY_FLAG = 1;//支付标记
    private final static int SDK_AUTH_FLAG = 2;//授权标记

    /**
     * The SDK login shows UI, so it runs on the UI thread. Success replies
     * "success|uid|sessionId"; for example, uid 123 with session "abc" gives "success|123|abc".
     */
    public static void login(final int func) {
        Log.e(TAG, "login calling...");
        // 调用run
        _gameActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    Log.e(TAG, "login run calling...");
                    // 调用java函数回调lua
                    setLuaFunc(func);
                    MiCommplatform.getInstance().miLogin(
                            _gameActivity,
                            new OnLoginProcessListener() {
                                public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                                    switch (code) {
                                        case 0: // 登录成功
                                            // 获取用户的登陆后的UID(即用户唯一标识)
                                            long uid = accountInfo.getUid();
                                            // 获取用户的Session
                                            String sessionId = accountInfo.getSessionId();
                                            recallLua("success|" + uid + "|" + sessionId);
                                            break;
                                        case -12: // 取消登录
                                            recallLua("faild");
                                            break;
                                        // No reply is sent for this code, so the stored handle
                                        // stays in place for a later callback.
                                        case -18006: // 操作正在执行中，不回调
                                            break;
                                        case -102: // 登录失败
                                            recallLua("faild");
                                            break;
                                        // Every other code, such as an unknown error, replies
                                        // "faild", the same as cancel and failure.
                                        default:
                                            recallLua("faild");
                                            break;
                                    }
                                }
                            });

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });
    }

    // 切换账号
    public static void switchAccount(final int func) {
        // Stores the handle and sends no reply, so the handle answers whichever recallLua runs
        // next.
        Log.e(TAG, "switchAccount calling...");
        _gameActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    Log.e(TAG, "switchAccount run calling...");
                    // 调用java函数回调lua
                    setLuaFunc(func);

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });
    }

    // 登出
    public static void logout(final int func) {
        // Stores the handle, but notifies Lua through the global floatSwitchAccount function
        // instead of recallLua.
        Log.e(TAG, "logout calling...luaFunc=" + func);
        _gameActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    Log.e(TAG, "logout run calling...");
                    // 调用java函数回调lua
                    setLuaFunc(func);
                    javaCallLuaFunc("floatSwitchAccount", "");

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });
    }

    // 支付
    public static void pay(final int func, final String orderId, final String amount, String desc, String _Arg, final String roleId, final String roleName, final String sOOC, final String serverName, final String level, final String balance) {
        // orderId is used both as the CP order id and as the CP user info. amount must be an
        // integer string: "600" becomes 600, while "6.00" makes Integer.parseInt throw, which the
        // catch below only logs, so Lua gets no reply.
        Log.e(TAG, "pay calling...");
        Log.e(TAG, "luaFunc=" + func);
        _gameActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    Log.e(TAG, "pay run calling...");
                    // 调用java函数回调lua
                    setLuaFunc(func);
                    MiBuyInfo buyInfo = new MiBuyInfo();
                    buyInfo.setCpOrderId(orderId);
                    buyInfo.setCpUserInfo(orderId);
                    buyInfo.setAmount(Integer.parseInt(amount));

                    // orderId订单号,amount金额,roleId角色id,roleName角色名称,serverName区名字,level等级,balance余额
                    Bundle mBundle = new Bundle();
                    // 剩余可用资金
                    mBundle.putString("balance", balance);
                    // 角色vip等级
                    mBundle.putString("vip", "0");
                    // 角色等级
                    mBundle.putString("lv", level);
                    // 所属帮派
                    mBundle.putString("partyName", "无");
                    // 角色名称
                    mBundle.putString("roleName", roleName);
                    // 角色id
                    mBundle.putString("roleId", roleId);
                    // 所在服务器
                    mBundle.putString("serverName", serverName);
                    // 传入定义好的Bundle
                    buyInfo.setExtraInfo(mBundle);

                    // The role details go to the SDK in the extra-info Bundle under fixed keys,
                    // with "vip" always "0" and "partyName" always "无".
                    MiCommplatform.getInstance().miUniPay(_gameActivity, buyInfo, new OnPayProcessListener() {
                        @Override
                        public void finishPayProcess(int code) {
                            // Code 0 replies "success", code -18006 sends no reply and keeps the
                            // handle, and every other code replies "faild".
                            switch (code) {
                                case 0: // 支付成功
                                    recallLua("success");
                                    break;

                                case -18004: // 取消支付
                                    recallLua("faild");
                                    break;
                                case -18003: // 支付失败
                                    recallLua("faild");
                                    break;
                                case -18006: // 操作正在执行中，不回调
                                    break;
                                default:
                                    recallLua("faild");
                                    break;
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });
    }

    // 退出游戏
    public static void exitGame(int func) {
        // func is only logged and never stored, so this method makes no Lua reply.
        Log.e(TAG, "exit calling...");
        Log.e(TAG, "luaFunc=" + func);
        _gameActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    Log.e(TAG, "exitGame run calling...");
                    MiCommplatform.getInstance().miAppExit(_gameActivity, new OnExitListner() {
                        @Override
                        public void onExit(int code) {
                            // 10001: 用户确认退出
                            if (code == 10001) {
                                _gameActivity.finish();
                                System.exit(0);
                            }
                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });
    }

    // 统计登录信息
    public static void submitLoginInfo(final String _type, final String enterServer, final String rolename, final String _server, final String param, final String param2, final String _rolelevel, final String param3) {
        _gameActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    // A non-empty rolename takes the place of _server.
                    String server = _server;
                    if (!rolename.equals("")) {
                        server = rolename;
                    }
                    String type = _type;
                    // Maps event types: "levelUp" and "createRole" become "upLevel",
                    // "loginSuccess" becomes "onLaunch", and any other type is kept unchanged.
                    if (type.equals("levelUp") || type.equals("createRole")) {
                        type = "upLevel";
                    } else if (type.equals("loginSuccess")) {
                        type = "onLaunch";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });
    }


    /**
     * Chooses a Tracking call by adFunc and does nothing when reyun_Track_Key is null or empty.
     * Unknown names, and "setProfile", fall through with no call.
     */
    public static void adReyunFunc(String adFunc, String param1, String param2) {
        Log.e(TAG, "=adReyunFunc参数,reyun_key：" + PlatformConfig.reyun_Track_Key + "===adType：" + adFunc + ",param1参数：" + param1 + ",param2参数：" + param2);
        if (PlatformConfig.reyun_Track_Key != null && !PlatformConfig.reyun_Track_Key.equals("")) {
            if (adFunc.equals("initGame")) {
                Log.e(TAG, "===initGame:reyun_Track_Key:" + PlatformConfig.reyun_Track_Key + ",channelId:" + PlatformConfig.channelId);
                Tracking.initWithKeyAndChannelId(_gameActivity, PlatformConfig.reyun_Track_Key, PlatformConfig.channelId);
            } else if (adFunc.equals("createRole")) {
                Log.e(TAG, "===createRole:" + param1);
                Tracking.setRegisterWithAccountID(param1);
            } else if (adFunc.equals("loginSuccess")) {
                Log.e(TAG, "===loginSuccess:" + param1);
                Tracking.setLoginSuccessBusiness(param1);
            } else if (adFunc.equals("startPay")) {
                Log.e(TAG, "===startPay:param1:" + param1 + ",param2:" + param2);
                // param2 is parsed with Integer.valueOf, so a non-numeric amount throws
                // NumberFormatException to the caller. Of the callers shown, only initPlatform
                // catches it.
                Tracking.setPaymentStart(param1, "alipay", "RMB", Integer.valueOf(param2));
            } else if (adFunc.equals("onChargeSuccess")) {
                Log.e(TAG, "===onChargeSuccess:param1:" + param1 + ",param2:" + param2);
                Tracking.setPayment(param1, "alipay", "RMB", Integer.valueOf(param2));
            } else if (adFunc.equals("setEvent")) {
                Log.e(TAG, "===setEvent:" + param1);
                Tracking.setEvent(param1);
            } else if (adFunc.equals("setProfile")) {
                // setProfile不做处理
            } else if (adFunc.equals("exitGame")) {
                Log.e(TAG, "===exitGame");
                Tracking.exitSdk();
            }
        }
    }


    //热云sdk方法
    public static void gameReyunFunc(String gameFunc, String param1, String param2, String param3, String param4, String param5, String param6) {
        // Chooses a ReYunGame call by gameFunc and does nothing when reyun_Game_Id is null or
        // empty. Several branches parse params with Integer.parseInt and throw on non-numeric
        // input.
        Log.e(TAG, "===gameReyunFunc参数,reyun_Game_Id：" + PlatformConfig.reyun_Game_Id + "===gameType：" + gameFunc
                + ",param1参数：" + param1 + ",param2参数：" + param2 + ",param3参数：" + param3 + ",param4参数："
                + param4 + ",param5参数：" + param5 + ",param6参数：" + param6
        );
        if (PlatformConfig.reyun_Game_Id != null && !PlatformConfig.reyun_Game_Id.equals("")) {
            if (gameFunc.equals("onResume")) {
                if (!isActive) {
                    isActive = true;
                    ReYunGame.startHeartBeat(_gameActivity);
                }
            } else if (gameFunc.equals("onStop")) {
                // isActive is cleared only when the app has really left the foreground, so a stop
                // that keeps the app in front does not restart the heartbeat on the next resume.
                if (!ReYunGame.isAppOnForeground()) {
                    isActive = false;
                }
            } else if (gameFunc.equals("initGame")) {
                Log.e(TAG, "===gameReyunFunc:reyun_Game_Id:" + PlatformConfig.reyun_Game_Id + ",channelId:" + PlatformConfig.channelId);
                ReYunGame.initWithKeyAndChannelId(_gameActivity, PlatformConfig.reyun_Game_Id, PlatformConfig.channelId);
            } else if (gameFunc.equals("createRole")) {
                //一、第三方账号id，例如微信或账号系统id，必填
                //二、账号所属平台，如微信,jpush,example等，必填
                //三、账号在该区服的角色名，无法获得可为空
                //四、账号的性别，例如算命，或者腾讯深度用户等，M/F M=男 F=女 O=其他
                //五、账号所在游戏区服，必填
                //六、账号在该游戏所在游戏公会，无法获得可为空
                ReYunGame.Gender gender = ReYunGame.Gender.O;
                // param2 "1" gives M, "2" gives F, and anything else keeps O. param2 is also
                // passed unchanged as the second argument.
                if (param2.equals("1")) {
                    gender = ReYunGame.Gender.M;
                } else if (param2.equals("2")) {
                    gender = ReYunGame.Gender.F;
                }
                Log.e(TAG, "===createRole:" + param1 + param2 + gender + param4 + param5 + param6);
                ReYunGame.setRegisterWithAccountID(param1, param2, gender, param4, param5, param6);
            } else if (gameFunc.equals("loginSuccess")) {
                //相关参数参照创建角色
                ReYunGame.Gender gender = ReYunGame.Gender.O;
                // For login the gender code comes from param5 instead of param2, and param2 is
                // parsed as an int for the second argument.
                if (param5.equals("1")) {
                    gender = ReYunGame.Gender.M;
                } else if (param5.equals("2")) {
                    gender = ReYunGame.Gender.F;
                }
                Log.e(TAG, "===loginSuccess:" + param1 + Integer.parseInt(param2) + param3 + param4 + gender + param6);
                ReYunGame.setLoginWithAccountID(param1, Integer.parseInt(param2), param3, param4, gender, param6);
            } else if (gameFunc.equals("startPay")) {
                Log.e(TAG, "===startPay:" + param1 + "alipayCNY" + Integer.parseInt(param2) + Integer.parseInt(param3) + param4 + Integer.parseInt(param5));
                // param2, param3 and param5 must be integer strings; for example, "abc" in any of
                // them throws before the SDK is called.
                ReYunGame.setPaymentStart(param1, "alipay", "CNY", Integer.parseInt(param2), Integer.parseInt(param3), param4, Integer.parseInt(param5));
            } else if (gameFunc.equals("onChargeSuccess")) {
                //1.支付事件ID,标识用,必填-
                //2.支付方式,支付宝,微信,apple pay,支付方式,必填-
                //3.货币类型,支付的货币类型
                //4.支付金额,必填-
                //5.实际支付金额,必填-
                //6.支付渠道,必填-
                //7.是否为首充,必填
                Log.e(TAG, "===onChargeSuccess:" + param1 + "alipayCNY" + Integer.parseInt(param2) + Integer.parseInt(param3) + param4 + Integer.parseInt(param5) + Integer.parseInt(param6));
                // param6 is parsed too, so all four numeric fields must be valid integers.
                ReYunGame.setPayment(param1, "alipay", "CNY", Integer.parseInt(param2), Integer.parseInt(param3), param4, Integer.parseInt(param5), Integer.parseInt(param6));
            } else if (gameFunc.equals("economy")) {
                //第二个参数是 int类型
                ReYunGame.setEconomy(param1, Integer.parseInt(param2), Integer.parseInt(param3));
            } else if (gameFunc.equals("quest")) {
                // param2为任务状态: start/done/fail
                ReYunGame.QuestStatus questStatus = ReYunGame.QuestStatus.a;
                // "start" and any unrecognised status both map to QuestStatus.a; only "done" and
                // "fail" choose c and f.
                if ("start".equals(param2)) {
                    questStatus = ReYunGame.QuestStatus.a;
                } else if ("done".equals(param2)) {
                    questStatus = ReYunGame.QuestStatus.c;
                } else if ("fail".equals(param2)) {
                    questStatus = ReYunGame.QuestStatus.f;
                }
                ReYunGame.setQuest(param1, questStatus, param3);
            } else if (gameFunc.equals("setEvent")) {
                // The extras are keyed by the literal names "param2" through "param6" and hold the
                // raw strings, which may be null.
                Map<String, String> map = new HashMap<String, String>();
                map.put("param2", param2);
                map.put("param3", param3);
                map.put("param4", param4);
                map.put("param5", param5);
                map.put("param6", param6);
                ReYunGame.setEvent(param1, map);
            } else if (gameFunc.equals("exitGame")) {
                Log.e(TAG, "===exitGame");
                ReYunGame.exitSdk();
            }
        }
    }


    //热云sdk方法,上报onStop事件
    public static void onStop() {
        // Feeds the "onStop" branch, which may clear isActive.
        gameReyunFunc("onStop", "预留参数", "预留参数", "预留参数", "预留参数", "预留参数", "预留参数");
    }

    //应用退出，活跃时长统计上报
    public static void onDestroy() {
        //热云退出游戏上报
        adReyunFunc("exitGame", "预留参数", "预留参数");
        // Both SDKs get their exit call, the Tracking one first, then ReYunGame.
        gameReyunFunc("exitGame", "预留参数", "预留参数", "预留参数", "预留参数", "预留参数", "预留参数");
    }

    /**
     * Empty; nothing here sends the "onResume" event to gameReyunFunc.
     */
    public static void onResume() {
    }

    public static void onPause() {
    }

}
