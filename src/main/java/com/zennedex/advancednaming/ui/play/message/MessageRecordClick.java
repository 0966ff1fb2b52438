/*
 * An empty class; an instance carries nothing but its type.
 */
package com.zennedex.advancednaming.ui.play.message;

public class MessageRecordClick {
}
