package com.umeng.update;

/**
 * Stand-in for Umeng's update SDK response, which no registry serves: the update log it carries.
 */
public class UpdateResponse {
    public String updateLog;
}
