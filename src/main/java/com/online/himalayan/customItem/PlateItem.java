/*
 * Three public colour flags can be read and written directly, while the question's identity, text
 * and five options sit in private fields behind accessors.
 */
package com.online.himalayan.customItem;

/**
 * One question of an exam: a tile of the question plate (id, question number and the colour
 * flags) or a page of the question pager (text, paragraph and options).
 */
public class PlateItem {

    /**
     * The flags are independent booleans, so more than one can be true at once; nothing here keeps
     * them exclusive.
     */
    public boolean isGreen;
    public boolean isBlue;
    public boolean isOrange;

    /**
     * Two identifiers sit side by side, id as a string and questionId as an int, and neither is
     * derived from the other.
     */
    private String id;
    private int questionId;
    private String mQuestionNumber;
    /**
     * Stored as a string even though questionId is an int.
     */
    private String mQuestionIndex;
    private String mQuestionParagraph;
    private String questionName;
    /**
     * Options one to five are separate fields, and any option never set stays null.
     */
    private String optionOne;
    private String optionTwo;
    private String optionThree;
    private String optionFour;
    private String optionFive;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getQuestionId() {
        return questionId;
    }

    /**
     * questionId is 0 until this is called.
     */
    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setmQuestionNumber(String mQuestionNumber) {
        this.mQuestionNumber = mQuestionNumber;
    }

    public String getmQuestionIndex() {
        return mQuestionIndex;
    }

    public void setmQuestionIndex(String mQuestionIndex) {
        this.mQuestionIndex = mQuestionIndex;
    }

    public String getmQuestionParagraph() {
        return mQuestionParagraph;
    }

    public void setmQuestionParagraph(String mQuestionParagraph) {
        this.mQuestionParagraph = mQuestionParagraph;
    }

    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public String getOptionOne() {
        return optionOne;
    }

    public void setOptionOne(String optionOne) {
        this.optionOne = optionOne;
    }

    public String getOptionTwo() {
        return optionTwo;
    }

    public void setOptionTwo(String optionTwo) {
        this.optionTwo = optionTwo;
    }

    public String getOptionThree() {
        return optionThree;
    }

    public void setOptionThree(String optionThree) {
        this.optionThree = optionThree;
    }

    public String getOptionFour() {
        return optionFour;
    }

    public void setOptionFour(String optionFour) {
        this.optionFour = optionFour;
    }

    public String getOptionFive() {
        return optionFive;
    }

    public void setOptionFive(String optionFive) {
        this.optionFive = optionFive;
    }
}
