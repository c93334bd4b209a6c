// Stand-in for Baidu face verification's ConsoleConfig (the detection settings made in Baidu's web
// console): the face SDK is not served. See ConsoleConfigManager for where the values come from.
package com.baidu.idl.face.api.model;

import com.baidu.idl.face.platform.LivenessTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * No field here is ever assigned, so every getter gives Java's default for the object's whole
 * life, and no console setting can reach it.
 */
public class ConsoleConfig {
    private int faceLiveType;
    private final List<LivenessTypeEnum> actions = new ArrayList<>();
    private int faceActionNum;
    private float liveScore;
    private float blur;
    private float illumination;
    private float maxIllumination;
    private float leftEyeOcclu;
    private float rightEyeOcclu;
    private float noseOcclu;
    private float mouthOcclu;
    private float leftCheekOcclu;
    private float rightCheekOcclu;
    private float chinOcclu;
    private int pitch;
    private int yaw;
    private int roll;

    public int getFaceLiveType() { return faceLiveType; }
    public List<LivenessTypeEnum> getActions() { return actions; }
    public int getFaceActionNum() { return faceActionNum; }
    public float getLiveScore() { return liveScore; }
    public float getBlur() { return blur; }
    public float getIllumination() { return illumination; }
    public float getMaxIllumination() { return maxIllumination; }
    public float getLeftEyeOcclu() { return leftEyeOcclu; }
    public float getRightEyeOcclu() { return rightEyeOcclu; }
    public float getNoseOcclu() { return noseOcclu; }
    public float getMouthOcclu() { return mouthOcclu; }
    public float getLeftCheekOcclu() { return leftCheekOcclu; }
    public float getRightCheekOcclu() { return rightCheekOcclu; }
    public float getChinOcclu() { return chinOcclu; }
    public int getPitch() { return pitch; }
    public int getYaw() { return yaw; }
    public int getRoll() { return roll; }
}
