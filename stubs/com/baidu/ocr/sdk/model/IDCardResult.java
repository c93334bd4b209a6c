// Stand-in for Baidu OCR's IDCardResult: the OCR SDK is not served.
package com.baidu.ocr.sdk.model;

public class IDCardResult extends ResponseResult {
}
