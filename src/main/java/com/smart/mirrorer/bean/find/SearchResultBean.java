/*
 * Groups search results into four independent lists: answers and questions as
 * QuestionsRecommendModel, collections as TodayRecommendModel, and users as the nested UsersBean.
 * Any of the lists stays null if it is never assigned, so check each one separately.
 */
package com.smart.mirrorer.bean.find;

import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
import com.smart.mirrorer.bean.recommend.TodayRecommendModel;

import java.util.List;

public class SearchResultBean {
    private List<QuestionsRecommendModel> answers;
    private List<QuestionsRecommendModel> questions;
    private List<TodayRecommendModel> collections;
    private List<UsersBean> users;

    public List<QuestionsRecommendModel> getAnswers() {
        return answers;
    }

    public List<QuestionsRecommendModel> getQuestions() {
        return questions;
    }

    public List<TodayRecommendModel> getCollections() {
        return collections;
    }

    public List<UsersBean> getUsers() {
        return users;
    }

    /**
     * Also used as the row type of SearchUserBean, so changing its fields affects both result
     * types.
     */
    public static class UsersBean {
        private String position;
        private String company;
        private int uid;
        private String nickName;
        private double score;
        private int answer;
        private String headImgUrl;

        public String getPosition() {
            return position;
        }

        public String getCompany() {
            return company;
        }

        public int getUid() {
            return uid;
        }

        public String getNickName() {
            return nickName;
        }

        public double getScore() {
            return score;
        }

        public int getAnswer() {
            return answer;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }
    }
}
