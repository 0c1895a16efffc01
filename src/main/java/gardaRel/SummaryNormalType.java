/*
 * Builds the normal invoice summary by creating one SummaryByVatRateType per VAT label the invoice
 * reports. Each summary's formatted net and VAT amounts, and their HUF values, are added into
 * invoice-wide totals. Each label costs a VatRateType database lookup, and a label listed twice
 * would be summarized and counted twice.
 */
package gardaRel;

import invoice.Invoice;

import java.util.ArrayList;

public class SummaryNormalType {
	
	ArrayList<SummaryByVatRateType> summaryByVatRate = new ArrayList<>();
	double invoiceNetAmount = 0;
	double invoiceNetAmountHUF = 0;
	double invoiceVatAmount = 0;
	double invoiceVatAmountHUF = 0;
	
	public SummaryNormalType(Invoice invoice) {

		ArrayList<String> vatLabels = invoice.getVatLabels();
		
		// Example: two labels with nets 100 and 50 leave invoiceNetAmount at 150.
		for (int i = 0; i < vatLabels.size(); i++) {
			SummaryByVatRateType summByVatRate = new SummaryByVatRateType(invoice);
			summByVatRate.Summarize(vatLabels.get(i));
			summaryByVatRate.add(summByVatRate);
					
			invoiceNetAmount += summByVatRate.getVatRateNetData().getVatRateNetAmount();
			invoiceNetAmountHUF += summByVatRate.getVatRateNetData().getVatRateNetAmountHUF();
			invoiceVatAmount += summByVatRate.getVatRateVatData().getVatRateVatAmount();
			invoiceVatAmountHUF += summByVatRate.getVatRateVatData().getVatRateVatAmountHUF();
		}
	}

	public ArrayList<SummaryByVatRateType> getSummaryByVatRate() {
		return summaryByVatRate;
	}

	public double getInvoiceNetAmount() {
		return invoiceNetAmount;
	}

	public double getInvoiceNetAmountHUF() {
		return invoiceNetAmountHUF;
	}

	public double getInvoiceVatAmount() {
		return invoiceVatAmount;
	}

	public double getInvoiceVatAmountHUF() {
		return invoiceVatAmountHUF;
	}
}
