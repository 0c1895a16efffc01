/*
 * Holds a discount description, value and rate, starting as empty and zero.
 */
package gardaRel;

public class DiscountDataType {
    String discountDescription = "";
    double discountValue = 0.0;
    double discountRate = 0.0;
}
