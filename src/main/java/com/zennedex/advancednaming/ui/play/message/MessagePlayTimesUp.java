/*
 * Declares no fields or methods; its type is its only content.
 */
package com.zennedex.advancednaming.ui.play.message;

public class MessagePlayTimesUp {
}
