package invoice;

import functions.NumericFunctions;

import java.util.ArrayList;

import nav.NAV;

/**
 * The products of one invoice, in the order they were stored.
 */
public class InvoiceProducts {
    ArrayList<InvoiceProduct> products = new ArrayList<>();
    
    public InvoiceProducts(int invoiceId) {
        Object[][] ids = NAV.db.select("SELECT id FROM " + InvoiceProduct.TABLE + " WHERE invoiceID = ? ORDER BY id", invoiceId);
        for(int i = 0; i < ids.length; i++)
            products.add(new InvoiceProduct(Integer.parseInt(ids[i][0].toString())));
    }
    
    public int Size() {
        return products.size();
    }
    
    public InvoiceProduct Get(int index) {
        return products.get(index);
    }
    
    /**
     * Net plus VAT of every product. A forint invoice paid in cash (type 0) is rounded to 5 Ft,
     * e.g. 1272 gives 1270 and 1273 gives 1275.
     */
    public double getTotalGross(int type, boolean foreign) {
        double gross = 0;
        for(InvoiceProduct product : products)
            gross += product.getNetPrice(foreign) + product.getVatAmount(foreign);
        if(type == 0 && !foreign)
            return NumericFunctions.Round(gross / 5) * 5;
        return NumericFunctions.Format(gross, 2);
    }
}
