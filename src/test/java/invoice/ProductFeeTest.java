/*
 * These tests exercise ProductFee against the database connection that nav() opens once for the
 * class. They cover saving, reloading and deleting a fee by calculation id in the order tables,
 * inserting and updating the fee row of an invoice product, the rounded and unrounded totals, and
 * the validity rule. The fee helper sets the five compared fields, and fields reads the same five
 * back as one list, so a single assertEquals checks them together.
 */
package invoice;

import static invoice.ProductFee.Type.ADVERTISING;
import static invoice.ProductFee.Type.PACKAGING;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static support.Gui.nav;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nav.NAV;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ProductFeeTest {

    @BeforeAll
    static void connect() {
        // Called for its side effect: the shared NAV sets up the NAV.db and NAV.pixi connections
        // that every test here uses.
        nav();
    }

    static ProductFee fee(ProductFee.Type type, String name, String code, double weight, double kgPrice) {
        ProductFee fee = new ProductFee();
        fee.setType(type);
        fee.setName(name);
        fee.setCode(code);
        fee.setWeight(weight);
        fee.setKgPrice(kgPrice);
        return fee;
    }

    static List<Object> fields(ProductFee fee) {
        return Arrays.asList(fee.getType(), fee.getName(), fee.getCode(), fee.getWeight(), fee.getKgPrice());
    }

    @Test
    void savesReloadsAndDeletesInTheOrderDatabase() {
        // A fresh order row, then a calculation row pointing at it, give ids that no other run
        // uses, so the counts by calcId below see only this test's fee.
        int orderId = NAV.pixi.insert("INSERT INTO pixi_ajanlatkeresek_adatai (kapcsolattarto_id) VALUES (?)", new Object[] { 0 });
        int calcId = NAV.pixi.insert("INSERT INTO pixi_calculations (orderId) VALUES (?)", new Object[] { orderId });
        ProductFee fee = fee(PACKAGING, "Hullámkarton doboz", "121", 2.5, 57);
        fee.setOrderId(orderId);
        fee.setCalcId(calcId);
        fee.Save();
        fee.setName("Hullámkarton doboz, nagy");
        fee.setWeight(3.25);
        fee.Save();
        // One row after two Save calls shows that the second call updated the stored fee instead
        // of inserting another.
        assertEquals(1, NAV.pixi.select("SELECT id FROM " + ProductFee.TABLE + " WHERE calcId = ?", calcId).length);
        ProductFee loaded = ProductFee.getProductFeeByCalcId(calcId);
        // The expected price is written 57.0 so that its boxed value is a Double, which
        // List.equals needs in order to match the reloaded price.
        assertEquals(List.of(PACKAGING, "Hullámkarton doboz, nagy", "121", 3.25, 57.0), fields(loaded));

        // The defaults come from the type table; the type list holds both names.
        loaded.setType(ADVERTISING);
        // Called after the type change, this replaces the code and the kilogram price with the
        // values for the new type.
        loaded.setDefaultCodeAndPrice();
        assertEquals(List.of("1121", 85.0), List.of(loaded.getCode(), loaded.getKgPrice()));
        List<Object> types = new ArrayList<>();
        // Only the first column of each type row is collected; it holds the type name that is
        // checked below.
        for (Object[] row : ProductFee.getTypes())
            types.add(row[0]);
        assertTrue(types.containsAll(List.of("reklámpapír", "csomagolóanyag")));

        // The order's fees take the name, price, type and code; the weight stays.
        ProductFee.UpdateProductFeeByOrderId(orderId, fee(ADVERTISING, "Szórólap", "1121", 1, 85));
        // The stored weight, 3.25, survives even though the fee passed in carries a weight of 1.
        assertEquals(List.of(ADVERTISING, "Szórólap", "1121", 3.25, 85.0), fields(ProductFee.getProductFeeByCalcId(calcId)));

        // The reloaded instance is deleted, and it matches the saved row because it was read by
        // the same calcId.
        loaded.Delete();
        assertEquals(0, NAV.pixi.select("SELECT id FROM " + ProductFee.TABLE + " WHERE calcId = ?", calcId).length);
    }

    @Test
    void insertsUpdatesAndReadsFeesOfAnInvoiceProduct() {
        int productId = NAV.db.insert("INSERT INTO " + InvoiceProduct.TABLE + " (invoiceID, name, quantity, unitPrice, vatLabel) "
                + "VALUES (?, ?, ?, ?, ?)", new Object[] { 0, "Termékdíjas szórólap", 1, 100, "27%" });
        // The fee table is passed in by the caller, so the same ProductFee code can write to the
        // invoice product's fee table.
        fee(ADVERTISING, "Szórólap", "1121", 1.5, 85).Insert(productId, InvoiceProduct.FEE_TABLE);
        ArrayList<ProductFee> fees = ProductFee.getFeesByProductId(productId, InvoiceProduct.FEE_TABLE);
        assertEquals(1, fees.size());
        assertEquals(List.of(ADVERTISING, "Szórólap", "1121", 1.5, 85.0), fields(fees.get(0)));

        // This new, unsaved fee is applied by product id, so it replaces the one fee row instead
        // of adding a second.
        fee(PACKAGING, "Doboz", "121", 2.25, 57).Update(productId, InvoiceProduct.FEE_TABLE);
        fees = ProductFee.getFeesByProductId(productId, InvoiceProduct.FEE_TABLE);
        assertEquals(1, fees.size());
        assertEquals(List.of(PACKAGING, "Doboz", "121", 2.25, 57.0), fields(fees.get(0)));
    }

    @Test
    void totalsInForintAndForeignCurrency() {
        ProductFee forint = fee(PACKAGING, "Doboz", "121", 12.5, 30);
        // Net is 12.5 × 30 = 375, and gross 476 is net 375 plus VAT 101.
        assertEquals(List.of(375, 101, 476), List.of(forint.getTotalNet(false), forint.getTotalVat(false), forint.getTotalGross(false)));
        assertEquals(375.0, forint.getTotal());
        // In foreign currency the two-decimal amounts are rounded again to whole ones: 3.75 gives 4.
        ProductFee foreign = fee(PACKAGING, "Doboz", "121", 1.5, 2.5);
        assertEquals(List.of(4, 1, 5), List.of(foreign.getTotalNet(true), foreign.getTotalVat(true), foreign.getTotalGross(true)));
        // getTotal stays unrounded: 1.5 × 2.5 = 3.75.
        assertEquals(3.75, foreign.getTotal());
    }

    @Test
    void validNeedsWeightPriceAndCode() {
        // The first fee is valid; each of the later cases sets exactly one of weight, price or
        // code to zero or empty, and each alone makes the fee invalid.
        assertTrue(fee(PACKAGING, "Doboz", "121", 1, 57).isValid());
        assertFalse(fee(PACKAGING, "Doboz", "121", 0, 57).isValid());
        assertFalse(fee(PACKAGING, "Doboz", "121", 1, 0).isValid());
        assertFalse(fee(PACKAGING, "Doboz", "", 1, 57).isValid());
    }
}
