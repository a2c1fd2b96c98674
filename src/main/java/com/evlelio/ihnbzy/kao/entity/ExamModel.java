/*
 * Holds one question's text, four options, answer, analysis and grouping, plus per-user fields for
 * practice count, favourite and the latest attempt. It is a plain bean: no setter checks or
 * changes another field.
 */
package com.evlelio.ihnbzy.kao.entity;

/**
 * One question of the bank, with the answer the user gave in this session.
 */
public class ExamModel {
    /**
     * The id is an int, while DailyExamModel and WrongQuestionModel keep question ids as strings,
     * so matching them needs a conversion such as String.valueOf(id).
     */
    private int id;
    private String title;
    private String selectiona;
    private String selectionb;
    private String selectionc;
    private String selectiond;
    /**
     * The right answer as a string; nothing in this class compares it with myAnswer.
     */
    private String answer;
    private int level;
    private String analysis;
    private String type;
    private String subType;
    private String sub;
    /**
     * A fresh model has practiceTimes and favorite at 0, and done and correct false, until a
     * setter changes them.
     */
    private int practiceTimes;
    private int favorite;
    /**
     * Setting myAnswer changes neither done nor correct, so each has to be set on its own.
     */
    private boolean done;
    private String myAnswer;
    private boolean correct;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSelectiona() {
        return selectiona;
    }

    public void setSelectiona(String selectiona) {
        this.selectiona = selectiona;
    }

    public String getSelectionb() {
        return selectionb;
    }

    public void setSelectionb(String selectionb) {
        this.selectionb = selectionb;
    }

    public String getSelectionc() {
        return selectionc;
    }

    public void setSelectionc(String selectionc) {
        this.selectionc = selectionc;
    }

    public String getSelectiond() {
        return selectiond;
    }

    public void setSelectiond(String selectiond) {
        this.selectiond = selectiond;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getSub() {
        return sub;
    }

    public void setSub(String sub) {
        this.sub = sub;
    }

    public int getPracticeTimes() {
        return practiceTimes;
    }

    public void setPracticeTimes(int practiceTimes) {
        this.practiceTimes = practiceTimes;
    }

    public int getFavorite() {
        return favorite;
    }

    /**
     * favorite is an int rather than a boolean, and this setter accepts any value.
     */
    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public String getMyAnswer() {
        return myAnswer;
    }

    public void setMyAnswer(String myAnswer) {
        this.myAnswer = myAnswer;
    }

    public boolean isCorrect() {
        return correct;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }
}
