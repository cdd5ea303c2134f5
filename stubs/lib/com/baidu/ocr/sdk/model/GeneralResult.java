/*
 * Stand-in for the Baidu OCR SDK's general text recognition result: the service's JSON answer
 * ("words_result": [{"words": ...}], "words_result_num", "log_id").
 */
package com.baidu.ocr.sdk.model;

public class GeneralResult {
    private final String jsonRes;

    public GeneralResult(String jsonRes) {
        this.jsonRes = jsonRes;
    }

    public String getJsonRes() {
        return jsonRes;
    }
}
