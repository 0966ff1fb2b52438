/*
 * Holds one public constant, EXPANSION_VERSION, set to 2, and nothing else.
 */
package com.zennedex.advancednaming.util;

public class ExpansionUtil {

    public static final int EXPANSION_VERSION = 2;
}
