package com.drarenix;

public final class Manifest {
    public static final class permission {
        /**
         * Custom permission name, scoped under the com.drarenix package.
         */
        public static final String C2D_MESSAGE = "com.drarenix.permission.C2D_MESSAGE";
    }
}
