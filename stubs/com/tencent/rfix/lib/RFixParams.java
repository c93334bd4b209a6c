// Stand-in for Tencent RFix's RFixParams: RFix is not served. It keeps the app id, key and the
// device and user details the SDK would send to the patch server.
package com.tencent.rfix.lib;

public class RFixParams {

    private final String appId;
    private final String appKey;
    private String userId;
    private String deviceManufacturer;
    private String deviceModel;

    public RFixParams(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public RFixParams setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public RFixParams setDeviceManufacturer(String deviceManufacturer) {
        this.deviceManufacturer = deviceManufacturer;
        return this;
    }

    public RFixParams setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
        return this;
    }
}
