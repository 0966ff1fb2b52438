/*
 * Contains no members; its type alone is all an instance carries.
 */
package com.zennedex.advancednaming.ui.play.message;

public class MessageDescribeHint {
}
