/*
 * An empty class; receivers can only recognise an instance by its type.
 */
package com.zennedex.advancednaming.ui.play.message;

public class MessageDeleteRecord {

}
