/*
 * Holds one name, description and value triple, each starting as an empty string.
 */
package gardaRel;

public class AdditionalDataType {
    String dataName = "";
    String dataDescription = "";
    String dataValue = "";
}
