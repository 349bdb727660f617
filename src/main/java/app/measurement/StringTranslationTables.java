/*
 * Holds lookup tables for NameTranslator and offers both directions of one translation. decode
 * passes forwardAlphabet then reverseAlphabet, and encode passes the same two arrays in swapped
 * order. Every array is a public static field whose entries are decoded by TextDecoder once, when
 * the class loads.
 */
package app.measurement;

import app.strings.TextDecoder;

public abstract class StringTranslationTables {
    /**
     * Both alphabets hold 33 entries, and encode and decode share these two arrays, so editing one
     * entry changes both directions.
     */
    public static final String[] forwardAlphabet = new String[]{TextDecoder.decode("jjbT"), TextDecoder.decode("jjba"), TextDecoder.decode("jjbm"), TextDecoder.decode("jjbS"), TextDecoder.decode("jjbK"), TextDecoder.decode("jjbX"), TextDecoder.decode("jjbr"), TextDecoder.decode("jjbA"), TextDecoder.decode("jjbD"), TextDecoder.decode("jjbx"), TextDecoder.decode("jjby"), TextDecoder.decode("jjbu"), TextDecoder.decode("jjb8"), TextDecoder.decode("jjb2"), TextDecoder.decode("jjbw"), TextDecoder.decode("jjb1"), TextDecoder.decode("jjb6"), TextDecoder.decode("jjbC"), TextDecoder.decode("jjbo"), TextDecoder.decode("jjbl"), TextDecoder.decode("jjbP"), TextDecoder.decode("jjbB"), TextDecoder.decode("jjb9"), TextDecoder.decode("jjbb"), TextDecoder.decode("jjb3"), TextDecoder.decode("jjbG"), TextDecoder.decode("jjbM"), TextDecoder.decode("jjbI"), TextDecoder.decode("jjbp"), TextDecoder.decode("jjbF"), TextDecoder.decode("jjbU"), TextDecoder.decode("jjb4"), TextDecoder.decode("jjbQ")};
    /**
     * forwardExtras holds a single entry and reverseExtras twenty, so unlike the alphabets these
     * two arrays differ in length.
     */
    public static final String[] forwardExtras = new String[]{TextDecoder.decode("jjbY")};
    public static final String[] reverseAlphabet = new String[]{TextDecoder.decode("jjbn"), TextDecoder.decode("jjbe"), TextDecoder.decode("jjbW"), TextDecoder.decode("jjbs"), TextDecoder.decode("jjbf"), TextDecoder.decode("jjbd"), TextDecoder.decode("jjbz"), TextDecoder.decode("jjbhE"), TextDecoder.decode("jjbhh"), TextDecoder.decode("jjbhj"), TextDecoder.decode("jjbhc"), TextDecoder.decode("jjbhq"), TextDecoder.decode("jjbhZ"), TextDecoder.decode("jjbhR"), TextDecoder.decode("jjbhL"), TextDecoder.decode("jjbh7"), TextDecoder.decode("jjbhi"), TextDecoder.decode("jjbhJ"), TextDecoder.decode("jjbhH"), TextDecoder.decode("jjbht"), TextDecoder.decode("jjbhk"), TextDecoder.decode("jjbhV"), TextDecoder.decode("jjbhg"), TextDecoder.decode("jjbh5"), TextDecoder.decode("jjbh0"), TextDecoder.decode("jjbhO"), TextDecoder.decode("jjbh4"), TextDecoder.decode("jjbhQ"), TextDecoder.decode("jjbhT"), TextDecoder.decode("jjbha"), TextDecoder.decode("jjbhm"), TextDecoder.decode("jjbN"), TextDecoder.decode("jjbv")};
    public static final String[] reverseExtras = new String[]{TextDecoder.decode("jjbhX"), TextDecoder.decode("jjbhr"), TextDecoder.decode("jjbhA"), TextDecoder.decode("jjbhD"), TextDecoder.decode("jjbhx"), TextDecoder.decode("jjbhy"), TextDecoder.decode("jjbhu"), TextDecoder.decode("jjbh8"), TextDecoder.decode("jjbh2"), TextDecoder.decode("jjbhw"), TextDecoder.decode("jjbh1"), TextDecoder.decode("jjbh6"), TextDecoder.decode("jjbhC"), TextDecoder.decode("jjbho"), TextDecoder.decode("jjbhl"), TextDecoder.decode("jjbhP"), TextDecoder.decode("jjbhB"), TextDecoder.decode("jjbh9"), TextDecoder.decode("jjbhS"), TextDecoder.decode("jjbhK")};

    /**
     * encode passes reverseAlphabet as the first table and forwardAlphabet as the second, the
     * exact reverse of decode's order.
     */
    public static String encode(String s) {
        return NameTranslator.translate(s, reverseAlphabet, forwardAlphabet);
    }

    /**
     * decode passes forwardAlphabet first and reverseAlphabet second, the same first-then-second
     * order that ShortStringCodec.encode uses with its own tables.
     */
    public static String decode(String s) {
        return NameTranslator.translate(s, forwardAlphabet, reverseAlphabet);
    }
}
