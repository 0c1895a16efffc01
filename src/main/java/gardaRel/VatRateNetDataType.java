/*
 * Accumulates net amounts; each Add also adds amount times central parity to the HUF total, so 100
 * at parity 400 adds 40000. Totals are formatted only when read.
 */
package gardaRel;

import functions.NumericFunctions;

public class VatRateNetDataType {
	
	double vatRateNetAmount = 0;
	double vatRateNetAmountHUF = 0;
	
	public void Add(double amount, double centralParity) {
		vatRateNetAmount += amount;
		vatRateNetAmountHUF += amount * centralParity;
	}

	public double getVatRateNetAmount() {
		return NumericFunctions.Format(vatRateNetAmount, 2);
	}

	public double getVatRateNetAmountHUF() {
		return NumericFunctions.Format(vatRateNetAmountHUF, 2);
	}	
}
