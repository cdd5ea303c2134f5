/*
 * Holds a chip id, parent id and type, and declares no methods.
 */
package com.draratro.jmd.bean;

/**
 * 芯片配置信息
 */
public class ChipEntity {

    /**
     * id : 00300012
     * parentId : 003000
     * type : 1
     */


    private String id;
    private String parentId;
    int type;

}
