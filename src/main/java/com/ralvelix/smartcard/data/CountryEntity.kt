/*
 * Describes one country with its Chinese and English names, continent, area code and country code,
 * and orders countries for sorted lists. The two sort-letter properties are worked out from the
 * names on each read, and compareTo picks the Chinese or English name from the stored language
 * setting.
 */
package com.ralvelix.smartcard.data

import com.ralvelix.smartcard.app.MyApplication
import com.dalralio.common.utils.ChineseCharToEnUtils

class CountryEntity : Comparable<Any> {
    var continent = "" //洲名
    var countryZh = ""  //国家名中文
    var countryEn = ""  //国家名英文
    var NameSortZh = "" //汉字首字母
        get() = ChineseCharToEnUtils.getFirstLetter(countryZh).toUpperCase().substring(0, 1)
        set(NameSortZh) {
            field = NameSortZh
        }
    /**
     * Takes the first character of countryEn, so reading this with an empty English name throws
     * IndexOutOfBoundsException.
     */
    var NameSortEN = ""  //英文首字母
        get() = countryEn.subSequence(0, 1).toString()
        set(NameSortEN) {
            field = NameSortEN
        }
    var areaCode = ""   //国家码
    var countryCode = ""    //国家代码


    override fun compareTo(other: Any): Int {
        // Comparing against anything that is not a CountryEntity throws ClassCastException here.
        val countryEntity: CountryEntity = other as CountryEntity
        var ret = 0
        // When no LANGUAGE_TYPE is stored, the default "zh" selects Chinese ordering.
        if (MyApplication.App().getData("LANGUAGE_TYPE", "zh") == "zh") {
            val thisFirst = ChineseCharToEnUtils.getAllFirstLetter(countryZh).toUpperCase()
            val oFirst = ChineseCharToEnUtils.getAllFirstLetter(countryEntity.countryZh).toUpperCase()
            ret = thisFirst.compareTo(oFirst)
        } else {
            val thisFirst = ChineseCharToEnUtils.getAllFirstLetter(countryEn).toUpperCase()
            val oFirst = ChineseCharToEnUtils.getAllFirstLetter(countryEntity.countryEn).toUpperCase()
            ret = thisFirst.compareTo(oFirst)
        }
        return ret
    }

}
