/*
 * Derives gross figures once, at construction, as net plus VAT in both the plain and the HUF
 * amounts, using the accumulators' formatted values. The sums are formatted again on read, so 100
 * net plus 27 VAT gives 127.
 */
package gardaRel;

import functions.NumericFunctions;

public class VatRateGrossDataType {
	
	double vatRateGrossAmount = 0;
	double vatRateGrossAmountHUF = 0;
	
	public VatRateGrossDataType(VatRateNetDataType net, VatRateVatDataType vat) {
		vatRateGrossAmount = net.getVatRateNetAmount() + vat.getVatRateVatAmount();
		vatRateGrossAmountHUF = net.getVatRateNetAmountHUF() + vat.getVatRateVatAmountHUF();
	}

	public double getVatRateGrossAmount() {
		return NumericFunctions.Format(vatRateGrossAmount, 2);
	}

	public double getVatRateGrossAmountHUF() {
		return NumericFunctions.Format(vatRateGrossAmountHUF, 2);
	}	
}
