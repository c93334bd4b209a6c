/*
 * Runs Baidu OCR on a certificate photo: identity card, driver's licence or vehicle licence. Each
 * recognize method builds request parameters from the image file and side, calls onStart on the
 * calling thread, then starts the SDK request. The SDK's listener forwards the raw JSON result to
 * onUploadSuccess or the error message to onError. The two licence methods share licenseParams and
 * listener.
 */
package ocr;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

import java.io.File;

/**
 * Reads a photographed certificate with Baidu OCR and hands its JSON result on (registration sends
 * it to the server with the photo). side is "front" or "back". Results arrive on the OCR SDK's
 * callback thread.
 */
public class OcrHelper {

    /**
     * onStart comes from the caller before the request is sent; onUploadSuccess and onError come
     * only from the SDK listener.
     */
    public interface OcrResultCallback {
        void onStart();

        void onUploadSuccess(String json);

        void onError(String errorMessage);
    }

    /**
     * 身份证 (identity card).
     */
    public static void recognizeIdCard(Context context, String side, String filePath, OcrResultCallback callback) {
        IDCardParams params = new IDCardParams();
        params.setImageFile(new File(filePath));
        params.setIdCardSide(side);
        params.setDetectDirection(true);
        params.setImageQuality(20);
        // onStart fires before the SDK call, so a progress state can show before any result
        // arrives.
        callback.onStart();
        OCR.getInstance(context).recognizeIDCard(params, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // The raw JSON string is forwarded untouched; no field is parsed here.
                callback.onUploadSuccess(result.getJsonRes());
            }

            @Override
            public void onError(OCRError error) {
                callback.onError(error.getMessage());
            }
        });
    }

    /**
     * 驾驶证 (driver's licence).
     */
    public static void recognizeDriveLicense(Context context, String side, String filePath, OcrResultCallback callback) {
        OcrRequestParams params = licenseParams("driving_license_side", side, filePath);
        callback.onStart();
        OCR.getInstance(context).recognizeDrivingLicense(params, listener(callback));
    }

    /**
     * 行驶证 (vehicle licence).
     */
    public static void recognizeDrivingLicense(Context context, String side, String filePath, OcrResultCallback callback) {
        OcrRequestParams params = licenseParams("vehicle_license_side", side, filePath);
        callback.onStart();
        OCR.getInstance(context).recognizeVehicleLicense(params, listener(callback));
    }

    /**
     * Builds a licence request: the image file, direction detection on, and the side stored under
     * the key sideParam; for example, sideParam "driving_license_side" with side "front" adds
     * driving_license_side=front.
     */
    public static OcrRequestParams licenseParams(String sideParam, String side, String filePath) {
        OcrRequestParams params = new OcrRequestParams();
        params.setImageFile(new File(filePath));
        params.putParam("detect_direction", true);
        params.putParam(sideParam, side);
        return params;
    }

    /**
     * Adapts the SDK's OcrResponseResult listener to OcrResultCallback, just as the inline
     * listener in recognizeIdCard does.
     */
    public static OnResultListener<OcrResponseResult> listener(final OcrResultCallback callback) {
        return new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                callback.onUploadSuccess(result.getJsonRes());
            }

            @Override
            public void onError(OCRError error) {
                callback.onError(error.getMessage());
            }
        };
    }
}
