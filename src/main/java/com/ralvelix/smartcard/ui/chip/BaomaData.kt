package com.ralvelix.smartcard.ui.chip

import java.io.Serializable

/**
 * One step of the "Baoma" custom power table: the power shown (value) and the code the device
 * takes for it at 315, 433, 868 and 915 MHz.
 */
class BaomaData(val value: String, val rate315: Byte, val rate433: Byte, val rate868: Byte, val rate915: Byte) : Serializable
