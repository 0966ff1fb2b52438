/*
 * Holds one category record as an id plus six nullable attributes, read and written only through
 * getters and setters. CategoryDao maps each field to a column of the CATEGORY table. Every field
 * is a boxed type, so a null can carry a SQL NULL in either direction.
 */
package lannotra.advwriting.database.dao;

public class Category {

    /**
     * A null id leaves _id unbound on insert, and CategoryDao.updateKeyAfterInsert then writes the
     * row id SQLite assigned back here.
     */
    private Long id;
    private String CatName;
    private String EmailName;
    private String Example;
    private Integer Type;
    private Boolean Lite;
    private Boolean Selected;

    public Category() {
    }

    public Category(Long id) {
        this.id = id;
    }

    /**
     * The argument order matches the column order CategoryDao.readEntity passes, offsets 0 through
     * 6, so reordering these parameters means changing that call too.
     */
    public Category(Long id, String CatName, String EmailName, String Example, Integer Type, Boolean Lite, Boolean Selected) {
        this.id = id;
        this.CatName = CatName;
        this.EmailName = EmailName;
        this.Example = Example;
        this.Type = Type;
        this.Lite = Lite;
        this.Selected = Selected;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCatName() {
        return CatName;
    }

    public void setCatName(String CatName) {
        this.CatName = CatName;
    }

    public String getEmailName() {
        return EmailName;
    }

    public void setEmailName(String EmailName) {
        this.EmailName = EmailName;
    }

    public String getExample() {
        return Example;
    }

    public void setExample(String Example) {
        this.Example = Example;
    }

    public Integer getType() {
        return Type;
    }

    public void setType(Integer Type) {
        this.Type = Type;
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

}
