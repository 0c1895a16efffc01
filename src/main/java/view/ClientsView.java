/*
 * A dialog for browsing clients and suppliers, filtering them by type and search text, ticking
 * some as chosen and returning the ids of the selected rows. UpdateTable_Customers reloads the
 * table from Customer.getCustomersObject, using the radio filter and the search text, and appends
 * a chosen column restored from the values list. Ticking that column rebuilds values and passes it
 * to a ChosenOnesView, whose button selects the same ids back in this table. A DelayThread started
 * when the search field gains focus moves the focus away after a pause in typing, and the focus
 * loss triggers the reload. Callers open the dialog, then read getReturnStatus and getSelectedIds.
 */
package view;

import controller.CheckBoxRenderer;
import controller.ReturnStatus;

import invoice.Customer;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import nav.NAV;

public class ClientsView extends JDialog {

    /**
     * Limits which selected rows getSelectedIds returns and which ones the Ok button warns about;
     * apart from presetting the radio buttons it does not filter the list.
     */
    public static enum ReturnType {
        ANY, ONLY_CUSTOMER, ONLY_SUPPLIER
    }

    /**
     * Stays CANCEL unless Close receives OK; closing through the window frame leaves it CANCEL.
     */
    int returnStatus = ReturnStatus.CANCEL;
    /**
     * Created anew on each focus gain of the search field; the key and focus-loss handlers use the
     * latest one.
     */
    DelayThread delayThread;
    /**
     * One list per dialog; Init links it to this dialog's table and Close disposes it.
     */
    ChosenOnesView chosenView = new ChosenOnesView();
    /**
     * Created on the first Contacts press and reused after that.
     */
    ContactsView contactsView;
    /**
     * Chosen rows as {id, name} pairs; SetChosenValues rebuilds it, and UpdateTable_Customers
     * reads it to restore the ticks after a reload.
     */
    ArrayList<Object[]> values = new ArrayList<>();

    /**
     * Static, so every constructor overwrites the value shared by all instances; here it is only
     * passed on to ContactsView.
     */
    static NAV nav;
    ReturnType type = ReturnType.ANY;

    /**
     * initComponents must run before Init, because Init reads the search field, the radio buttons
     * and the table.
     */
    public ClientsView(NAV nav) {
        initComponents();
        ClientsView.nav = nav;
        Init();
    }

    /**
     * The radio button is set before Init, so the first load already uses the filter that matches
     * the type.
     */
    public ClientsView(NAV nav, ReturnType type) {
        initComponents();
        ClientsView.nav = nav;
        this.type = type;
        switch (type) {
            case ANY:
                radioButton_Everyone.setSelected(true);
                break;
            case ONLY_CUSTOMER:
                radioButton_OnlyCustomers.setSelected(true);
                break;
            case ONLY_SUPPLIER:
                radioButton_OnlySuppliers.setSelected(true);
                break;
        }
        Init();
    }

    /**
     * Centers the dialog using its packed size. Example: a dialog 800 wide on a screen 1920 wide
     * gets x = (1920 − 800) / 2 = 560.
     */
    private void Init() {
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Dimension screenSize = toolkit.getScreenSize();
        int x = (screenSize.width - this.getWidth()) / 2;
        int y = (screenSize.height - this.getHeight()) / 2;
        UpdateTable_Customers();
        chosenView.setTable(table_Clients);
        this.setLocation(x, y);
        this.setTitle("Ügyfelek");
    }

