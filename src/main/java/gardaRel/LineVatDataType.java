/*
 * Keeps a VAT amount and its HUF value as amount times rate, so a rate of 1 leaves both equal.
 */
package gardaRel;

public class LineVatDataType {

    double lineVatAmount;

    double lineVatAmountHUF;

    public LineVatDataType(double amount, double exchangeRate) {
        this.lineVatAmount = amount;
        this.lineVatAmountHUF = amount * exchangeRate;
    }

    public double getLineVatAmount() {
        return lineVatAmount;
    }

    public double getLineVatAmountHUF() {
        return lineVatAmountHUF;
    }
}
