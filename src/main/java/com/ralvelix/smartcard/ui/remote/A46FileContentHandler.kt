/*
 * Copies the bytes in content into byteArray, starting at the offset held in lengthTotal, then
 * posts all of byteArray under "DOWNLOAD_FILE"; the result argument is never read.
 */
package com.ralvelix.smartcard.ui.remote

import com.clj.fastble.baserx.RxBus
import com.ralvelix.smartcard.data.ReturnData
import kotlin.jvm.internal.Ref

internal class A46FileContentHandler(private val content: Ref.ObjectRef<ByteArray>, private val byteArray: ByteArray, private val lengthTotal: Ref.IntRef) : (ReturnData<String>) -> Unit {
    override fun invoke(result: ReturnData<String>) {
        // append the content after the bytes already collected, provided it fits
        val offset = lengthTotal.element
        // For example, with a 10-byte array, offset 8 and 3 content bytes, 3 > 2, so nothing is
        // copied or posted.
        if (offset < 0 || offset > byteArray.size || content.element.size > byteArray.size - offset) {
            return
        }
        for (ind in 0 until content.element.size) {
            byteArray[lengthTotal.element + ind] = content.element[ind]
        }
        RxBus.getInstance().post("DOWNLOAD_FILE", byteArray)
    }
}
