/*
 * Empty EventBus event that tells ChooseCategoryPresenter to rebuild the play session.
 */
package lannotra.advwriting.chooseCategory.message;

public class MessageStartPlayActivity {}
