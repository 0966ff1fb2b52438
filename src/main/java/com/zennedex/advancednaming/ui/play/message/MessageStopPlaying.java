/*
 * Has no fields or methods; receivers recognise it by type alone.
 */
package com.zennedex.advancednaming.ui.play.message;

public class MessageStopPlaying {
}
