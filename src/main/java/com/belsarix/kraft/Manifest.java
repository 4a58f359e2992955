/*
 * Holds the custom C2D_MESSAGE permission name as a single string constant.
 */
package com.belsarix.kraft;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.belsarix.kraft.permission.C2D_MESSAGE";
    }
}
