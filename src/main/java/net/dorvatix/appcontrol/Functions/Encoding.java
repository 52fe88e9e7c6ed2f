package net.dorvatix.appcontrol.Functions;

public class Encoding {
    /** The ad unit ids are kept as they are given: no decoder is written here. */
    public static String Decoding(String value) {
        // Returns its argument unchanged, null included.
        return value;
    }
}
