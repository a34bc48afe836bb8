/*
 * Holds one country entry (ids, an availability value, Chinese and English names, telephone code)
 * and serves the Chinese name as the index key for an IndexableEntity list; the two index setters
 * ignore their input.
 */
package com.smart.mirrorer.bean.login;

import java.io.Serializable;

import me.yokeyword.indexablerv.IndexableEntity;

public class CountryCodeBean implements Serializable, IndexableEntity {
    private int id;
    private int sortId;
    private int available;
    private String countriesCh;
    private String countriesEn;
    private String telephoneCode;

    /**
     * Does nothing, so whatever index text the list passes in is dropped and getFieldIndexBy keeps
     * returning countriesCh.
     */
    @Override
    public void setFieldIndexBy(String indexField) {

    }

    /**
     * Returns countriesCh, which stays null until setCountriesCh runs, so an entry without a
     * Chinese name has a null index key.
     */
    @Override
    public String getFieldIndexBy() {
        return countriesCh;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {

    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public int getAvailable() {
        return available;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    public String getCountriesCh() {
        return countriesCh;
    }

    public void setCountriesCh(String countriesCh) {
        this.countriesCh = countriesCh;
    }

    public String getCountriesEn() {
        return countriesEn;
    }

    public void setCountriesEn(String countriesEn) {
        this.countriesEn = countriesEn;
    }

    public String getTelephoneCode() {
        return telephoneCode;
    }

    public void setTelephoneCode(String telephoneCode) {
        this.telephoneCode = telephoneCode;
    }
}
