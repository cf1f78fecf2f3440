package com.online.himalayan.customItem;

public class ResultItem {

    private int resultId;
    private String resultQuestion;
    private String resultPoint;
    private String resultresponse;
    private String coreectAnswer;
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

    public String getResultresponse() {
        return resultresponse;
    }

    public void setResultresponse(String resultresponse) {
        this.resultresponse = resultresponse;
    }

    public String getCoreectAnswer() {
        return coreectAnswer;
    }

    public void setCoreectAnswer(String coreectAnswer) {
        this.coreectAnswer = coreectAnswer;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }
}
