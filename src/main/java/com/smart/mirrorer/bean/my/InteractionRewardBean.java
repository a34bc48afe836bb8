/*
 * Models a nested structure: a top-level time plus a data object holding an answer and a user. The
 * answer in turn holds a VideoModel, its own UserInfoModel and an ask, whose user carries only a
 * user name. UserInfoModel and VideoModel come from the recommend package and are reused here
 * rather than redefined.
 */
package com.smart.mirrorer.bean.my;

import com.smart.mirrorer.bean.recommend.UserInfoModel;
import com.smart.mirrorer.bean.recommend.VideoModel;

public class InteractionRewardBean {
    private DataBean data;
    /**
     * Stored as a long, so values beyond the int range fit.
     */
    private long time;

    public DataBean getData() {
        return data;
    }

    public long getTime() {
        return time;
    }

    public static class DataBean {
        private AnswerBean answer;
        private UserInfoModel user;

        public AnswerBean getAnswer() {
            return answer;
        }

        public UserInfoModel getUser() {
            return user;
        }

        public static class AnswerBean {
            private VideoModel video;
            /**
             * Separate from DataBean.user one level up; the two can hold different users.
             */
            private UserInfoModel user;
            private AskBean ask;

            public VideoModel getVideo() {
                return video;
            }

            public UserInfoModel getUser() {
                return user;
            }

            public AskBean getAsk() {
                return ask;
            }

            public static class AskBean {
                /**
                 * A nested UserBean type rather than UserInfoModel, so only userName is available
                 * at this depth.
                 */
                private UserBean user;

                public UserBean getUser() {
                    return user;
                }

                public static class UserBean {
                    private String userName;

                    public String getUserName() {
                        return userName;
                    }
                }
            }
        }
    }
}
