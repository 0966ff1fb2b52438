/*
 * An empty class with no fields or methods, so only its type distinguishes it.
 */
package com.zennedex.advancednaming.ui.play.message;

public class MessageBackPressed {
}