    /**
     * Rebuilds the whole table from a fresh query. Each found row is expected to hold the id in
     * column 0 and the supplier flag as text in column 5, with six columns in all.
     */
    private void UpdateTable_Customers() {
        DefaultTableModel DTModel = (DefaultTableModel) table_Clients.getModel();
        String search = textField_Search.getText();
        String returnType = getReturnType();
        Object[][] found = Customer.getCustomersObject(search, returnType);
        Object[][] customers = new Object[][]{};

        // With nothing found there is no found[0], so the empty array stays.
        if (found.length > 0) {
            // One column wider than the query rows, to hold the chosen flag; six query columns
            // make the seven of the header.
            customers = new Object[found.length][found[0].length + 1];
            for (int i = 0; i < customers.length; i++) {
                customers[i][0] = found[i][0];
                customers[i][1] = found[i][1];
                customers[i][2] = found[i][2];
                customers[i][3] = found[i][3];
                customers[i][4] = found[i][4];
                // The text "1" becomes true and anything else false, so the column holds Booleans
                // for the checkbox renderer.
                customers[i][5] = found[i][5].equals("1");
                // Unticked by default; the loop below ticks rows that are still in values.
                customers[i][6] = false;

                // Re-marks previously chosen rows, wherever they are now. Example: chosen ids
                // [3, 7] over rows with ids 1, 5, 7 mark the row with id 7.
                for (Object[] value : values) {
                    if (value[0].equals(found[i][0])) {
                        customers[i][6] = true;
                    }
                }
            }
        }
        String[] header = new String[]{"Id", "Név", "Cím", "Adószám", "Bankszámlaszám", "Beszállító", "Kiválasztott"};
        // setDataVector replaces all rows and the column set, which makes the JTable rebuild its
        // columns and drop the selection, so the widths and renderers below must be set again
        // after every load.
        DTModel.setDataVector(customers, header);
        CheckBoxRenderer checkBoxRenderer = new CheckBoxRenderer();
        // Widths cover only the first five columns; the two flag columns keep the default width.
        int[] meret = new int[]{30, 200, 150, 100, 100};
        for (int i = 0; i < meret.length; i++) {
            TableColumn col = table_Clients.getColumnModel().getColumn(i);
            col.setPreferredWidth(meret[i]);
        }

        // A single renderer instance serves both flag columns.
        TableColumn col = table_Clients.getColumnModel().getColumn(5);
        col.setCellRenderer(checkBoxRenderer);
        col = table_Clients.getColumnModel().getColumn(6);
        col.setCellRenderer(checkBoxRenderer);
    }

    /**
     * When modal, setVisible blocks until the dialog is hidden, so getReturnStatus called
     * afterwards reflects the button that closed it.
     */
    public void Open(boolean isModal) {
        this.setModal(isModal);
        this.setVisible(true);
    }

    /**
     * Disposes the chosen list too, so it does not outlive this dialog; returnStatus is set before
     * hiding so that a blocked Open caller reads the new value.
     */
    private void Close(int status) {
        returnStatus = status;
        chosenView.dispose();
        this.setVisible(false);
        this.dispose();
    }

    /**
     * With newView, opens one blank editor; otherwise opens one modal editor per selected row in
     * turn. The table reloads once at the end if any editor returned OK. Example: three rows
     * selected and only the second saved gives a single reload after the third editor closes.
     */
    private void OpenCustomerView(boolean newView) {
        boolean update = false;
        boolean isModal = true;
        if (newView) {
            ClientView view = new ClientView();
            view.Open(isModal);
            if (view.getReturnStatus() == ReturnStatus.OK) {
                update = true;
            }
        } else {
            // Rows are read once up front, and no reload happens until every editor has closed, so
            // these indices stay valid throughout the loop.
            int[] rows = table_Clients.getSelectedRows();
            for (int i = 0; i < rows.length; i++) {
                int clientId = Integer.parseInt(table_Clients.getValueAt(rows[i], 0).toString());
                ClientView view = new ClientView(clientId);
                view.Open(isModal);
                if (view.getReturnStatus() == ReturnStatus.OK) {
                    update = true;
                }
            }
        }
        if (update) {
            UpdateTable_Customers();
        }
    }

    /**
     * Rebuilds values only from rows ticked among those currently shown, so a ticked client hidden
     * by the current filter or search drops out of values and loses its tick on the next reload.
     */
    private void SetChosenValues() {
        this.values = new ArrayList<>();
        for (int i = 0; i < table_Clients.getRowCount(); i++) {
            // Column 6 holds a Boolean whose toString is "true" or "false".
            boolean selected = Boolean.valueOf(table_Clients.getValueAt(i, 6).toString());
            if (selected) {
                Object[] value = new Object[2];
                value[0] = table_Clients.getValueAt(i, 0);
                value[1] = table_Clients.getValueAt(i, 1);
                values.add(value);
            }
        }
        chosenView.setTableValues(values);
    }

