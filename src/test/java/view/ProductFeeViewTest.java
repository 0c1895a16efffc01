/*
 * Loads a stored product fee into the editor and checks its fields and type list against the
 * database. It then edits and confirms one editor and cancels a second editor opened on the same
 * fee.
 */
package view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static support.Gui.*;

import controller.ReturnStatus;

import invoice.ProductFee;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JRadioButton;

import nav.NAV;

import org.junit.jupiter.api.Test;

class ProductFeeViewTest {

    /** Opens the modal view as a caller does and returns it once it shows. */
    static JDialog open(ProductFeeView view) {
        // later keeps the test thread free, because Open does not return while the view shows.
        later(view::Open);
        return dialog("Termékdíj szerkesztő");
    }

    @Test
    void editsAStoredFee() {
        nav();
        ProductFee stored = new ProductFee();
        stored.setType(ProductFee.Type.PACKAGING);
        stored.setName("Hullámkarton doboz");
        stored.setCode("121");
        stored.setWeight(2.5);
        stored.setKgPrice(57);
        // The fee is tied to a fresh pixi_calculations row, so it can be read back by that
        // calculation's id.
        int calcId = NAV.pixi.insert("INSERT INTO pixi_calculations (orderId) VALUES (?)", new Object[] { 0 });
        stored.setCalcId(calcId);
        stored.Save();
        stored = ProductFee.getProductFeeByCalcId(calcId);
        ProductFeeView view = new ProductFeeView(stored);
        ProductFeeView cancelled = new ProductFeeView(stored);
        try {
            JComboBox<String> types = field(view, "combobox_Type");
            List<Object> shown = new ArrayList<>();
            for (int i = 0; i < types.getItemCount(); i++)
                shown.add(types.getItemAt(i));
            List<Object> storedTypes = new ArrayList<>();
            for (Object[] row : NAV.pixi.select("SELECT name FROM " + ProductFee.TYPE_TABLE + " ORDER BY id"))
                storedTypes.add(row[0]);
            // The combo box must list the names in the type table, in id order.
            assertEquals(storedTypes, shown);
            // The total 142.5 is the weight 2.5 times the kilogram price 57.
            assertEquals(List.of("Hullámkarton doboz", "csomagolóanyag", "57.0", "121", "2.5", "142.5"),
                    List.of(text(view, "textField_Name"), types.getSelectedItem(), text(view, "textField_KgPrice"),
                            text(view, "textField_Code"), text(view, "textField_Weight"),
                            text(view, "textField_TotalProductFee")));
            assertTrue(((JRadioButton) field(view, "radioButton_CSK")).isSelected());

            JDialog dialog = open(view);
            set(view, "textField_Name", "Szórólap");
            onEdt(() -> types.setSelectedItem("reklámpapír"));
            set(view, "textField_Code", "1121");
            set(view, "textField_Weight", "1.5");
            set(view, "textField_KgPrice", "85");
            close(dialog, "Ok");
            assertEquals(ReturnStatus.OK, view.getReturnStatus());
            ProductFee typed = view.getProductFee();
            // Choosing 'reklámpapír' gives ADVERTISING, and the typed kilogram price 85 comes back
            // as 85.0.
            assertEquals(List.of(ProductFee.Type.ADVERTISING, "Szórólap", "1121", 1.5, 85.0),
                    List.of(typed.getType(), typed.getName(), typed.getCode(), typed.getWeight(), typed.getKgPrice()));

            close(open(cancelled), "Mégse");
            assertEquals(ReturnStatus.CANCEL, cancelled.getReturnStatus());
        } finally {
            onEdt(view::dispose);
            onEdt(cancelled::dispose);
        }
    }
}
