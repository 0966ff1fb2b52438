/*
 * A memberless class whose only information is its type.
 */
package com.zennedex.advancednaming.ui.play.message;

public class MessageDescribeTextHint {
}
