/*
 * Holds a car-info record and an optional list of remote-control entries.
 */
package com.ralvelix.smartcard.data

import com.draratro.jmd.bean.CarInfoEntity
import com.ralvelix.smartcard.ui.remote.entity.RemoteControlEntity

class VinReturnData {
    var vinCarInfo: CarInfoEntity? = null
    var rcData:ArrayList<RemoteControlEntity>? =null
}
