package com.calnenix.copy.db;

/**
 * Column names of the category table.
 */
public class CategoryDao {
    public static class Properties {
        public static final Property Id = new Property("_id");
    }
}
