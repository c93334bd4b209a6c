// Stand-in for Tencent MMKV's MMKVLogLevel: the served MMKV can't run on the JVM (see MMKV).
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone
}
