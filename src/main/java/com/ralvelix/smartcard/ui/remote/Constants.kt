package com.ralvelix.smartcard.ui.remote

import com.clj.fastble.baserx.RxEvent

/**
 * The bus tags the feedback screens post when an upload ends.
 */
object Constants {
    const val ADD_ADVISE_SUCCESS = RxEvent.ADD_ADVISE_SUCCESS
    const val VIDEO_UPDATA_ERROR = "VIDEO_UPDATA_ERROR"
}
