/*
 * Lets a category fragment hold its host activity as a next-step callback.
 */
package lannotra.therapylib.ui.category;

interface ChooseCategoryListener {
    void onNextClick();
}
