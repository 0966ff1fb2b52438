/*
 * Holds one row of the PASSAGES table as written and read by PassagesDao. Every field other than
 * id mirrors a nullable column. That is why boxed types are used: null means the column is NULL.
 * The eight-argument constructor takes its values in column order, which is how
 * PassagesDao.readEntity fills it.
 */
package lannotra.advreading.model.database.dao;

import java.io.Serializable;

/**
 * Entity mapped to table "PASSAGES".
 * <p>
 * Serializable because the play screen keeps its list of passages in the saved instance state.
 */
public class Passages implements Serializable {

    /**
     * A fixed value means a serialized Passages can still be read after recompiling. Without it,
     * Java would compute an id that changes whenever the fields change.
     */
    private static final long serialVersionUID = 1L;

    private Long id;
    private String Name;
    private String FileName;
    /**
     * Integer, not int, so an unset level stays null and is stored as NULL instead of 0.
     */
    private Integer Level;
    /**
     * Boolean, not boolean, so an unset flag stays null instead of false. PassagesDao stores it as
     * 1 or 0.
     */
    private Boolean Lite;
    private Boolean Selected;
    private Long CategoryId;
    private Integer WordsCount;

    public Passages() {
    }

    public Passages(Long id) {
        this.id = id;
    }

    /**
     * Parameter order is column order: id, NAME, FILE_NAME, LEVEL, LITE, SELECTED, CATEGORY_ID,
     * WORDS_COUNT.
     */
    public Passages(Long id, String Name, String FileName, Integer Level, Boolean Lite, Boolean Selected, Long CategoryId, Integer WordsCount) {
        this.id = id;
        this.Name = Name;
        this.FileName = FileName;
        this.Level = Level;
        this.Lite = Lite;
        this.Selected = Selected;
        this.CategoryId = CategoryId;
        this.WordsCount = WordsCount;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String FileName) {
        this.FileName = FileName;
    }

    public Integer getLevel() {
        return Level;
    }

    public void setLevel(Integer Level) {
        this.Level = Level;
    }

    public Boolean getLite() {
        return Lite;
    }

    public void setLite(Boolean Lite) {
        this.Lite = Lite;
    }

    public Boolean getSelected() {
        return Selected;
    }

    public void setSelected(Boolean Selected) {
        this.Selected = Selected;
    }

    public Long getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(Long CategoryId) {
        this.CategoryId = CategoryId;
    }

    public Integer getWordsCount() {
        return WordsCount;
    }

    public void setWordsCount(Integer WordsCount) {
        this.WordsCount = WordsCount;
    }

}
