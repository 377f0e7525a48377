/*
 * Holds the application's custom permission names as string constants for cloud messages and maps.
 */
package com.brisavan.application;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.brisavan.application.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE = "com.brisavan.application.MAPS_RECEIVE";
    }
}
