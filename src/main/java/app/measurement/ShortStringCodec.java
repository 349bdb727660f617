/*
 * Encodes a string by handing it to NameTranslator.translate with two fixed tables of 15 decoded
 * strings each, passed in a set order.
 */
package app.measurement;

import app.strings.TextDecoder;

public abstract class ShortStringCodec {
    /**
     * Both tables hold 15 entries, and the translation depends on the entries, their order and
     * which table is passed first.
     */
    public static final String[] forwardTable = new String[]{TextDecoder.decode("jjbq5"), TextDecoder.decode("jjbq0"), TextDecoder.decode("jjbqO"), TextDecoder.decode("jjbq4"), TextDecoder.decode("jjbqQ"), TextDecoder.decode("jjbqT"), TextDecoder.decode("jjbqa"), TextDecoder.decode("jjbqm"), TextDecoder.decode("jjbqS"), TextDecoder.decode("jjbqK"), TextDecoder.decode("jjbqX"), TextDecoder.decode("jjbqr"), TextDecoder.decode("jjbqA"), TextDecoder.decode("jjbqV"), TextDecoder.decode("jjbqg")};
    public static final String[] reverseTable = new String[]{TextDecoder.decode("jjbqy"), TextDecoder.decode("jjbqu"), TextDecoder.decode("jjbq8"), TextDecoder.decode("jjbq2"), TextDecoder.decode("jjbqw"), TextDecoder.decode("jjbq1"), TextDecoder.decode("jjbq6"), TextDecoder.decode("jjbqC"), TextDecoder.decode("jjbqo"), TextDecoder.decode("jjbql"), TextDecoder.decode("jjbqP"), TextDecoder.decode("jjbqB"), TextDecoder.decode("jjbq9"), TextDecoder.decode("jjbqD"), TextDecoder.decode("jjbqx")};

    /**
     * The result depends only on s and the two static tables, which are decoded once when the
     * class loads.
     */
    public static String encode(String s) {
        return NameTranslator.translate(s, forwardTable, reverseTable);
    }
}
