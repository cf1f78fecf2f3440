/*
 * Holds one category's id, name and status as strings, each null until its setter is called.
 */
package com.online.himalayan.customItem;

public class CategoryItem {

    private String categoryId;
    private String categoryName;
    /**
     * Status is kept as text exactly as set.
     */
    private String categoryStatus;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryStatus(String categoryStatus) {
        this.categoryStatus = categoryStatus;
    }
}
