/*
 * Plain holder of four strings with getters, setters and no validation. It is Serializable, so the
 * whole object can travel in an Intent extra or a Bundle. Each field stays null until it is set.
 */
package com.smart.mirrorer.base.other;

import java.io.Serializable;

/**
 * What a page shares: title (name), description, picture URL and link.
 */
public class ShareInfo implements Serializable {
    private String name;
    private String description;
    private String pic;
    private String link;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
