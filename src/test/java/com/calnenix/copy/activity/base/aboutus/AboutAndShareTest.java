/*
 * Robolectric tests drive the about screen, its share popup, the two web-page activities and the
 * share-result activity through clicks and lifecycle calls. They then check started intents,
 * finishing state, loaded URLs, captured share requests and toasts. Two static helpers are shared
 * by the tests: about() builds a set-up AboutUsActivity, and nextStartedClass() pops the next
 * activity start recorded by the application shadow, so each call consumes one intent in start
 * order. The share test replaces the application's IWXAPI with a recording proxy before it builds
 * the activity.
 */
package com.calnenix.copy.activity.base.aboutus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.calnenix.copy.MyApplication;
import com.calnenix.copy.R;
import com.calnenix.copy.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutAndShareTest {

    /**
     * setup() runs the activity through create, start, resume and visible, so its views and click
     * listeners exist before a test clicks them.
     */
    static AboutUsActivity about() {
        return Robolectric.buildActivity(AboutUsActivity.class).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so two clicks that each start an
     * activity need two calls; if nothing was started, the getComponent call on null throws.
     */
    static String nextStartedClass() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheCompanyAndFeedback() {
        AboutUsActivity activity = about();
        // The company button carries the version text, and the shared header view is hidden on
        // this screen.
        assertEquals("Version1.0", ((TextView) activity.findViewById(R.id.companyButton)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.headerView).getVisibility());
        // The button and the logo both open the company page; each click's intent is consumed
        // before the next click, so the second assertion really checks the logo.
        activity.companyButton.performClick();
        assertEquals(KWCompanyActivity.class.getName(), nextStartedClass());
        activity.companyLogo.performClick();
        assertEquals(KWCompanyActivity.class.getName(), nextStartedClass());
        // Feedback starts a chooser, so the send action is read from the chooser's EXTRA_INTENT
        // rather than from the started intent itself.
        activity.feedbackButton.performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // Both ways out finish the screen. The back key is tried on a fresh instance because the
        // first one is already finishing.
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
        AboutUsActivity other = about();
        other.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(other.isFinishing());
    }

    @Test
    public void sharePopupSendsTheAppToAChatOrTheTimeline() {
        // Collects every request that reaches sendReq, in call order.
        List<SendMessageToWX.Req> sent = new ArrayList<SendMessageToWX.Req>();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Set on the application before about() builds the activity: a dynamic proxy over IWXAPI
        // that records sendReq calls and implements nothing else.
        app.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add((SendMessageToWX.Req) args[0]);
                    }
                    // Every boolean-returning method answers true, so any yes/no check the share
                    // code makes passes; all other methods return null.
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
        AboutUsActivity activity = about();
        // The update button opens the share popup, and each share button or cancel closes it, so
        // the popup is reopened before each choice.
        activity.updateButton.performClick();
        assertTrue(activity.sharePopup.isShowing());
        activity.sharePopup.getContentView().findViewById(R.id.shareBtn1).performClick();
        assertFalse(activity.sharePopup.isShowing());
        activity.updateButton.performClick();
        activity.sharePopup.getContentView().findViewById(R.id.shareBtn2).performClick();
        activity.updateButton.performClick();
        activity.sharePopup.getContentView().findViewById(R.id.shareButtonCancel).performClick();
        assertFalse(activity.sharePopup.isShowing());

        // Cancel sends nothing, so only the two share buttons produce requests. The first goes to
        // a chat session with a short title; the second goes to the timeline and uses the longer
        // text as its title.
        assertEquals(2, sent.size());
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.get(0).scene);
        assertEquals("Copy+", sent.get(0).message.title);
        assertEquals("Copy Plus - 最便捷的常用语复制助手", sent.get(0).message.description);
        assertEquals("http://app.vendor.example/download.php", ((WXWebpageObject) sent.get(0).message.mediaObject).webpageUrl);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(1).scene);
        assertEquals("Copy Plus - 最便捷的常用语复制助手", sent.get(1).message.title);
    }

    @Test
    public void webPagesLoadInTheirWebViewWithTheHeaderHidden() {
        // Each web activity loads its start URL during setup. Its WebViewClient returns true from
        // shouldOverrideUrlLoading and loads the tapped URL in the same view, which is why the
        // last loaded URL changes.
        AppStoreActivity store = Robolectric.buildActivity(AppStoreActivity.class).setup().get();
        WebView storeView = store.findViewById(R.id.webView);
        assertEquals("http://app.vendor.example/download.php", shadowOf(storeView).getLastLoadedUrl());
        assertEquals(View.GONE, store.findViewById(R.id.headerView).getVisibility());
        assertTrue(shadowOf(storeView).getWebViewClient().shouldOverrideUrlLoading(storeView, "http://app.vendor.example/a"));
        assertEquals("http://app.vendor.example/a", shadowOf(storeView).getLastLoadedUrl());

        KWCompanyActivity company = Robolectric.buildActivity(KWCompanyActivity.class).setup().get();
        WebView companyView = company.findViewById(R.id.webView);
        assertEquals("http://www.vendor.example", shadowOf(companyView).getLastLoadedUrl());
        assertEquals(View.GONE, company.findViewById(R.id.headerView).getVisibility());
        assertTrue(shadowOf(companyView).getWebViewClient().shouldOverrideUrlLoading(companyView, "http://www.vendor.example/b"));
        assertEquals("http://www.vendor.example/b", shadowOf(companyView).getLastLoadedUrl());
    }

    @Test
    public void wechatShareResultsShowTheirMessage() {
        // Each result code is passed to onResp in turn and must produce its own toast; the two
        // arrays pair by index, so they must keep the same length and order.
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        int[] codes = {BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED, BaseResp.ErrCode.ERR_SENT_FAILED};
        String[] messages = {"分享成功", "分享取消", "分享被拒绝", "分享返回"};
        for (int i = 0; i < codes.length; i++) {
            SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
            resp.errCode = codes[i];
            activity.onResp(resp);
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
        }
    }
}
