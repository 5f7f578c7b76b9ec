/*
 * Holds the string constants for the content kinds apk, apex and unknown, kept only at source
 * level.
 */
package com.hihonor.systemappsupdater.database.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ContentType {
    String APK = "apk";
    String APEX = "apex";
    String UNKNOWN = "unknown";
}
