package jp.co.belmerel.androidsoundmanager;

/** Permission names declared in the application manifest. */
public final class Manifest {
    /**
     * Each value must equal the name declared in the application manifest.
     */
    public static final class permission {
        public static final String C2D_MESSAGE = "jp.co.alphapolis.games.icafe.permission.C2D_MESSAGE";
        public static final String icafe = "jp.co.alphapolis.games.icafe";
    }
}
