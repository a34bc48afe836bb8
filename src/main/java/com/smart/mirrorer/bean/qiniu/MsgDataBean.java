/*
 * Holds a chat-style message as three strings (nick, headImgUrl, msg) with plain accessors, three
 * constructors that fill different amounts of that data, and a toString that prints all three for
 * logging.
 */
package com.smart.mirrorer.bean.qiniu;

public class MsgDataBean {
    public MsgDataBean(String nick, String headImgUrl, String msg) {
        this.nick = nick;
        this.headImgUrl = headImgUrl;
        this.msg = msg;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, and an unset field prints as 'null'.
        return "MsgDataBean{" +
                "nick='" + nick + '\'' +
                ", headImgUrl='" + headImgUrl + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }

    /**
     * The two-argument form leaves headImgUrl null, so code reading getHeadImgUrl must handle that
     * case.
     */
    public MsgDataBean(String nick, String msg) {
        this.nick = nick;
        this.msg = msg;
    }

    public MsgDataBean() {
    }

    private String nick;
    private String headImgUrl;
    private String msg ;


    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
