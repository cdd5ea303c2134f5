package com.draratro.jmd.bean;

/**
 * A chat friend as the letter-sorted friend list groups it: letters is its index letter ("#" for
 * names that start with no letter).
 */
public class Friend {

    private String letters;

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }
}
