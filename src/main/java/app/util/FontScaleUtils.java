/*
 * Caps a Resources object's font scale at 1.15 when the system scale exceeds it, and records the
 * reciprocal of the first scale seen.
 */
package app.util;

import android.content.res.Configuration;
import android.content.res.Resources;

public class FontScaleUtils {

    public static Float originalFontScale = null;

    public static Resources applyLimitedFontScale(Resources res) {
        Configuration configuration = res.getConfiguration();
        if (originalFontScale == null) {
            // Set only on the first call, so a first scale of 1.3 stores about 0.769 and later
            // calls never change it.
            originalFontScale = 1.0f / configuration.fontScale;
        }

        if (isFontScaleTooLarge(configuration)) {
            Configuration newConfig = new Configuration();
            newConfig.fontScale = 1.15f;
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }

        return res;
    }

    public static boolean isFontScaleTooLarge(Configuration config) {
        return config.fontScale > 1.15f;
    }


}
