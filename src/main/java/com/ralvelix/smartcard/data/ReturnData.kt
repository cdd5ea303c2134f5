/*
 * Holds an error code, an error message and an optional payload of type T.
 */
package com.ralvelix.smartcard.data

class ReturnData<T> {
    var error_msg: String = ""
    var contentData: T? = null
    var error_code: Int? = 0
}
