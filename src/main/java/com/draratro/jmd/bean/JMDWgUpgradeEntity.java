/*
 * Holds the details of one upgrade package: checksum, start address, version, download url, update
 * time, language type, reboot flag, messages in two languages and a hardware version. Every value
 * except isReboot is kept as a String, and no method parses or checks them.
 */
package com.draratro.jmd.bean;

public class JMDWgUpgradeEntity {

    /**
     * md5 is only stored; nothing here hashes a download or compares it against this value.
     */
    private String md5;
    private String startAddress;
    /**
     * version and hardVersion are strings, so comparing them as text puts "10" before "9"; a
     * numeric order needs parsing first.
     */
    private String version;
    private String url;
    private String updateTime;
    private String langType;
    private int isReboot;
    /**
     * upgradeMsg and upgradeMsgEn are separate texts, and choosing one by language is left to the
     * caller.
     */
    private String upgradeMsg;
    private String upgradeMsgEn;
    private String hardVersion;

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getLangType() {
        return langType;
    }

    public void setLangType(String langType) {
        this.langType = langType;
    }

    public int getIsReboot() {
        return isReboot;
    }

    public void setIsReboot(int isReboot) {
        this.isReboot = isReboot;
    }

    public String getUpgradeMsg() {
        return upgradeMsg;
    }

    public void setUpgradeMsg(String upgradeMsg) {
        this.upgradeMsg = upgradeMsg;
    }

    public String getUpgradeMsgEn() {
        return upgradeMsgEn;
    }

    public void setUpgradeMsgEn(String upgradeMsgEn) {
        this.upgradeMsgEn = upgradeMsgEn;
    }

    public String getHardVersion() {
        return hardVersion;
    }

    public void setHardVersion(String hardVersion) {
        this.hardVersion = hardVersion;
    }
}
