/*
 * Builds one line's net amount, VAT rate, VAT amount and gross amount from a product, with each
 * amount also converted by the exchange rate.
 */
package gardaRel;

import invoice.InvoiceProduct;

public class LineAmountsNormalType {

    LineNetAmountDataType lineNetAmountData;

    VatRateType lineVatRate;

    LineVatDataType lineVatData;

    LineGrossAmountDataType lineGrossAmountData;

    /**
     * Net and VAT must be built before gross, which sums them. For example, net 100 and VAT 27 at
     * rate 400 give a gross of 127 and 50800 HUF.
     */
    public LineAmountsNormalType(InvoiceProduct product, double exchangeRate, boolean isForeignCurrency) {
        lineNetAmountData = new LineNetAmountDataType(product.getNetPrice(isForeignCurrency), exchangeRate);
        lineVatRate = new VatRateType(product.getVatLabel());
        lineVatData = new LineVatDataType(product.getVatAmount(isForeignCurrency), exchangeRate);
        lineGrossAmountData = new LineGrossAmountDataType(lineNetAmountData, lineVatData);
    }

    public LineNetAmountDataType getLineNetAmountData() {
        return lineNetAmountData;
    }

    public VatRateType getLineVatRate() {
        return lineVatRate;
    }

    public LineVatDataType getLineVatData() {
        return lineVatData;
    }

    public LineGrossAmountDataType getLineGrossAmountData() {
        return lineGrossAmountData;
    }
}
