/*
 * Resolves a VAT label into the rate kind and value used in the summary. The constructor reads
 * every row of the szamlazo_vats table, and for each row whose name equals the label, the type
 * column picks the enum value and sets the matching field. For percentage rows, vatAmount is
 * parsed as the percentage. toString then renders only the field that belongs to the chosen type.
 */
package gardaRel;

import database.Query;

import nav.NAV;

public class VatRateType {
	
	public enum Type {
		VAT_PERCENTEGE,
		VAT_EXEMPTION,
		VAT_OUT_OF_SCOPE,
		VAT_DOMESTIC_REVERSE_CHARGE,
		MARGIN_SCHEME_VAT,
		MARGIN_SCHEME_NO_VAT
	}	
	
	Type type;
	double vatPercentage;				// 	Áfa 0–100
	String vatExemption;				// Mentességi hivatkozás leírás, MOD_REASON_VALUE
	boolean vatOutOfScope;				// Áfa tv. hatályán kívüli
	boolean vatDomesticReverseCharge;	// Fordított adózás
	boolean marginSchemeVat;			// Különbözet szerinti Áfa
	boolean marginSchemeNoVat;			// Különbözet szerinti Áfa alanyi adómentes
	
	public VatRateType(String vatLabel) {
		
		// Ez nem lesz egy teljesítményproblémás?
		Query query = new Query.QueryBuilder()
				.select("name, vatAmount, type")
				.from("szamlazo_vats")
				.build();
		// This query runs on every construction, so each summarized label fetches the whole table
		// again.
		Object[][] vats = NAV.db.select(query.getQuery());
		
		// The loop does not stop at the first match: with two matching rows the last one decides
		// type, while boolean flags set by earlier rows stay set.
		for (int i = 0; i < vats.length; i++) {
			if (vats[i][0].toString().equals(vatLabel)) {
				// A type value that matches none of these cases leaves type and all fields
				// untouched.
				switch (vats[i][2].toString()) {
					case "vatPercentage":
						type = Type.VAT_PERCENTEGE;
						vatPercentage = Double.parseDouble(vats[i][1].toString());
						break;
					case "vatExemption":
						type = Type.VAT_EXEMPTION;
						vatExemption = "0.0";
						break;
					case "vatOutOfScope":
						type = Type.VAT_OUT_OF_SCOPE;
						vatOutOfScope = true;
						break;
					case "vatDomesticReverseCharge":
						type = Type.VAT_DOMESTIC_REVERSE_CHARGE;
						vatDomesticReverseCharge = true;
						break;
					case "marginSchemeVat":						
						type = Type.MARGIN_SCHEME_VAT;
						marginSchemeVat = true;
						break;
					case "marginSchemeNoVat":
						type = Type.MARGIN_SCHEME_NO_VAT;
						marginSchemeNoVat = true;
						break;
				}
			}
		}
	}

	@Override
	public String toString() {
		String result = "";
		
		// toString needs type to have been set by a matching row.
		switch (type) {
			case VAT_PERCENTEGE:
				// The stored percentage runs from 0 to 100 and is rendered as a fraction, so 27
				// becomes "0.27".
				result = String.valueOf(vatPercentage / 100);
				break;
			case VAT_EXEMPTION:
				result = vatExemption;
				break;
			case VAT_OUT_OF_SCOPE:
				result = String.valueOf(vatOutOfScope);
				break;
			case VAT_DOMESTIC_REVERSE_CHARGE:
				result = String.valueOf(vatDomesticReverseCharge);
				break;
			case MARGIN_SCHEME_VAT:
				result = String.valueOf(marginSchemeVat);
				break;
			case MARGIN_SCHEME_NO_VAT:
				result = String.valueOf(marginSchemeNoVat);
				break;
		}
		return result;
	}

	public Type getType() {
		return type;
	}
}
