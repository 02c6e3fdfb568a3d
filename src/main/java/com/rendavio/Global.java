package com.rendavio;

/**
 * Settings shared across screens as static fields. Flags count as on only when exactly "1", so the
 * empty default means off.
 */
public class Global
{
    public static String myunit = ""; // "1" selects mg/dL units
    public static String Advicest1 = ""; // Global accessible advice caption
    public static String Advicest2 = ""; // Global accessible advice text
    public static String mylngloc = ""; // locale language
    public static String mydelhist = ""; // delete history flag
    public static String mybuff = ""; // clipboard option
}
