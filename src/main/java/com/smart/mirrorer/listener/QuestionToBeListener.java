/*
 * Callback that hands a selected QuestionToBeBean row to its implementer.
 */
package com.smart.mirrorer.listener;

import com.smart.mirrorer.bean.conversation.QuestionToBeBean;

public interface QuestionToBeListener {
    void onQuestionToBeSelected(QuestionToBeBean.RowsBean questionToBe);
}
