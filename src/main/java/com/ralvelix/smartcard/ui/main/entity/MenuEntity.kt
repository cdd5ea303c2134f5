package com.ralvelix.smartcard.ui.main.entity

/**
 * One function of the module's home menu: its icon, the type its click posts on "CLICK_FUNC", and
 * its title (a string resource).
 */
class MenuEntity(val drawableId: Int, val type: Int, val title: Int)
