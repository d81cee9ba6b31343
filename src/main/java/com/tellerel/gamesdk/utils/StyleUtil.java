/*
 * Gives the SDK's single accent colour as an int and sets it as a TextView's text colour.
 */
package com.tellerel.gamesdk.utils;

import android.graphics.Color;
import android.widget.TextView;

/**
 * The SDK's one button colour.
 */
public class StyleUtil {
	public static int getBtnBgColor() {
		return Color.parseColor("#F57C00");
	}

	public static void setTextStyle(TextView textView) {
		textView.setTextColor(getBtnBgColor());
	}
}
