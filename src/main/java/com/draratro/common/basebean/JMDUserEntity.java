/*
 * Holds one user's account record on top of the base reply fields: account names, email, avatars,
 * a uuid, a password, several tokens and integer fields such as isAdmin, isRegistration and
 * devidType. Every member is a plain getter or setter, and only getImtoken alters what it returns.
 */
package com.draratro.common.basebean;

import java.io.Serializable;

/**
 * JMDBaseEntity is not Serializable, so its fields are not written. On deserialization Java runs
 * its no-argument constructor, which leaves error_msg as "", error_code and status as 0 and
 * contenData as null.
 */
public class JMDUserEntity extends JMDBaseEntity implements Serializable {
    public String getRegistration() {
        return registration;
    }

    public void setRegistration(String registration) {
        this.registration = registration;
    }

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    /**
     * areaCode has no getter or setter, so nothing outside this class can read or set it, and it
     * stays null.
     */
    private String areaCode;
    private String account="";
    private String username="";     //用户名
    private String nickName = "";   //注册名
    private String ukey = "";
    private String ucontext = "";
    /**
     * password is held as a plain String and is written out with the rest of the object when it is
     * serialized.
     */
    private String password = "";
    private String email = "";
    private String to="";
    /**
     * verify, registration, imtoken and jmdtoken start null, unlike the string fields above that
     * start as "". Their getters return null until set, except getImtoken.
     */
    private String verify;
    private String registration;
    private String thumbAvatar ="";
    private String uuid="";
    private String originalAvatar="";
    private String imtoken;
    /**
     * These int fields read 0 when never set.
     */
    private int isAdmin;
    private int accoutType;
    private int isRegistration;
    private int isLocksmithRegistration;
    private int devidType;
    private int bleCarAuthor;
    private String jmdtoken;

    public int getBleCarAuthor() {
        return bleCarAuthor;
    }

    public void setBleCarAuthor(int bleCarAuthor) {
        this.bleCarAuthor = bleCarAuthor;
    }

    public String getAccount() {
        return account;
    }

    public int getDevidType() {
        return devidType;
    }

    public String getEmail() {
        return email;
    }

    public String getImtoken() {
        // Maps a null token to "" so callers can use the result without a null check; getJmdtoken
        // gives no such guarantee.
        return  imtoken==null ? "":imtoken;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public int getIsLocksmithRegistration() {
        return isLocksmithRegistration;
    }

    public int getIsRegistration() {
        return isRegistration;
    }

    public String getJmdtoken() {
        return jmdtoken;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOriginalAvatar() {
        return originalAvatar;
    }

    public String getPassword() {
        return password;
    }

    public String getThumbAvatar() {
        return thumbAvatar;
    }

    public String getTo() {
        return to;
    }

    public String getUcontext() {
        return ucontext;
    }

    public String getUkey() {
        return ukey;
    }

    public String getUsername() {
        return username;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setDevidType(int devidType) {
        this.devidType = devidType;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setImtoken(String imtoken) {
        this.imtoken = imtoken;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setIsLocksmithRegistration(int isLocksmithRegistration) {
        this.isLocksmithRegistration = isLocksmithRegistration;
    }

    public void setIsRegistration(int isRegistration) {
        this.isRegistration = isRegistration;
    }

    public void setJmdtoken(String jmdtoken) {
        this.jmdtoken = jmdtoken;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOriginalAvatar(String originalAvatar) {
        this.originalAvatar = originalAvatar;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setThumbAvatar(String thumbAvatar) {
        this.thumbAvatar = thumbAvatar;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setUcontext(String ucontext) {
        this.ucontext = ucontext;
    }

    public void setUkey(String ukey) {
        this.ukey = ukey;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
