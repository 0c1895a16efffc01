/*
 * Read-only pair of query operator and amount; nothing here assigns them, so the amount reads 0.
 */
package gardaRel;

public class RelationQueryMonetaryType {
	
	String queryOperator;
	double queryValue;
	
	public String getQueryOperator() {
		return queryOperator;
	}
	public double getQueryValue() {
		return queryValue;
	}
}
