/*
 * Generic holder for one optional payload of type T, null by default.
 */
package com.ralvelix.smartcard.data

class ContentData<T> {
    var contentData: T? = null
}
