/*
 * Gives the host two entry points. init resolves the API host and only then fetches its config,
 * ending in one success or error. startPay posts an order from a background task and reports the
 * reply's code. Both depend on the static fields in AppInfo and ApiHost that KyzhSdk.init and init
 * fill.
 */
package com.tellerel.sdk2.init;

import android.app.Activity;

import com.google.gson.Gson;
import com.tellerel.sdk2.ApiHost;
import com.tellerel.sdk2.AppInfo;
import com.tellerel.sdk2.HttpClient;
import com.tellerel.sdk2.RequestTask;
import com.tellerel.sdk2.ServerConfig;
import com.tellerel.sdk2.beans.Config;
import com.tellerel.sdk2.listener.BooleanListener;
import com.tellerel.sdk2.listener.InitListener;
import com.tellerel.sdk2.listener.PayListener;
import com.tellerel.sdk2.listener.RequestListener;
import com.tellerel.sdk2.utils.log.LogU;

import java.util.HashMap;

public class KyzhLib {

    /** Resolves the server, then fetches the config; success only if both work. */
    public static void init(Activity activity, String appId, String loginKey, String payKey,
                            boolean flagA, boolean flagB, final InitListener listener) {
        // Set first because the requests that follow send AppInfo.appId.
        AppInfo.appId = appId;
        ServerConfig.resolveServer(new BooleanListener() {
            @Override
            public void result(boolean success) {
                // A failed resolve stops here, so fetchConfig never runs without a chosen API
                // host.
                if (!success) {
                    listener.error();
                    return;
                }
                ServerConfig.fetchConfig(new RequestListener<Config.Data>() {
                    @Override
                    public void onSuccess(Config.Data data) {
                        listener.success();
                    }

                    @Override
                    public void error(String msg) {
                        // InitListener.error takes no text, so the reason survives only in this
                        // log line.
                        LogU.getInstance("NET").e("init error " + msg);
                        listener.error();
                    }
                });
            }
        });
    }

    /** Sends the order to the API host; code 1 is paid, any other code passes its message on. */
    public static void startPay(Activity activity, final String orderNo, final String serverId,
                                final String amount, final String extra, final String roleId,
                                final PayListener listener) {
        // A fresh task is made for each call, because an AsyncTask instance can be executed only
        // once.
        RequestTask task = new RequestTask();
        task.setCallback(new RequestTask.TaskCallback() {
            @Override
            public void onPrepare(int taskId, Object param) {
                LogU.getInstance("NET").e("onTaskPrepare:Pay " + orderNo);
            }
            @Override
            public void onProgress(int taskId, Object... values) {
                LogU.getInstance("NET").e("onTaskProgress:Pay " + values);
            }
            @Override
            public Object onBackground(int taskId, Object param) {
                // Stays empty if the post throws, so onResult then gets an empty string.
                String body = "";
                try {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("ct", "sdk2023");
                    map.put("ac", "pay");
                    // memberId comes from the manifest through KyzhSdk.init and appId from init;
                    // if either never ran, HttpClient sends the text null.
                    map.put("member_id", AppInfo.memberId);
                    map.put("appid", AppInfo.appId);
                    map.put("order_no", orderNo);
                    map.put("server_id", serverId);
                    map.put("amount", amount);
                    map.put("extra", extra);
                    map.put("role_id", roleId);
                    // Posts to the host chosen during init; while ApiHost.baseUrl is still null,
                    // building the URL throws, the catch below takes it and body stays empty.
                    body = HttpClient.post(ApiHost.baseUrl, map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return body;
            }
            @Override
            public void onResult(int taskId, Object result) {
                // Runs on the main thread, so the PayListener is called there.
                LogU.getInstance("NET").e("onTaskResult:Pay " + result);
                try {
                    // Gson gives null for an empty body, so getCode throws and the catch reports
                    // pay error; a reply with code 0 and message unpaid calls error("unpaid").
                    Config config = new Gson().fromJson(result.toString(), Config.class);
                    if (config.getCode() == 1) {
                        listener.success(config.getMessage());
                    } else {
                        listener.error(config.getMessage());
                    }
                } catch (Exception e) {
                    listener.error("pay error" + e.getMessage());
                }
            }
            @Override
            public void onCancelled(int taskId) {

            }
        });
        // No argument is passed, so onBackground's param is null; the task is queued on
        // AsyncTask's default serial executor.
        task.execute();
    }
}
