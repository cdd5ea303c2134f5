package com.draratro.jmd.bean;

/**
 * A MiniBaby as the device library holds it: the user it is bound to (uuid, empty when none) and
 * its status (2: free for anyone; else only its owner may use it).
 */
public class EbabyLibarayE {

    private String uuid;
    private int status;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
