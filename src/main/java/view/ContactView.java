/*
 * Lets the user create or edit one contact in a dialog. Either constructor builds the widgets and
 * then loads or creates the Contact. Init then copies the contact into the fields and centres the
 * window. The caller calls Open and, for a modal dialog, reads getReturnStatus once Open returns.
 * The customer is set only through the register dialog, which writes straight into the contact;
 * the other fields are copied back by LoadFromFields just before validation on Save.
 */
package view;

import controller.ReturnStatus;

import invoice.Contact;
import invoice.Customer;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Editor of one contact: its customer (chosen in the customer register), name, phone, email,
 * newsletter and finance flags. Save closes with status 0 once Contact.isValid has no message;
 * Cancel, or closing the window, leaves 1.
 */
public class ContactView extends JDialog {

    /**
     * Starts as Cancel, so closing with the window button, which only disposes, leaves this value.
     */
    int returnStatus = ReturnStatus.CANCEL;
    /**
     * The customer picker writes into this contact immediately; the text fields reach it only on
     * Save.
     */
    Contact contact;

    /**
     * A fresh Contact has id 0, which Init takes as a new contact.
     */
    public ContactView() {
        initComponents();
        contact = new Contact();
        Init();
    }

    /**
     * The contact is loaded by id, then its customer's name is read through a separate Customer
     * lookup for the read-only customer field.
     */
    public ContactView(int contactId) {
        initComponents();
        contact = new Contact(contactId);
        contact.setCustomerName(new Customer(contact.getCustomerId()).getName());
        Init();
    }

    /**
     * Must run after initComponents, because pack there gives the size used for centring.
     */
    private void Init() {
        // Id 0 picks the new-contact title; any other id picks the edit title.
        setTitle(contact.getId() == 0 ? "Új kapcsolattartó" : "Kapcsolattartó módosítás");
        SetViewFields();
        // Centres on the screen: a 1920 by 1080 screen and a 400 by 300 dialog put the top-left
        // corner at 760, 390.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation((screenSize.width - getWidth()) / 2, (screenSize.height - getHeight()) / 2);
    }

    /**
     * With isModal true, setVisible blocks until the dialog is hidden, so the return status is
     * final when this returns.
     */
    public void Open(boolean isModal) {
        setModal(isModal);
        setVisible(true);
    }

    /**
     * The status is stored before hiding, so a modal caller released by setVisible(false) reads
     * the new value.
     */
    private void Close(int status) {
        returnStatus = status;
        setVisible(false);
        dispose();
    }

    /**
     * Copies every contact value into its widget, the customer name included.
     */
    private void SetViewFields() {
        textField_Customer.setText(contact.getCustomerName());
        textField_Name.setText(contact.getName());
        textField_TelNumber.setText(contact.getTelNumber());
        textField_Email.setText(contact.getEmail());
        checkBox_Newsletter.setSelected(contact.isNewsletter());
        checkBox_Finance.setSelected(contact.isFinance());
    }

    /**
     * Text is trimmed before it reaches the contact; the customer is not read here because its
     * field cannot be edited.
     */
    private void LoadFromFields() {
        contact.setName(textField_Name.getText().trim());
        contact.setTelNumber(textField_TelNumber.getText().trim());
        contact.setEmail(textField_Email.getText().trim());
        contact.setNewsletter(checkBox_Newsletter.isSelected());
        contact.setFinance(checkBox_Finance.isSelected());
    }

    /**
     * Validation runs on the values just loaded, and an empty message means valid. On error the
     * dialog stays open with the edits kept, so the user can correct them and save again.
     */
    private void Save() {
        LoadFromFields();
        String error = contact.isValid();
        if (error.isEmpty()) {
            contact.Save();
            Close(ReturnStatus.OK);
        } else {
            BlockingMessage msg = new BlockingMessage();
            msg.SetMessage("Hiba!", error);
            msg.Open();
        }
    }

