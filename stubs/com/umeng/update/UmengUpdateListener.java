package com.umeng.update;

/**
 * Stand-in for Umeng's update SDK callback, which no registry serves: the SDK calls it with a
 * status and the server's response.
 */
public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
