/*
 * Serializable holder for a file path, URL, md5 and start address, all kept as strings with plain
 * accessors.
 */
package com.draratro.jmd.bean;

/**
 * No explicit serialVersionUID is declared, so the runtime computes one from the class shape.
 */
public class FirmwareFileEntity implements java.io.Serializable {

    String filePath;
    String url;
    String md5;
    /**
     * Kept as a string; nothing here converts or checks it.
     */
    String startAddress;

    public String getFilePath() {
        return filePath;
    }


    public String getMd5() {
        return md5;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getUrl() {
        return url;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
