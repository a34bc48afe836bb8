// Stand-in for Umeng share's UMWeb (a shared web link). The share stand-in sends nothing, so nothing reads the link,
// its title, description or thumbnail.
package com.umeng.socialize.media;

public class UMWeb {
    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
