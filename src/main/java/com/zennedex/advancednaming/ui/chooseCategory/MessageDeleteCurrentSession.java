/*
 * An empty EventBus event; on receiving it, ChooseCategoryPresenter deletes stored sessions.
 */
package com.zennedex.advancednaming.ui.chooseCategory;

public class MessageDeleteCurrentSession {
}
