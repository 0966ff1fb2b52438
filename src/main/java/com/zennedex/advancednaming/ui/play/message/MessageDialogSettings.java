/*
 * An empty class, so an instance conveys nothing beyond its type.
 */
package com.zennedex.advancednaming.ui.play.message;

public class MessageDialogSettings {
}
