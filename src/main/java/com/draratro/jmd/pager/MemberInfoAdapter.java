package com.draratro.jmd.pager;

import com.draratro.jmd.adapter.MembersAdapter;

/**
 * The letter-indexed brand list of the remote library (see MembersAdapter).
 */
public class MemberInfoAdapter extends MembersAdapter {
}
