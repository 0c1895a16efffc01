/*
 * Accumulates VAT amounts alongside VatRateNetDataType: each Add adds the amount and its HUF value
 * at the given parity, and reading applies NumericFunctions.Format with 2.
 */
package gardaRel;

import functions.NumericFunctions;

public class VatRateVatDataType {
	
	double vatRateVatAmount = 0;
	double vatRateVatAmountHUF = 0;
	
	public void Add(double amount, double centralParity) {
		vatRateVatAmount += amount;
		vatRateVatAmountHUF += amount * centralParity;
	}

	public double getVatRateVatAmount() {
		return NumericFunctions.Format(vatRateVatAmount, 2);
	}

	public double getVatRateVatAmountHUF() {
		return NumericFunctions.Format(vatRateVatAmountHUF, 2);
	}	
}
