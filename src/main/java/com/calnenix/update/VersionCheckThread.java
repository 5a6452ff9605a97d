/*
 * Fetches the version-check URL on its own thread and parses the response with the checker's Gson
 * into a Result. Only when the code is 0 does it post a ResultDispatcher to the main looper. Any
 * failure, including a network error or bad JSON, is printed and the user sees nothing.
 */
package com.calnenix.update;

import com.calnenix.update.model.Result;

import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.io.IOUtils;

// 后台线程
class VersionCheckThread extends Thread {
    final String url;
    final UpdateChecker checker;

    VersionCheckThread(UpdateChecker checker, String url) {
        this.checker = checker;
        this.url = url;
    }
    @Override
    public void run() {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection)new URL(url).openConnection();
            // This IOUtils overload decodes the body with the platform's default charset.
            String json = IOUtils.toString(conn.getInputStream());
            // Gson returns null for an empty body, so result.code then throws a
            // NullPointerException, which the catch below prints.
            Result result = UpdateChecker.gson.fromJson(json, Result.class);
            if (result.code == 0) { // 获取成功
                UpdateChecker.handler.post(new ResultDispatcher(this, result));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
