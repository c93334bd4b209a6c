// Stand-in for Baidu OCR's ResponseResult: the OCR SDK is not served. The raw JSON of a recognition.
package com.baidu.ocr.sdk.model;

public class ResponseResult {
    private String jsonRes;

    public String getJsonRes() {
        return jsonRes;
    }
}
