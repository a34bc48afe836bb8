/*
 * Holds one set of app update details: version strings, update text for each platform, a title,
 * four image addresses, a description and an Android download address. Every member is a plain
 * getter and setter pair over a private field, with no checks, defaults or derived values, so
 * whatever a caller stores is returned unchanged.
 */
package com.smart.mirrorer.bean.version;

public class UpdateVerInfo{

    /**
     * Primitive int, so an instance never carries a null id; it reads 0 until setId is called.
     */
    private int id;
    /**
     * Every version field is a String and nothing here compares them, so a caller that needs
     * ordering must parse them itself, because string order puts "2.10" before "2.9".
     */
    private String ver;
    private String filever;
    private String imgver;
    private String iosver;
    private String iosvertop;
    private String androidvertop;
    /**
     * Update text is stored per platform, apart from the shared descs field, and no setter copies
     * one into another.
     */
    private String iosUpdateDesc;
    private String androidUpdateDesc;
    private String title;
    /**
     * The four image slots are separate fields rather than a list, so code that shows them must
     * null-check each one on its own.
     */
    private String imgurlone;
    private String imgurltwo;
    private String imgurlthree;
    private String imgurlfour;
    private String descs;
    private String androidurl;

    public String getImgver() {
        return imgver;
    }

    public void setImgver(String imgver) {
        this.imgver = imgver;
    }

    public String getFilever() {
        return filever;
    }

    public void setFilever(String filever) {
        this.filever = filever;
    }

    public String getAndroidurl() {
        return androidurl;
    }

    public void setAndroidurl(String androidurl) {
        this.androidurl = androidurl;
    }

    public String getAndroidUpdateDesc() {
        return androidUpdateDesc;
    }

    public void setAndroidUpdateDesc(String androidUpdateDesc) {
        this.androidUpdateDesc = androidUpdateDesc;
    }

    public String getIosUpdateDesc() {
        return iosUpdateDesc;
    }

    public void setIosUpdateDesc(String iosUpdateDesc) {
        this.iosUpdateDesc = iosUpdateDesc;
    }

    public String getImgurlthree() {
        return imgurlthree;
    }

    public void setImgurlthree(String imgurlthree) {
        this.imgurlthree = imgurlthree;
    }

    public String getAndroidvertop() {
        return androidvertop;
    }

    public void setAndroidvertop(String androidvertop) {
        this.androidvertop = androidvertop;
    }

    public String getImgurlone() {
        return imgurlone;
    }

    public void setImgurlone(String imgurlone) {
        this.imgurlone = imgurlone;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgurlfour() {
        return imgurlfour;
    }

    public void setImgurlfour(String imgurlfour) {
        this.imgurlfour = imgurlfour;
    }

    public String getIosver() {
        return iosver;
    }

    public void setIosver(String iosver) {
        this.iosver = iosver;
    }

    public String getIosvertop() {
        return iosvertop;
    }

    public void setIosvertop(String iosvertop) {
        this.iosvertop = iosvertop;
    }

    public String getImgurltwo() {
        return imgurltwo;
    }

    public void setImgurltwo(String imgurltwo) {
        this.imgurltwo = imgurltwo;
    }

    public String getDescs() {
        return descs;
    }

    public void setDescs(String descs) {
        this.descs = descs;
    }
}
