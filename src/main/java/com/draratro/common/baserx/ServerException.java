/*
 * Checked exception carrying no message or cause; its only constructor takes no arguments.
 */
package com.draratro.common.baserx;

public class ServerException extends Exception{

    public ServerException() {

    }

}
