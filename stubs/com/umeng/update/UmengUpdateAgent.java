package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Umeng's update agent, which no registry serves: it reaches no server. Each check
 * answers the listener on the main thread as the service does when there is no newer version
 * (status 1, no response), unless a test has set another answer.
 */
public class UmengUpdateAgent {
    static UmengUpdateListener listener;
    static int status = 1;
    static UpdateResponse response;

    public static void setUpdateListener(UmengUpdateListener listener) {
        UmengUpdateAgent.listener = listener;
    }

    /**
     * For tests only: the status and response that the next checks answer.
     */
    public static void setAnswer(int status, UpdateResponse response) {
        UmengUpdateAgent.status = status;
        UmengUpdateAgent.response = response;
    }

    public static void update(Context context) {
        final UmengUpdateListener target = listener;
        final int answerStatus = status;
        final UpdateResponse answer = response;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onUpdateReturned(answerStatus, answer);
                }
            }
        });
    }
}
