/*
 * Declares the app's custom permission name as a string constant under Manifest.permission.
 */
package com.elnotro.client;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.elnotro.client.permission.JPUSH_MESSAGE";
    }
}
