// Stand-in for Baidu OCR's OCR client: the OCR SDK is not served, and it gets its access token from
// Baidu's licence and token servers, which can't be reached here. initAccessToken() therefore fails
// through the listener, and no licence is loaded.
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;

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

    /** The licence read with the access token; null, since no token was granted. */
    public String getLicense() {
        return null;
    }

    public void release() {
    }
}
