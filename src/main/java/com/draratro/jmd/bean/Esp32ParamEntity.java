/*
 * Holds one set of values (file name, path, md5, size, update time, version, mIp, port, type,
 * description and two URL strings) behind plain getters and setters, with no validation or derived
 * values. Every field starts null, or zero for fileSize and type, until its setter runs, and
 * nothing here parses or checks the stored strings.
 */
package com.draratro.jmd.bean;

public class Esp32ParamEntity {

    private String filename;
    private String path;
    private String md5;
    private long fileSize;
    /**
     * Kept as raw text; no date parsing or format check happens in this class.
     */
    private String update_time;
    private String version;
    private String mIp;
    /**
     * Stored as a string, so no numeric range check is applied to the port.
     */
    private String port;
    private int type;
    private String des;

    public String getDes() {
        return des;
    }

    /**
     * DownloadUrl and file_url are separate fields with separate accessors; setting one leaves the
     * other unchanged.
     */
    public String getDownloadUrl() {
        return DownloadUrl;
    }

    private String DownloadUrl;

    /**
     * Returns 0 when setFileSize was never called.
     */
    public long getFileSize() {
        return fileSize;
    }

    public String getFile_url() {
        return file_url;
    }

    private String file_url;

    public String getFilename() {
        return filename;
    }

    public String getMd5() {
        return md5;
    }

    public String getPath() {
        return path;
    }

    public String getPort() {
        return port;
    }

    public int getType() {
        return type;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getVersion() {
        return version;
    }

    public String getmIp() {
        return mIp;
    }

    public void setDes(String des) {
        this.des = des;
    }

    /**
     * The parameter differs from the field only in case, so the assignment reaches the field
     * without a this qualifier.
     */
    public void setDownloadUrl(String downloadUrl) {
        DownloadUrl = downloadUrl;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setmIp(String mIp) {
        this.mIp = mIp;
    }
}
