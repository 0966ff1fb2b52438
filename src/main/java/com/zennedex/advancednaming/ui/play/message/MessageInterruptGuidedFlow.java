/*
 * An empty class whose instances differ from others only by type.
 */
package com.zennedex.advancednaming.ui.play.message;

public class MessageInterruptGuidedFlow {
}
