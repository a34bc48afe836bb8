/*
 * Wraps a single QuestionsRecommendModel under data, null until filled.
 */
package com.smart.mirrorer.bean.push;

import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;

public class AskPushToMe {
    private QuestionsRecommendModel data;

    public QuestionsRecommendModel getData() {
        return data;
    }
}
