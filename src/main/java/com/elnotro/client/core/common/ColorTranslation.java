/*
 * Blends two packed ARGB colors one channel at a time and returns the color that lies the given
 * fraction of the way from the start color to the end color.
 */
package com.elnotro.client.core.common;

public class ColorTranslation {

	/**
	 * 颜色渐变算法
	 */
	public static int  translation(int startColor, int endColor, float percentage) {

		// The unsigned shift keeps alpha positive when its top bit is set, so 0xFF reads as 255
		// and not -1.
		int startA = (int) (~(0x00FFFFFF) & startColor) >>> 24;
		int startR = (int) (0x00FF0000 & startColor) >> 16;
		int startG = (int) (0x0000FF00 & startColor) >> 8;
		int startB = (int) (0x000000FF & startColor);

		int endA = (int) (~(0x00FFFFFF) & endColor) >>> 24;
		int endR = (int) (0x00FF0000 & endColor) >> 16;
		int endG = (int) (0x0000FF00 & endColor) >> 8;
		int endB = (int) (0x000000FF & endColor);

		// Each channel is start plus the truncated scaled difference; for example, red 0 to 255 at
		// 0.5 gives 0 + (int) 127.5 = 127.
		return(int) ((startA + (int) (percentage * (endA - startA))) << 24)
				| (int) ((startR + (int) (percentage * (endR - startR))) << 16)
				| (int) ((startG + (int) (percentage * (endG - startG))) << 8)
				| (int) ((startB + (int) (percentage * (endB - startB))));
	}
}
