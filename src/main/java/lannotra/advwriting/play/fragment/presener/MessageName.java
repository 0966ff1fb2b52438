package lannotra.advwriting.play.fragment.presener;

/**
 * Posted when a trial is shown: the toolbars show its category, WritePlayFragment its name (the
 * written prompt).
 */
public class MessageName {
    private String mCategory;
    private String mName;

    public MessageName(String category, String name) {
        mCategory = category;
        mName = name;
    }

    public String getCategory() {
        return mCategory;
    }

    public String getName() {
        return mName;
    }
}
