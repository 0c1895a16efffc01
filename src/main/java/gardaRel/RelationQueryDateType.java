/*
 * Read-only pair of query operator and date text; nothing here assigns either field.
 */
package gardaRel;

public class RelationQueryDateType {
	
	String queryOperator;
	String queryValue;
	
	public String getQueryOperator() {
		return queryOperator;
	}
	public String getQueryValue() {
		return queryValue;
	}	
}
