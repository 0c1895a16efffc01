/*
 * Groups query conditions for delivery dates, payment dates, and net and VAT amounts, with a HUF
 * variant of each amount. Every condition set is an array of exactly two slots that start out
 * null. The getters hand out the arrays themselves, so callers fill or read the slots in place;
 * there are no setters.
 */
package gardaRel;

public class RelationalQueryParamsType {
	
	RelationQueryDateType[] invoiceDeliveries = new RelationQueryDateType[2];
	RelationQueryDateType[] paymentDates = new RelationQueryDateType[2];
	RelationQueryMonetaryType[] invoiceNetAmounts = new RelationQueryMonetaryType[2];
	RelationQueryMonetaryType[] invoiceNetAmountsHUF = new RelationQueryMonetaryType[2];
	RelationQueryMonetaryType[] invoiceVatAmounts = new RelationQueryMonetaryType[2];
	RelationQueryMonetaryType[] invoiceVatAmountsHUF = new RelationQueryMonetaryType[2];
	
	public RelationalQueryParamsType() {
	}

	public RelationQueryDateType[] getInvoiceDeliveries() {
		return invoiceDeliveries;
	}

	public RelationQueryDateType[] getPaymentDates() {
		return paymentDates;
	}


	public RelationQueryMonetaryType[] getInvoiceNetAmounts() {
		return invoiceNetAmounts;
	}


	public RelationQueryMonetaryType[] getInvoiceNetAmountsHUF() {
		return invoiceNetAmountsHUF;
	}


	public RelationQueryMonetaryType[] getInvoiceVatAmounts() {
		return invoiceVatAmounts;
	}


	public RelationQueryMonetaryType[] getInvoiceVatAmountsHUF() {
		return invoiceVatAmountsHUF;
	}

}
