// Stand-in for Tencent RFix's PatchConfig (the patch the server offers): RFix is not served, and no
// patch server answers here, so none is ever made.
package com.tencent.rfix.lib.config;

public class PatchConfig {
}
