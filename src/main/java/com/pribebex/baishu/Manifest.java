/*
 * Holds the JPush message permission name as a string constant.
 */
package com.pribebex.baishu;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.pribebex.baishu.permission.JPUSH_MESSAGE";
    }
}
