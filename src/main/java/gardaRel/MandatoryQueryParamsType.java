/*
 * Holds three query parameter fields, named like the InvoiceQueryParamsType.Type constants, with
 * getters only; each stays null unless assigned within the package.
 */
package gardaRel;

public class MandatoryQueryParamsType {

    DateIntervalParamType invoiceIssueDate;

    DateTimeIntervalParamType insDate;

    OriginalInvoiceNumberQueryType originalInvoiceNumber;

    public DateIntervalParamType getInvoiceIssueDate() {
        return invoiceIssueDate;
    }

    public DateTimeIntervalParamType getInsDate() {
        return insDate;
    }

    public OriginalInvoiceNumberQueryType getOriginalInvoiceNumber() {
        return originalInvoiceNumber;
    }
}
