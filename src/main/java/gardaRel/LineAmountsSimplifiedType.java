package gardaRel;

/**
 * Only fields and no constructor, so both stay 0.0.
 */
public class LineAmountsSimplifiedType {



	/** Áfa tartalom */
	double lineVatContent;

	/** Számla sor bruttó értéke */
	double lineGrossAmountSimplified;


}
