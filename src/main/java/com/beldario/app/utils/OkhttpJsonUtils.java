/*
 * Hands out preconfigured request builders. Both factory methods set the encryption flag from
 * ISENCRY, and only the string builder also gets a JSON UTF-8 media type.
 */
package com.beldario.app.utils;

import okhttp3.MediaType;

public class OkhttpJsonUtils {

    private static final boolean ISENCRY = true;

    public static MyPostStringBuilder post()
    {
        MyPostStringBuilder mMyPostStringBuilder = new MyPostStringBuilder();
        mMyPostStringBuilder.setEncry(ISENCRY);
        mMyPostStringBuilder.setmediaType(MediaType.parse("application/json; charset=utf-8"));
        return mMyPostStringBuilder;
    }

    public static MyPostFileBuilder postFile()
    {
        MyPostFileBuilder mMyPostFileBuilder = new MyPostFileBuilder();
        mMyPostFileBuilder.setEncry(ISENCRY);
        return  mMyPostFileBuilder;
    }


}
