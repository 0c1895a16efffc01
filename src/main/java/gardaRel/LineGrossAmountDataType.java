/*
 * Sums net and VAT per currency, adding the two original amounts together and the two HUF amounts
 * together, so gross HUF inherits the multiplication done in those two types.
 */
package gardaRel;

public class LineGrossAmountDataType {

    double lineGrossAmountNormal;
    double lineGrossAmountNormalHUF;

    public LineGrossAmountDataType (LineNetAmountDataType  net, LineVatDataType vat) {
        lineGrossAmountNormal = net.getLineNetAmount() + vat.getLineVatAmount();
        lineGrossAmountNormalHUF = net.getLineNetAmountHUF() + vat.getLineVatAmountHUF();
    }

    public double getLineGrossAmountNormal() {
        return lineGrossAmountNormal;
    }

    public double getLineGrossAmountNormalHUF() {
        return lineGrossAmountNormalHUF;
    }
}
