package com.zennedex.advancednaming.util;

/**
 * Empty type with no fields, so an instance carries nothing beyond its class.
 */
public class MessageZip {

    public MessageZip() {
    }
}
