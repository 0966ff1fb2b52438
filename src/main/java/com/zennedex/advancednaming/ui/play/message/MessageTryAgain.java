/*
 * An empty class, identified by its type and nothing else.
 */
package com.zennedex.advancednaming.ui.play.message;

public class MessageTryAgain {

}
