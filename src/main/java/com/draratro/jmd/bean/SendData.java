/*
 * Carries a client id, an int command code and a string payload. The fields are public and also
 * have accessors, so both routes change the same state.
 */
package com.draratro.jmd.bean;

public class SendData {

    public String clientId;
    public int cmd;
    public String data;

    public String getClientId() {
        return clientId;
    }

    public int getCmd() {
        return cmd;
    }

    public String getData() {
        return data;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setData(String data) {
        this.data = data;
    }
}
