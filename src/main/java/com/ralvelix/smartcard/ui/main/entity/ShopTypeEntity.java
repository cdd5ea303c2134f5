/*
 * Groups the goods for one shop section: an id, a title, a gType whose codes mirror those on
 * ShopEntity.gType, a states value and the list of ShopEntity items shown in that section.
 */
package com.ralvelix.smartcard.ui.main.entity;

import java.util.List;

public class ShopTypeEntity {

    /**
     * id : 1
     * gType : 0
     * titleName : Recommended Products
     * states : 0
     */

    private int id;
    private String titleName;
    /**
     * 0：推荐  1：轮播图  2：主推
     */
    private int gType;
    private int states;
    /**
     * The setter stores the given list reference directly and the getter returns that same
     * reference; it stays null until setGoodsList is called.
     */
    private List<ShopEntity> goodsList;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setGType(int gType) {
        this.gType = gType;
    }

    public int getGType() {
        return gType;
    }

    public void setStates(int states) {
        this.states = states;
    }

    public int getStates() {
        return states;
    }

    public void setGoodsList(List<ShopEntity> goodsList) {
        this.goodsList = goodsList;
    }

    public List<ShopEntity> getGoodsList() {
        return goodsList;
    }

}
