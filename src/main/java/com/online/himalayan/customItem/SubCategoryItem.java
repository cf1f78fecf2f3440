/*
 * Holds one subcategory as four strings: its id, its name, a status and a section-fixed flag kept
 * as text. The id and the name can be read back. The status and the flag have only setters here.
 */
package com.online.himalayan.customItem;

public class SubCategoryItem {

    private String subCategoryId;
    private String subCategoryName;
    private String subCategoryStatus;
    private String subCategoryIsSectionFixed;

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    public void setSubCategoryStatus(String subCategoryStatus) {
        this.subCategoryStatus = subCategoryStatus;
    }

    public void setSubCategoryIsSectionFixed(String subCategoryIsSectionFixed) {
        this.subCategoryIsSectionFixed = subCategoryIsSectionFixed;
    }
}
