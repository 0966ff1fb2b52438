/*
 * Has no state at all, so only its type distinguishes an instance.
 */
package com.zennedex.advancednaming.ui.play.message;

public class MessageRecognitionNotSupported {

}
