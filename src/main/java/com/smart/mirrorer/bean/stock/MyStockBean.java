package com.smart.mirrorer.bean.stock;

import com.smart.mirrorer.bean.recommend.VideoModel;

import java.util.List;

public class MyStockBean {
    private int lastID;
    private List<RowsBean> rows;

    public int getLastID() {
        return lastID;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private double precent;
        private String vid;
        private VideoModel video;
        private double sellMoney;

        public double getPrecent() {
            return precent;
        }

        public String getVid() {
            return vid;
        }

        public VideoModel getVideo() {
            return video;
        }

        public double getSellMoney() {
            return sellMoney;
        }
    }
}
