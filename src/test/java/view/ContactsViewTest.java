/*
 * Exercises the contact register and the contact editor on a seeded database, together with
 * Contact calls that other code uses. The tests cover search timing, the newsletter, finance and
 * chosen columns, picking a customer for a new contact, the two save checks, and merging and
 * deleting contacts. Customers, row lookups and ticks come from ClientsViewTest through its static
 * import, so rows are found by the id in column 0. Each test tags its names with unique(), and
 * closeAll runs after every test.
 */
package view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static support.Gui.*;
import static view.ClientsViewTest.*;

import invoice.Contact;
import invoice.Customer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Stream;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import nav.NAV;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ContactsViewTest {

    /**
     * Saves a contact for an already saved customer. Empty strings stand for no phone or email in
     * these tests.
     */
    static Contact contact(Customer customer, String name, String telNumber, String email) {
        Contact contact = new Contact();
        contact.setCustomerId(customer.getId());
        contact.setName(name);
        contact.setTelNumber(telNumber);
        contact.setEmail(email);
        contact.Save();
        return contact;
    }

    /**
     * Takes column 0 of each result row, so query results can be compared as plain id lists.
     */
    static List<Object> ids(Object[][] rows) {
        return Stream.of(rows).map(row -> row[0]).toList();
    }

    @AfterEach
    void closeWindows() {
        closeAll();
    }

    @Test
    void searchFiltersAfterThePause() {
        nav();
        String tag = unique();
        Customer firm = customer("Kapcsolat Kft. " + tag, "Győr", 0);
        Contact anna = contact(firm, "Anna " + tag, "+36 1 555 0102", "anna@" + tag + ".hu");
        // Clearing the finance flag gives this row a known mix of flags, which is read back below.
        Contact.SetFinance(anna.getId(), false);
        Contact bela = contact(firm, "Béla " + tag, "+36 30 555 0103", "bela@" + tag + ".hu");
        ContactsView view = new ContactsView(nav());
        onEdt(() -> view.Open(false));
        JTable table = field(view, "table_Contacts");
        // The countdown changes the search field on the event thread only.
        List<Boolean> onEventThread = new CopyOnWriteArrayList<>();
        JTextField search = field(view, "textField_Search");
        search.getDocument().addUndoableEditListener(edit -> onEventThread.add(SwingUtilities.isEventDispatchThread()));
        // The customer's name finds both contacts.
        type(search, firm.getName());
        waitUntil(() -> table.getRowCount() == 2);
        assertFalse(onEventThread.contains(false));
        int row = row(table, 0, anna.getId());
        // Columns 0 to 7 are id, customer name, contact name, phone, email, newsletter, finance
        // and chosen. Newsletter shows true without being set, finance is false after SetFinance,
        // and the contact is not chosen.
        assertEquals(List.of(anna.getId() + "", firm.getName(), "Anna " + tag, "+36 1 555 0102", "anna@" + tag + ".hu",
                true, false, false), Stream.of(0, 1, 2, 3, 4, 5, 6, 7).map(col -> table.getValueAt(row, col)).toList());
        type(field(view, "textField_Search"), "bela@" + tag);
        waitUntil(() -> table.getRowCount() == 1);
        assertEquals(bela.getId() + "", table.getValueAt(0, 0));
    }

    @Test
    void newsletterAndFinanceFlagsAreStored() {
        nav();
        String tag = unique();
        Contact contact = contact(customer("Jelölő Kft. " + tag, "Győr", 0), "Cili " + tag, "", "");
        ContactsView view = new ContactsView(nav());
        onEdt(() -> view.Open(false));
        JTable table = field(view, "table_Contacts");
        for (int column : new int[]{5, 6}) {
            // The row is looked up again in each pass, because the first click reloads the table
            // and the row may have moved. Column 5 is newsletter and column 6 is finance, and each
            // is unticked by setting false and clicking.
            int row = row(table, 0, contact.getId());
            onEdt(() -> table.setValueAt(false, row, column));
            click(table, row, column, 1);
        }
        Contact stored = new Contact(contact.getId());
        assertEquals(List.of(false, false), List.of(stored.isNewsletter(), stored.isFinance()));
        int row = row(table, 0, contact.getId());
        assertEquals(List.of(false, false), List.of(table.getValueAt(row, 5), table.getValueAt(row, 6)));
    }

    @Test
    void chosenOnesListTheTickedContacts() {
        nav();
        String tag = unique();
        Customer firm = customer("Választott Kft. " + tag, "Győr", 0);
        Contact first = contact(firm, tag + " A", "", "");
        contact(firm, tag + " B", "", "");
        Contact third = contact(firm, tag + " C", "", "");
        ContactsView view = new ContactsView(nav());
        onEdt(() -> view.Open(false));
        JTable table = field(view, "table_Contacts");
        // Column 7 holds the chosen mark here. The middle contact stays unticked, so the list must
        // hold only the first and third contacts.
        tick(table, first.getId(), 7);
        tick(table, third.getId(), 7);
        press(view, "Kiválasztottak");
        ChosenOnesView chosen = field(view, "chosenView");
        JTable list = field(chosen, "table_ChosenOnes");
        waitUntil(() -> chosen.isShowing() && list.getRowCount() == 2);
        assertEquals(List.of(first.getId() + "", third.getId() + ""),
                List.of(list.getValueAt(0, 0), list.getValueAt(1, 0)));
    }

    @Test
    void newContactWithAChosenCustomerAndEdit() {
        nav();
        String tag = unique();
        Customer firm = customer("Ügyfél Kft. " + tag, "Győr", 0);
        ContactsView view = new ContactsView(nav());
        onEdt(() -> view.Open(false));
        JTable table = field(view, "table_Contacts");
        press(view, "Új kapcsolattartó");
        ContactView editor = (ContactView) dialog("Új kapcsolattartó");
        set(editor, "textField_Name", "Dóra " + tag);
        set(editor, "textField_TelNumber", "+36 20 555 0104");
        press(editor, "Kiválasztás");
        // Both windows are titled so; the register opened last comes last.
        waitUntil(() -> dialog("Ügyfelek") instanceof ClientsView);
        ClientsView register = (ClientsView) dialog("Ügyfelek");
        JTable clients = field(register, "table_Clients");
        onEdt(() -> clients.setRowSelectionInterval(row(clients, 0, firm.getId()), row(clients, 0, firm.getId())));
        press(register, "Ok");
        // The editor's customer field is polled until it shows the name of the firm picked in the
        // register.
        waitUntil(() -> firm.getName().equals(text(editor, "textField_Customer")));
        press(editor, "Mentés");
        waitUntil(() -> row(table, 2, "Dóra " + tag) >= 0);
        int row = row(table, 2, "Dóra " + tag);
        assertEquals(firm.getName() + " +36 20 555 0104", table.getValueAt(row, 1) + " " + table.getValueAt(row, 3));
        // The new row's id is read from column 0 and double-clicked, which opens the editor under
        // its edit title with the stored name and customer.
        doubleClick(table, Integer.parseInt(table.getValueAt(row, 0).toString()));
        ContactView edit = (ContactView) dialog("Kapcsolattartó módosítás");
        assertEquals("Dóra " + tag + " / " + firm.getName(), text(edit, "textField_Name") + " / "
                + text(edit, "textField_Customer"));
    }

    @Test
    void saveNeedsACustomerAndAName() {
        nav();
        String tag = unique();
        ContactView fresh = new ContactView();
        // The editor opens through later, so the test thread stays free to read and answer its
        // dialogs.
        later(() -> fresh.Open(true));
        dialog("Új kapcsolattartó");
        set(fresh, "textField_Name", "Ernő " + tag);
        press(fresh, "Mentés");
        assertEquals("Válasszon ki egy ügyfelet!", message("Hiba!"));
        answer("Hiba!", "OK");
        onEdt(fresh::dispose);
        // Saving without a customer is refused, and no row with that name reaches pixi_contact.
        assertEquals(0, NAV.pixi.select("SELECT id FROM pixi_contact WHERE name = ?", "Ernő " + tag).length);
        Contact stored = contact(customer("Névtelen Kft. " + tag, "Győr", 0), "Ferenc " + tag, "", "");
        ContactView edit = new ContactView(stored.getId());
        later(() -> edit.Open(true));
        dialog("Kapcsolattartó módosítás");
        set(edit, "textField_Name", " ");
        press(edit, "Mentés");
        assertEquals("Adja meg a kapcsolattartó nevét!", message("Hiba!"));
        answer("Hiba!", "OK");
        assertEquals("Ferenc " + tag, new Contact(stored.getId()).getName());
    }

    @Test
    void publicCallsForOtherParts() {
        nav();
        String tag = unique();
        Customer firm = customer("Összevont Kft. " + tag, "Győr", 0);
        Contact keep = contact(firm, tag + " A", "+36 1 555 0105", "a@" + tag + ".hu");
        Contact second = contact(firm, tag + " B", "", "");
        Contact third = contact(firm, tag + " C", "", "");
        Contact other = contact(firm, tag + " D", "", "");
        // The ids are passed as third, keep, second, yet the contacts come back as keep, second,
        // third, with customer id, phone and email loaded.
        Contact[] found = Contact.getContacts(new int[]{third.getId(), keep.getId(), second.getId()});
        assertEquals(List.of(keep, second, third).stream().map(Contact::getId).toList(),
                Stream.of(found).map(Contact::getId).toList());
        assertEquals(firm.getId() + " +36 1 555 0105 a@" + tag + ".hu",
                found[0].getCustomerId() + " " + found[0].getTelNumber() + " " + found[0].getEmail());
        keep.Use();
        keep.Use();
        // Two Use calls on a new contact leave its used count at 2.
        assertEquals("2", NAV.pixi.select("SELECT used FROM pixi_contact WHERE id = ?", keep.getId())[0][0]);
        String in = " WHERE id IN (?, ?, ?, ?) ORDER BY id";
        // Each of the four contacts gets one row in pixi_ajanlatkeresek_adatai pointing at it.
        // quotes keeps the inserted row ids for the check below.
        Object[] quotes = Stream.of(keep, second, third, other).map(owner -> NAV.pixi.insert("INSERT INTO "
                + "pixi_ajanlatkeresek_adatai (kapcsolattarto_id) VALUES (?)", new Object[]{owner.getId()})).toArray();
        // Grouping with keep, second and third repoints the rows of all three to keep, while
        // other's row keeps its owner. By the final query, second and third are gone as well.
        keep.Grouping(found);
        String id = keep.getId() + "";
        assertEquals(List.of(id, id, id, other.getId() + ""),
                ids(NAV.pixi.select("SELECT kapcsolattarto_id FROM pixi_ajanlatkeresek_adatai" + in, quotes)));
        // After other is deleted, a lookup of all four ids finds keep alone.
        other.Delete();
        assertEquals(List.of(id), ids(NAV.pixi.select("SELECT id FROM pixi_contact" + in,
                Stream.of(keep, second, third, other).map(Contact::getId).toArray())));
    }
}
