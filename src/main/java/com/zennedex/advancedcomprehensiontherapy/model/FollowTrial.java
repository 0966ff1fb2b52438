/*
 * Holds one trial of the Follow activity on top of the level settings it inherits from
 * FollowLevel. The constructor copies a level and uses the level's instruction as the first
 * description. loadData then replaces the description, condition, targets, pictures and target
 * requirements from stored trial data. Targets, requirements and answer order arrive as
 * pipe-separated strings. The helpers read them back as names, a foil count, an answer order and
 * the key words in the description.
 */
package com.zennedex.advancedcomprehensiontherapy.model;

import com.zennedex.advancedcomprehensiontherapy.model.database.dao.FollowLevel;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.FollowTarget;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.FollowTrialInfo;

import java.util.ArrayList;

public class FollowTrial extends FollowLevel {

    public static final String TYPE_BASIC = "basic";
    public static final String TYPE_CONDITIONAL = "conditional";
    public static final String TYPE_TEMPORAL = "temporal";

    /**
     * split takes a regular expression, so the pipe is escaped to match a literal '|'. An
     * unescaped "|" would split between every character.
     */
    private static final String TARGET_ORDER_SEPARATOR = "\\|";
    private static final String[] KEY_WORDS_TEMPORAL = {"after", "before"};
    private static final String[] KEY_WORDS_CONDITIONAL = {"if", "if not"};

    private String mDescription;
    private ArrayList<String[]> mTargets;
    private ArrayList<String> mTargetPictures;
    private ArrayList<String> mTargetFoils;
    private boolean mCondition;

    public FollowTrial(FollowLevel followLevel){
        super(followLevel);
        this.mCondition = false;
        this.setTargetRequirments(followLevel.getTargetRequirments());
        this.mTargets = new ArrayList<>();
        this.mTargetPictures = new ArrayList<>();
        this.mTargetFoils = new ArrayList<>();
        this.mDescription = followLevel.getInstruction();
    }

    /**
     * Each target's info and params are split on '|', e.g. info "red|fish" becomes {"red","fish"}.
     * Targets without a picture add nothing to the picture list, so that list can be shorter than
     * the target list and its indexes need not line up. The split params replace the requirements
     * copied from the level.
     */
    public void loadData(FollowTrialInfo trialInfo, ArrayList<FollowTarget> targets){
        this.setDescription(trialInfo.getDescription());
        this.setCondition(trialInfo.getCondition());
        ArrayList<String[]> targetNames = new ArrayList<>();
        ArrayList<String[]> targetsParams = new ArrayList<>();
        this.mTargetPictures = new ArrayList<>();
        for (FollowTarget t: targets) {
            targetNames.add(t.getTargetInfo().split(TARGET_ORDER_SEPARATOR));
            targetsParams.add(t.getTargetParams().split(TARGET_ORDER_SEPARATOR));
            if (t.getPicture()!= null) {
                this.mTargetPictures.add(t.getPicture());
            }
        }
        this.setTargets(targetNames);
        this.setTargetRequirments(targetsParams);
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    @Override
    public String getTrialTask() {
        return getDescription();
    }

    public ArrayList<String[]> getTargets() {
        return mTargets;
    }

    public void setTargets(ArrayList<String[]> targets) {
        mTargets = targets;
    }

    public void addTarget(String[] target) {
        mTargets.add(target);
    }

    /**
     * Joins each target's words with single spaces, e.g. {"red","fish"} gives "red fish". The last
     * appended space is deleted, so each inner array needs at least one element.
     */
    public ArrayList<String> getTargetNames() {
        ArrayList<String> result = new ArrayList<>();
        for (String[] targetName : mTargets) {
            StringBuilder resultWord = new StringBuilder();
            for (String word : targetName) {
               resultWord.append(word).append(" ");
            }
            resultWord.deleteCharAt(resultWord.length() - 1);
            result.add(resultWord.toString());
        }
        return result;
    }

    /**
     * Counts every field slot not taken by a target as a foil, e.g. a field size of 6 with 2
     * targets gives 4.
     */
    public int getFoilsCount(){
        return this.getFieldSize()- this.getTargets().size();
    }

    public ArrayList<String> getTargetPictures() {
        return mTargetPictures;
    }

    public void addTargetPicture(String pictures) {
        mTargetPictures.add(pictures);
    }

    public void setTargetPictures(ArrayList<String> targetPictures) {
        mTargetPictures = targetPictures;
    }

    public ArrayList<String> getTargetFoils() {
        return mTargetFoils;
    }

    public void addFoilPicture(String foil) {
        mTargetFoils.add(foil);
    }

    public void setTargetFoils(ArrayList<String> targetFoils) {
        mTargetFoils = targetFoils;
    }

    /**
     * The array is sized by getAnswers(), not by the number of entries. "2|0|1" with 3 answers
     * gives {2,0,1`}`, fewer entries leave trailing zeros, and more entries throw
     * ArrayIndexOutOfBoundsException. A non-numeric entry throws NumberFormatException.
     */
    public int[] getTargetsOrder() {
        int[] result = new int[this.getAnswers()];
        String orderOfAnswersString = this.getOrderOfAnswers();
        String[] temp = orderOfAnswersString.split(TARGET_ORDER_SEPARATOR);
        for (int i =0; i< temp.length; i++) {
            result[i] = Integer.parseInt(temp[i]);
        }
        return result;
    }

    public boolean getCondition() {
        return mCondition;
    }

    public void setCondition(boolean condition) {
        mCondition = condition;
    }

    /**
     * Only the temporal type checks "after" and "before"; every other type, basic included, checks
     * "if" and "if not". Matching is a case-insensitive substring test, so a description
     * containing "if not" yields both "if" and "if not".
     */
    public ArrayList<String> getKeyWords() {
        ArrayList<String> result = new ArrayList<>();
        String[] key_words;
        if (getType().equals(TYPE_TEMPORAL)) {
             key_words = KEY_WORDS_TEMPORAL;
        } else {
            key_words = KEY_WORDS_CONDITIONAL;
        }
        for (String keyWord: key_words) {
            if (getDescription().toLowerCase().contains(keyWord)) {
                result.add(keyWord);
            }
        }
        return result;
    }

    @Override
    public String toString() {
        return "FollowTrial{" +
                "Level='" + super.toString() +
                '\'' +
                "mDescription='" + mDescription + '\'' +
                '}';
    }
}
