// Stand-in for Baidu OCR's OcrResponseResult: the OCR SDK is not served.
package com.baidu.ocr.sdk.model;

public class OcrResponseResult extends ResponseResult {
}
