/*
 * Holds one entry of the recommendation and question feeds: ids, status and timing numbers, money
 * figures, user display strings, media URLs, and nested AskModel, AnswerModel, UserInfoModel,
 * VideoModel and TextDialogModel objects. All state is private fields reached through plain
 * getters and setters with no logic between them, so an instance holds whatever its setters last
 * put in. It is not Parcelable. Its toString gives a partial debug view that recurses into the
 * nested objects.
 */
package com.smart.mirrorer.bean.recommend;

public class QuestionsRecommendModel {

    private int certified;
    private String answervideocoverurl;
    private String answervideourl;
    /**
     * isDelete is set to 0 explicitly, which matches the int default; every other field starts at
     * zero or null.
     */
    private int isDelete = 0;
    private String uid;
    private String uImg;
    private String typeID;
    private AskModel ask;
    private AnswerModel answer;
    /**
     * createtime and appointmenttime are longs, while minutes is kept as a String and is never
     * parsed anywhere in this class.
     */
    private long createtime;
    /**
     * id is an int here, while the nested AskModel and AnswerModel carry String ids, so matching
     * an entry to its ask or answer needs a conversion.
     */
    private int id;
    private int questionstatus;
    private int actionype;
    private int actionclose;
    private int useraction;
    private long appointmenttime;
    private String msg;
    private String nickName;
    private String minutes;
    private String vid;
    /**
     * money (int) and moneys (double) are separate fields with separate setters; setting one
     * leaves the other unchanged.
     */
    private int money;
    private double moneys;
    private int appointmentstatus;
    private String unickName;
    private TextDialogModel dialog;
    private int type;
    private int ordinal;
    private UserInfoModel user;
    private VideoModel video;

    /**
     * dialog is held by reference: getDialog returns the same TextDialogModel instance that
     * setDialog stored, or null when none was set.
     */
    public TextDialogModel getDialog() {
        return dialog;
    }

    public void setDialog(TextDialogModel dialog) {
        this.dialog = dialog;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAnswervideocoverurl() {
        return answervideocoverurl;
    }

    public void setAnswervideocoverurl(String answervideocoverurl) {
        this.answervideocoverurl = answervideocoverurl;
    }

    public String getAnswervideourl() {
        return answervideourl;
    }

    public void setAnswervideourl(String answervideourl) {
        this.answervideourl = answervideourl;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMinutes() {
        return minutes;
    }

    public void setMinutes(String minutes) {
        this.minutes = minutes;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public double getMoneys() {
        return moneys;
    }

    public void setMoneys(double moneys) {
        this.moneys = moneys;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * The accessors for uImg are spelled getuImg and setuImg, keeping the field's lowercase first
     * letter; any code that calls them by name must use that exact spelling.
     */
    public String getuImg() {
        return uImg;
    }

    public void setuImg(String uImg) {
        this.uImg = uImg;
    }

    public String getUnickName() {
        return unickName;
    }

    public void setUnickName(String unickName) {
        this.unickName = unickName;
    }

    public String getTypeID() {
        return typeID;
    }

    public void setTypeID(String typeID) {
        this.typeID = typeID;
    }

    public int getCertified() {
        return certified;
    }

    public void setCertified(int certified) {
        this.certified = certified;
    }

    public VideoModel getVideo() {
        return video;
    }

    public void setVideo(VideoModel video) {
        this.video = video;
    }

    public long getAppointmenttime() {
        return appointmenttime;
    }

    public void setAppointmenttime(long appointmenttime) {
        this.appointmenttime = appointmenttime;
    }

    public int getAppointmentstatus() {
        return appointmentstatus;
    }

    public void setAppointmentstatus(int appointmentstatus) {
        this.appointmentstatus = appointmentstatus;
    }

    public AnswerModel getAnswer() {
        return answer;
    }

    public void setAnswer(AnswerModel answer) {
        this.answer = answer;
    }

    public UserInfoModel getUser() {
        return user;
    }

    public void setUser(UserInfoModel user) {
        this.user = user;
    }

    public int getActionype() {
        return actionype;
    }

    public void setActionype(int actionype) {
        this.actionype = actionype;
    }

    public int getOrdinal() {
        return ordinal;
    }

    public void setOrdinal(int ordinal) {
        this.ordinal = ordinal;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public AskModel getAsk() {
        return ask;
    }

    public void setAsk(AskModel ask) {
        this.ask = ask;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getQuestionstatus() {
        return questionstatus;
    }

    public void setQuestionstatus(int questionstatus) {
        this.questionstatus = questionstatus;
    }

    public int getActionclose() {
        return actionclose;
    }

    public void setActionclose(int actionclose) {
        this.actionclose = actionclose;
    }

    public int getUseraction() {
        return useraction;
    }

    public void setUseraction(int useraction) {
        this.useraction = useraction;
    }

    /**
     * Prints ask, answer, createtime, id, questionstatus, actionype, actionclose, useraction,
     * appointmenttime, msg, appointmentstatus, type, ordinal, user and video. The remaining
     * fields, such as uid, nickName, money and dialog, are left out. Nested objects appear through
     * their own toString, and null ones print as null.
     */
    @Override
    public String toString() {
        return "QuestionsRecommendModel{" +
                "ask=" + ask +
                ", answer=" + answer +
                ", createtime=" + createtime +
                ", id=" + id +
                ", questionstatus=" + questionstatus +
                ", actionype=" + actionype +
                ", actionclose=" + actionclose +
                ", useraction=" + useraction +
                ", appointmenttime=" + appointmenttime +
                ", msg='" + msg + '\'' +
                ", appointmentstatus=" + appointmentstatus +
                ", type=" + type +
                ", ordinal=" + ordinal +
                ", user=" + user +
                ", video=" + video +
                '}';
    }
}
