/*
 * Holds one answered question of a result. The id is an int; the question, points, the student's
 * response, the correct answer and a status are kept as strings. Setters store values without
 * conversion or checks, so points such as a negative mark stay text.
 */
package com.online.himalayan.customItem;

public class ResultItem {

    /**
     * The only numeric field. It defaults to 0 until set, while the string fields default to null.
     */
    private int resultId;
    private String resultQuestion;
    private String resultPoint;
    private String resultResponse;
    private String correctAnswer;
    private String resultStatus;

    public int getResultId() {
        return resultId;
    }

    public void setResultId(int resultId) {
        this.resultId = resultId;
    }

    public String getResultQuestion() {
        return resultQuestion;
    }

    public void setResultQuestion(String resultQuestion) {
        this.resultQuestion = resultQuestion;
    }

    public String getResultPoint() {
        return resultPoint;
    }

    public void setResultPoint(String resultPoint) {
        this.resultPoint = resultPoint;
    }

    public String getResultResponse() {
        return resultResponse;
    }

    public void setResultResponse(String resultResponse) {
        this.resultResponse = resultResponse;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }
}
