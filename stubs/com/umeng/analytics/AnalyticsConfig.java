package com.umeng.analytics;

/**
 * Stand-in for Umeng's analytics SDK, which no registry serves: it only keeps the channel it is
 * given.
 */
public class AnalyticsConfig {
    static String channel;

    public static void setChannel(String channel) {
        AnalyticsConfig.channel = channel;
    }
}
