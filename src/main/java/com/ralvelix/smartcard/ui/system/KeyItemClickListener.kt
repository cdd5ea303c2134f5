/*
 * Click handler for one row of the remote-key list: it toggles the row's flag in the activity's
 * listStatus and swaps the status icon to match, but first shows a toast and stops when the slot
 * is empty or the key's isUse is 0x00.
 */
package com.ralvelix.smartcard.ui.system

import android.view.View

import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.ui.main.entity.KeyInfo
import com.dalralio.common.utils.toast

class KeyItemClickListener(private val adapter: SelectSaveKeyActivity.RemoteKeyAdapter,
                           private val position: Int,
                           private val holder: SelectSaveKeyActivity.RemoteKeyAdapter.TextViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        // 0xFF marks an empty key slot
        if (adapter.activity.list[position].
                        keyType == 0xFF.toByte()) {
            adapter.activity.toast(adapter.activity.getString(R.string.empty_key_no_backup))
            return
        }
        if (adapter.activity.list[position].
                        isUse == 0x00) {
            adapter.activity.toast(adapter.activity.getString(R.string.nouse_key_no_backup))
            return
        }
        // A null or 0x01 entry becomes 0x00 with the nopwd icon; only an explicit 0x00 flips to
        // 0x01 with haspwd.
        if (adapter.activity.listStatus[position] != null &&
                adapter.activity.listStatus[position] == 0x00) {
            adapter.activity.listStatus[position] = 0x01
            holder.img_status.setImageResource(R.drawable.haspwd)
        } else {
            adapter.activity.listStatus[position] = 0x00
            holder.img_status.setImageResource(R.drawable.nopwd)
        }
    }
}
