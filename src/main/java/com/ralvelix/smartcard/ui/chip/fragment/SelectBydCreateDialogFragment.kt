package com.ralvelix.smartcard.ui.chip.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.ui.remote.RemoteControlDetailActivity
import com.ralvelix.smartcard.ui.remote.entity.RemoteControlEntity

/**
 * Asks whether to make a key of the chosen BYD remote with the collected data (BydRemoteListActivity
 * has stored it as bydChipDatas); yes opens the remote's detail, where the key is written.
 */
class SelectBydCreateDialogFragment : DialogFragment() {

    private var remoteControlEntity: RemoteControlEntity? = null

    fun setRemoteControlEntity(entity: RemoteControlEntity) {
        remoteControlEntity = entity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val remote = remoteControlEntity!!
        return AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.tip))
                .setMessage(remote.getdName())
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm) { _, _ ->
                    val intent = Intent(requireContext(), RemoteControlDetailActivity::class.java)
                    intent.putExtra("carName", "BYD")
                    intent.putExtra("remoteControlEntity", remote)
                    startActivity(intent)
                }
                .create()
    }
}
