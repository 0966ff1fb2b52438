package lannotra.advreading.model.database.dao;

/**
 * Entity mapped to table "CATEGORY_ORDER".
 * <p>
 * Rows are imported in file order, so the id is the category's place in that order.
 */
public class CategoryOrder {

    private Long id;
    private String CatName;

    public CategoryOrder() {
    }

    public CategoryOrder(Long id) {
        this.id = id;
    }

    public CategoryOrder(Long id, String CatName) {
        this.id = id;
        this.CatName = CatName;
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

}
