// Stand-in for Baidu OCR's OCRError: the OCR SDK is not served.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {

    public OCRError(String message) {
        super(message);
    }
}
