/*
 * Serializable attachment holding a url and a type code, one of the three companion constants.
 */
package com.ralvelix.smartcard.ui.remote.entity

import java.io.Serializable

class Attach : Serializable {

    var url: String? = null
    var type: Int = 0

    companion object {
        val TYPE_TUPIAN = 1//图片
        val TYPE_SHIPIN = 2//视频
        val TYPE_URL = 3//链接
    }
}
