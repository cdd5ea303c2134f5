/*
 * Holds an icon and a title for one action entry; constructors take them directly or resolve
 * resource IDs through a Context, and setItemTv replaces the title afterwards.
 */
package com.draratro.jmd.ui.zone.bean;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ActionItem
{
	public Drawable	mDrawable;
	public CharSequence mTitle;

	public void setItemTv(CharSequence charSequence){
		this.mTitle=charSequence;
	}
	public ActionItem(Drawable drawable, CharSequence title)
	{
		this.mDrawable = drawable;
		this.mTitle = title;
	}

	public ActionItem(CharSequence title)
	{
		// Title-only items carry no icon, so code that draws mDrawable must allow for null.
		this.mDrawable = (null);
		this.mTitle = title;
	}

	public ActionItem(Context context, int titleResId, int drawableResId)
	{
		this.mTitle = context.getResources().getText(titleResId);
		// Both lookups go through the given Context's resources, so the IDs must exist there or
		// the lookup fails.
		this.mDrawable = context.getResources().getDrawable(drawableResId);
	}

	public ActionItem(Context context, CharSequence title, int drawableResId)
	{
		this.mTitle = title;
		this.mDrawable = context.getResources().getDrawable(drawableResId);
	}
}
