/*
 * Builds a WeChat web page message from a title, a description, an optional thumbnail and a URL,
 * and sends it through the wxApi that MyApplication.onCreate sets up. The two public methods
 * differ only in the scene, a chat session or the timeline.
 */
package com.calnenix.copy.common;

import android.graphics.Bitmap;

import com.calnenix.copy.MyApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * Sends a web page to WeChat through the application's API.
 */
public class ShareUtil {

    public static void shareToSession(String title, String description, Bitmap thumb, String url, MyApplication application) {
        share(title, description, thumb, url, application, SendMessageToWX.Req.WXSceneSession);
    }

    public static void shareToTimeline(String title, String description, Bitmap thumb, String url, MyApplication application) {
        share(title, description, thumb, url, application, SendMessageToWX.Req.WXSceneTimeline);
    }

    private static void share(String title, String description, Bitmap thumb, String url, MyApplication application, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        // With a null thumbnail the message is sent without an image.
        if (thumb != null) {
            message.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The tag is the prefix plus the current time in milliseconds, so two requests share a tag
        // only if sent in the same millisecond.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        application.wxApi.sendReq(req);
    }
}