    private void initComponents() {
        label_Customer = new JLabel("Ügyfél:");
        textField_Customer = new JTextField(25);
        button_SelectCustomer = new JButton("Kiválasztás");
        label_Name = new JLabel("Név:");
        textField_Name = new JTextField();
        label_TelNumber = new JLabel("Telefon:");
        textField_TelNumber = new JTextField();
        label_Email = new JLabel("Email:");
        textField_Email = new JTextField();
        checkBox_Newsletter = new JCheckBox("Hírlevél");
        checkBox_Finance = new JCheckBox("Pénzügyes");
        button_Save = new JButton("Mentés");
        button_Cancel = new JButton("Mégse");

        // Disposing on close bypasses Close, so the status stays Cancel.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        // The customer can only be chosen with the button, never typed.
        textField_Customer.setEditable(false);
        button_SelectCustomer.addActionListener(this::button_SelectCustomerActionPerformed);
        button_Save.addActionListener(this::button_SaveActionPerformed);
        button_Cancel.addActionListener(this::button_CancelActionPerformed);

        // Labels form one column and inputs another; Save and Cancel sit below them, aligned to
        // the right edge.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        layout.setHorizontalGroup(layout.createParallelGroup()
                .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup()
                                .addComponent(label_Customer)
                                .addComponent(label_Name)
                                .addComponent(label_TelNumber)
                                .addComponent(label_Email))
                        .addGroup(layout.createParallelGroup()
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(textField_Customer)
                                        .addComponent(button_SelectCustomer))
                                .addComponent(textField_Name)
                                .addComponent(textField_TelNumber)
                                .addComponent(textField_Email)
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(checkBox_Newsletter)
                                        .addComponent(checkBox_Finance))))
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(button_Save)
                        .addComponent(button_Cancel)));
        // Each row aligns its widgets on the text baseline.
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(label_Customer)
                        .addComponent(textField_Customer)
                        .addComponent(button_SelectCustomer))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(label_Name)
                        .addComponent(textField_Name))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(label_TelNumber)
                        .addComponent(textField_TelNumber))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(label_Email)
                        .addComponent(textField_Email))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(checkBox_Newsletter)
                        .addComponent(checkBox_Finance))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(button_Save)
                        .addComponent(button_Cancel)));
        // pack sets the dialog's size, which Init then uses for centring.
        pack();
    }

    /**
     * The customer comes from the register opened for customers only; the first selected one is
     * taken.
     */
    private void button_SelectCustomerActionPerformed(ActionEvent evt) {
        // Opened modally, so the selection is complete when Open returns.
        ClientsView view = new ClientsView(ClientsView.nav, ClientsView.ReturnType.ONLY_CUSTOMER);
        view.Open(true);
        ArrayList<Integer> ids = view.getSelectedIds();
        // Nothing changes when the register is cancelled or nothing is selected; when several are
        // selected, only the first id is used.
        if (view.getReturnStatus() == ReturnStatus.OK && !ids.isEmpty()) {
            // The customer is loaded by id to get its current name.
            Customer customer = new Customer(ids.get(0));
            contact.setCustomerId(customer.getId());
            contact.setCustomerName(customer.getName());
            textField_Customer.setText(customer.getName());
        }
    }

    private void button_SaveActionPerformed(ActionEvent evt) {
        Save();
    }

    private void button_CancelActionPerformed(ActionEvent evt) {
        Close(ReturnStatus.CANCEL);
    }

    /**
     * Meaningful only after a modal Open has returned.
     */
    public int getReturnStatus() {
        return returnStatus;
    }

    private JButton button_Cancel;
    private JButton button_Save;
    private JButton button_SelectCustomer;
    private JCheckBox checkBox_Finance;
    private JCheckBox checkBox_Newsletter;
    private JLabel label_Customer;
    private JLabel label_Email;
    private JLabel label_Name;
    private JLabel label_TelNumber;
    private JTextField textField_Customer;
    private JTextField textField_Email;
    private JTextField textField_Name;
    private JTextField textField_TelNumber;
}
