/*
 * Holds a query's parameter groups together with a Type whose constants share their names with the
 * three fields of MandatoryQueryParamsType. The constructor sets only the type; the four groups
 * have no setters here and read null unless assigned within the package.
 */
package gardaRel;

public class InvoiceQueryParamsType {

    public enum Type {invoiceIssueDate, insDate, originalInvoiceNumber};

    Type type;

    MandatoryQueryParamsType mandatoryQueryParams;

    AdditionalQueryParamsType additionalQueryParams;

    RelationalQueryParamsType relationalQueryParams;

    TransactionQueryParamsType transactionQueryParams;

    public InvoiceQueryParamsType(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public MandatoryQueryParamsType getMandatoryQueryParams() {
        return mandatoryQueryParams;
    }

    public AdditionalQueryParamsType getAdditionalQueryParams() {
        return additionalQueryParams;
    }

    public RelationalQueryParamsType getRelationalQueryParams() {
        return relationalQueryParams;
    }

    public TransactionQueryParamsType getTransactionQueryParams() {
        return transactionQueryParams;
    }
}
