/*
 * Groups a person's work experience entries, education entries and an interests string. Experience
 * and education use separate nested types, unlike PersonalExperienceBean, where a single row type
 * carries both kinds of fields.
 */
package com.smart.mirrorer.bean.my;

import java.util.List;

public class PersonalInfomationBean {
    private List<ExperienceBean> experience;
    private List<EducationBean> education;
    /**
     * A single string rather than a list; any splitting into separate interests happens outside
     * this class.
     */
    private String interests;

    public List<ExperienceBean> getExperience() {
        return experience;
    }

    public List<EducationBean> getEducation() {
        return education;
    }

    public String getInterests() {
        return interests;
    }

    public static class EducationBean {
        /**
         * Dates are plain strings with no format enforced, so comparing them relies on their text.
         */
        private String beginDate;
        private String profession;
        private String college;
        private String endDate;

        public String getBeginDate() {
            return beginDate;
        }

        public String getProfession() {
            return profession;
        }

        public String getCollege() {
            return college;
        }

        public String getEndDate() {
            return endDate;
        }
    }

    public static class ExperienceBean {
        /**
         * No id field here, so entries can only be told apart by their content.
         */
        private String companyPosition;
        private String companyName;
        private String beginDate;
        private String endDate;

        public String getCompanyPosition() {
            return companyPosition;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getBeginDate() {
            return beginDate;
        }

        public String getEndDate() {
            return endDate;
        }
    }
}
