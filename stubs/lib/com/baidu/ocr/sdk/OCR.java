/*
 * Stand-in for the Baidu OCR cloud SDK. There is no text recognition service here: the access
 * token is granted locally, and a picture is read through zxing, so the code a barcode or QR code
 * in it holds (a VIN label's, for one) comes back as the recognised words. A picture without a
 * code gives no words.
 */
package com.baidu.ocr.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OCR {
    private static OCR instance;
    private AccessToken accessToken;
    private long nextLogId = 1;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        if (ak == null || ak.isEmpty() || sk == null || sk.isEmpty()) {
            listener.onError(new OCRError(OCRError.NO_TOKEN, "API key and secret key are required"));
            return;
        }
        accessToken = new AccessToken("local." + Integer.toHexString((ak + ":" + sk).hashCode()));
        listener.onResult(accessToken);
    }

    /** The high-accuracy service reads pictures the same way here. */
    public void recognizeAccurateBasic(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        recognizeGeneralBasic(params, listener);
    }

    public void recognizeGeneralBasic(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        if (accessToken == null) {
            listener.onError(new OCRError(OCRError.NO_TOKEN, "access token not initialised"));
            return;
        }
        Bitmap bitmap = params.getImageFile() == null ? null : BitmapFactory.decodeFile(params.getImageFile().getAbsolutePath());
        if (bitmap == null) {
            listener.onError(new OCRError(OCRError.IMAGE_UNREADABLE, "image format error"));
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        JSONArray words = new JSONArray();
        try {
            Result code = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            words.put(new JSONObject().put("words", code.getText()));
        } catch (NotFoundException e) {
            // no code in the picture: no words
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        JSONObject answer = new JSONObject();
        try {
            answer.put("log_id", nextLogId++);
            if (params.isDetectDirection()) {
                answer.put("direction", 0);
            }
            answer.put("words_result_num", words.length());
            answer.put("words_result", words);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.onResult(new GeneralResult(answer.toString()));
    }
}
