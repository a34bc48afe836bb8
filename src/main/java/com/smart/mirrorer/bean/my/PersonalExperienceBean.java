/*
 * Holds a list of rows, each mixing education fields (college, profession) and work fields
 * (company name and position) with an id and begin and end dates kept as strings.
 */
package com.smart.mirrorer.bean.my;

import java.io.Serializable;
import java.util.List;

public class PersonalExperienceBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Rows implement Serializable while the outer wrapper does not, so a single row can be written
     * with Java serialization but the whole bean cannot.
     */
    public static class RowsBean implements Serializable {
        /**
         * Dates stay strings; no parsing or ordering check between begin and end happens here.
         */
        private String beginDate;
        private String endDate;
        private int id;
        private String college;
        private String profession;
        private String companyName;
        private String companyPosition;

        public String getBeginDate() {
            return beginDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public int getId() {
            return id;
        }

        public String getCollege() {
            return college;
        }

        public String getProfession() {
            return profession;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyPosition() {
            return companyPosition;
        }
    }
}
