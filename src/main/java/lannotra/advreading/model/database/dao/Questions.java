/*
 * Plain data holder for one QUESTIONS row: the row id, a PassageId, and the question, answer, foil
 * text, three foils and hint, each a String. Alongside the column fields, it keeps a DaoSession
 * and the QuestionsDao taken from it. Both are transient, so Java serialization skips them, and
 * they are set only through __setDaoSession, never by a constructor.
 */
package lannotra.advreading.model.database.dao;

/**
 * Entity mapped to table "QUESTIONS".
 */
public class Questions {

    private Long id;
    private Long PassageId;
    private String Question;
    private String Answer;
    private String FoilText;
    private String Foil1;
    private String Foil2;
    private String Foil3;
    /**
     * Like every column field here, this is a wrapper type, so null stands for a NULL column.
     */
    private String Hint;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient QuestionsDao myDao;

    public Questions() {
    }

    public Questions(Long id) {
        this.id = id;
    }

    /**
     * Takes the column fields in order: id, PassageId, then the seven strings. The session fields
     * stay null until __setDaoSession is called.
     */
    public Questions(Long id, Long PassageId, String Question, String Answer, String FoilText, String Foil1, String Foil2, String Foil3, String Hint) {
        this.id = id;
        this.PassageId = PassageId;
        this.Question = Question;
        this.Answer = Answer;
        this.FoilText = FoilText;
        this.Foil1 = Foil1;
        this.Foil2 = Foil2;
        this.Foil3 = Foil3;
        this.Hint = Hint;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so the two fields never refer to different sessions.
        myDao = daoSession != null ? daoSession.getQuestionsDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPassageId() {
        return PassageId;
    }

    public void setPassageId(Long PassageId) {
        this.PassageId = PassageId;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String Question) {
        this.Question = Question;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String Answer) {
        this.Answer = Answer;
    }

    public String getFoilText() {
        return FoilText;
    }

    public void setFoilText(String FoilText) {
        this.FoilText = FoilText;
    }

    public String getFoil1() {
        return Foil1;
    }

    public void setFoil1(String Foil1) {
        this.Foil1 = Foil1;
    }

    public String getFoil2() {
        return Foil2;
    }

    public void setFoil2(String Foil2) {
        this.Foil2 = Foil2;
    }

    public String getFoil3() {
        return Foil3;
    }

    public void setFoil3(String Foil3) {
        this.Foil3 = Foil3;
    }

    public String getHint() {
        return Hint;
    }

    public void setHint(String Hint) {
        this.Hint = Hint;
    }

}
