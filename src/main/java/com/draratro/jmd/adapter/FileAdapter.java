package com.draratro.jmd.adapter;

/**
 * The letter-indexed file list of the file chooser (see MembersAdapter).
 */
public class FileAdapter extends MembersAdapter {
}
