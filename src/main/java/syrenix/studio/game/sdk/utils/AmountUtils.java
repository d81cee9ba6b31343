package syrenix.studio.game.sdk.utils;

import syrenix.studio.game.sdk.SdkRoot;
import syrenix.studio.game.sdk.base.Constant;

public class AmountUtils {
	/**
	 * The amount that pay() kept, as a whole number for the order; a missing or non-integer amount
	 * throws NumberFormatException.
	 */
	public static int GetI32Amount() {
		return Integer.parseInt(SdkRoot.getStringData(Constant.TAG_Amount));
	}
}
