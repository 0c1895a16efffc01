/*
 * These tests drive ClientView through the Swing helpers in Gui and ClientsViewTest. They create a
 * customer from the register, with country and city filled by typed lookups, and compare every
 * saved field with the database. They also edit two selected customers one after the other and
 * check that save stops at the first empty required field, offers a replacement for it, and
 * rejects a non-integer maturity value. A unique tag in each name keeps rows from earlier runs
 * from matching.
 */
package view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static support.Gui.*;
import static view.ClientsViewTest.*;

import controller.ReturnStatus;

import invoice.Address;
import invoice.Customer;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ClientViewTest {

    @AfterEach
    void closeWindows() {
        // Any dialog left open by a failing test is closed, so it cannot block the next test's
        // modal windows.
        closeAll();
    }

    @Test
    void newAndEditThroughTheRegister() {
        nav();
        String tag = unique();
        Customer other = customer(tag + " B Kft.", "Győr", 0);
        ClientsView view = open(new ClientsView(nav()));
        JTable table = field(view, "table_Clients");
        press(view, "Új ügyfél/beszállító");
        // press does not wait, so dialog waits for the editor's title before the cast.
        ClientView editor = (ClientView) dialog("Új vevő!");
        assertEquals("", text(editor, "textField_Name") + text(editor, "textField_Street"));
        set(editor, "textField_Name", tag + " A Kft.");
        // type sends a key release after setting the text; that release starts the lookup, which
        // here fills the country from the code "de".
        type(field(editor, "textField_CountryCode"), "de");
        assertEquals("DE Németország", text(editor, "textField_CountryCode") + " " + text(editor, "textField_Country"));
        // Typing a country name fills the code field as well, replacing the earlier DE.
        type(field(editor, "textField_Country"), "ausztria");
        assertEquals("AT Ausztria", text(editor, "textField_CountryCode") + " " + text(editor, "textField_Country"));
        type(field(editor, "textField_PostalCode"), "6720");
        assertEquals("Szeged", text(editor, "textField_City"));
        String[] names = {"Street", "PublicPlace", "HouseNumber", "TelNumber", "Email", "TaxNumber", "EuTaxNumber",
            "BankAccountNumber", "MaturityDays"};
        String[] values = {"Fő", "utca", "3", "+36 1 555 0101", "iroda@" + tag + ".hu", "11223344-2-41", "HU11223344",
            "11773016-00000000", "8"};
        // Each name in names is paired with the value at the same index in values.
        for (int i = 0; i < names.length; i++)
            set(editor, "textField_" + names[i], values[i]);
        // Combo boxes, checkboxes and the spinner are changed on the event thread, like every
        // other Swing change in these tests.
        onEdt(() -> {
            ((JComboBox<?>) field(editor, "comboBox_PaymentMethod")).setSelectedIndex(1);
            ((JCheckBox) field(editor, "checkBox_PaymentMethodRequired")).setSelected(true);
            ((JCheckBox) field(editor, "checkBox_ShowInInvoice")).setSelected(false);
            ((JSpinner) field(editor, "spinner_Discount")).setValue(5);
            ((JCheckBox) field(editor, "checkBox_Supplier")).setSelected(true);
        });
        press(editor, "Mentés");
        // Saving is asynchronous, so the test waits until column 1 of the table shows the new
        // name; column 0 holds the id.
        waitUntil(() -> row(table, 1, tag + " A Kft.") >= 0);
        int id = Integer.parseInt(table.getValueAt(row(table, 1, tag + " A Kft."), 0).toString());
        Customer saved = new Customer(id);
        Address address = saved.getAddress();
        // The expected tail is payment method index 1, required true, shown on invoice false,
        // discount 5 and type 1, which follows from the checked supplier box.
        assertEquals(tag + " A Kft.|AT|Ausztria|6720|Szeged|" + String.join("|", values) + "|1|true|false|5|1",
                String.join("|", saved.getName(), address.getCountryCode(), address.getCountry(),
                        address.getPostalCode(), address.getCity(), address.getStreet(), address.getPublicPlace(),
                        address.getHouseNumber(), saved.getTelNumber(), saved.getEmail(), saved.getTaxNumber(),
                        saved.getEuTaxNumber(), saved.getBankAccountNumber(), saved.getMaturityDays() + "",
                        saved.getPaymentMethod() + "", saved.getPaymentMethodRequired() + "",
                        saved.getShowInInvoice() + "", saved.getDiscount() + "", saved.getType() + ""));
        // A double-click opens every selected customer, one after another.
        doubleClick(table, id, other.getId());
        // Both dialogs share a title; the second is looked up only after the first has closed.
        ClientView first = (ClientView) dialog("Vevő módosítás!");
        assertEquals(tag + " A Kft.", text(first, "textField_Name"));
        set(first, "textField_Name", tag + " A2 Kft.");
        close(first, "Mentés");
        ClientView second = (ClientView) dialog("Vevő módosítás!");
        assertEquals(tag + " B Kft.", text(second, "textField_Name"));
        press(second, "Mégse");
        waitUntil(() -> row(table, 1, tag + " A2 Kft.") >= 0);
        // The renamed row keeps the same id, so the edit changed the existing customer.
        assertEquals(id + "", table.getValueAt(row(table, 1, tag + " A2 Kft."), 0));
    }

    @Test
    void saveChecksTheFieldsInOrderAndOffersReplacements() {
        nav();
        ClientView view = new ClientView();
        // Open is started without waiting because the dialog is modal.
        later(() -> view.Open(true));
        dialog("Új vevő!");
        press(view, "Mentés");
        // An empty name is reported before any other field.
        assertEquals("A név mező üresen maradt", message("Hiba!"));
        answer("Hiba!", "OK");
        set(view, "textField_Name", "Üres Című " + unique());
        // Declining keeps the field empty and the dialog open.
        press(view, "Mentés");
        answer("Kötelező mező!", "Vissza");
        // Each step holds the word used in the message, the field suffix and the replacement
        // offered. Their order must match the order in which save checks the fields, because each
        // save stops at the first empty one.
        String[][] steps = {{"országkód", "CountryCode", "HU"}, {"irányítószám", "PostalCode", "0000"},
            {"utca", "Street", "-"}, {"közterület", "PublicPlace", "-"}};
        for (String[] step : steps) {
            step[1] = "textField_" + step[1];
            // The field must still be empty, which shows that the earlier refusal or replacement
            // left it untouched.
            onEdt(() -> assertEquals("", text(view, step[1])));
            press(view, "Mentés");
            String text = message("Kötelező mező!");
            assertTrue(text.contains(" " + step[0] + " mező üresen maradt! Cseréli erre: " + step[2]), text);
            // Accepting the replacement writes it into the field, so the next save moves on to the
            // next required field.
            answer("Kötelező mező!", "Csere");
            waitUntil(() -> step[2].equals(text(view, step[1])));
        }
        // Maturity days that are not a whole number stop the save and leave the customer as it was.
        set(view, "textField_MaturityDays", "tíz nap");
        press(view, "Mentés");
        assertEquals("Az esedékesség mezőbe csak egész szám írható", message("Hiba!"));
        // The client's name is still empty, so nothing from the form was copied into the customer
        // before the check failed.
        assertEquals("", view.getClient().getName());
        answer("Hiba!", "OK");
        set(view, "textField_MaturityDays", "10");
        close(view, "Mentés");
        assertEquals(ReturnStatus.OK, view.getReturnStatus());
        Address address = new Customer(view.getClient().getId()).getAddress();
        // The country and the city were never typed, yet they are saved as Magyarország and "-".
        assertEquals("HU Magyarország 0000 - - -", String.join(" ", address.getCountryCode(), address.getCountry(),
                address.getPostalCode(), address.getCity(), address.getStreet(), address.getPublicPlace()));
    }
}
