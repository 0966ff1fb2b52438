/*
 * Plain holder for one DescribeData record: a nullable id plus image name, answer, original
 * category and category id. Each field has a getter and setter that only read or assign it.
 */
package com.zennedex.advancednaming.model.database.dao;

public class DescribeData {

    private Long id;
    private String ImageName;
    private String Answer;
    private String OriginalCategory;
    /**
     * A primitive long, so it can never be null and is 0 after the no-argument or id-only
     * constructor.
     */
    private long CatId;
    public DescribeData() {
    }

    public DescribeData(Long id) {
        this.id = id;
    }

    /**
     * Arguments are positional in the order id, image name, answer, original category, category
     * id. Swapping two of the string arguments still compiles, so callers must keep this order.
     */
    public DescribeData(Long id, String imageName, String answer, String originalCategory, long catId) {
        this.id = id;
        this.ImageName = imageName;
        this.Answer = answer;
        this.OriginalCategory = originalCategory;
        this.CatId = catId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImageName() {
        return ImageName;
    }

    public void setImageName(String imageName) {
        this.ImageName = imageName;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        this.Answer = answer;
    }

    public String getOriginalCategory() {
        return OriginalCategory;
    }

    public void setOriginalCategory(String originalCategory) {
        this.OriginalCategory = originalCategory;
    }

    public long getCatId() {
        return CatId;
    }

    public void setCatId(long catId) {
        this.CatId = catId;
    }

}
