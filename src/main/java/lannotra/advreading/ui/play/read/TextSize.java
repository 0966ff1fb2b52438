package lannotra.advreading.ui.play.read;

/**
 * The passage text sizes offered in settings, extra small to extra large. The text size setting
 * stores an index into TEXT_SIZE_VALUES.
 */
public class TextSize {

    /** Passage font sizes in CSS pixels. */
    public static final int[] TEXT_SIZE_VALUES = {16, 20, 24, 28, 32};

    /**
     * Index of the listed size nearest to a size stored by older versions, e.g. 24 gives 2 and 30
     * gives 3.
     */
    public static int getSizeIndex(int size) {
        int index = 0;
        for (int i = 1; i < TEXT_SIZE_VALUES.length; i++) {
            if (Math.abs(TEXT_SIZE_VALUES[i] - size) < Math.abs(TEXT_SIZE_VALUES[index] - size)) {
                index = i;
            }
        }
        return index;
    }
}
