/*
 * Has no members; only its type distinguishes an instance.
 */
package com.zennedex.advancednaming.ui.play.message;

public class MessageTtsFinish {

}
