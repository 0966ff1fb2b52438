/*
 * A memberless class whose instances mean something only through their type.
 */
package com.zennedex.advancednaming.ui.play.message;

public class MessageUnblockControls {

}
