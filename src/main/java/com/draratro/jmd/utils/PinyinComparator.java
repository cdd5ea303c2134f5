/*
 * Sorts Friend objects by their letters text so that "@" comes before every other value and "#"
 * after every other value; all other values use String.compareTo, and getInstance lazily creates
 * one shared comparator.
 */
package com.draratro.jmd.utils;

import com.draratro.jmd.bean.Friend;

import java.util.Comparator;

public class PinyinComparator implements Comparator<Friend> {

    public static PinyinComparator instance;


    public static PinyinComparator getInstance(){

        if(instance == null){

            instance = new PinyinComparator();
        }


        return instance;
    }

    @Override
    public int compare(Friend o1, Friend o2) {

        if(o1.getLetters().equals(o2.getLetters())){
            return 0;
        }
        // Reached only when the letters differ, e.g. "@" vs "A" gives -1, and "#" vs "A" falls to
        // the next branch and gives 1.
        if(o1.getLetters().equals("@")|| o2.getLetters().equals("#")){
            return -1;
        }
        else if (o1.getLetters().equals("#")|| o2.getLetters().equals("@")){
            return 1;
        }
        else {

            return o1.getLetters().compareTo(o2.getLetters());
        }


    }
}
