package com.ralvelix.smartcard.ui.chip.activity

import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.ui.base.BaseActivity
import com.ralvelix.smartcard.ui.chip.fragment.Chip46Fragment

/**
 * Edits the chip data of a remote's edit file before it is written: the remote details open it with
 * the chip "type", the file's "url" and the chip data read so far ("datas"); Chip46Fragment loads
 * the file and posts the edited data on "EDIT_CHIP_DATA".
 */
class ChipDataEditActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_chip_data_edit

    override fun initView() {
        setTitle(intent.getStringExtra("type"))
        val fragment = Chip46Fragment()
        fragment.arguments = intent.extras
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }
}
