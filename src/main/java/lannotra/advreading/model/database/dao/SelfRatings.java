/*
 * Holds one self-rating row: a key, the id of the Results row it belongs to, and an Integer
 * rating, each of which may be null. SelfRatingsDao reads and writes these fields, and
 * Results.getSelfRatingsList loads them by result id.
 */
package lannotra.advreading.model.database.dao;

/**
 * Entity mapped to table "SELF_RATINGS".
 */
public class SelfRatings {

    private Long id;
    private Long ResultId;
    private Integer Rating;

    public SelfRatings() {
    }

    public SelfRatings(Long id) {
        this.id = id;
    }

    public SelfRatings(Long id, Long ResultId, Integer Rating) {
        this.id = id;
        this.ResultId = ResultId;
        this.Rating = Rating;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getResultId() {
        return ResultId;
    }

    public void setResultId(Long ResultId) {
        this.ResultId = ResultId;
    }

    public Integer getRating() {
        return Rating;
    }

    public void setRating(Integer Rating) {
        this.Rating = Rating;
    }

    // KEEP METHODS - put your custom methods here
    public SelfRatings(Long ResultId, Integer Rating)
    {
        // Leaves id null, so inserting the entity lets SQLite assign the key.
        this.ResultId = ResultId;
        this.Rating = Rating;
    }
    // KEEP METHODS END

}
