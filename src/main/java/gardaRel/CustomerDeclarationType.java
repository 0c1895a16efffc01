package gardaRel;

/**
 * Product stream and weight declared by the customer.
 */
public class CustomerDeclarationType {
    String productSteam;
    double productWeight;
}
