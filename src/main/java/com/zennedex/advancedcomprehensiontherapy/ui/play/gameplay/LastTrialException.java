/*
 * A checked exception carrying only the message passed to its constructor.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.gameplay;

public class LastTrialException extends Exception {

	public LastTrialException(String msg) {
		super(msg);
	}

}
