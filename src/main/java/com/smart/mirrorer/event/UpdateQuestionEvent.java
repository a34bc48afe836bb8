/*
 * Holds a question id and delete flag in public, mutable fields.
 */
package com.smart.mirrorer.event;

public class UpdateQuestionEvent {
    public UpdateQuestionEvent(String qid, boolean isDelete) {
        this.qid=qid;
        this.isDelete=isDelete;
    }
    public String qid;
    public boolean isDelete;
}
