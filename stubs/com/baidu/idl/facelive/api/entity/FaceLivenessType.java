// Stand-in for Baidu face liveness's FaceLivenessType: the face SDK is not served.
package com.baidu.idl.facelive.api.entity;

public enum FaceLivenessType {
    COLORLIVENESS, ACTIONLIVENESS, SILENTLIVENESS
}
