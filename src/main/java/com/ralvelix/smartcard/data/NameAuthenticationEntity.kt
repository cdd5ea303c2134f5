package com.ralvelix.smartcard.data

/**
 * Real-name authentication as the module sends it (confirmRegisterInfo, with the account's uuid)
 * and reads it back (getRegistrationStatus). The form fills it under its own names (name,
 * cardnum, address, card1, card2), which stand for the server's fields.
 */
class NameAuthenticationEntity {
    var uuid: String? = null
    var rName: String? = null
    var rNumber: String? = null
    var rAddress: String? = null
    var rCard1: String? = null
    var rCard2: String? = null
    var rBusiness: String? = ""

    var name: String?
        get() = rName
        set(value) { rName = value }
    var cardnum: String?
        get() = rNumber
        set(value) { rNumber = value }
    var address: String?
        get() = rAddress
        set(value) { rAddress = value }
    var card1: String?
        get() = rCard1
        set(value) { rCard1 = value }
    var card2: String?
        get() = rCard2
        set(value) { rCard2 = value }
}
