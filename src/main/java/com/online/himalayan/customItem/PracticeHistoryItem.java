/*
 * Holds the strings of one practice-history row: the attempt id, its date, category, subcategory,
 * test and subject. Each field starts as null. Setters store the given string as is, with no
 * parsing or checks.
 */
package com.online.himalayan.customItem;

public class PracticeHistoryItem {

    private String practiceExamId;
    /**
     * Kept as plain text, in whatever form it was set; no date format is applied or checked here.
     */
    private String date;
    private String category;
    private String subCategory;
    private String test;
    private String subject;

    public String getPracticeExamId() {
        return practiceExamId;
    }

    public void setPracticeExamId(String practiceExamId) {
        this.practiceExamId = practiceExamId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public String getTest() {
        return test;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
