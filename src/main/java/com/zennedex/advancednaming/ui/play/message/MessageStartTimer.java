/*
 * An empty class whose only meaning lies in its type.
 */
package com.zennedex.advancednaming.ui.play.message;

public class MessageStartTimer {
}
