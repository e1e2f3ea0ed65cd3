/*
 * Finds the API host and package name the SDK works with, then loads the app config from that
 * host. resolveServer either takes fixed values or posts the author and member id to a lookup
 * endpoint. It copies the returned url and app_android fields into ApiHost.baseUrl and
 * AppInfo.appPackage, reporting true or false to a BooleanListener. fetchConfig posts to whatever
 * ApiHost.baseUrl holds, so it depends on resolveServer having reported true first. Both hand
 * their request work to a RequestTask callback and parse the reply with Gson.
 */
package com.tellerel.sdk2;

import com.google.gson.Gson;
import com.tellerel.sdk2.beans.Author;
import com.tellerel.sdk2.beans.Config;
import com.tellerel.sdk2.listener.BooleanListener;
import com.tellerel.sdk2.listener.RequestListener;
import com.tellerel.sdk2.utils.log.LogU;

import java.util.HashMap;

public class ServerConfig {

    /**
     * Public and mutable: setting it to false before resolveServer makes that call do the network
     * lookup instead of using the fixed host.
     */
    public static boolean defaultServer = true;

    /** Uses the built-in host when defaultServer is set, otherwise asks the lookup server for it. */
    public static void resolveServer(final BooleanListener listener) {
        if (defaultServer) {
            ApiHost.baseUrl = "https://api.gameportal.example";
            AppInfo.appPackage = "com.example.gamebox";
            // On this path the listener is called synchronously, before resolveServer returns.
            listener.result(true);
            return;
        }


        RequestTask task = new RequestTask();
        task.setCallback(new RequestTask.TaskCallback() {
            @Override
            public void onPrepare(int taskId, Object param) {
                LogU.getInstance("NET").e("onTaskPrepare:getUrl " + param);
            }
            @Override
            public void onProgress(int taskId, Object... values) {
                LogU.getInstance("NET").e("onTaskProgress:getUrl " + values);
            }
            @Override
            public Object onBackground(int taskId, Object param) {
                // Starting from an empty string means a failed post returns "" rather than null.
                String body = "";
                try {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("author", AppInfo.author);
                    map.put("member_id", AppInfo.memberId);
                    body = HttpClient.post("https://db.sdkhost.example/api/login.php",map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return body;
            }
            @Override
            public void onResult(int taskId, Object result) {

                try {
                    Gson gson = new Gson();
                    // A null result, an empty body (Gson returns null, so the next line throws) or
                    // malformed JSON all reach the catch and report false.
                    Author author = gson.fromJson(result.toString(), Author.class);
                    AppInfo.appPackage = author.app_android;
                    ApiHost.baseUrl = author.url;
                    listener.result(true);
                } catch (Exception e) {
                    listener.result(false);
                }
            }
            @Override
            public void onCancelled(int taskId) {
                listener.result(false);
            }
        });
        task.execute();
    }

    public static void fetchConfig(final RequestListener<Config.Data> listener) {
        RequestTask task = new RequestTask();
        task.setCallback(new RequestTask.TaskCallback() {
            @Override
            public void onPrepare(int taskId,Object param) {
                LogU.getInstance("NET").e("onTaskPrepare:GetConfig " + param);
            }
            @Override
            public void onProgress(int taskId, Object... values) {
                LogU.getInstance("NET").e("onTaskProgress: " + values);
            }
            @Override
            public Object onBackground(int taskId, Object param) {
                String body = "";
                try {
                    HashMap<String, Object> map = new HashMap<>();
                    // ct and ac are fixed request fields; member_id and appid are read from
                    // AppInfo when this background step runs, not when fetchConfig is called.
                    map.put("ct", "sdk2023");
                    map.put("ac", "config");
                    map.put("member_id", AppInfo.memberId);
                    map.put("appid", AppInfo.appId);
                    body = HttpClient.post(ApiHost.baseUrl, map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return body;
            }
            @Override
            public void onResult(int taskId, Object result) {
                LogU.getInstance("NET").e("onTaskResult:GetConfig " + result);
                try {
                    Gson gson = new Gson();
                    Config config = gson.fromJson(result.toString(), Config.class);
                    // A code of 1 is the only success value; any other code passes the server's
                    // message to error, e.g. code 0 with message "x" gives error("x").
                    if (config.getCode() == 1) {
                        Config.Data data = config.getData();
                        listener.onSuccess(data);
                    } else {
                        listener.error(config.getMessage());
                    }

                } catch (Exception e) {
                    // Parse failures, including an empty body, are reported with the exception
                    // text appended directly to the prefix, with no separator.
                    listener.error("get config error" + e.getMessage());
                }
            }

            @Override
            public void onCancelled(int taskId) {

            }
        });
        task.execute();
    }
}
