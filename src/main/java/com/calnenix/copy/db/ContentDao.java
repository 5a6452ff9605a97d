package com.calnenix.copy.db;

/**
 * Column names of the content table.
 */
public class ContentDao {
    public static class Properties {
        public static final Property Id = new Property("_id");
    }
}
