package com.zennedex.advancednaming.ui.play.message;

/*MAIN - request permission audio*/
public class MessageRequestPermissionMicrophone {
}
