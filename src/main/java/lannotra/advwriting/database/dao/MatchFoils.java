/*
 * Holds one MATCH_FOILS row as plain, nullable fields that MatchFoilsDao reads and writes. The
 * accessors only get and set values and do nothing else.
 */
package lannotra.advwriting.database.dao;

/**
 * Entity mapped to table MATCH_FOILS. One row gives the vowel foils of one
 * letter for each difficulty.
 */
public class MatchFoils {

    /**
     * Stays null until the row is inserted; then MatchFoilsDao.updateKeyAfterInsert sets it from
     * the generated rowid.
     */
    private Long id;
    private String Category;
    private String Letter;
    private String EasyFoil;
    private String MediumFoil;
    private String HardFoil;

    public MatchFoils() {
    }

    /**
     * Sets only the key; every other field stays null.
     */
    public MatchFoils(Long id) {
        this.id = id;
    }

    /**
     * The argument order matches the column order that MatchFoilsDao.readEntity reads from the
     * cursor.
     */
    public MatchFoils(Long id, String Category, String Letter, String EasyFoil, String MediumFoil, String HardFoil) {
        this.id = id;
        this.Category = Category;
        this.Letter = Letter;
        this.EasyFoil = EasyFoil;
        this.MediumFoil = MediumFoil;
        this.HardFoil = HardFoil;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String Category) {
        this.Category = Category;
    }

    public String getLetter() {
        return Letter;
    }

    public void setLetter(String Letter) {
        this.Letter = Letter;
    }

    public String getEasyFoil() {
        return EasyFoil;
    }

    public void setEasyFoil(String EasyFoil) {
        this.EasyFoil = EasyFoil;
    }

    public String getMediumFoil() {
        return MediumFoil;
    }

    public void setMediumFoil(String MediumFoil) {
        this.MediumFoil = MediumFoil;
    }

    public String getHardFoil() {
        return HardFoil;
    }

    public void setHardFoil(String HardFoil) {
        this.HardFoil = HardFoil;
    }

}
