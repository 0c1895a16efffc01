package invoice;

import java.util.ArrayList;

import nav.NAV;

/**
 * An issued invoice as stored in the invoicing database, with its products, supplier and
 * customer. navStatus 0 means not yet reported to NAV.
 */
public class Invoice {
    public static final String TABLE = "szamlazo_invoices";
    private static final String[] PAYMENT_METHODS = { "CASH", "TRANSFER", "OTHER" };
    
    public static enum InvoiceType { NEW, COPY, CORRECTION, MODIFICATION, STORNO, ORIGINAL }
    
    int id;
    String invoiceNumber;
    Supplier supplier;
    Customer customer;
    String issueDate;
    String completionDate;
    String paymentDate;
    int paymentMethod;
    String currency;
    double centralParity;
    InvoiceType invoiceType;
    String correctedInvoice;
    String takeoverType;
    String transactionID;
    InvoiceProducts products;
    
    public Invoice(int id) {
        Object[][] invoice = NAV.db.select("SELECT invoiceNumber, supplierID, customerID, issueDate, completionDate, "
                + "paymentDate, paymentMethod, currency, centralParity, invoiceType, correctedInvoice, takeoverType, transactionID "
                + "FROM " + TABLE + " WHERE id = ?", id);
        Object[] row = invoice[0];
        this.id = id;
        invoiceNumber = row[0].toString();
        supplier = new Supplier(Integer.parseInt(row[1].toString()));
        customer = new Customer(Integer.parseInt(row[2].toString()));
        issueDate = row[3].toString();
        completionDate = row[4].toString();
        paymentDate = row[5].toString();
        paymentMethod = Integer.parseInt(row[6].toString());
        currency = row[7].toString();
        centralParity = Double.parseDouble(row[8].toString());
        invoiceType = InvoiceType.valueOf(row[9].toString());
        correctedInvoice = row[10].toString();
        takeoverType = row[11].toString();
        transactionID = row[12].toString();
        products = new InvoiceProducts(id);
    }
    
    /**
     * Stores the id of the NAV transaction that took the invoice, and marks it reported.
     */
    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
        NAV.db.insert("UPDATE " + TABLE + " SET transactionID = ?, navStatus = 1 WHERE id = ?", new Object[] { transactionID, id });
    }
    
    /**
     * The distinct VAT labels of the products, in the order they first appear.
     */
    public ArrayList<String> getVatLabels() {
        ArrayList<String> labels = new ArrayList<>();
        for(int i = 0; i < products.Size(); i++)
            if(!labels.contains(products.Get(i).getVatLabel()))
                labels.add(products.Get(i).getVatLabel());
        return labels;
    }
    
    public boolean isForeignCurrency() {
        return !currency.equals("HUF");
    }
    
    /**
     * The payment method in NAV's words: 0 Készpénz CASH, 1 Átutalás TRANSFER, 2 Utánvét OTHER.
     */
    public String getPaymentMethodStr() {
        return PAYMENT_METHODS[paymentMethod];
    }
    
    /**
     * The invoice's kind by payment (0 Készpénz, 1 Átutalás, 2 Utánvét), which decides how its
     * total is rounded.
     */
    public int getType() { return paymentMethod; }
    
    public String getInvoiceNumber() { return invoiceNumber; }
    public String getIssueDate() { return issueDate; }
    public String getCompletionDate() { return completionDate; }
    public String getPaymentDate() { return paymentDate; }
    public String getCorrectedInvoice() { return correctedInvoice; }
    public InvoiceProducts getProducts() { return products; }
    public String getTakeoverType() { return takeoverType; }
    public Supplier getSupplier() { return supplier; }
    public Customer getCustomer() { return customer; }
    public String getCurrency() { return currency; }
    public double getCentralParity() { return centralParity; }
    public InvoiceType getInvoiceType() { return invoiceType; }
    public String getTransactionID() { return transactionID; }
}
