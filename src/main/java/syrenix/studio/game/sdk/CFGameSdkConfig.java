/*
 * Declares two public string constants for a product code and key.
 */
package syrenix.studio.game.sdk;

public class CFGameSdkConfig {
	public static final String Product_Code = "YOUR_PRODUCT_CODE";
	public static final String Product_Key = "YOUR_PRODUCT_KEY";
}
