/*
 * A no-argument callback that calls the fragment's writeRaw with its current position.
 */
package com.ralvelix.smartcard.ui.main.fragment

public class ReceivedWriteAction(val fragment: HomeFragment) :()->Unit {
    override fun invoke() {
        fragment.writeRaw(fragment.position)
    }
}
