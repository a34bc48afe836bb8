/*
 * Read-only list of QuestionsRecommendModel rows, null until populated externally.
 */
package com.smart.mirrorer.bean.home;

import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;

import java.util.List;

public class HomeFocusModel {
    private List<QuestionsRecommendModel> rows;

    public List<QuestionsRecommendModel> getRows() {
        return rows;
    }
}
