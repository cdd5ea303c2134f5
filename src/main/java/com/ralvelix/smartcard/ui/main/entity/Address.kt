/*
 * Holds a postal address as nullable text fields, plus latitude and longitude, each stored with
 * its own presence flag. Setting a coordinate stores the value and sets its flag. Clearing resets
 * only the flag, and after that the getter throws IllegalStateException until the coordinate is
 * set again, so callers should check hasLatitude or hasLongitude first. toString prints most
 * fields but not subLocality, subThoroughfare or premises.
 */
package com.ralvelix.smartcard.ui.main.entity

import java.io.Serializable

class Address : Serializable {
    var featureName: String? = null
    var adminArea: String? = null
    var subAdminArea: String? = null
    var locality: String? = null
    var subLocality: String? = null
    var thoroughfare: String? = null
    var subThoroughfare: String? = null
    var premises: String? = null
    var postalCode: String? = null
    var countryCode: String? = null
    var countryName: String? = null

    /**
     * These flags record whether a coordinate was set, since 0.0 is a real coordinate and cannot
     * mark absence.
     */
    private var mHasLatitude = false
    private var mHasLongitude = false
    private var mLatitude = 0.0
    private var mLongitude = 0.0
    var phone: String? = null
    var url: String? = null

    fun hasLatitude(): Boolean {
        return mHasLatitude
    }

    fun getLatitude(): Double {
        if (mHasLatitude)
            return mLatitude
        else
            throw IllegalStateException()
    }

    fun setLatitude(latitude: Double) {
        mLatitude = latitude
        mHasLatitude = true
    }

    /**
     * Only the flag is reset, and the old mLatitude stays stored; clearLongitude works the same
     * way.
     */
    fun clearLatitude() {
        mHasLatitude = false
    }

    fun hasLongitude(): Boolean {
        return mHasLongitude
    }

    fun getLongitude(): Double {
        if (mHasLongitude)
            return mLongitude
        else
            throw IllegalStateException()
    }

    fun setLongitude(longitude: Double) {
        mLongitude = longitude
        mHasLongitude = true
    }

    fun clearLongitude() {
        mHasLongitude = false
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("Address[")
        sb.append("feature=$featureName")
        sb.append(",admin=$adminArea")
        sb.append(",sub-admin=$subAdminArea")
        sb.append(",locality=$locality")
        sb.append(",thoroughfare=$thoroughfare")
        sb.append(",postalCode=$postalCode")
        sb.append(",countryCode=$countryCode")
        sb.append(",countryName=$countryName")
        // The raw coordinate is printed even when its flag is false, so a cleared latitude still
        // shows its old value next to hasLatitude=false.
        sb.append(",hasLatitude=$mHasLatitude")
        sb.append(",latitude=$mLatitude")
        sb.append(",hasLongitude=$mHasLongitude")
        sb.append(",longitude=$mLongitude")
        sb.append(",phone=$phone")
        sb.append(",url=$url")
        // The extras label is always followed directly by the closing bracket.
        sb.append(",extras=");
        sb.append(']');
        return sb.toString();
    }

}
