/*
 * Presents a run of one repeated character as a CharSequence without storing the run. Since every
 * position holds the same char, charAt only compares the index with length, and subSequence needs
 * only end - start. toString builds the run, so ('-', 3) gives "---".
 */
package com.quarerio.zxwknight.service;

import java.util.Arrays;

public class OneCharacterCharSequence implements CharSequence {

    private final char value;
    private final int length;

    public OneCharacterCharSequence(char characterValue, int numberOfCharacters) {
        this.value = characterValue;
        this.length = numberOfCharacters;
    }

    @Override
    public char charAt(int index) {
        if (index >= length)
            throw new IndexOutOfBoundsException();
        else
            return value;
    }

    @Override
    public int length() {
        return length;
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return new OneCharacterCharSequence(value, end - start);
    }

    @Override
    public String toString() {
        char[] ca = new char[length];
        Arrays.fill(ca, value);
        return new String(ca);
    }
}
