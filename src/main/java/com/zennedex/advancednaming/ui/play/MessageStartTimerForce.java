/*
 * Declares an empty class with no fields or methods.
 */
package com.zennedex.advancednaming.ui.play;

public class MessageStartTimerForce
{
}
