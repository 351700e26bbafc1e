/*
 * Holds shared constants: two string keys, a flag fixed to false, and four integer request codes
 * with distinct values from 1 to 4.
 */
package com.elnotro.client.core.common;

public class SealConst {

    public static final String  CHANGEINFO = "CHANGEINFO";

    public static final String EXIT = "EXIT";

    public static final boolean ISOPENDISCUSSION = false;

    public static final int DISCUSSION_REMOVE_MEMBER_REQUEST_CODE = 1;
    public static final int DISCUSSION_ADD_MEMBER_REQUEST_CODE = 2;

    public static final int PERSONALPROFILEFROMCONVERSATION = 3;
    public static final int PERSONALPROFILEFROMGROUP = 4;
}
