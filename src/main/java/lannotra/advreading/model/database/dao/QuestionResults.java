/*
 * Plain data holder for one QUESTION_RESULTS row, filled and read by QuestionResultsDao. Every
 * field is a wrapper type, so null stands for a NULL column: the DAO binds nothing for a null
 * field, and it reads a NULL column back as null.
 */
package lannotra.advreading.model.database.dao;

/**
 * Entity mapped to table "QUESTION_RESULTS".
 * <p>
 * One row per answer shown for a question. Target marks the right answer; Foil1State is 0 while
 * unanswered, 1 once chosen correctly and 2 once chosen wrongly. FileName is the answer's sound.
 */
public class QuestionResults {

    /**
     * Null until the row is inserted; QuestionResultsDao.updateKeyAfterInsert then writes the
     * generated row id here.
     */
    private Long id;
    private Long QuestionId;
    private Long ResultId;
    private String FoilText;
    private Boolean Target;
    private Integer Foil1State;
    private String FileName;

    /**
     * Leaves every field null, so a row inserted from it gets only its _id, which SQLite assigns.
     */
    public QuestionResults() {
    }

    public QuestionResults(Long id) {
        this.id = id;
    }

    /**
     * The arguments follow the column order, which is the order QuestionResultsDao.readEntity
     * reads the cursor in.
     */
    public QuestionResults(Long id, Long QuestionId, Long ResultId, String FoilText, Boolean Target, Integer Foil1State, String FileName) {
        this.id = id;
        this.QuestionId = QuestionId;
        this.ResultId = ResultId;
        this.FoilText = FoilText;
        this.Target = Target;
        this.Foil1State = Foil1State;
        this.FileName = FileName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(Long QuestionId) {
        this.QuestionId = QuestionId;
    }

    public Long getResultId() {
        return ResultId;
    }

    public void setResultId(Long ResultId) {
        this.ResultId = ResultId;
    }

    public String getFoilText() {
        return FoilText;
    }

    public void setFoilText(String FoilText) {
        this.FoilText = FoilText;
    }

    public Boolean getTarget() {
        return Target;
    }

    public void setTarget(Boolean Target) {
        this.Target = Target;
    }

    public Integer getFoil1State() {
        return Foil1State;
    }

    public void setFoil1State(Integer Foil1State) {
        this.Foil1State = Foil1State;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String FileName) {
        this.FileName = FileName;
    }

}
