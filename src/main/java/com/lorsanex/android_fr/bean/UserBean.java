/*
 * Mutable holder for one user's profile and account flags. It is built either all at once through
 * the fifteen-argument constructor, or empty through the no-argument one and then filled by
 * setters. Getters return fields as stored, and nothing is validated or derived. The boxed
 * prsonId, isMember and isVip can be null.
 */
package com.lorsanex.android_fr.bean;

public class UserBean {

    /**
     * Arguments are assigned by position. Five of them are ints (id, sex, nicknameAudit,
     * avatarAudit, loginType) and seven are Strings, so swapping two of the same type still
     * compiles and silently stores the wrong values.
     */
    public UserBean(Long prsonId, int id, String userUuid, String nickname, String avatar, String mobile, int sex, int nicknameAudit, int avatarAudit, Boolean isMember, int loginType, Boolean isVip, String gsmh, String nicknameTemp, String avatarTemp) {
        this.prsonId = prsonId;
        this.id = id;
        this.userUuid = userUuid;
        this.nickname = nickname;
        this.avatar = avatar;
        this.mobile = mobile;
        this.sex = sex;
        this.nicknameAudit = nicknameAudit;
        this.avatarAudit = avatarAudit;
        this.isMember = isMember;
        this.loginType = loginType;
        this.isVip = isVip;
        this.gsmh = gsmh;
        this.nicknameTemp = nicknameTemp;
        this.avatarTemp = avatarTemp;
    }

    /**
     * prsonId is a Long, not a long, so it can be null, and unboxing a null into a primitive
     * throws NullPointerException.
     */
    private Long prsonId;

    private int id;

    private String userUuid;

    private String nickname;

    private String avatar;

    private String mobile;

    private int sex;

    /**
     * nicknameAudit and avatarAudit are kept alongside nicknameTemp and avatarTemp, but this class
     * never copies a Temp value into nickname or avatar itself.
     */
    private int nicknameAudit;

    private int avatarAudit;

    private Boolean isMember;

    private int loginType;

    private Boolean isVip;

    private String gsmh;

    private String nicknameTemp;

    private String avatarTemp;

    /**
     * Leaves every reference field null and every int at 0; callers fill the bean through the
     * setters.
     */
    public UserBean() {
    }

    public String getAvatar() {
        return avatar;
    }

    public int getAvatarAudit() {
        return avatarAudit;
    }

    public String getAvatarTemp() {
        return avatarTemp;
    }

    public String getGsmh() {
        return gsmh;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the boxed isMember as stored. It is null on a bean from the empty constructor, so
     * check it before using it in a boolean test.
     */
    public Boolean getIsMember() {
        return isMember;
    }

    /**
     * Same null rule as getIsMember.
     */
    public Boolean getIsVip() {
        return isVip;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public int getNicknameAudit() {
        return nicknameAudit;
    }

    public String getNicknameTemp() {
        return nicknameTemp;
    }

    public Long getPrsonId() {
        return prsonId;
    }

    public int getSex() {
        return sex;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatarAudit(int avatarAudit) {
        this.avatarAudit = avatarAudit;
    }

    public void setAvatarTemp(String avatarTemp) {
        this.avatarTemp = avatarTemp;
    }

    public void setGsmh(String gsmh) {
        this.gsmh = gsmh;
    }


    public void setId(int id) {
        this.id = id;
    }

    public void setIsMember(Boolean isMember) {
        this.isMember = isMember;
    }

    public void setIsVip(Boolean isVip) {
        this.isVip = isVip;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNicknameAudit(int nicknameAudit) {
        this.nicknameAudit = nicknameAudit;
    }

    public void setNicknameTemp(String nicknameTemp) {
        this.nicknameTemp = nicknameTemp;
    }

    public void setPrsonId(Long prsonId) {
        this.prsonId = prsonId;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }
}
