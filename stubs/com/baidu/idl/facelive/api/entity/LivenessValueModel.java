// Stand-in for Baidu face liveness's LivenessValueModel: the face SDK is not served. The liveness
// actions to ask for, how many of them, and the pass score.
package com.baidu.idl.facelive.api.entity;

import com.baidu.idl.face.platform.LivenessTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class LivenessValueModel {
    public List<LivenessTypeEnum> actionList = new ArrayList<>();
    public int actionRandomNumber;
    public float livenessScore;
}
