/*
 * Chooses between a normal summary, built from the invoice, and a simplified one, which is a
 * single empty entry. For NORMAL the simplified list stays empty, and for SIMPLIFIED summaryNormal
 * stays null. In both cases the gross amount comes from the invoice products directly, not from
 * the per-rate gross figures.
 */
package gardaRel;

import invoice.Invoice;

import java.util.ArrayList;

public class SummaryType {
	
	public enum Type {
		NORMAL,
		SIMPLIFIED
	}

	Type type;
	SummaryNormalType summaryNormal;
	ArrayList<SummarySimplifiedType> summarySimplified = new ArrayList<>();
	double invoiceGrossAmount;
	
	public SummaryType(Type type, Invoice invoice) {
		this.type = type;
		if (type == Type.NORMAL) {
			summaryNormal = new SummaryNormalType(invoice);
		} else {
			// Ezt nem tudom, egyáltalán hogyan használják. TODO
			SummarySimplifiedType simplified = new SummarySimplifiedType();
			summarySimplified.add(simplified);
		}
		
		invoiceGrossAmount = invoice.getProducts().getTotalGross(invoice.getType(), invoice.isForeignCurrency());
	}

	public Type getType() {
		return type;
	}

	public SummaryNormalType getSummaryNormal() {
		return summaryNormal;
	}

	public ArrayList<SummarySimplifiedType> getSummarySimplified() {
		return summarySimplified;
	}

	public double getInvoiceGrossAmount() {
		return invoiceGrossAmount;
	}
}
