/*
 * Declares nothing, so an instance carries only its type.
 */
package com.zennedex.advancednaming.ui.play.message;

public class MessageTtsStart {

}
