package com.github.teldenor.library;

import android.content.Context;

/**
 * The look of a TickView: colours, ring radius, tick size and offset, whether a tap toggles it and
 * how the tick appears (0 fades in, 1 is drawn along its path). Every setter marks the config to
 * be applied again; setConfig copies another config into this one.
 */
public class TickViewConfig {

    private int unCheckBaseColor;
    private int checkBaseColor;
    private int checkTickColor;
    private int radius;
    private float tickRadius;
    private float tickRadiusOffset;
    private boolean clickable = true;
    private int tickAnimationStyle;
    private boolean needToReApply;

    public TickViewConfig(Context context) {
    }

    public TickViewConfig setConfig(TickViewConfig config) {
        if (config != this) {
            unCheckBaseColor = config.unCheckBaseColor;
            checkBaseColor = config.checkBaseColor;
            checkTickColor = config.checkTickColor;
            radius = config.radius;
            tickRadius = config.tickRadius;
            tickRadiusOffset = config.tickRadiusOffset;
            clickable = config.clickable;
            tickAnimationStyle = config.tickAnimationStyle;
            needToReApply = true;
        }
        return this;
    }

    public int getUnCheckBaseColor() {
        return unCheckBaseColor;
    }

    public TickViewConfig setUnCheckBaseColor(int color) {
        unCheckBaseColor = color;
        needToReApply = true;
        return this;
    }

    public int getCheckBaseColor() {
        return checkBaseColor;
    }

    public TickViewConfig setCheckBaseColor(int color) {
        checkBaseColor = color;
        needToReApply = true;
        return this;
    }

    public int getCheckTickColor() {
        return checkTickColor;
    }

    public TickViewConfig setCheckTickColor(int color) {
        checkTickColor = color;
        needToReApply = true;
        return this;
    }

    public int getRadius() {
        return radius;
    }

    public TickViewConfig setRadius(int radius) {
        this.radius = radius;
        needToReApply = true;
        return this;
    }

    public float getTickRadius() {
        return tickRadius;
    }

    public TickViewConfig setTickRadius(float tickRadius) {
        this.tickRadius = tickRadius;
        needToReApply = true;
        return this;
    }

    public float getTickRadiusOffset() {
        return tickRadiusOffset;
    }

    public TickViewConfig setTickRadiusOffset(float tickRadiusOffset) {
        this.tickRadiusOffset = tickRadiusOffset;
        needToReApply = true;
        return this;
    }

    public TickViewConfig setClickable(boolean clickable) {
        this.clickable = clickable;
        needToReApply = true;
        return this;
    }

    public int getTickAnimationStyle() {
        return tickAnimationStyle;
    }

    public boolean isNeedToReApply() {
        return needToReApply;
    }

    public void setNeedToReApply(boolean needToReApply) {
        this.needToReApply = needToReApply;
    }
}
