// Stand-in for Baidu OCR's OCR client: the OCR SDK is not served, and it gets its access token from
// Baidu's licence and token servers, which can't be reached here. initAccessToken() therefore fails
// through the listener, and no licence is loaded; so does each recognition, which needs that token and Baidu's OCR
// servers.
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

public class OCR {

    private static OCR instance;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, String licenseFile, Context context) {
        listener.onError(new OCRError("OCR access token not granted: the Baidu OCR token server can't be reached"));
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        listener.onError(unreachable());
    }

    public void recognizeDrivingLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        listener.onError(unreachable());
    }

    public void recognizeVehicleLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        listener.onError(unreachable());
    }

    private static OCRError unreachable() {
        return new OCRError("OCR not done: the Baidu OCR server can't be reached");
    }

    /** The licence read with the access token; null, since no token was granted. */
    public String getLicense() {
        return null;
    }

    public void release() {
    }
}
