package gardaRel;

public class ProductFeeTakeoverDataType {
	
	/**

	SCRAP_LICENCE_ST			Vonatkozó utolsó hulladékgazdálkodási engedély száma
	ANOTHER_SALE_PRODUCT		Egyéb termékeladás, pl. áru maradványa, raklap
	PRODUCT_SALE_CNS_TYPE		Csomagolási szert tartalmazó termékeladás
	PRODUCT_SALE_PRFM_TYPE		Problémás hulladéktermékeket tartalmazó termékeladás
	VEHICLE_NON_COLLECT			Gépjármű jele
	*/
	
	String takeoverReason;
	double takeoverAmount;
	
	/**
	 * The reason is stored as given; the comment above lists the values it is expected to take.
	 */
	public ProductFeeTakeoverDataType(String takeoverType, double takeoverAmount) {
		takeoverReason = takeoverType;
		this.takeoverAmount = takeoverAmount;
	}	
	
	public String getTakeoverReason() {
		return takeoverReason;
	}

	public double getTakeoverAmount() {
		return takeoverAmount;
	}
	
	public String getTakeoverAmountStr() {
		return String.valueOf(takeoverAmount);
	}
}
