/*
 * Mutable holder for an integer type and url, title and link strings.
 */
package com.ralvelix.smartcard.data

class WelcomeData {
    var type = 0
    var url = ""
    var title = ""
    var link = ""
}
