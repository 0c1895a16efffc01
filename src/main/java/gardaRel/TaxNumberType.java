package gardaRel;

public class TaxNumberType {		

	String taxpayerId = "";
	String vatCode = "";
	String countyCode = "";
	
	public TaxNumberType() {
	}
	
	/**
	 * Splits "a-b-c" into taxpayer id, VAT code and county code; with fewer parts the missing
	 * fields keep their earlier values or stay empty, for example "12345678-2" leaves the county
	 * code empty.
	 */
	public TaxNumberType(String taxNumber) {
		if (!taxNumber.isEmpty()) {
			try {
			    String[] splitted = taxNumber.split("-");
			    taxpayerId = splitted[0];
			    vatCode = splitted[1];
			    countyCode = splitted[2];			    
			} catch (ArrayIndexOutOfBoundsException ex) {
				// TODO: ehhez kezdeni kell valamit, ha nem jó az adószám hosszaősága
			}			
		}
	}

	public String getTaxpayerId() {
		return taxpayerId;
	}

	public String getVatCode() {
		return vatCode;
	}

	public String getCountyCode() {
		return countyCode;
	}
}
