package com.smart.mirrorer.bean.video;

public class VideoLikeBean {
}
