/*
 * Holds two recommendation lists, sysRecommend and manualRecommend, under one data object. Both
 * nested row types carry the same fields (position, nick name, company, certified, head image URL,
 * buid and a checked flag) but are distinct classes, so a list of one cannot be used as a list of
 * the other. The checked flag is the only writable field in either type, so selection state can be
 * toggled in place.
 */
package com.smart.mirrorer.bean.other;

import java.util.List;

public class PageUserNewBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<SysRecommendBean> sysRecommend;
        private List<ManualRecommendBean> manualRecommend;

        public List<SysRecommendBean> getSysRecommend() {
            return sysRecommend;
        }

        public List<ManualRecommendBean> getManualRecommend() {
            return manualRecommend;
        }

        public static class ManualRecommendBean {
            private String position;
            /**
             * Starts false unless the source data supplies a value; setChecked flips it in place.
             */
            private boolean checked;
            private String nickName;
            private String company;
            /**
             * An int rather than a boolean; no value range is enforced.
             */
            private int certified;
            private String headImgUrl;
            /**
             * An int with no uniqueness enforced here, so two rows may share a buid.
             */
            private int buid;

            public String getPosition() {
                return position;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public String getNickName() {
                return nickName;
            }

            public String getCompany() {
                return company;
            }

            public int getCertified() {
                return certified;
            }

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public int getBuid() {
                return buid;
            }
        }

        /**
         * The same fields as ManualRecommendBean in a different order; the two share names but
         * have no common supertype.
         */
        public static class SysRecommendBean {
            /**
             * Independent of ManualRecommendBean.checked, so each list keeps its own selection
             * state.
             */
            private boolean checked;
            private int buid;
            private String position;
            private String nickName;
            private String company;
            private int certified;
            private String headImgUrl;

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public int getBuid() {
                return buid;
            }

            public String getPosition() {
                return position;
            }

            public String getNickName() {
                return nickName;
            }

            public String getCompany() {
                return company;
            }

            public int getCertified() {
                return certified;
            }

            public String getHeadImgUrl() {
                return headImgUrl;
            }
        }
    }
}
