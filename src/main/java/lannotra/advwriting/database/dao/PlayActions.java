package lannotra.advwriting.database.dao;

/**
 * Entity mapped to table PLAY_ACTIONS. Play_id is the id of the trial row
 * (PLAY_MATCH, PLAY_SPELL or PLAY_TYPE) the action was made in.
 */
public class PlayActions {

    private Long id;
    private Long Play_id;
    private String Action;
    private Integer ActionType;

    public PlayActions() {
    }

    public PlayActions(Long id) {
        this.id = id;
    }

    public PlayActions(Long id, Long Play_id, String Action, Integer ActionType) {
        this.id = id;
        this.Play_id = Play_id;
        this.Action = Action;
        this.ActionType = ActionType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPlay_id() {
        return Play_id;
    }

    public void setPlay_id(Long Play_id) {
        this.Play_id = Play_id;
    }

    public String getAction() {
        return Action;
    }

    public void setAction(String Action) {
        this.Action = Action;
    }

    public Integer getActionType() {
        return ActionType;
    }

    public void setActionType(Integer ActionType) {
        this.ActionType = ActionType;
    }

}
