// Stand-in for JPush's JPushMessage (the result of an alias, tag or mobile number operation): the
// real SDK is not served. It carries the fields of such a result; the stand-in JPushInterface makes
// none, since no push server answers here.
package cn.jpush.android.api;

import java.util.Set;

public class JPushMessage {
    private String alias;
    private Set<String> tags;
    private String checkTag;
    private boolean tagCheckStateResult;
    private String mobileNumber;
    private int sequence;
    private int errorCode;

    public String getAlias() { return alias; }
    public Set<String> getTags() { return tags; }
    public String getCheckTag() { return checkTag; }
    public boolean getTagCheckStateResult() { return tagCheckStateResult; }
    public String getMobileNumber() { return mobileNumber; }
    public int getSequence() { return sequence; }
    public int getErrorCode() { return errorCode; }
}
