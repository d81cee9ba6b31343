package syrenix.studio.game.sdk.utils;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.TextView;

public class TextFontUtils {
	/**
	 * Paints the text with a vertical gradient, fromColor at the top of a line and toColor at its
	 * bottom.
	 */
	public static void setGradientFont(TextView textView, String fromColor, String toColor) {
		LinearGradient gradient = new LinearGradient(0, 0, 0, textView.getLineHeight(),
				Color.parseColor(fromColor), Color.parseColor(toColor), Shader.TileMode.CLAMP);
		textView.getPaint().setShader(gradient);
		textView.invalidate();
	}
}
