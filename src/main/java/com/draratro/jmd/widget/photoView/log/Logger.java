/*
 * Declares five method names. Each has a tag-and-message form and a form that also takes a
 * Throwable, and every one returns an int.
 */
package com.draratro.jmd.widget.photoView.log;

public interface Logger {

	int d(String tag, String msg);

	int d(String tag, String msg, Throwable tr);

	int e(String tag, String msg);

	int e(String tag, String msg, Throwable tr);

	int i(String tag, String msg);

	int i(String tag, String msg, Throwable tr);

	int v(String tag, String msg);

	int v(String tag, String msg, Throwable tr);

	int w(String tag, String msg);

	int w(String tag, String msg, Throwable tr);

}
