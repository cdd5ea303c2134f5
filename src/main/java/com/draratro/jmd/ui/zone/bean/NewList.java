package com.draratro.jmd.ui.zone.bean;

import java.util.List;

/**
 * The circle news since the last fetch: comments and likes of my entries.
 */
public class NewList {
    private List<New> cricleContentBasices;
    private List<New> criclePraiceEBasices;

    public List<New> getCricleContentBasices() {
        return cricleContentBasices;
    }

    public void setCricleContentBasices(List<New> cricleContentBasices) {
        this.cricleContentBasices = cricleContentBasices;
    }

    public List<New> getCriclePraiceEBasices() {
        return criclePraiceEBasices;
    }

    public void setCriclePraiceEBasices(List<New> criclePraiceEBasices) {
        this.criclePraiceEBasices = criclePraiceEBasices;
    }
}
