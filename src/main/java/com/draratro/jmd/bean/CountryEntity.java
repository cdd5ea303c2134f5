/*
 * Country record sorted by the saved language. compareTo orders by keys built from the Chinese
 * name when the language is "zh", which is also the default, and by keys built from the English
 * name otherwise. The index-letter getters compute their result from the names on each call, so
 * values passed to setNameSortZh and setNameSortEN do not change what they return.
 */
package com.draratro.jmd.bean;

import android.content.Context;

import com.draratro.jmd.app.AppApplication;
import com.dalralio.common.utils.ChineseCharToEnUtils;

public class CountryEntity implements Comparable {

    private String countryZh;
    private String countryEn;
    private String continent;
    private String NameSortZh;/**中文首字母 */
    private String NameSortEN;/**英文首字母 */
    private String areaCode;
    private String countryCode;/**国家代码 */

    public String getContinent() {
        return continent;
    }

    public void setContinent(String continent) {
        this.continent = continent;
    }

    public String getCountryZh() {
        return countryZh;
    }

    public void setCountryZh(String countryZh) {
        this.countryZh = countryZh;
    }

    public String getCountryEn() {
        return countryEn;
    }

    public void setCountryEn(String countryEn) {
        this.countryEn = countryEn;
    }

    /**
     * Requires countryZh to be non-null, and returns the first character of the upper-cased result
     * of getFirstLetter.
     */
    public String getNameSortZh() {
        return ChineseCharToEnUtils.getFirstLetter(countryZh).toUpperCase().substring(0, 1);
    }

    public void setNameSortZh(String nameSortZh) {
        NameSortZh = nameSortZh;
    }

    /**
     * Takes the first character of countryEn unchanged, with no case change: "France" gives "F"
     * and "france" gives "f". countryEn must be non-null and non-empty.
     */
    public String getNameSortEN() {
        return countryEn.subSequence(0,1).toString();
    }

    public void setNameSortEN(String nameSortEN) {
        NameSortEN = nameSortEN;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    @Override
    public int compareTo(Object another) {
        // The raw Comparable accepts any object, but this cast throws ClassCastException for
        // anything that is not a CountryEntity.
        CountryEntity entity = (CountryEntity)another;
        String language = AppApplication.getAppContext().getSharedPreferences("language_type", Context.MODE_PRIVATE).getString("language_type", "zh");
        if (language.equals("zh")) {
            return ChineseCharToEnUtils.getAllFirstLetter(countryZh).toUpperCase().compareToIgnoreCase(ChineseCharToEnUtils.getAllFirstLetter(entity.getCountryZh()).toUpperCase());
        } else {
            return ChineseCharToEnUtils.getAllFirstLetter(countryEn).toUpperCase().compareToIgnoreCase(ChineseCharToEnUtils.getAllFirstLetter(entity.getCountryEn()).toUpperCase());
        }

    }
}
