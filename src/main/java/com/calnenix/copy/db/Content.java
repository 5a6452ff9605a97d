/*
 * Mutable holder for one row of the content table, built whole by the constructor and read back
 * field by field when it is saved.
 */
package com.calnenix.copy.db;

import java.util.Date;

/**
 * A phrase: its title and text, how often it was copied, and the category it belongs to.
 */
public class Content {
    /**
     * Null until the row is inserted; DatabaseHelper.saveContent uses null to choose insert over
     * update and then stores the new id here.
     */
    private Long id;
    private Date createTime;
    private Date updateTime;
    private int useCount;
    private String title;
    private String text;
    /**
     * Primitive, unlike id, so a phrase always carries a category id, even before it is saved.
     */
    private long categoryId;

    public Content(Long id, Date createTime, Date updateTime, int useCount, String title, String text, long categoryId) {
        this.id = id;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.useCount = useCount;
        this.title = title;
        this.text = text;
        this.categoryId = categoryId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public int getUseCount() {
        return useCount;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Takes the category's id by unboxing its Long, so the category must already be saved; a
     * category with a null id throws NullPointerException here.
     */
    public void setCategory(Category category) {
        this.categoryId = category.getId();
    }
}
