package com.ralvelix.smartcard.ui.base

import androidx.lifecycle.ViewModel

/**
 * The module's view models: a screen calls onResume when it comes back to the front.
 */
open class BaseViewModel : ViewModel() {
    open fun onResume() {
    }
}
