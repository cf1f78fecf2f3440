/*
 * Holds an exam type's id and display name as strings, set one at a time.
 */
package com.online.himalayan.customItem;

public class ExamTypeItem {

    private String examTypeId;
    private String examTypeName;

    public void setExamTypeId(String examTypeId) {
        this.examTypeId = examTypeId;
    }

    public String getExamTypeName() {
        return examTypeName;
    }

    public void setExamTypeName(String examTypeName) {
        this.examTypeName = examTypeName;
    }
}
