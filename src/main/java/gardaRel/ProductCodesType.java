/*
 * Holds a list of product codes; the constructor leaves the list null, so it has to be assigned
 * before use.
 */
package gardaRel;

import java.util.ArrayList;

public class ProductCodesType {
	
	ArrayList<ProductCodeType> productCodes;

	public ProductCodesType() {
	}
}
