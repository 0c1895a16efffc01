/*
 * Wraps one product code with its category, taken from the Type enum's text, and its value. Codes
 * of type OWN are kept unchanged in productCodeOwnValue, while every other type has its spaces
 * removed and is stored in productCodeValue. The field that is not used stays an empty string, so
 * callers read the one that matches getType.
 */
package gardaRel;

public class ProductCodeType {
	
	public enum Type {
		VTSZ("VTSZ"),				// Vámtarifaszám
		SZJ("SZJ"),					// Szolgáltatási jegyzék szám
		KN("KN"),					// KN szám	
		AHK("AHK"),					// Alkoholos ital hatósági jelzése
		CSK("CSK"),					// Csomagolási szerek jele /KG
		KT("KT"),					// Terméktáj /KG
		EJ("EJ"),					// Egyéb jel
		OWN("OWN"),					// Cikkszám	
		OTHER("OTHER");				// Egyéb kód	
		
		private final String text;

	    private Type(final String text) {
	        this.text = text;
	    }

	    @Override
	    public String toString() {
	        return text;
	    }
	}
	
	Type type;
	String productCodeCategory;
	String productCodeValue = "";
	String productCodeOwnValue = "";

	public ProductCodeType(Type type, String codeValue) {
		this.type = type;
		productCodeCategory = type.toString();
		if (type != Type.OWN) {
			// replaceAll treats " " as a regex that matches only the space character, so "12 34
			// 56" becomes "123456" while tabs would remain.
			productCodeValue = codeValue.replaceAll(" ", "");
		} else {
			productCodeOwnValue = codeValue;
		}
	}

	public Type getType() {
		return type;
	}
	
	public String getProductCodeCategory() {
		return productCodeCategory;
	}
	
	public String getProductCodeValue() {
		return productCodeValue;
	}
	
	public String getProductCodeOwnValue() {
		return productCodeOwnValue;
	}
}
