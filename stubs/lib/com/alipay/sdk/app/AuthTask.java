/*
 * Stand-in for the Alipay SDK's authorisation task: only the lock its web page wakes it through.
 */
package com.alipay.sdk.app;

public class AuthTask {
    public static final Object lock = new Object();
}