    private void initComponents() {

        buttonGroup = new ButtonGroup();
        radioButton_Everyone = new JRadioButton();
        radioButton_OnlyCustomers = new JRadioButton();
        radioButton_OnlySuppliers = new JRadioButton();
        textField_Search = new JTextField();
        button_New = new JButton();
        button_Selecteds = new JButton();
        button_Contacts = new JButton();
        scrollPane_Clients = new JScrollPane();
        table_Clients = new JTable();
        button_Ok = new JButton();
        button_Cancel = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        buttonGroup.add(radioButton_Everyone);
        radioButton_Everyone.setSelected(true);
        radioButton_Everyone.setText("Mindenki");
        radioButton_Everyone.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                radioButton_EveryoneActionPerformed(evt);
            }
        });

        buttonGroup.add(radioButton_OnlyCustomers);
        radioButton_OnlyCustomers.setText("Csak ügyfelek");
        radioButton_OnlyCustomers.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                radioButton_OnlyCustomersActionPerformed(evt);
            }
        });

        buttonGroup.add(radioButton_OnlySuppliers);
        radioButton_OnlySuppliers.setText("Csak beszállítók");
        radioButton_OnlySuppliers.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                radioButton_OnlySuppliersActionPerformed(evt);
            }
        });

        textField_Search.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                textField_SearchFocusGained(evt);
            }

            @Override
            public void focusLost(FocusEvent evt) {
                textField_SearchFocusLost(evt);
            }
        });
        textField_Search.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                textField_SearchKeyReleased(evt);
            }
        });

        button_New.setText("Új ügyfél/beszállító");
        button_New.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                button_NewActionPerformed(evt);
            }
        });

        button_Selecteds.setText("Kiválasztottak");
        button_Selecteds.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                button_SelectedsActionPerformed(evt);
            }
        });

        button_Contacts.setText("Kapcsolattartók");
        button_Contacts.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                button_ContactsActionPerformed(evt);
            }
        });

        table_Clients.setModel(new DefaultTableModel(new Object[][]{}, new String[]{"Id", "Név", "Cím", "Adószám", "Bankszámlaszám", "Beszállító", "Kiválasztott"}) {
            // These column classes make the JTable draw and edit the two flag columns as
            // checkboxes. The model object survives setDataVector, so these arrays keep applying
            // after each reload.
            Class[] types = new Class[]{Object.class, Object.class, Object.class, Object.class, Object.class, Boolean.class, Boolean.class};
            // Only the two flag columns are editable; the mouse handler saves a change in column 5
            // and records a change in column 6.
            boolean[] canEdit = new boolean[]{false, false, false, false, false, true, true};

            @Override
            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        table_Clients.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                table_ClientsMouseClicked(evt);
            }
        });
        scrollPane_Clients.setViewportView(table_Clients);

        button_Ok.setText("Ok");
        button_Ok.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                button_OkActionPerformed(evt);
            }
        });

        button_Cancel.setText("Mégse");
        button_Cancel.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                button_CancelActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(scrollPane_Clients, GroupLayout.DEFAULT_SIZE, 783, Short.MAX_VALUE)
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(textField_Search)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(button_New)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(button_Selecteds)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(button_Contacts))
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(radioButton_Everyone)
                                        .addGap(18, 18, 18)
                                        .addComponent(radioButton_OnlyCustomers)
                                        .addGap(18, 18, 18)
                                        .addComponent(radioButton_OnlySuppliers)
                                        .addGap(0, 0, Short.MAX_VALUE))
                                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                        .addGap(0, 0, Short.MAX_VALUE)
                                        .addComponent(button_Ok)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(button_Cancel)))
                        .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(radioButton_Everyone)
                                .addComponent(radioButton_OnlyCustomers)
                                .addComponent(radioButton_OnlySuppliers))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(textField_Search, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(button_New)
                                .addComponent(button_Selecteds)
                                .addComponent(button_Contacts))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(scrollPane_Clients, GroupLayout.DEFAULT_SIZE, 423, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(button_Ok)
                                .addComponent(button_Cancel))
                        .addContainerGap())
        );

        pack();
    }

    /**
     * Warns when any selected row does not fit the type, for example a supplier row while only
     * customers are allowed; with ANY, nothing is checked. Confirming the warning still closes
     * with OK, and getSelectedIds then leaves out the rows that do not fit. Cancelling it keeps
     * this dialog open.
     */
    private void button_OkActionPerformed(ActionEvent evt) {
        int[] rows = table_Clients.getSelectedRows();
        String error = "";
        String ok = "";
        for (int i = 0; i < rows.length; i++) {
            boolean supplier = Boolean.valueOf(table_Clients.getValueAt(rows[i], 5).toString());
            switch (type) {
                case ONLY_CUSTOMER:
                    if (supplier) {
                        error = "Figyelem!\nCsak ügyfeleket válasszthat ki!";
                        ok = "Folytatás csak az ügyfelekkel";
                    }
                    break;
                case ONLY_SUPPLIER:
                    if (!supplier) {
                        error = "Figyelem!\nCsak beszállítókat választhat ki!";
                        ok = "Folytatás csak a beszállítókkal";
                    }
                    break;
            }
        }
        if (error.isEmpty()) {
            Close(ReturnStatus.OK);
        } else {
            // The first label is the continue choice; only OK from the message closes this dialog.
            InformingMessage msg = new InformingMessage(ok, "Mégse");
            msg.SetMessage("Hiba a kiválasztásban", error);
            msg.Open();
            if (msg.getReturnStatus() == ReturnStatus.OK) {
                Close(ReturnStatus.OK);
            }
        }
    }

    private void button_CancelActionPerformed(ActionEvent evt) {
        Close(ReturnStatus.CANCEL);
    }

    /**
     * Column 5 stores the supplier flag as shown after the click through Customer.setType, then
     * reloads. Column 6 refreshes the chosen values at once, also while the list is hidden, so that
     * a reload keeps the tick. A left double-click elsewhere opens an editor for every selected
     * row, not just the clicked one.
     */
    private void table_ClientsMouseClicked(MouseEvent evt) {
        JTable source = (JTable) evt.getSource();
        int row = source.rowAtPoint(evt.getPoint());
        int column = source.columnAtPoint(evt.getPoint());
        if (column == 5) {
            boolean supplier = Boolean.valueOf(table_Clients.getValueAt(row, 5).toString());
            int id = Integer.parseInt(table_Clients.getValueAt(row, 0).toString());
            Customer.setType(id, supplier);
            UpdateTable_Customers();
        } else if (column == 6) {
            SetChosenValues();
        } else if (evt.getClickCount() == 2) {
            if (evt.getButton() == MouseEvent.BUTTON1) {
                OpenCustomerView(false);
            }
        }
    }

    /**
     * Each radio button only triggers a reload; getReturnType reads which one is selected.
     */
    private void radioButton_EveryoneActionPerformed(ActionEvent evt) {
        UpdateTable_Customers();
    }

    private void radioButton_OnlyCustomersActionPerformed(ActionEvent evt) {
        UpdateTable_Customers();
    }

    private void radioButton_OnlySuppliersActionPerformed(ActionEvent evt) {
        UpdateTable_Customers();
    }

    /**
     * selectAll in the thread's constructor makes typing replace the old search text.
     */
    private void textField_SearchFocusGained(FocusEvent evt) {
        this.delayThread = new DelayThread(textField_Search, textField_Search.getText());
    }

    /**
     * Also reached when DelayThread moves the focus to Ok, so both a pause in typing and leaving
     * the field reload the table and end the thread.
     */
    private void textField_SearchFocusLost(FocusEvent evt) {
        delayThread.Update();
        delayThread.Stop();
    }

    /**
     * Each key release restarts the countdown and records the current text.
     */
    private void textField_SearchKeyReleased(KeyEvent evt) {
        delayThread.setCount(textField_Search.getText());
    }

    /**
     * Opened non-modal, so both dialogs stay usable at the same time.
     */
    private void button_ContactsActionPerformed(ActionEvent evt) {
        if (contactsView == null) {
            contactsView = new ContactsView(nav);
        }
        contactsView.Open(false);
    }

    private void button_NewActionPerformed(ActionEvent evt) {
        OpenCustomerView(true);
    }

    /**
     * Toggles the side list, refreshing its contents from the ticks before showing it.
     */
    private void button_SelectedsActionPerformed(ActionEvent evt) {
        if (chosenView.isShowing()) {
            chosenView.setVisible(false);
        } else {
            SetChosenValues();
            chosenView.setVisible(true);
        }
    }

    /**
     * Set-style strings passed to Customer.getCustomersObject: 1 marks suppliers and 0 customers,
     * matching column 5. The last return covers the case where no button is selected.
     */
    private String getReturnType() {
        if (radioButton_Everyone.isSelected()) {
            return "(0, 1)";
        } else if (radioButton_OnlyCustomers.isSelected()) {
            return "(0)";
        } else if (radioButton_OnlySuppliers.isSelected()) {
            return "(1)";
        }
        return "(0, 1)";
    }

    public int getReturnStatus() {
        return returnStatus;
    }

    /**
     * Reads the table's current selection, which stays readable after Close disposes the dialog.
     * Example: selected ids 4 (customer) and 9 (supplier) with ONLY_CUSTOMER give [4]; with ANY
     * they give [4, 9].
     */
    public ArrayList<Integer> getSelectedIds() {
        int[] rows = table_Clients.getSelectedRows();
        ArrayList<Integer> ids = new ArrayList<>();
        for (int i = 0; i < rows.length; i++) {
            boolean supplier = Boolean.valueOf(table_Clients.getValueAt(rows[i], 5).toString());
            int id = Integer.parseInt(table_Clients.getValueAt(rows[i], 0).toString());
            String error = "";
            switch (type) {
                case ANY:
                    ids.add(id);
                    break;
                case ONLY_CUSTOMER:
                    if (!supplier) {
                        ids.add(id);
                    } else {
                        error = "Figyelem! Csak ügyfeleket válasszthat ki!";
                    }
                    break;
                case ONLY_SUPPLIER:
                    if (supplier) {
                        ids.add(id);
                    } else {
                        error = "Figyelem! Csak beszállítókat választhat ki!";
                    }
                    break;
            }
        }
        return ids;
    }

    // Moves the focus off the search field once typing has paused for a few seconds,
    // so that the focus loss refreshes the table.
    class DelayThread extends Thread {

        /**
         * Starts at 1 and rises once a second; on reaching 5 it fires, so the action comes about
         * four seconds after the last key release (2, 3, 4, 5).
         */
        int count = 1;
        JTextField field;
        /**
         * Latest typed text; it is written back to the field when the thread fires or stops.
         */
        String text;
        String change;
        /**
         * Written on the event thread and read by this thread's loop; volatile makes the stop
         * visible to the loop.
         */
        volatile boolean run = true;

        /**
         * Starts itself as soon as it is built, so no separate start call is needed.
         */
        public DelayThread(JTextField field, String text) {
            this.field = field;
            this.text = text;
            change = text;
            field.selectAll();
            start();
        }

        @Override
        public void run() {
            while (run) {
                try {
                    // If the sleep is interrupted, count is not incremented for that round. The
                    // count and the Swing calls run on the event thread, in step with the key and
                    // focus handlers.
                    sleep(1000);
                    // invokeAndWait holds this thread until the block has run on the event thread.
                    SwingUtilities.invokeAndWait(() -> {
                        count++;
                        if (count == 5) {
                            field.setText(text);
                            // Taking the focus away fires the search field's focus loss, which
                            // reloads the table and calls Stop.
                            button_Ok.requestFocusInWindow();
                            run = false;
                        }
                    });
                } catch (Exception ex) {
                    
                }
            }
        }

        /**
         * Setting count to 5 matters when Stop lands during a sleep: the round already under way
         * then raises count to 6, so the firing block does not run a second time.
         */
        public void Stop() {
            field.setText(text);
            this.count = 5;
            this.run = false;
        }

        /**
         * Reloads using the text currently in the search field.
         */
        public void Update() {
            UpdateTable_Customers();
        }

        /**
         * Resetting to 1 restarts the roughly four-second wait after each key release.
         */
        public void setCount(String text) {
            this.count = 1;
            this.text = text;
        }
    }

    private ButtonGroup buttonGroup;
    private JButton button_Cancel;
    private JButton button_Contacts;
    private JButton button_New;
    private JButton button_Ok;
    private JButton button_Selecteds;
    private JRadioButton radioButton_Everyone;
    private JRadioButton radioButton_OnlyCustomers;
    private JRadioButton radioButton_OnlySuppliers;
    private JScrollPane scrollPane_Clients;
    /**
     * Shared with chosenView, whose button rewrites this table's selection.
     */
    private JTable table_Clients;
    private JTextField textField_Search;
}
