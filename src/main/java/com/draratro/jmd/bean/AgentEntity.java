/*
 * Agent record with id, area and Chinese name, sortable by the pinyin spelling of its area. Each
 * comparison reads the app's stored language setting at the time it runs.
 */
package com.draratro.jmd.bean;

import android.content.Context;

import com.draratro.common.baseapp.BaseApplication;
import com.draratro.jmd.utils.PinyinUtils;

import java.io.Serializable;

public class AgentEntity implements Comparable, Serializable {
    private String agentId;

    private String area;

    private String nameZh;



    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setNameZh(String nameZh) {
        this.nameZh = nameZh;
    }


    public String getAgentId() {
        return this.agentId;
    }

    public String getArea() {
        return this.area;
    }

    public String getNameZh() {
        return this.nameZh;
    }


    /**
     * Casts the argument to AgentEntity, so sorting a list that holds any other type throws
     * ClassCastException.
     */
    @Override
    public int compareTo(Object another) {
        AgentEntity m = (AgentEntity) another;
        // Reads language_type from private shared preferences on every call, defaulting to zh, so
        // a large sort reads preferences once per comparison.
        String language = BaseApplication.getAppContext().getSharedPreferences("language_type", Context.MODE_PRIVATE).getString("language_type", "zh");
        if (language.equals("zh")) {
            return PinyinUtils.getPinyin(area).toUpperCase().compareToIgnoreCase(PinyinUtils.getPinyin(m.getArea()).toUpperCase());
        } else {
            return PinyinUtils.getPinyin(area).toUpperCase().compareToIgnoreCase(PinyinUtils.getPinyin(m.getArea()).toUpperCase());
        }
    }
}
