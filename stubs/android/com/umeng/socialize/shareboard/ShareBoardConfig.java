// Stand-in for the Umeng social SDK's ShareBoardConfig (SDK not served by any registry): the
// board's look, which the stand-in board does not use.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    public static final int SHAREBOARD_POSITION_CENTER = 2, BG_SHAPE_CIRCULAR = 1;

    public ShareBoardConfig setShareboardPostion(int position) {
        return this;
    }

    public ShareBoardConfig setMenuItemBackgroundShape(int shape) {
        return this;
    }
}
