/*
 * Holds the custom permission string this package declares for the ad SDK.
 */
package com.cytemex.actionspeed;

public final class Manifest {
    public final static class permission {
        public static final String TT_PANGOLIN = "com.cytemex.actionspeed.openadsdk.permission.TT_PANGOLIN";
    }
}
