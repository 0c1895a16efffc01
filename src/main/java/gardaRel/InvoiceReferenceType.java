package gardaRel;

import database.Query;

import nav.NAV;

/**
 * Reference from a modifying invoice to the invoice it modifies.
 */
public class InvoiceReferenceType {

    /** Modosító számlához a módosított számla azonosítója */
    String originalInvoiceNumber;

    /** Módosítás alapszámla nélkül */
    boolean modifyWithoutMaster;

    /** Módosító okirat sorszáma  */
    int modificationIndex;

    /**
     * invoiceNumber is not stored; only the original number is kept. The index is always 1.
     */
    public InvoiceReferenceType(String invoiceNumber, String originalInvoiceNumber) {
        this.originalInvoiceNumber = originalInvoiceNumber;
        // Runs a database lookup during construction, so building this object needs NAV.db
        // available.
        this.modifyWithoutMaster =  queryModifyWithoutMaster();
        this.modificationIndex = 1;
    }

    public boolean queryModifyWithoutMaster() {
        // Single quotes are doubled so the number cannot break out of the SQL literal
        Query query = new Query.QueryBuilder().select("navStatus").from("szamlazo_invoices")
                .where("invoiceNumber = '" + String.valueOf(originalInvoiceNumber).replace("'", "''") + "'").build();
        Object[][] status = NAV.db.select(query.getQuery());
        // A navStatus of 0 for the original means it is treated as modified without master. No
        // matching row throws an index exception.
        if (Integer.parseInt(status[0][0].toString()) == 0) {
            return true;
        }
        else {return false;}
    }

    public String getOriginalInvoiceNumber() {
        return originalInvoiceNumber;
    }

    public String getModifyWithoutMaster() {
        return String.valueOf(modifyWithoutMaster);
    }

    public int getModificationIndex() {
        return modificationIndex;
    }
}
