/*
 * Holds one version-update record as plain fields, with a getter and setter for each. String
 * fields start as empty strings, so their getters return "" rather than null until set; describe
 * and describeEn start as null. Most fields have package access, so other classes in this package
 * can read or change them without the setters.
 */
package com.draratro.jmd.bean;

/**
 * 版本更新实体类
 */
public class VersionEntity {

    String id = "";
    String vid = "";
    String version = "";
    String describe;
    String url = "";
    String versionfile = "";
    int type;
    int status;
    int click;
    long rtime;
    /**
     * The only private field, so code in this package can reach it only through getDescribeEn and
     * setDescribeEn.
     */
    private String describeEn;

    public int getClick() {
        return click;
    }

    public void setClick(int click) {
        this.click = click;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getDescribeEn() {
        return describeEn;
    }

    public void setDescribeEn(String describeEn) {
        this.describeEn = describeEn;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getRtime() {
        return rtime;
    }

    public void setRtime(long rtime) {
        this.rtime = rtime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersionfile() {
        return versionfile;
    }

    public void setVersionfile(String versionfile) {
        this.versionfile = versionfile;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
