/*
 * Defines the three activity identifiers as string constants, plus a source-only annotation that
 * restricts annotated String values to those three.
 */
package com.zennedex.advancedcomprehensiontherapy.model;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ActivityType {
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({FOLLOW, BUILD, IDENTIFY})
    public @interface ActivityTypes{}

    public static final String FOLLOW = "Follow";
    public static final String BUILD = "Build";
    public static final String IDENTIFY = "Identify";

}
