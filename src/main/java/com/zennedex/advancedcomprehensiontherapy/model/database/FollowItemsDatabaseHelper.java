/*
 * Gathers the fixed vocabulary for Follow items: parameter keys, their allowed values and object
 * names. It also has two static helpers, one that copies a value array into a list and one that
 * loads every stored FollowItem from a session.
 */
package com.zennedex.advancedcomprehensiontherapy.model.database;

import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoSession;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.FollowItem;

import java.util.ArrayList;
import java.util.Arrays;

public class FollowItemsDatabaseHelper {

    public static final String PARAM_COLOR = "color";
    public static final String PARAM_SIZE = "size";
    public static final String PARAM_SHADING = "shading";
    public static final String PARAM_NAME = "name";

    public static final String COLOR_RED = "red";
    public static final String COLOR_BLUE = "blue";
    public static final String COLOR_GREEN = "green";
    public static final String COLOR_YELLOW = "yellow";
    public static final String COLOR_ORANGE = "orange";
    public static final String SIZE_SMALL = "small";
    public static final String SIZE_LARGE = "large";
    public static final String SHADING_SOLID = "solid";
    public static final  String SHADING_STRIPED = "striped";

    /**
     * Values are listed alphabetically, not in the order the constants are declared above.
     */
    public static final String[] COLORS = {COLOR_BLUE, COLOR_GREEN, COLOR_ORANGE, COLOR_RED, COLOR_YELLOW};
    public static final String[] SIZES = {SIZE_LARGE, SIZE_SMALL};
    public static final String[] SHADINGS = {SHADING_SOLID, SHADING_STRIPED};

    public static final String[] OBJECT_NAMES = {"fish", "guitar", "pencil", "bird",
                                        "flower", "thread", "gloves", "toothbrush", "mug",
                                        "shirt", "feather", "shorts", "bicycle", "hat",
                                        "car", "notebook", "bottle", "ticket",
                                        "fan", "mask", "arrow", "circle", "square", "star", "triangle"};
    /**
     * Each of these shape names also appears at the end of OBJECT_NAMES.
     */
    public static final String[] SHAPES_NAMES = {"arrow", "circle", "square", "star", "triangle"};


    /**
     * Copies into a new ArrayList because Arrays.asList alone is a fixed-size view over the array.
     * Callers can then add or remove entries without changing the shared constant arrays.
     */
    public static ArrayList<String> getParamsList(String[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /**
     * The cast assumes loadAll returns an ArrayList; any other List type would throw
     * ClassCastException.
     */
    public static ArrayList<FollowItem> getAllItems(DaoSession daoSession){
        return (ArrayList<FollowItem>) daoSession.getFollowItemDao().loadAll();
    }
}
