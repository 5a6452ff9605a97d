package com.calnenix.copy.db;

/**
 * A column of a table; its name is also the intent-extra key for a row's id.
 */
public class Property {
    public final String name;

    Property(String name) {
        this.name = name;
    }
}
