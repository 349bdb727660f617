package data.source;

import app.strings.TextDecoder;

public abstract class Constants {
    /**
     * Built once at class load and shared by every getName call.
     */
    private static final ki.c_2 NAME = new ki.c_2(TextDecoder.decode("j0Jc"));

    public static final ki.c_2 getName() {
        return NAME;
    }
}
