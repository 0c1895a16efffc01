/*
 * Collects the product fee lines of every product on an invoice into one summary marked as
 * DEPOSIT. The constructor walks each product and each of its fees and builds a ProductFeeDataType
 * per fee. Check then folds that line into an existing one with the same code type, unit and rate,
 * and only unmatched lines are appended. The charge sum is computed once after the loop and is not
 * refreshed if the list returned by getProductFeeData is changed later.
 */
package gardaRel;

import functions.NumericFunctions;

import invoice.Invoice;
import invoice.InvoiceProduct;
import invoice.InvoiceProducts;
import invoice.ProductFee;

import java.util.ArrayList;

public class ProductFeeSummaryType {
	
	public enum ProductFeeOperationType {
		REFUND("REFUND"),				// visszatérítés
		DEPOSIT("DEPOSIT");				// hulladékfeladás miatt jóváírás	
		
		private final String text;

	    private ProductFeeOperationType(final String text) {
	        this.text = text;
	    }

	    @Override
	    public String toString() {
	        return text;
	    }
	}	
	
	
	ProductFeeOperationType productFeeOperation;
	ArrayList<ProductFeeDataType> productFeeDatas = new ArrayList<>();
	double productChargeSum;
	PaymentEvidenceDocumentDataType paymentEvidenceDocumentData;
	
	public ProductFeeSummaryType(Invoice invoice) {
		
		productFeeOperation = ProductFeeOperationType.DEPOSIT;
				
		InvoiceProducts products = invoice.getProducts();
		for (int i = 0; i < products.Size(); i++) {
			InvoiceProduct product = products.Get(i);
			for (ProductFee productFee : product.getProductFees()) {
				ProductFeeDataType productFeeData = new ProductFeeDataType(productFee, invoice.isForeignCurrency());
				// Check both tests and merges: a true result means the fee has already been added
				// into an earlier line, so it must not be appended again.
				if (!Check(productFeeData)){
					productFeeDatas.add(productFeeData);
				}
			}
		}
		productChargeSum = ProductChargeSum();
		paymentEvidenceDocumentData = null;
	}

	private boolean Check(ProductFeeDataType productFeeData) {
		boolean exist = false;
		
		for (int i = 0; i < productFeeDatas.size(); i++) {
			ProductFeeDataType check = productFeeDatas.get(i);
			// Code values are not compared, so two CSK fees with different codes but equal rates
			// share one line; the rate must match exactly as a double.
			if (check.getProductFeeCode().getType() == productFeeData.getProductFeeCode().getType() &&
					check.getProductFeeMeasuringUnit().equals(productFeeData.getProductFeeMeasuringUnit()) && 
						check.getProductFeeRate() == productFeeData.getProductFeeRate()) {		
				exist = true;
				
				// Example: an existing line of 1 kg at rate 57 (amount 57) and a new line of 2 kg
				// at the same rate become one line of 3 kg with amount 171; the sums are built
				// from the getters' formatted values.
				productFeeDatas.get(i).setProductFeeQuantity(productFeeDatas.get(i).getProductFeeQuantity() + productFeeData.getProductFeeQuantity());
				productFeeDatas.get(i).setProductFeeAmount(productFeeDatas.get(i).getProductFeeAmount() + productFeeData.getProductFeeAmount());
				
				break;
			}
		}		

		return exist;
	}

	private double ProductChargeSum() {
		double chargeSum = 0;
		
		for (int i = 0; i < productFeeDatas.size(); i++) {
			chargeSum += productFeeDatas.get(i).getProductFeeAmount();
		}
		// Each line's amount is already formatted when summed, and the total is then formatted
		// once more.
		return NumericFunctions.Format(chargeSum, 2);
	}

	public String getProductFeeOperation() {
		return productFeeOperation.toString();
	}

	/**
	 * Returns the internal list itself, so changes made by callers reach this summary but not
	 * productChargeSum.
	 */
	public ArrayList<ProductFeeDataType> getProductFeeData() {
		return productFeeDatas;
	}

	public double getProductChargeSum() {
		return productChargeSum;
	}
	
	public String getProductChargeSumStr() {
		return String.valueOf(productChargeSum);
	}

	public PaymentEvidenceDocumentDataType getPaymentEvidenceDocumentData() {
		return paymentEvidenceDocumentData;
	}
}
