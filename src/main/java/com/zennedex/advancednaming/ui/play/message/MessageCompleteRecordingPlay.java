/*
 * Declares no fields or methods, so an instance is identified solely by its type.
 */
package com.zennedex.advancednaming.ui.play.message;

public class MessageCompleteRecordingPlay {

}
