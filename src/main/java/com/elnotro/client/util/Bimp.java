package com.elnotro.client.util;

import java.util.ArrayList;

/** Photos picked for the current upload screen (at most PublicWay.num with those already online). */
public class Bimp {
    public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<>();
}
