/*
 * The outer class has no fields; only the nested DataEntity holds data, a single read-only video
 * id.
 */
package com.smart.mirrorer.bean.ask;

public class AppointBean {

    public static class DataEntity {
        private String vid;

        public String getVid() {
            return vid;
        }
    }
}
