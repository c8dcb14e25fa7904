/*
 * Holds permission-name string constants, and the twitterplugin package holds the same two values.
 */
package com.ixsafen.facebookplugin;

public final class Manifest {
    public static final class permission {

        public static final String C2D_MESSAGE="jp.co.alphapolis.games.icafe.permission.C2D_MESSAGE";
        public static final String icafe="jp.co.alphapolis.games.icafe";
    }
}
