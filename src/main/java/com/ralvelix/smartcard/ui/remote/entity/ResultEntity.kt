/*
 * Serializable result of a remote operation, holding the Bluetooth id, firmware and hardware
 * versions and voltage as strings.
 */
package com.ralvelix.smartcard.ui.remote.entity

import java.io.Serializable

class ResultEntity:Serializable {
    var remoteId = ""
    var blue832Id = ""//蓝牙id
    var log = ""
    var states = 0
    var lat = ""
    var stmId = ""
    var macId = ""//蓝牙固件版本号
    var devShape = ""//硬件版本号
    var devInfo = ""
    var voltage = ""//电压
    var keyStyle = 0
    var keyIndex = 0
}
