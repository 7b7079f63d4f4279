package com.soltanex.kannadabible;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    public static final class permission {
        /**
         * Generated constant; edit the build manifest instead of this file.
         */
        public static final String C2D_MESSAGE="com.soltanex.kannadabible.permission.C2D_MESSAGE";
    }
}
