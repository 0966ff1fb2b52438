/*
 * A memberless class that is recognised solely by its type.
 */
package com.zennedex.advancednaming.ui.play.message;

public class MessageRecognitionFail {

}
