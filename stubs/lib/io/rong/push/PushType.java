/*
 * Stand-in for RongCloud Push's channel type: the stand-in has only its own channel.
 */
package io.rong.push;

public enum PushType {
    RONG
}
