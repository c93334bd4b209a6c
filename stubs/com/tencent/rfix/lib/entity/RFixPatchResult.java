// Stand-in for Tencent RFix's RFixPatchResult (the outcome of a patch install): RFix is not served.
package com.tencent.rfix.lib.entity;

public class RFixPatchResult {

    private final boolean patchSuccessFirstTime;

    public RFixPatchResult(boolean patchSuccessFirstTime) {
        this.patchSuccessFirstTime = patchSuccessFirstTime;
    }

    /** Whether this install applied a patch for the first time (the app then asks for a restart). */
    public boolean isPatchSuccessFirstTime() {
        return patchSuccessFirstTime;
    }
}
