package com.elnotro.client.core.common;

public class StringUtil {
    /** Mainland mobile number: 11 digits starting with 1[3-9]. */
    public static boolean isPhoner(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
