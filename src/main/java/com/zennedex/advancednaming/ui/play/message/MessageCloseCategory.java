/*
 * Has no state or behaviour; an instance is told apart only by its type.
 */
package com.zennedex.advancednaming.ui.play.message;

public class MessageCloseCategory {
}
