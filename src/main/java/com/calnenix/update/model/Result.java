package com.calnenix.update.model;

/**
 * The update server's answer: code 0 on success, and the latest version in data.
 */
public class Result {
    public int code;
    public Data data;

    public static class Data {
        /**
         * 1 when a version newer than the caller's is waiting.
         */
        public int hasUpdate;
        public String versionLog;
        /**
         * 1 when the update may not be put off.
         */
        public int forceUpdate;
        public int versionCode;
        public String apkUrl;
    }
}
