/*
 * When the emitted flag is true and getHcsData() is non-empty, clicks the fragment's remote-copy
 * button 1.2 seconds later.
 */
package com.ralvelix.smartcard.ui.main.fragment

import android.os.Handler

import rx.functions.Action1

class HcsDataAction(val fragment: HomeFragment) :Action1<Boolean>{
    override fun call(b: Boolean ) {
        if(b){
            if(fragment.getHcsData().size!=0) {
                Handler().postDelayed(RemoteCopyClickRunnable(this), 1200)
            }

        }
    }
}
