/*
 * Feature switch that always reports the feature as off.
 */
package app.util;

/**
 * 功能开关
 */
public class FeatureToggle {
    public static boolean isFeatureEnabled() {
        return false;
    }
}
