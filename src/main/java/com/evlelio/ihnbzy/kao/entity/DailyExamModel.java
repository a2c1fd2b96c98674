/*
 * Pairs a day with a question id, both kept as strings with no format checked here.
 */
package com.evlelio.ihnbzy.kao.entity;

/**
 * A question of one day's daily set.
 */
public class DailyExamModel {
    private String currentDay;
    private String questionId;

    public String getCurrentDay() {
        return currentDay;
    }

    public void setCurrentDay(String currentDay) {
        this.currentDay = currentDay;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
}
