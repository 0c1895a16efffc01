/*
 * Builds a product fee clause whose takeover data is created from the given reason and amount,
 * passed through unchanged; this constructor always leaves the customer declaration null.
 */
package gardaRel;

public class ProductFeeClauseType {
	
	ProductFeeTakeoverDataType productFeeTakeoverData;
	CustomerDeclarationType customerDeclaration;
	
	public ProductFeeClauseType(String takeoverType, double takeoverAmount) {
		productFeeTakeoverData = new ProductFeeTakeoverDataType(takeoverType, takeoverAmount);
		customerDeclaration = null;
	}

	public ProductFeeTakeoverDataType getProductFeeTakeoverData() {
		return productFeeTakeoverData;
	}

	public CustomerDeclarationType getCustomerDeclaration() {
		return customerDeclaration;
	}
}
