// Stand-in for Tencent RFix's RFixListener: RFix is not served. The steps of a patch update: the
// patch config fetched from the server, the patch download, and its install.
package com.tencent.rfix.lib;

import com.tencent.rfix.lib.config.PatchConfig;
import com.tencent.rfix.lib.entity.RFixPatchResult;

public interface RFixListener {
    void onConfig(boolean success, int code, PatchConfig patchConfig);

    void onDownload(boolean success, int code, PatchConfig patchConfig, String file);

    void onInstall(boolean success, int code, RFixPatchResult result);
}
