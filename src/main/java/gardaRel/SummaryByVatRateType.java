/*
 * Totals the net and VAT amounts of the invoice products that carry one VAT label. Summarize looks
 * up the rate details for that label. It then adds each matching product's net price and VAT
 * amount, with their HUF values at the invoice's central parity, to the two accumulators, and
 * derives the gross data from them. The rate and gross getters return null until Summarize has
 * run.
 */
package gardaRel;

import invoice.Invoice;
import invoice.InvoiceProduct;
import invoice.InvoiceProducts;

public class SummaryByVatRateType {

	VatRateType vatRate;
	VatRateNetDataType vatRateNetData = new VatRateNetDataType();
	VatRateVatDataType vatRateVatData = new VatRateVatDataType();
	VatRateGrossDataType vatRateGrossData;
	
	Invoice invoice;

	public SummaryByVatRateType(Invoice invoice) {
		this.invoice = invoice;
	}

	/**
	 * The accumulators are created with the object and never reset, so a second Summarize call
	 * adds the same products again; for example, net 100 at parity 400 adds 100 and 40000 HUF.
	 */
	public void Summarize(String vatLabel) {		
		InvoiceProducts products = invoice.getProducts();

		vatRate = new VatRateType(vatLabel);
		
		for (int i = 0; i < products.Size(); i++) {
			InvoiceProduct product = products.Get(i);
			if (product.getVatLabel().equals(vatLabel)) {
				vatRateNetData.Add(product.getNetPrice(invoice.isForeignCurrency()), invoice.getCentralParity());
				vatRateVatData.Add(product.getVatAmount(invoice.isForeignCurrency()), invoice.getCentralParity());
			}
		}
		vatRateGrossData = new VatRateGrossDataType(vatRateNetData, vatRateVatData);
	}
	
	public VatRateType getVatRate() {
		return vatRate;
	}

	public VatRateNetDataType getVatRateNetData() {
		return vatRateNetData;
	}

	public VatRateVatDataType getVatRateVatData() {
		return vatRateVatData;
	}

	public VatRateGrossDataType getVatRateGrossData() {
		return vatRateGrossData;
	}

}
