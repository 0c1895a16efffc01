/*
 * Drives the customer register window through Swing on a database that each test seeds itself. The
 * tests cover search timing, the type filter, the supplier and chosen tick columns, the
 * chosen-ones list and the Ok check of a customer-only register. Every test tags its names with a
 * fresh unique() token, so rows left by other tests do not disturb the lookups. The static helpers
 * find rows by the id in column 0 and act on them as a user would, and ContactsViewTest imports
 * them too. closeAll runs after each test, so no window, modal or not, stays open into the next
 * one.
 */
package view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static support.Gui.*;

import controller.ReturnStatus;

import invoice.Customer;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ClientsViewTest {

    static Customer customer(String name, String city, int type) {
        Customer customer = new Customer();
        customer.setName(name);
        customer.getAddress().setCity(city);
        customer.setType(type);
        customer.Save();
        return customer;
    }

    /** A made-up token that starts with a letter, so that it never reads as an id. */
    static String unique() {
        // The result is the letter T followed by the first eight characters of a random UUID, nine
        // characters in all, such as T1f0c9a2e. The first hyphen of a UUID string comes after
        // character eight, so the token never contains one.
        return "T" + UUID.randomUUID().toString().substring(0, 8);
    }

    /** The index of the row whose column holds the value as text, or -1. */
    static int row(JTable table, int column, Object value) {
        // Scans the rows in view order and stops at the first match. Both sides go through
        // String.valueOf, so an int id 42 matches a cell holding "42" and Boolean true matches
        // "true". That lets the same call look up ids and tick columns.
        for (int i = 0; i < table.getRowCount(); i++)
            if (String.valueOf(value).equals(String.valueOf(table.getValueAt(i, column))))
                return i;
        return -1;
    }

    /**
     * Replaces the selection with the rows of the given ids, all on the event thread. Every id
     * must be in a row the table shows at that moment, because the lookup gives -1 otherwise.
     */
    static void select(JTable table, int... ids) {
        onEdt(() -> {
            table.clearSelection();
            for (int id : ids)
                table.addRowSelectionInterval(row(table, 0, id), row(table, 0, id));
        });
    }

    /** Ticks a checkbox cell of the row with this id as a user does. */
    static void tick(JTable table, int id, int column) {
        // The model value is set before the click, so when the single click reaches the view the
        // cell already holds true, as after a user's tick.
        int row = row(table, 0, id);
        onEdt(() -> table.setValueAt(true, row, column));
        click(table, row, column, 1);
    }

    /** Selects the rows and double-clicks the first one without waiting. */
    static void doubleClick(JTable table, int... ids) {
        select(table, ids);
        Rectangle cell = table.getCellRect(row(table, 0, ids[0]), 1, true);
        // The event is built by hand with a click count of 2 and button 1, at a point two pixels
        // inside the cell of column 1. It goes through later, so the test thread does not wait for
        // the handler, which in ContactsViewTest opens an editor dialog.
        later(() -> table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                cell.x + 2, cell.y + 2, 2, false, MouseEvent.BUTTON1)));
    }

    /** Closes every window left open, also the modal ones of a failed test. */
    static void closeAll() {
        // Disposing and checking repeat on each poll until no window shows. The check is on
        // isShowing rather than an empty array, because getWindows still lists windows that were
        // disposed.
        waitUntil(() -> {
            onEdt(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
            return Arrays.stream(Window.getWindows()).noneMatch(Window::isShowing);
        });
    }

    @AfterEach
    void closeWindows() {
        closeAll();
    }

    static ClientsView open(ClientsView view) {
        onEdt(() -> view.Open(false));
        return view;
    }

    @Test
    void searchFiltersAfterThePause() {
        nav();
        String tag = unique();
        customer("Keresett Ügyfél " + tag, "Pécs " + tag, 0);
        customer("Másik Ügyfél " + tag, "Győr " + tag, 0);
        ClientsView view = open(new ClientsView(nav()));
        JTable table = field(view, "table_Clients");
        type(field(view, "textField_Search"), "Pécs " + tag);
        // The filter applies only after the typing pause, so the row count is polled instead of
        // read at once. Column 1 holds the name.
        waitUntil(() -> table.getRowCount() == 1);
        assertEquals("Keresett Ügyfél " + tag, table.getValueAt(0, 1));
    }

    @Test
    void leavingTheSearchFieldFiltersAtOnceAndEndsTheCountdown() {
        ClientsView view = open(new ClientsView(nav()));
        JTable table = field(view, "table_Clients");
        JTextField search = field(view, "textField_Search");
        type(search, unique());
        Thread countdown = field(view, "delayThread");
        onEdt(table::requestFocusInWindow);
        waitUntil(() -> !search.isFocusOwner());
        // There is no wait here: the zero rows must show as soon as focus has left, not only after
        // the pause. The unique token matches no customer.
        onEdt(() -> assertEquals(0, table.getRowCount()));
        waitUntil(() -> !countdown.isAlive());
    }

    @Test
    void searchMatchesIdsOnlyAsWholeNumbers() {
        nav();
        String tag = unique();
        Customer first = customer("Első " + tag, "Győr", 0);
        Customer second = customer("Második " + tag, "Győr", 0);
        second.setBankAccountNumber(first.getId() + "-" + tag);
        second.Save();
        Object[][] byId = Customer.getCustomersObject(first.getId() + "", "(0)");
        assertTrue(Arrays.stream(byId).anyMatch(row -> row[0].equals(first.getId() + "")));
        // A text that only starts with the first customer's id must not list it.
        Object[][] byAccount = Customer.getCustomersObject(first.getId() + "-" + tag, "(0)");
        // For example, with first id 57 and tag T1f0c9a2e, the text 57-T1f0c9a2e yields exactly
        // one row: the second customer's, matched through its account number.
        assertEquals(List.of(second.getId() + ""), Arrays.stream(byAccount).map(row -> row[0]).toList());
    }

    @Test
    void typeFilterReloadsTheRows() {
        nav();
        String tag = unique();
        Customer client = customer("Szűrt Ügyfél " + tag, "Győr", 0);
        Customer supplier = customer("Szűrt Beszállító " + tag, "Győr", 1);
        ClientsView view = open(new ClientsView(nav()));
        JTable table = field(view, "table_Clients");
        assertTrue(row(table, 0, client.getId()) >= 0 && row(table, 0, supplier.getId()) >= 0);
        // Each pair names the customer that must show and the one that must vanish. The first pass
        // uses the customers-only button and the second the suppliers-only button.
        Customer[][] shownHidden = {{client, supplier}, {supplier, client}};
        for (Customer[] pair : shownHidden) {
            press(view, pair[0] == client ? "Csak ügyfelek" : "Csak beszállítók");
            waitUntil(() -> row(table, 0, pair[1].getId()) < 0);
            assertTrue(row(table, 0, pair[0].getId()) >= 0);
            // No row of the other kind is left.
            onEdt(() -> assertEquals(-1, row(table, 5, pair[0] == client)));
        }
        press(view, "Mindenki");
        waitUntil(() -> row(table, 0, client.getId()) >= 0 && row(table, 0, supplier.getId()) >= 0);
    }

    @Test
    void supplierFlagIsStored() {
        nav();
        Customer client = customer("Leendő Beszállító " + unique(), "Győr", 0);
        ClientsView view = open(new ClientsView(nav()));
        JTable table = field(view, "table_Clients");
        // Column 6 is the chosen mark and column 5 the supplier mark. The chosen tick comes first,
        // so the reload caused by the supplier tick is what has to keep it. Reading the customer
        // back then shows type 1.
        tick(table, client.getId(), 6);
        tick(table, client.getId(), 5);
        assertEquals(1, new Customer(client.getId()).getType());
        // The click has reloaded the rows from the database, and the chosen tick made while the
        // chosen list is hidden stays.
        int row = row(table, 0, client.getId());
        assertEquals(List.of(true, true), List.of(table.getValueAt(row, 5), table.getValueAt(row, 6)));
        onEdt(() -> assertFalse(((ChosenOnesView) field(view, "chosenView")).isShowing()));
    }

    @Test
    void chosenOnesListAndSelectTheTickedRows() {
        nav();
        String tag = unique();
        Customer first = customer(tag + " A", "Győr", 0);
        Customer second = customer(tag + " B", "Győr", 0);
        Customer third = customer(tag + " C", "Győr", 1);
        ClientsView view = open(new ClientsView(nav()));
        JTable table = field(view, "table_Clients");
        ChosenOnesView chosen = field(view, "chosenView");
        JTable list = field(chosen, "table_ChosenOnes");
        // The third customer is a supplier, so the chosen list holds rows of both kinds.
        tick(table, first.getId(), 6);
        tick(table, third.getId(), 6);
        press(view, "Kiválasztottak");
        waitUntil(() -> chosen.isShowing() && list.getRowCount() == 2);
        assertEquals(third.getId() + " " + tag + " C", list.getValueAt(1, 0) + " " + list.getValueAt(1, 1));
        // While the list shows, a tick updates it at once.
        tick(table, second.getId(), 6);
        waitUntil(() -> list.getRowCount() == 3);
        press(chosen, "Kiválasztottak kijelölése");
        waitUntil(() -> table.getSelectedRowCount() == 3);
        assertEquals(List.of(first.getId() + "", second.getId() + "", third.getId() + ""),
                Arrays.stream(table.getSelectedRows()).mapToObj(row -> table.getValueAt(row, 0)).toList());
    }

    @Test
    void chosenRowsStayMarkedAfterAReload() {
        nav();
        String tag = unique();
        Customer supplier = customer(tag + " A", "Győr", 1);
        Customer client = customer(tag + " B", "Győr", 0);
        ClientsView view = open(new ClientsView(nav()));
        JTable table = field(view, "table_Clients");
        tick(table, supplier.getId(), 6);
        tick(table, client.getId(), 6);
        press(view, "Kiválasztottak");
        press(view, "Mindenki");
        onEdt(() -> assertEquals(List.of(true, true), List.of(table.getValueAt(row(table, 0, supplier.getId()), 6),
                table.getValueAt(row(table, 0, client.getId()), 6))));
        // A filter that drops a chosen row keeps the marks of the chosen rows still shown.
        press(view, "Csak ügyfelek");
        waitUntil(() -> row(table, 0, supplier.getId()) < 0);
        assertEquals(true, table.getValueAt(row(table, 0, client.getId()), 6));
    }

    @Test
    void okWithASupplierInACustomerRegisterKeepsOnlyCustomers() {
        nav();
        String tag = unique();
        Customer client = customer("Vevő " + tag, "Győr", 0);
        Customer supplier = customer("Szállító " + tag, "Győr", 1);
        // ONLY_CUSTOMER makes the register open with suppliers hidden, which the next line checks
        // at once.
        ClientsView view = open(new ClientsView(nav(), ClientsView.ReturnType.ONLY_CUSTOMER));
        JTable table = field(view, "table_Clients");
        assertEquals(-1, row(table, 0, supplier.getId()));
        press(view, "Mindenki");
        waitUntil(() -> row(table, 0, supplier.getId()) >= 0);
        select(table, client.getId(), supplier.getId());
        press(view, "Ok");
        assertEquals("Figyelem!\nCsak ügyfeleket válasszthat ki!", message("Hiba a kiválasztásban"));
        // Answering 'Mégse' leaves the register open with its selection, so Ok can be pressed
        // again without selecting anew.
        answer("Hiba a kiválasztásban", "Mégse");
        onEdt(() -> assertTrue(view.isShowing()));
        press(view, "Ok");
        // This answer closes the register with status OK and drops the supplier from the returned
        // ids.
        answer("Hiba a kiválasztásban", "Folytatás csak az ügyfelekkel");
        waitUntil(() -> !view.isShowing());
        assertEquals(ReturnStatus.OK, view.getReturnStatus());
        assertEquals(List.of(client.getId()), view.getSelectedIds());
    }
}
