/*
 * Stand-in for the Baidu OCR SDK's error: a code and a message.
 */
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    public static final int NO_TOKEN = 110;
    public static final int IMAGE_UNREADABLE = 216201;

    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
