/*
 * Holds one stored target row: its key, two joined text fields, a picture value, and the id of the
 * trial it belongs to. The array constructor turns lists of strings into single separator-joined
 * strings so each list fits in one text column.
 */
package com.zennedex.advancedcomprehensiontherapy.model.database.dao;

public class FollowTarget {
    /**
     * Single character on purpose: stringArrayToString removes exactly one trailing character, so
     * a longer separator would leave part of itself at the end.
     */
    private static final String TARGET_ORDER_SEPARATOR = "|";
    private Long id;

    private String TargetParams;

    private String TargetInfo;

    private String Picture;

    private Long TrialId;

    public FollowTarget() {
    }

    public FollowTarget(Long id) {
        this.id = id;
    }

    public FollowTarget(Long id, String TargetParams, String TargetInfo, String Picture, Long TrialId) {
        this.id = id;
        this.TargetParams = TargetParams;
        this.TargetInfo = TargetInfo;
        this.Picture = Picture;
        this.TrialId = TrialId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTargetParams() {
        return TargetParams;
    }

    public void setTargetParams(String TargetParams) {
        this.TargetParams = TargetParams;
    }

    public String getTargetInfo() {
        return TargetInfo;
    }

    public void setTargetInfo(String TargetInfo) {
        this.TargetInfo = TargetInfo;
    }

    public String getPicture() {
        return Picture;
    }

    public void setPicture(String Picture) {
        this.Picture = Picture;
    }

    public Long getTrialId() {
        return TrialId;
    }

    public void setTrialId(Long TrialId) {
        this.TrialId = TrialId;
    }


    /**
     * Leaves id and Picture null, so an insert gets its key from SQLite and the picture column
     * stays NULL.
     */
    public FollowTarget(Long trialId, String[] targetInfo, String[] targetParams) {
        setTrialId(trialId);
        setTargetInfo(stringArrayToString(targetInfo));
        setTargetParams(stringArrayToString(targetParams));
    }

    /**
     * Joins the given strings into one, separated by the target order separator.
     * @param array strings to join
     * @return the joined string
     */
    private String stringArrayToString(String[] array) {
        // For {"a", "b"} the loop builds "a|b|" and the trailing separator is then removed, giving
        // "a|b". A null element is appended as the text "null", and a null array throws a
        // NullPointerException in the loop.
        StringBuilder target = new StringBuilder();
        for (String s : array) {
            target.append(s).append(TARGET_ORDER_SEPARATOR);
        }
        // An empty array leaves the builder empty, so this call becomes deleteCharAt(-1) and
        // throws StringIndexOutOfBoundsException; callers must pass at least one element.
        target.deleteCharAt(target.length() - 1);
        return target.toString();
    }

}
