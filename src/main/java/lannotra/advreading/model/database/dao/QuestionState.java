/*
 * Plain data holder for one QUESTION_STATE row, filled and read by QuestionStateDao. All five
 * fields are wrapper types, so null stands for a NULL column.
 */
package lannotra.advreading.model.database.dao;

/**
 * Entity mapped to table "QUESTION_STATE".
 * <p>
 * QuestionNumber is the question's place in its passage, 1 to 5, and indexes the step buttons.
 */
public class QuestionState {

    /**
     * Null until the row is inserted; QuestionStateDao then writes the generated row id here.
     */
    private Long id;
    private Long QuestionId;
    /**
     * The DAO stores both flags as 0 or 1, and it reads any nonzero value back as true.
     */
    private Boolean Seen;
    private Boolean HintPressed;
    private Integer QuestionNumber;

    public QuestionState() {
    }

    public QuestionState(Long id) {
        this.id = id;
    }

    /**
     * The argument order is the column order that QuestionStateDao.readEntity reads the cursor in.
     */
    public QuestionState(Long id, Long QuestionId, Boolean Seen, Boolean HintPressed, Integer QuestionNumber) {
        this.id = id;
        this.QuestionId = QuestionId;
        this.Seen = Seen;
        this.HintPressed = HintPressed;
        this.QuestionNumber = QuestionNumber;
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

    public Boolean getSeen() {
        return Seen;
    }

    public void setSeen(Boolean Seen) {
        this.Seen = Seen;
    }

    public Boolean getHintPressed() {
        return HintPressed;
    }

    public void setHintPressed(Boolean HintPressed) {
        this.HintPressed = HintPressed;
    }

    public Integer getQuestionNumber() {
        return QuestionNumber;
    }

    public void setQuestionNumber(Integer QuestionNumber) {
        this.QuestionNumber = QuestionNumber;
    }

}
