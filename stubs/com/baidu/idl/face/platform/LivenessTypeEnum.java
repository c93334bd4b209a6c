// Stand-in for Baidu face SDK's LivenessTypeEnum (the actions of an action liveness check): the face
// SDK is not served.
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
    Eye, Mouth, HeadRight, HeadLeft, HeadUp, HeadDown
}
