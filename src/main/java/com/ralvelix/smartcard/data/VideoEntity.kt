package com.ralvelix.smartcard.data

/**
 * Every field defaults to a non-null string; type starts "1", from "0".
 */
class VideoEntity {
    var type = "1"
    var cover = ""
    var flagVar =""
    var contenStr = ""
    var tileStr=""
    var introduction=""
    var lang=""
    var from="0"
    var times=""
}
