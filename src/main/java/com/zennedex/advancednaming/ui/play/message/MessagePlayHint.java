/*
 * An empty class, so an instance is identified only by its type.
 */
package com.zennedex.advancednaming.ui.play.message;

public class MessagePlayHint {
}
