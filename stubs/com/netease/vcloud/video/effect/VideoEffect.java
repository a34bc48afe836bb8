// Stand-in for NetEase vcloud's VideoEffect (the filter names the app picks from).
package com.netease.vcloud.video.effect;

public class VideoEffect {
    public enum FilterType {
        none, brooklyn, clean, nature, healthy, pixar, tender, whiten
    }
}
