package com.zennedex.advancedcomprehensiontherapy.model.database.dao;

/**
 * Item available for the Follow test, described by its name, color and, for shapes, size and shading.
 */
public class FollowItem {

    /**
     * Primary key.
     */
    private Long id;

    /**
     * Name of the item.
     */
    private String Name;

    /**
     * Color of the item.
     */
    private String Color;

    /**
     * Size of the shape; not set if Shape is false.
     */
    private String Size;

    /**
     * Shading of the shape; not set if Shape is false.
     */
    private String Shading;

    /**
     * True if the item is a shape with size and shading.
     */
    private Boolean Shape;

    /**
     * Picture of the item.
     */
    private String Picture;

    public FollowItem() {
    }

    public FollowItem(Long id) {
        this.id = id;
    }

    public FollowItem(Long id, String Name, String Color, String Size, String Shading, Boolean Shape, String Picture) {
        this.id = id;
        this.Name = Name;
        this.Color = Color;
        this.Size = Size;
        this.Shading = Shading;
        this.Shape = Shape;
        this.Picture = Picture;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getColor() {
        return Color;
    }

    public void setColor(String Color) {
        this.Color = Color;
    }

    public String getSize() {
        return Size;
    }

    public void setSize(String Size) {
        this.Size = Size;
    }

    public String getShading() {
        return Shading;
    }

    public void setShading(String Shading) {
        this.Shading = Shading;
    }

    public Boolean getShape() {
        return Shape;
    }

    public void setShape(Boolean Shape) {
        this.Shape = Shape;
    }

    public String getPicture() {
        return Picture;
    }

    public void setPicture(String Picture) {
        this.Picture = Picture;
    }

    /**
     * Builds an item from split parameters, with id left null so that insert assigns one. Example:
     * {"circle", "red", "big", "striped"} gives a shape with all four fields set, while {"star",
     * "blue"} gives Shape false with Size and Shading null.
     */
    public FollowItem (String[] params, String filename) {
        this.setName(params[0]);
        this.setColor(params[1]);
        // Shape is decided only by the array length, not by the values.
        if (params.length > 2) {
            this.setSize(params[2]);
            this.setShading(params[3]);
            this.setShape(true);
        } else this.setShape(false);

        this.setPicture(filename);
    }

    /**
     * Matching is by case-sensitive substring, checked in the order name, color, size, shading.
     * "item_color" returns the color, "Color" throws, and a null param throws
     * NullPointerException. Shape and Picture cannot be read this way.
     */
    public String getValueByParam(String param) {
        if (param.contains("name")) return getName();
        if (param.contains("color")) return getColor();
        if (param.contains("size")) return getSize();
        if (param.contains("shading")) return getShading();
        throw new IllegalArgumentException("No such property with " +
                "name " + param + " in entity FollowItem");
    }
}
