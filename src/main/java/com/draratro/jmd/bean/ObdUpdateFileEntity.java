/*
 * Describes one file in an OBD update: the URL, a path, its crc and md5 values, its length and its
 * start address. Every value is stored as received and is not checked.
 */
package com.draratro.jmd.bean;

//obd升级
public class ObdUpdateFileEntity {

    private String crc;
    private String md5;
    private String url;
    private String path;
    private int length;
    /**
     * Held as a long while length is an int, so a start address above Integer.MAX_VALUE fits
     * without overflowing.
     */
    private long startAddress;

    public String getCrc() {
        return crc;
    }

    public int getLength() {
        return length;
    }

    public String getMd5() {
        return md5;
    }

    public String getPath() {
        return path;
    }

    public long getStartAddress() {
        return startAddress;
    }

    public String getUrl() {
        return url;
    }

    public void setCrc(String crc) {
        this.crc = crc;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setStartAddress(long startAddress) {
        this.startAddress = startAddress;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
