// Stand-in for Baidu OCR's AccessToken: the OCR SDK is not served, and no token is granted here.
package com.baidu.ocr.sdk.model;

public class AccessToken {

    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
