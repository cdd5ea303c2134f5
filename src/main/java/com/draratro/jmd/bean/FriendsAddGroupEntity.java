/*
 * Pairs one group id with a list of string ids; the list reference is stored and returned as
 * given, so the caller and this object share the same list.
 */
package com.draratro.jmd.bean;

import java.util.List;

public class FriendsAddGroupEntity {

    String groupid;
    List<String> fuuidList;

    public List<String> getFuuidList() {
        return fuuidList;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setFuuidList(List<String> fuuidList) {
        this.fuuidList = fuuidList;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

}
