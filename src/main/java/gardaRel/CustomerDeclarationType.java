/*
 * Holds a product stream name and a product weight, without accessors.
 */
package gardaRel;

public class CustomerDeclarationType {
    String productStream;
    double productWeight;
}
