/*
 * Event carrying a hint visibility flag that is fixed at construction.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play._messages;

public class MessageHintVisibility {

  /**
   * The false initializer is always overwritten by the constructor.
   */
  private boolean visible = false;

  public MessageHintVisibility(boolean visible){
    this.visible = visible;
  }

  public boolean isVisible(){
    return visible;
  }
}
