/*
 * Keeps a net amount and its HUF value, computed as amount times rate: 10.5 at rate 380 gives
 * 3990.
 */
package gardaRel;

public class LineNetAmountDataType {

    double lineNetAmount;
    double lineNetAmountHUF;

    public LineNetAmountDataType(double amount, double exchangeRate) {
        this.lineNetAmount = amount;
        this.lineNetAmountHUF = amount * exchangeRate;
    }

    public double getLineNetAmount() {
        return lineNetAmount;
    }

    public double getLineNetAmountHUF() {
        return lineNetAmountHUF;
    }
}
