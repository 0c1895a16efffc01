/*
 * Turns one invoice product fee into a fee line measured in kilograms. The fee's code type picks
 * CSK or KT, its weight becomes the quantity, its kilogram price becomes the rate, and the amount
 * is quantity times rate. ProductFeeSummaryType merges lines through the two setters at the end.
 */
package gardaRel;

import functions.NumericFunctions;

import invoice.ProductFee;

public class ProductFeeDataType {
	
	ProductCodeType productFeeCode;
	double productFeeQuantity;
	String productFeeMeasuringUnit;
	double productFeeRate;
	double productFeeAmount;
	
	public ProductFeeDataType(ProductFee productFee, boolean foreignCurrency) {
		ProductCodeType.Type type = null;
		switch (productFee.getType().getCodeType()) {
			case CSK:
				type = ProductCodeType.Type.CSK;			
				break;
			
			case KT:
				type = ProductCodeType.Type.KT;
				break;
		}
		productFeeCode = new ProductCodeType(type, productFee.getCode());
		productFeeQuantity = productFee.getWeight();
		// Because the unit is always "KG", the unit comparison in ProductFeeSummaryType's merge
		// always matches.
		productFeeMeasuringUnit = "KG";	// Fixre állítjuk a mértékegységet...
		productFeeRate = productFee.getKgPrice();
		// Stored unformatted; for example, weight 2.5 and kilogram price 57 give 142.5, and only
		// the getters apply NumericFunctions.Format with 2.
		productFeeAmount = productFeeQuantity * productFeeRate;		
	}

	public ProductCodeType getProductFeeCode() {
		return productFeeCode;
	}
	
	public double getProductFeeQuantity() {
		return NumericFunctions.Format(productFeeQuantity, 2);
	}
	
	public String getProductFeeQuantityStr() {
		return String.valueOf(NumericFunctions.Format(productFeeQuantity, 2));
	}	
	
	public String getProductFeeMeasuringUnit() {
		return productFeeMeasuringUnit;
	}

	public double getProductFeeRate() {
		return productFeeRate;
	}
	
	/**
	 * Unlike quantity and amount, the rate is returned without NumericFunctions.Format.
	 */
	public String getProductFeeRateStr() {
		return String.valueOf(productFeeRate);
	}
	
	public double getProductFeeAmount() {
		return NumericFunctions.Format(productFeeAmount, 2);
	}
	
	public String getProductFeeAmountStr() {
		return String.valueOf(NumericFunctions.Format(productFeeAmount, 2));
	}

	public void setProductFeeQuantity(double productFeeQuantity) {
		this.productFeeQuantity = productFeeQuantity;
	}

	public void setProductFeeAmount(double productFeeAmount) {
		this.productFeeAmount = productFeeAmount;
	}
}
