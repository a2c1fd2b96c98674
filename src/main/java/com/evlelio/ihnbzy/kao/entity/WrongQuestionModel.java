package com.evlelio.ihnbzy.kao.entity;

/**
 * A row of the wrong-question store.
 */
public class WrongQuestionModel {
    /**
     * The question id is kept as a String, like in DailyExamModel.
     */
    private String questionId;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
}
