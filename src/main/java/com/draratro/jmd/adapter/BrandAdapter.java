package com.draratro.jmd.adapter;

/**
 * The letter-indexed brand list of the door and electronic remote screens (see MembersAdapter).
 */
public class BrandAdapter extends MembersAdapter {
}
