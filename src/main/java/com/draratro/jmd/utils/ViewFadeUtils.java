package com.draratro.jmd.utils;

/**
 * The fades of ViewUtils, under the name the smart-card screens use.
 */
public class ViewFadeUtils extends ViewUtils {
}
