/*
 * Holds one row of WORDS_INFO, which WordsInfoDao reads and writes through these getters, setters
 * and the six-argument constructor. Every field is boxed, so any of them can be null. SessionId
 * holds the key of the SESSION_INFO row whose word list includes this word.
 */
package com.zennedex.advancedcomprehensiontherapy.model.database.dao;

/**
 * Entity mapped to table "WORDS_INFO".
 */
public class WordsInfo {

    private Long id;
    /**
     * Must be non-null before the entity is stored, because the WORD column is NOT NULL and
     * WordsInfoDao binds it without a null check.
     */
    private String Word;
    private Integer SentencePosition;
    private Integer KeyboardPosition;
    private Boolean Fixed;
    private Long SessionId;

    public WordsInfo() {
    }

    public WordsInfo(Long id) {
        this.id = id;
    }

    public WordsInfo(Long id, String Word, Integer SentencePosition, Integer KeyboardPosition, Boolean Fixed, Long SessionId) {
        this.id = id;
        this.Word = Word;
        this.SentencePosition = SentencePosition;
        this.KeyboardPosition = KeyboardPosition;
        this.Fixed = Fixed;
        this.SessionId = SessionId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getWord() {
        return Word;
    }

    public void setWord(String Word) {
        this.Word = Word;
    }

    public Integer getSentencePosition() {
        return SentencePosition;
    }

    public void setSentencePosition(Integer SentencePosition) {
        this.SentencePosition = SentencePosition;
    }

    public Integer getKeyboardPosition() {
        return KeyboardPosition;
    }

    public void setKeyboardPosition(Integer KeyboardPosition) {
        this.KeyboardPosition = KeyboardPosition;
    }

    public Boolean getFixed() {
        return Fixed;
    }

    public void setFixed(Boolean Fixed) {
        this.Fixed = Fixed;
    }

    public Long getSessionId() {
        return SessionId;
    }

    public void setSessionId(Long SessionId) {
        this.SessionId = SessionId;
    }

    /**
     * Leaves id null so an insert gets a new row id, and sets SentencePosition to -1 and Fixed to
     * false rather than null, so those columns are stored as -1 and 0.
     */
    public WordsInfo(String word, Integer keyboardPosition, Long sessionId) {
        Word = word;
        KeyboardPosition = keyboardPosition;
        SessionId = sessionId;

        SentencePosition = -1;
        Fixed = false;
    }

}
