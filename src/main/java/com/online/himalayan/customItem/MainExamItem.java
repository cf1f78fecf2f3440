/*
 * Holds one exam as five strings (id, name, type, language and terms text), each null until set.
 */
package com.online.himalayan.customItem;

public class MainExamItem {

    /**
     * Ids are text, so they must be compared with equals, not ==.
     */
    private String examId;
    private String examName;
    private String examType;
    /**
     * Language is free text, and no set of allowed values is enforced here.
     */
    private String examLanguage;
    /**
     * Kept as a raw string; nothing here parses or formats it.
     */
    private String examTermAndConditions;

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public String getExamType() {
        return examType;
    }

    public void setExamType(String examType) {
        this.examType = examType;
    }

    public String getExamLanguage() {
        return examLanguage;
    }

    public void setExamLanguage(String examLanguage) {
        this.examLanguage = examLanguage;
    }

    public String getExamTermAndConditions() {
        return examTermAndConditions;
    }

    public void setExamTermAndConditions(String examTermAndConditions) {
        this.examTermAndConditions = examTermAndConditions;
    }
}
