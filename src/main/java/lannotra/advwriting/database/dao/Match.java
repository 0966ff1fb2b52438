/*
 * Holds one Match record: an id, fourteen nullable attribute fields, and a link to its DaoSession
 * that enables relations and self-persistence. After __setDaoSession attaches a session,
 * getPlayMatchList loads the related PlayMatch rows by this entity's id and caches them until
 * resetPlayMatchList. delete, update and refresh forward to the MatchDao taken from that session.
 * A Match created with new and never attached throws DaoException from all four.
 */
package lannotra.advwriting.database.dao;

import de.greenrobot.dao.DaoException;

import java.util.List;

public class Match {

    private Long id;
    private String Group;
    private String Category;
    private String Letter;
    private String SoundFile;
    private String SoundClass1;
    private String SoundClass2;
    private String SoundClass3;
    private String NameClass;
    private String UcVisualClass;
    private String LcVisualClass;
    private String Keyword;
    private String ImageFile;
    private String KeywordSoundFile;
    private Boolean Lite;

    /** Used to resolve relations */
    private transient DaoSession daoSession;
 
    /** Used for active entity operations. */
    private transient MatchDao myDao;

    /**
     * null means not loaded yet, so resetting only clears this field; stored PlayMatch rows are
     * not affected.
     */
    private List<PlayMatch> playMatchList;

    public Match() {
    }

    public Match(Long id) {
        this.id = id;
    }

    /**
     * Takes every field in declaration order, so callers must pass the fifteen values in exactly
     * this sequence.
     */
    public Match(Long id, String Group, String Category, String Letter, String SoundFile, String SoundClass1, String SoundClass2, String SoundClass3, String NameClass, String UcVisualClass, String LcVisualClass, String Keyword, String ImageFile, String KeywordSoundFile, Boolean Lite) {
        this.id = id;
        this.Group = Group;
        this.Category = Category;
        this.Letter = Letter;
        this.SoundFile = SoundFile;
        this.SoundClass1 = SoundClass1;
        this.SoundClass2 = SoundClass2;
        this.SoundClass3 = SoundClass3;
        this.NameClass = NameClass;
        this.UcVisualClass = UcVisualClass;
        this.LcVisualClass = LcVisualClass;
        this.Keyword = Keyword;
        this.ImageFile = ImageFile;
        this.KeywordSoundFile = KeywordSoundFile;
        this.Lite = Lite;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao also becomes null, so delete, update and refresh
        // throw. getPlayMatchList still returns a list that was already cached.
        myDao = daoSession != null ? daoSession.getMatchDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroup() {
        return Group;
    }

    public void setGroup(String Group) {
        this.Group = Group;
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

    public String getSoundFile() {
        return SoundFile;
    }

    public void setSoundFile(String SoundFile) {
        this.SoundFile = SoundFile;
    }

    public String getSoundClass1() {
        return SoundClass1;
    }

    public void setSoundClass1(String SoundClass1) {
        this.SoundClass1 = SoundClass1;
    }

    public String getSoundClass2() {
        return SoundClass2;
    }

    public void setSoundClass2(String SoundClass2) {
        this.SoundClass2 = SoundClass2;
    }

    public String getSoundClass3() {
        return SoundClass3;
    }

    public void setSoundClass3(String SoundClass3) {
        this.SoundClass3 = SoundClass3;
    }

    public String getNameClass() {
        return NameClass;
    }

    public void setNameClass(String NameClass) {
        this.NameClass = NameClass;
    }

    public String getUcVisualClass() {
        return UcVisualClass;
    }

    public void setUcVisualClass(String UcVisualClass) {
        this.UcVisualClass = UcVisualClass;
    }

    public String getLcVisualClass() {
        return LcVisualClass;
    }

    public void setLcVisualClass(String LcVisualClass) {
        this.LcVisualClass = LcVisualClass;
    }

    public String getKeyword() {
        return Keyword;
    }

    public void setKeyword(String Keyword) {
        this.Keyword = Keyword;
    }

    public String getImageFile() {
        return ImageFile;
    }

    public void setImageFile(String ImageFile) {
        this.ImageFile = ImageFile;
    }

    public String getKeywordSoundFile() {
        return KeywordSoundFile;
    }

    public void setKeywordSoundFile(String KeywordSoundFile) {
        this.KeywordSoundFile = KeywordSoundFile;
    }

    public Boolean getLite() {
        return Lite;
    }

    public void setLite(Boolean Lite) {
        this.Lite = Lite;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<PlayMatch> getPlayMatchList() {
        // The query runs outside the lock, so two threads may both run it. The second check inside
        // the synchronized block keeps the first list stored, and both callers return that field.
        if (playMatchList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Rows are looked up by the current id. If the id changes later, the cached list still
            // reflects the old id until resetPlayMatchList is called.
            List<PlayMatch> playMatchListNew = daoSession.getPlayMatchDao()._queryMatch_PlayMatchList(id);
            synchronized (this) {
                if(playMatchList == null) {
                    playMatchList = playMatchListNew;
                }
            }
        }
        return playMatchList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPlayMatchList() {
        // This synchronizes on the same monitor as the store in getPlayMatchList, so a reset
        // cannot fall between that check and the assignment.
        playMatchList = null;
    }

    /** Deletes this entity through its DAO. Entity must be attached to an entity context. */
    public void delete() {
        // Only myDao is checked, so these operations work as soon as __setDaoSession has received
        // a non-null session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.delete(this);
    }

    /** Updates this entity through its DAO. Entity must be attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.update(this);
    }

    /** Reloads this entity through its DAO. Entity must be attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        // A refresh overwrites this object's fields with the stored row's values, which discards
        // any unsaved changes.
        myDao.refresh(this);
    }

}
