/*
 * Has no members; only its type carries meaning to a receiver.
 */
package com.zennedex.advancednaming.ui.play.message;

public class MessagePlayAll {
}
