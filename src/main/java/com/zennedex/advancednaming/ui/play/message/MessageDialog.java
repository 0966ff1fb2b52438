/*
 * Has no fields or methods; only the type of an instance means anything.
 */
package com.zennedex.advancednaming.ui.play.message;

public class MessageDialog {
}
