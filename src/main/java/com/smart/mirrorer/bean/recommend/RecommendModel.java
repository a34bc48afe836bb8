/*
 * Groups the sections of a recommendation response into ten lists: four of TodayRecommendModel and
 * six of QuestionsRecommendModel. Each list is reached through a plain getter and setter. The
 * class never creates a list, so every section is null until its setter runs, and callers need a
 * null check before iterating.
 */
package com.smart.mirrorer.bean.recommend;

import java.util.List;

public class RecommendModel {

    /**
     * The element type varies by section. todayRecommend, todayTheme, todayAnswerer and
     * todayQuestions hold TodayRecommendModel, while the other six hold QuestionsRecommendModel;
     * this includes todayAnswersRecommend, despite its prefix.
     */
    private List<TodayRecommendModel> todayRecommend;
    private List<QuestionsRecommendModel> questionsRecommend;
    private List<TodayRecommendModel> todayTheme;
    private List<QuestionsRecommendModel> recentlyQuestions;
    private List<TodayRecommendModel> todayAnswerer;
    private List<QuestionsRecommendModel> interestedQuestions;
    private List<QuestionsRecommendModel> recentlyWatched;
    private List<QuestionsRecommendModel> recentlyAnswers;
    private List<TodayRecommendModel> todayQuestions;
    private List<QuestionsRecommendModel> todayAnswersRecommend;

    /**
     * Getters return the stored list itself, so adding to or clearing the result changes the data
     * this object holds.
     */
    public List<QuestionsRecommendModel> getTodayAnswersRecommend() {
        return todayAnswersRecommend;
    }

    public void setTodayAnswersRecommend(List<QuestionsRecommendModel> todayAnswersRecommend) {
        this.todayAnswersRecommend = todayAnswersRecommend;
    }

    public List<TodayRecommendModel> getTodayQuestions() {
        return todayQuestions;
    }

    public void setTodayQuestions(List<TodayRecommendModel> todayQuestions) {
        this.todayQuestions = todayQuestions;
    }

    public List<QuestionsRecommendModel> getRecentlyAnswers() {
        return recentlyAnswers;
    }

    public void setRecentlyAnswers(List<QuestionsRecommendModel> recentlyAnswers) {
        this.recentlyAnswers = recentlyAnswers;
    }

    public List<QuestionsRecommendModel> getRecentlyWatched() {
        return recentlyWatched;
    }

    public void setRecentlyWatched(List<QuestionsRecommendModel> recentlyWatched) {
        this.recentlyWatched = recentlyWatched;
    }

    public List<QuestionsRecommendModel> getInterestedQuestions() {
        return interestedQuestions;
    }

    public void setInterestedQuestions(List<QuestionsRecommendModel> interestedQuestions) {
        this.interestedQuestions = interestedQuestions;
    }

    public List<TodayRecommendModel> getTodayAnswerer() {
        return todayAnswerer;
    }

    public void setTodayAnswerer(List<TodayRecommendModel> todayAnswerer) {
        this.todayAnswerer = todayAnswerer;
    }

    public List<QuestionsRecommendModel> getRecentlyQuestions() {
        return recentlyQuestions;
    }

    public void setRecentlyQuestions(List<QuestionsRecommendModel> recentlyQuestions) {
        this.recentlyQuestions = recentlyQuestions;
    }

    public List<TodayRecommendModel> getTodayTheme() {
        return todayTheme;
    }

    public void setTodayTheme(List<TodayRecommendModel> todayTheme) {
        this.todayTheme = todayTheme;
    }

    public List<TodayRecommendModel> getTodayRecommend() {
        return todayRecommend;
    }

    public void setTodayRecommend(List<TodayRecommendModel> todayRecommend) {
        this.todayRecommend = todayRecommend;
    }

    public List<QuestionsRecommendModel> getQuestionsRecommend() {
        return questionsRecommend;
    }

    /**
     * Setters keep the caller's list reference without copying, so later changes to that list show
     * up through the getter.
     */
    public void setQuestionsRecommend(List<QuestionsRecommendModel> questionsRecommend) {
        this.questionsRecommend = questionsRecommend;
    }
}
