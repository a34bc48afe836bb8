/*
 * Plain bean of eight private fields, each read and written through an unchecked getter and
 * setter, so values come back exactly as set; unset strings read as null and numbers as 0.
 */
package com.smart.mirrorer.model;

public class ContentRecord {

    private int status;
    private String title;
    private String summary;
    /**
     * The unit is not fixed here; setDuration stores any int, zero or negative included.
     */
    private int duration;
    private String location;
    /**
     * Kept as long, so values past the int limit of about 2.1 billion fit, unlike status and
     * duration.
     */
    private long timestamp;
    private String cover;
    private String link;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
