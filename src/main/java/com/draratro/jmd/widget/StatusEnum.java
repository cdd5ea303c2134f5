package com.draratro.jmd.widget;

/**
 * What CustomStatusView draws: the turning arc while loading, a tick once loaded; anything else
 * draws a cross.
 */
public enum StatusEnum {
    Loading, LoadSuccess
}
