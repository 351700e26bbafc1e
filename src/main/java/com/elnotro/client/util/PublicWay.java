/*
 * Process-wide static state: an int num preset to 8 and five shared lists of strings, each
 * starting empty, that any code may read or change.
 */
package com.elnotro.client.util;

import java.util.ArrayList;
import java.util.List;

public class PublicWay {
    public static int num = 8;
    public static List<String> homeKeywords = new ArrayList<>();
    public static List<String> fullTimeJobKetwords = new ArrayList<>();
    public static List<String> partTimeJobKetwords = new ArrayList<>();
    public static List<String> searchGoods = new ArrayList<>();
    public static List<String> searchStore = new ArrayList<>();


}
