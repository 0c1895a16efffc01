package view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static support.Gui.*;

import invoice.Customer;

import javax.swing.JTable;
import javax.swing.JTextField;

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

    @Test
    void searchFiltersAfterThePause() {
        nav();
        customer("Keresett Ügyfél Kft.", "Pécs", 0);
        customer("Másik Ügyfél Kft.", "Győr", 0);
        ClientsView view = new ClientsView(nav());
        onEdt(() -> view.Open(false));
        JTable table = field(view, "table_Clients");
        type(field(view, "textField_Search"), "Pécs");
        waitUntil(() -> table.getRowCount() == 1);
        assertEquals("Keresett Ügyfél Kft.", table.getValueAt(0, 1));
        onEdt(view::dispose);
    }
}
