/*
 * Reads one invoice line from the invoicing database, joined with its VAT row, together with its
 * fees, and computes the line's net price and VAT. The net is quantity times unit price, rounded
 * first. The VAT is then taken from that rounded net and rounded again.
 */
package invoice;

import functions.NumericFunctions;

import java.util.ArrayList;

import nav.NAV;

/**
 * One product line of an invoice. Money is rounded as ProductFee rounds it: two decimals in
 * foreign currency, whole forints otherwise.
 */
public class InvoiceProduct {
    public static final String TABLE = "szamlazo_invoice_products";
    public static final String FEE_TABLE = "szamlazo_invoice_product_fees";
    int id;
    String name;
    String type;
    MeasureOfUnit measureOfUnit;
    double quantity;
    double unitPrice;
    String vatLabel;
    double vatPercentage;
    /**
     * Filled by ProductFee.getFeesByProductId from FEE_TABLE for this product id.
     */
    ArrayList<ProductFee> productFees;
    
    /**
     * The unit as NAV knows it (PIECE, KILOGRAM, OWN, CANNOT_BE_EXPRESSED, ...) with its short
     * name on the invoice.
     */
    public static class MeasureOfUnit {
        String type;
        String shortName;
        
        MeasureOfUnit(String type, String shortName) {
            this.type = type;
            this.shortName = shortName;
        }
        
        public String getType() { return type; }
        public String getShortName() { return shortName; }
    }
    
    public InvoiceProduct(int id) {
        Object[][] product = NAV.db.select("SELECT p.name, p.type, p.unitType, p.unitShortName, p.quantity, p.unitPrice, "
                + "p.vatLabel, v.type, v.vatAmount "
                + "FROM " + TABLE + " p LEFT JOIN szamlazo_vats v ON v.name = p.vatLabel WHERE p.id = ?", id);
        Object[] row = product[0];
        this.id = id;
        name = row[0].toString();
        type = row[1].toString();
        measureOfUnit = new MeasureOfUnit(row[2].toString(), row[3].toString());
        quantity = Double.parseDouble(row[4].toString());
        unitPrice = Double.parseDouble(row[5].toString());
        vatLabel = row[6].toString();
        // The percentage is used only when the VAT row's type is "vatPercentage". Any other type,
        // or no matching VAT row, gives 0 and so no VAT.
        vatPercentage = "vatPercentage".equals(row[7]) ? Double.parseDouble(row[8].toString()) : 0;
        productFees = ProductFee.getFeesByProductId(id, FEE_TABLE);
    }
    
    /**
     * Forint amounts round to whole numbers and foreign amounts to two decimals, halves up.
     */
    private static double Money(double value, boolean foreign) {
        return NumericFunctions.Format(value, foreign ? 2 : 0);
    }
    
    public double getNetPrice(boolean foreign) {
        return Money(quantity * unitPrice, foreign);
    }
    
    public double getVatAmount(boolean foreign) {
        // Quantity 2 at 10.125 with 27% VAT: in foreign currency the net is 20.25 and the VAT
        // 5.4675, rounded to 5.47. In forints the net is 20 and the VAT 5.4, rounded to 5.
        return Money(getNetPrice(foreign) * vatPercentage / 100, foreign);
    }
    
    public double getTotalGrossProductFee(boolean foreign) {
        // Adds each fee's gross as ProductFee returns it, with no further rounding here.
        double total = 0;
        for(ProductFee fee : productFees)
            total += fee.getTotalGross(foreign);
        return total;
    }
    
    public String getName() { return name; }
    public String getType() { return type; }
    public MeasureOfUnit getMeasureOfUnit() { return measureOfUnit; }
    public double getQuantity() { return quantity; }
    public double getUnitPrice() { return unitPrice; }
    public String getVatLabel() { return vatLabel; }
    public ArrayList<ProductFee> getProductFees() { return productFees; }
}
