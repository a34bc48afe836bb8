/*
 * Groups CountryCodeBean entries into two lists, priorCountry and commonCountry; both are null
 * until set, and each setter stores the caller's list reference without copying it.
 */
package com.smart.mirrorer.bean.login;

import java.util.List;

public class NationCountryCodeModel {

    private List<CountryCodeBean> priorCountry;
    private List<CountryCodeBean> commonCountry;

    public List<CountryCodeBean> getPriorCountry() {
        return priorCountry;
    }

    public void setPriorCountry(List<CountryCodeBean> priorCountry) {
        this.priorCountry = priorCountry;
    }

    public List<CountryCodeBean> getCommonCountry() {
        return commonCountry;
    }

    public void setCommonCountry(List<CountryCodeBean> commonCountry) {
        this.commonCountry = commonCountry;
    }
}
