/*
 * Holds a VAT content and its gross amount; no code here sets them, so both stay 0.
 */
package gardaRel;

public class SummarySimplifiedType {
	
	double vatContent;
	double vatContentGrossAmount;

	public SummarySimplifiedType() {
	}
}
