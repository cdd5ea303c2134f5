package com.draratro.jmd.utils;

import static org.junit.Assert.assertEquals;

import com.dalralio.common.utils.ChineseCharToEnUtils;
import com.draratro.jmd.bean.CarBrandEntity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The pinyin keys that the brand, model, contact and country lists sort and index by. */
public class PinyinSortTest {

    @Test
    public void chineseIsSpelledAndOtherCharactersStay() {
        assertEquals("changcheng", ChineseCharToEnUtils.getSpelling("长城"));
        assertEquals("aodiA6", ChineseCharToEnUtils.getSpelling("奥迪A6"));
        assertEquals("adA6", ChineseCharToEnUtils.getAllFirstLetter("奥迪A6"));
        assertEquals("a", ChineseCharToEnUtils.getFirstLetter("奥迪A6"));
        assertEquals("#", ChineseCharToEnUtils.getFirstLetter(""));
        assertEquals("aodi", CharacterParser.getInstance().getSpelling("奥迪"));
    }

    @Test
    public void brandsSortByTheirLetters() {
        List<CarBrandEntity> brands = new ArrayList<>();
        for (String name : Arrays.asList("长城", "Jeep", "宝马", "奥迪")) {
            CarBrandEntity b = new CarBrandEntity();
            b.setdName(name);
            brands.add(b);
        }
        Collections.sort(brands);
        List<String> names = new ArrayList<>();
        for (CarBrandEntity b : brands) {
            names.add(b.getdName());
        }
        assertEquals(Arrays.asList("奥迪", "宝马", "长城", "Jeep"), names);
    }
}
