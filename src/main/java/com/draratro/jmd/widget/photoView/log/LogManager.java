/*
 * Holds one shared Logger, starting as a LoggerDefault, which setLogger replaces for every later
 * getLogger caller.
 */
package com.draratro.jmd.widget.photoView.log;

public final class LogManager {

	private static Logger logger = new LoggerDefault();

	public static void setLogger(Logger logger) {
		LogManager.logger = logger;
	}

	public static Logger getLogger() {
		return logger;
	}

}
