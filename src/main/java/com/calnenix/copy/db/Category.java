/*
 * Plain holder for a category row: the id is fixed by the constructor and stays null with the
 * empty one, while the name can change.
 */
package com.calnenix.copy.db;

/**
 * A named group of phrases.
 */
public class Category {
    private Long id;
    private String name;

    public Category() {
    }

    public Category(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
