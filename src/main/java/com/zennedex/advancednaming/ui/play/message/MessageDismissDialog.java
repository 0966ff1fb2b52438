package com.zennedex.advancednaming.ui.play.message;

/*MAIN*/
public class MessageDismissDialog {
}
