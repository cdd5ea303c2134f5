package com.draratro.jmd.adapter;

import static org.junit.Assert.assertEquals;

import com.draratro.jmd.bean.CarBrandEntity;
import com.draratro.jmd.bean.MemberInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The brand lists jump to a letter from the side bar and narrow to what the search box holds. */
@RunWith(RobolectricTestRunner.class)
public class MembersAdapterTest {

    private static MemberInfo brand(String name, String letter) {
        CarBrandEntity b = new CarBrandEntity();
        b.setdName(name);
        MemberInfo m = new MemberInfo(b, 1);
        m.setLetter(letter);
        return m;
    }

    @Test
    public void letterJumpsToItsFirstRowAndSearchNarrows() {
        List<MemberInfo> list = new ArrayList<>();
        list.add(brand("奥迪", "A"));
        list.add(brand("阿尔法", "A"));
        list.add(brand("宝马", "B"));
        BrandAdapter adapter = new BrandAdapter();
        adapter.setData(list);

        assertEquals(2, adapter.getPositionForSection('B'));
        assertEquals(-1, adapter.getPositionForSection('C'));

        adapter.filter("bao");
        assertEquals(1, adapter.getCount());
        assertEquals(0, adapter.getPositionForSection('B'));
        adapter.filter("");
        assertEquals(3, adapter.getCount());
    }
}
