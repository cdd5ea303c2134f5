/*
 * Holds one codeData string, and toString renders the object as Gson JSON, leaving the field out
 * while it is null.
 */
package com.ralvelix.smartcard.ui.scan;

import com.google.gson.Gson;

public class QcodeDataInfo {
    private String codeData;

    public String getCodeData() {
        return codeData;
    }

    public void setCodeData(String codeData) {
        this.codeData = codeData;
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

}
