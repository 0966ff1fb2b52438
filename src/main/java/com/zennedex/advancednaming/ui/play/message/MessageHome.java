/*
 * Declares nothing, so an instance is distinguished only by its type.
 */
package com.zennedex.advancednaming.ui.play.message;

public class MessageHome {

}
