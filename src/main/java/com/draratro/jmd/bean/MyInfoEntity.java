/*
 * Gathers a user's summary: a cal value, an integral string and lists of Minibaby, Device2 and
 * Device3 records.
 */
package com.draratro.jmd.bean;

import java.util.List;

public class MyInfoEntity {

    private int cal;
    private String integral;
    /**
     * Each list is stored and returned as the same reference and stays null until set, so callers
     * must check for null before iterating.
     */
    private List<Minibaby> minibaby;
    private List<Device2> device2;
    private List<Device3> device3;

    public void setMinibaby(List<Minibaby> minibaby) {
        this.minibaby = minibaby;
    }

    public List<Minibaby> getMinibaby() {
        return minibaby;
    }

    public void setDevice2(List<Device2> device2) {
        this.device2 = device2;
    }

    public List<Device2> getDevice2() {
        return device2;
    }

    public void setDevice3(List<Device3> device3) {
        this.device3 = device3;
    }

    public List<Device3> getDevice3() {
        return device3;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getIntegral() {
        return integral;
    }

    public void setCal(int cal) {
        this.cal = cal;
    }

    public int getCal() {
        return cal;
    }

}
