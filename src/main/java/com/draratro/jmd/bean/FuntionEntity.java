/*
 * Holds a drawable id, title id, position, title text, a red flag and a Class reference for one
 * list item. The three-argument constructor fills the drawable id, title id and class, and
 * everything else is set through setters.
 */
package com.draratro.jmd.bean;

public class FuntionEntity {

    int drawableId;
    int titleId;
    int position;
    String titleStr;
    /**
     * Starts false, and neither constructor changes it.
     */
    boolean isShowRed =false;

    public boolean isShowRed() {
        return isShowRed;
    }

    /**
     * The accessor names drop the is prefix of the field, following the bean pattern for boolean
     * properties.
     */
    public void setShowRed(boolean showRed) {
        isShowRed = showRed;
    }

    public String getTitleStr() {
        return titleStr;
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public Class<?> getClassName() {
        return className;
    }

    public void setClassName(Class<?> className) {
        this.className = className;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    Class<?> className;

    /**
     * Leaves position at 0 and titleStr null; set them separately where they are needed.
     */
    public FuntionEntity(int drawableId, int titleId, Class<?> className) {
        this.drawableId = drawableId;
        this.titleId = titleId;
        this.className = className;
    }

    public FuntionEntity() {
    }
}
