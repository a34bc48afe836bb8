package com.smart.mirrorer.bean.tutorinfo;

public class CommentInfoBean implements java.io.Serializable {
}
