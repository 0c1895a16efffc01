/*
 * Shows one customer in a dialog and lets the user edit and save it. A constructor builds the
 * Swing components and sets the Customer to edit. Init then titles the dialog, copies the
 * customer's values into the fields with SetViewFields, and centres the window. Save runs
 * CheckFields, copies the fields back onto the same Customer object with LoadFromFields, calls its
 * Save and closes with status 0; Cancel closes with status 1. Key and focus listeners keep country
 * code, country name, postal code and city in step as the user types, and a tax-number query can
 * fill name and address from the response of ClientsView.nav.
 */
package view;

import controller.City;
import controller.Country;
import controller.ReturnStatus;

import invoice.Address;
import invoice.Customer;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import gardaRel.AddressType;
import gardaRel.response.queryTaxpayer.QueryTaxpayerResponseType;

/**
 * Vevő adatainak megjelenítése, módosítása. DIALOG
 */
public class ClientView extends JDialog {

    /**
     * Outcome read through getReturnStatus: OK (0) after a successful save, CANCEL (1) on Cancel.
     * It starts at CANCEL, so closing with the window's own close button, which never calls Close,
     * also reads as not saved.
     */
    int returnStatus = ReturnStatus.CANCEL;
    /**
     * When true, Close records the status but leaves the dialog visible and undisposed; only the
     * four-argument constructor sets it.
     */
    private boolean grouping = false;

    /**
     * The customer being edited. SetViewFields reads from it, while LoadFromFields writes into it,
     * so an object passed in by the caller is changed in place.
     */
    Customer client;

    private JButton button_Cancel;
    private JButton button_Save;
    private JButton button_SelectByTaxNumber;
    private JCheckBox checkBox_PaymentMethodRequired;
    private JCheckBox checkBox_ShowInInvoice;
    private JCheckBox checkBox_Supplier;
    private JComboBox<String> comboBox_PaymentMethod;
    private JSeparator separator_Contact;
    private JLabel label_BankAccountNumber;
    private JLabel label_City;
    private JLabel label_Country;
    private JLabel label_CountryCode;
    private JLabel label_Discount;
    private JLabel label_DiscountUnit;
    private JLabel label_Email;
    private JLabel label_EuTaxNumber;
    private JLabel label_HouseNumber;
    private JLabel label_Id;
    private JLabel label_Maturity;
    private JLabel label_Name;
    private JLabel label_PaymentMethod;
    private JLabel label_PostalCode;
    private JLabel label_PublicPlace;
    private JLabel label_Street;
    private JLabel label_Supplier;
    private JLabel label_TaxNumber;
    private JLabel label_TelNumber;
    private JPanel panel_Address;
    private JPanel panel_Other;
    private JSpinner spinner_Discount;
    private JTextField textField_BankAccountNumber;
    private JTextField textField_City;
    private JTextField textField_Country;
    private JTextField textField_CountryCode;
    private JTextField textField_Email;
    private JTextField textField_EuTaxNumber;
    private JTextField textField_HouseNumber;
    private JTextField textField_Id;
    private JTextField textField_MaturityDays;
    private JTextField textField_Name;
    private JTextField textField_PostalCode;
    private JTextField textField_PublicPlace;
    private JTextField textField_Street;
    private JTextField textField_TaxNumber;
    private JTextField textField_TelNumber;

    /**
     * Creates new form ClientView
     */
    public ClientView() {
        // initComponents must run first because Init and SetViewFields write into the components
        // it creates.
        initComponents();
        client = new Customer();
        Init();
    }

    public ClientView(int id) {
        initComponents();
        // The id is handed to the Customer constructor; whatever that constructor sets up is what
        // the fields then show.
        client = new Customer(id);
        Init();
    }

    public ClientView(Customer customer) {
        initComponents();
        // The passed customer is edited directly, so the caller sees changes made by
        // LoadFromFields through its own reference.
        client = customer;
        Init();
    }

    public ClientView(Customer customer, boolean grouping) {
        initComponents();
        client = customer;
        // Same as the previous constructor, except that Close will keep the dialog open instead of
        // hiding and disposing it.
        this.grouping = grouping;
        Init();
    }

    private void Init() {
        // Title first, then fields, then position. The centring must come after initComponents has
        // called pack(), because getWidth and getHeight give the dialog's size only once it has
        // been sized.
        SetTitle();
        SetViewFields();

        // set frame position to center      
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Dimension screenSize = toolkit.getScreenSize();
        // Example: a 1920x1080 screen and a packed 600x700 dialog give x = (1920-600)/2 = 660 and
        // y = (1080-700)/2 = 190; integer division drops any half pixel.
        int x = (screenSize.width - getWidth()) / 2;
        int y = (screenSize.height - getHeight()) / 2;
        setLocation(x, y);
    }

    private void SetTitle() {
        String title;
        // An id of 0 selects the new-customer title; any other id selects the modify title.
        if (client.getId() == 0) {
            title = "Új vevő!";
        } else {
            title = "Vevő módosítás!";
        }
        setTitle(title);
    }

    /**
     * Must be called after construction to show the dialog. With isModal true, setVisible blocks
     * until the dialog is hidden, so the caller can read getReturnStatus and getClient as soon as
     * Open returns. With false, Open returns at once and the status is still the initial 1.
     */
    public void Open(boolean isModal) {
        setModal(isModal);
        setVisible(true);
    }

    private void Close(int status) {
        this.returnStatus = status;
        // In grouping mode the dialog is neither hidden nor disposed, so a modal Open does not
        // return here. The default close operation is switched to DO_NOTHING_ON_CLOSE, so from
        // then on the window's close button has no effect either.
        if (!this.grouping) {
            setVisible(false);
            dispose();
        } else {
            setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        }
    }

    private void SetViewFields() {
        // Reloads every field from client and overwrites whatever the user typed.
        textField_Id.setText(client.getId() + "");
        textField_Name.setText(client.getName().trim());

        Address address = client.getAddress();
        textField_CountryCode.setText(address.getCountryCode().trim());
        textField_Country.setText(address.getCountry().trim());
        // A stored country name takes precedence. Only when it is empty is the name looked up from
        // the code, so an address with a code but no name still shows a country.
        if (textField_Country.getText().isEmpty()) {
            textField_Country.setText(Country.getCountryByCountryCode(textField_CountryCode.getText()));
        }
        textField_PostalCode.setText(address.getPostalCode().trim());
        textField_City.setText(address.getCity().trim());
        textField_Street.setText(address.getStreet().trim());
        textField_PublicPlace.setText(address.getPublicPlace().trim());
        textField_HouseNumber.setText(address.getHouseNumber().trim());

        textField_TelNumber.setText(client.getTelNumber().trim());
        textField_Email.setText(client.getEmail().trim());
        textField_TaxNumber.setText(client.getTaxNumber().trim());
        textField_EuTaxNumber.setText(client.getEuTaxNumber().trim());
        textField_BankAccountNumber.setText(client.getBankAccountNumber().trim());
        checkBox_ShowInInvoice.setSelected(client.getShowInInvoice());

        // The stored payment method is used as an index into the three combo entries set in
        // initComponents, so it must be 0, 1 or 2. JComboBox.setSelectedIndex throws
        // IllegalArgumentException for any index below -1 or at or above the item count.
        comboBox_PaymentMethod.setSelectedIndex(client.getPaymentMethod());
        checkBox_PaymentMethodRequired.setSelected(client.getPaymentMethodRequired());
        textField_MaturityDays.setText((client.getMaturityDays() + "").trim());
        // The int discount is boxed into an Integer, which matches the number model of a default
        // JSpinner; LoadFromFields parses it back from its string form.
        spinner_Discount.setValue(client.getDiscount());

        // Only type 1 shows as supplier and every other type shows unchecked. Because
        // LoadFromFields stores 0 for unchecked, a customer with type 2 saved through this dialog
        // ends up with type 0.
        checkBox_Supplier.setSelected(client.getType() == 1);
    }

    private void Save() {
        // Nothing is written to client until CheckFields passes, so a failed check leaves the
        // object unchanged. client.Save then runs on the updated object, and only after that does
        // the dialog close with status 0.
        if (CheckFields()) {
            LoadFromFields();
            client.Save();
            Close(ReturnStatus.OK);
        }
    }

    private boolean CheckFields() {
        // Checks run in order and stop at the first problem, so at most one message appears per
        // press of Save. The result is false in every message branch, even when the user accepts
        // the offered replacement, so Save must be pressed again; that press then moves on to the
        // next check.
        boolean good = false;
        // An empty name blocks saving outright, and no replacement is offered for it.
        if (textField_Name.getText().length() < 1) {
            BlockingMessage msg = new BlockingMessage();
            msg.SetMessage("Hiba!", "A név mező üresen maradt");
            msg.Open();
        } else if (textField_CountryCode.getText().isEmpty()) {
            // The two labels become the message's buttons. A return status of 0 is treated as
            // choosing the first one, which accepts the replacement.
            InformingMessage msg = new InformingMessage("Csere", "Vissza");
            msg.SetMessage("Kötelező mező!", "Az országkód mező üresen maradt! Cseréli erre: HU");
            msg.Open();
            if (msg.getReturnStatus() == ReturnStatus.OK) {
                // Code and country name are filled together here, because the key listener that
                // normally keeps them in step does not run on setText.
                textField_CountryCode.setText("HU");
                textField_Country.setText("Magyarország");
            }
        } else if (textField_PostalCode.getText().isEmpty()) {
            InformingMessage msg = new InformingMessage("Csere", "Vissza");
            msg.SetMessage("Kötelező mező!", "Az irányítószám mező üresen maradt! Cseréli erre: 0000");
            msg.Open();
            if (msg.getReturnStatus() == ReturnStatus.OK) {
                // Postal code and city are filled together, since the city is otherwise derived
                // from the postal code in the key handler.
                textField_PostalCode.setText("0000");
                textField_City.setText("-");
            }
        } else if (textField_Street.getText().isEmpty()) {
            InformingMessage msg = new InformingMessage("Csere", "Vissza");
            msg.SetMessage("Kötelező mező!", "Az utca mező üresen maradt! Cseréli erre: -");
            msg.Open();
            if (msg.getReturnStatus() == ReturnStatus.OK) {
                // A single dash is non-empty, so this field passes its check on the next press of
                // Save.
                textField_Street.setText("-");
            }
        } else if (textField_PublicPlace.getText().isEmpty()) {
            InformingMessage msg = new InformingMessage("Csere", "Vissza");
            msg.SetMessage("Kötelező mező!", "A közterület mező üresen maradt! Cseréli erre: -");
            msg.Open();
            if (msg.getReturnStatus() == ReturnStatus.OK) {
                textField_PublicPlace.setText("-");
            }
        } else if (!textField_MaturityDays.getText().trim().matches("-?\\d{1,9}")) {
            // LoadFromFields parses the maturity days as a whole number, so anything else stops here.
            BlockingMessage msg = new BlockingMessage();
            msg.SetMessage("Hiba!", "Az esedékesség mezőbe csak egész szám írható");
            msg.Open();
        } else {
            // Reached only when name, country code, postal code, street and public place are all
            // non-empty and the maturity days are a whole number; city, country name and house
            // number are never checked.
            good = true;
        }
        return good;
    }

    private void LoadFromFields() {
        // Copies every editable field onto client in one pass, and most text is trimmed before it
        // is stored. It is called only by Save, after CheckFields has succeeded.
        client.setName(textField_Name.getText().trim());
        client.getAddress().setCountryCode(textField_CountryCode.getText().trim());
        client.getAddress().setCountry(textField_Country.getText().trim());
        client.getAddress().setPostalCode(textField_PostalCode.getText().trim());
        client.getAddress().setCity(textField_City.getText().trim());
        client.getAddress().setStreet(textField_Street.getText().trim());
        client.getAddress().setPublicPlace(textField_PublicPlace.getText().trim());
        client.getAddress().setHouseNumber(textField_HouseNumber.getText().trim());
        // Stores the combo position, 0, 1 or 2, in the order of the model set in initComponents;
        // reordering that list changes what the stored numbers mean.
        client.setPaymentMethod(comboBox_PaymentMethod.getSelectedIndex());
        client.setPaymentMethodRequired(checkBox_PaymentMethodRequired.isSelected());
        client.setBankAccountNumber(textField_BankAccountNumber.getText().trim());
        client.setShowInInvoice(checkBox_ShowInInvoice.isSelected());
        client.setTaxNumber(textField_TaxNumber.getText().trim());
        client.setEuTaxNumber(textField_EuTaxNumber.getText().trim());
        // CheckFields has let through only a whole number here.
        client.setMaturityDays(Integer.parseInt(textField_MaturityDays.getText().trim()));
        // The spinner value is an Integer, so its string form, for example "15", parses back to
        // 15.
        client.setDiscount(Integer.parseInt(spinner_Discount.getValue().toString()));
        client.setTelNumber(textField_TelNumber.getText().trim());
        client.setEmail(textField_Email.getText());

        // Maps the checkbox back to the type code read in SetViewFields: checked is 1 and
        // unchecked is 0.
        client.setType(checkBox_Supplier.isSelected() ? 1 : 0);
    }

    /**
     * This method is called from within the constructor to initialize the
     * form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        label_Name = new JLabel();
        textField_Name = new JTextField();
        panel_Address = new JPanel();
        label_CountryCode = new JLabel();
        textField_CountryCode = new JTextField();
        label_Country = new JLabel();
        textField_Country = new JTextField();
        label_PostalCode = new JLabel();
        textField_PostalCode = new JTextField();
        label_City = new JLabel();
        textField_City = new JTextField();
        label_Street = new JLabel();
        textField_Street = new JTextField();
        label_PublicPlace = new JLabel();
        textField_PublicPlace = new JTextField();
        label_HouseNumber = new JLabel();
        textField_HouseNumber = new JTextField();
        panel_Other = new JPanel();
        label_PaymentMethod = new JLabel();
        label_BankAccountNumber = new JLabel();
        comboBox_PaymentMethod = new JComboBox<>();
        textField_BankAccountNumber = new JTextField();
        label_TaxNumber = new JLabel();
        textField_TaxNumber = new JTextField();
        checkBox_PaymentMethodRequired = new JCheckBox();
        checkBox_ShowInInvoice = new JCheckBox();
        button_SelectByTaxNumber = new JButton();
        label_EuTaxNumber = new JLabel();
        textField_EuTaxNumber = new JTextField();
        label_Discount = new JLabel();
        spinner_Discount = new JSpinner();
        label_DiscountUnit = new JLabel();
        label_Maturity = new JLabel();
        textField_MaturityDays = new JTextField();
        separator_Contact = new JSeparator();
        label_TelNumber = new JLabel();
        textField_TelNumber = new JTextField();
        label_Email = new JLabel();
        textField_Email = new JTextField();
        label_Supplier = new JLabel();
        checkBox_Supplier = new JCheckBox();
        button_Save = new JButton();
        button_Cancel = new JButton();
        label_Id = new JLabel();
        textField_Id = new JTextField();

        // Disposing on close means the window's close button bypasses Close, so returnStatus keeps
        // its initial 1 and nothing is saved.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        label_Name.setText("Név:");

        panel_Address.setBorder(BorderFactory.createTitledBorder("Cím"));

        label_CountryCode.setText("Országkód:");

        // keyReleased fires after the key has changed the text, so the handler sees the field's
        // new contents.
        textField_CountryCode.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                textField_CountryCodeKeyReleased(evt);
            }
        });

        label_Country.setText("Ország:");

        textField_Country.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                textField_CountryKeyReleased(evt);
            }
        });

        label_PostalCode.setText("Irányítószám:");

        textField_PostalCode.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                textField_PostalCodeKeyReleased(evt);
            }
        });

        label_City.setText("Város:");

        label_Street.setText("Utca:");

        label_PublicPlace.setText("Közterület:");

        label_HouseNumber.setText("Házszám:");

        GroupLayout panel_AddressLayout = new GroupLayout(panel_Address);
        panel_Address.setLayout(panel_AddressLayout);
        panel_AddressLayout.setHorizontalGroup(panel_AddressLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panel_AddressLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panel_AddressLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(label_HouseNumber, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(label_PublicPlace, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(label_Street, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(label_PostalCode, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(label_CountryCode, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panel_AddressLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panel_AddressLayout.createSequentialGroup()
                        .addGroup(panel_AddressLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(textField_PostalCode)
                            .addComponent(textField_CountryCode))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(panel_AddressLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(label_City, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(label_Country, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(panel_AddressLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(textField_Country)
                            .addComponent(textField_City)))
                    .addComponent(textField_Street)
                    .addComponent(textField_PublicPlace)
                    .addComponent(textField_HouseNumber))
                .addContainerGap())
        );
        panel_AddressLayout.setVerticalGroup(panel_AddressLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panel_AddressLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panel_AddressLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(label_CountryCode)
                    .addComponent(textField_CountryCode, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(label_Country)
                    .addComponent(textField_Country, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panel_AddressLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(label_PostalCode)
                    .addComponent(textField_PostalCode, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(label_City)
                    .addComponent(textField_City, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panel_AddressLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(label_Street)
                    .addComponent(textField_Street, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panel_AddressLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(label_PublicPlace)
                    .addComponent(textField_PublicPlace, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panel_AddressLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(label_HouseNumber)
                    .addComponent(textField_HouseNumber, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        panel_Other.setBorder(BorderFactory.createTitledBorder("Egyéb adatok"));

        label_PaymentMethod.setText("Fizetési mód:");

        label_BankAccountNumber.setText("Bankszámlaszám:");

        // The position of each entry is the payment method number stored on the customer: index 0,
        // 1 and 2, in this order.
        comboBox_PaymentMethod.setModel(new DefaultComboBoxModel<>(new String[] { "Készpénz", "Átutalás", "Utánvét" }));

        label_TaxNumber.setText("Adószám:");

        checkBox_PaymentMethodRequired.setText("Kötelező");

        checkBox_ShowInInvoice.setText("Számlán megjelenik");

        button_SelectByTaxNumber.setText("Lekérdezés");
        button_SelectByTaxNumber.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                button_SelectByTaxNumberActionPerformed(evt);
            }
        });

        label_EuTaxNumber.setText("EU-adószám:");

        label_Discount.setText("Kedvezmény:");

        label_DiscountUnit.setText("% az optimális árból");

        label_Maturity.setText("Esedékesség:");

        // Runs when the field loses focus, so an emptied maturity field becomes 0 before Save
        // parses it.
        textField_MaturityDays.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                textField_MaturityDaysFocusLost(evt);
            }
        });

        label_TelNumber.setText("Telefon:");

        label_Email.setText("Email:");

        label_Supplier.setText("Beszállító:");

        GroupLayout panel_OtherLayout = new GroupLayout(panel_Other);
        panel_Other.setLayout(panel_OtherLayout);
        // The payment combo box may shrink to 0 wide, prefers 164 pixels and can grow; the
        // supplier row has a trailing gap that absorbs the extra width.
        panel_OtherLayout.setHorizontalGroup(panel_OtherLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panel_OtherLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panel_OtherLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(separator_Contact)
                    .addGroup(panel_OtherLayout.createSequentialGroup()
                        .addGroup(panel_OtherLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(label_Supplier, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(label_Email, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(label_TelNumber, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(label_Maturity, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(label_Discount, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(label_EuTaxNumber, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(label_TaxNumber, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(label_BankAccountNumber, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(label_PaymentMethod, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(panel_OtherLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(panel_OtherLayout.createSequentialGroup()
                                .addComponent(comboBox_PaymentMethod, 0, 164, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(checkBox_PaymentMethodRequired))
                            .addGroup(panel_OtherLayout.createSequentialGroup()
                                .addComponent(textField_BankAccountNumber)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(checkBox_ShowInInvoice))
                            .addGroup(panel_OtherLayout.createSequentialGroup()
                                .addComponent(textField_TaxNumber)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(button_SelectByTaxNumber))
                            .addComponent(textField_EuTaxNumber)
                            .addGroup(panel_OtherLayout.createSequentialGroup()
                                .addComponent(spinner_Discount)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(label_DiscountUnit))
                            .addComponent(textField_MaturityDays)
                            .addComponent(textField_TelNumber)
                            .addComponent(textField_Email)
                            .addGroup(panel_OtherLayout.createSequentialGroup()
                                .addComponent(checkBox_Supplier)
                                .addGap(0, 0, Short.MAX_VALUE)))))
                .addContainerGap())
        );
        panel_OtherLayout.setVerticalGroup(panel_OtherLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panel_OtherLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panel_OtherLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(label_PaymentMethod)
                    .addComponent(comboBox_PaymentMethod, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(checkBox_PaymentMethodRequired))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panel_OtherLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(label_BankAccountNumber)
                    .addComponent(textField_BankAccountNumber, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(checkBox_ShowInInvoice))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panel_OtherLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(label_TaxNumber)
                    .addComponent(textField_TaxNumber, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(button_SelectByTaxNumber))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panel_OtherLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(label_EuTaxNumber)
                    .addComponent(textField_EuTaxNumber, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panel_OtherLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(label_Discount)
                    .addComponent(spinner_Discount, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(label_DiscountUnit))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panel_OtherLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(label_Maturity)
                    .addComponent(textField_MaturityDays, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(separator_Contact, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panel_OtherLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(label_TelNumber)
                    .addComponent(textField_TelNumber, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panel_OtherLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(label_Email)
                    .addComponent(textField_Email, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panel_OtherLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(checkBox_Supplier, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(label_Supplier, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        button_Save.setText("Mentés");
        button_Save.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                button_SaveActionPerformed(evt);
            }
        });

        button_Cancel.setText("Mégse");
        button_Cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                button_CancelActionPerformed(evt);
            }
        });

        label_Id.setText("ID:");
        // The id label and field are disabled so the id cannot be edited, and LoadFromFields never
        // reads the id back.
        label_Id.setEnabled(false);

        textField_Id.setEnabled(false);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(panel_Address, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(panel_Other, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(button_Save)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(button_Cancel))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(label_Id, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(label_Name, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(textField_Name)
                            .addComponent(textField_Id))))
                .addContainerGap())
        );
        // The other-data panel gets a preferred height of 318 pixels, and its minimum and maximum
        // are both its preferred size, so it does not stretch vertically.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(label_Id)
                    .addComponent(textField_Id, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(4, 4, 4)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(label_Name)
                    .addComponent(textField_Name, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(panel_Address, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panel_Other, GroupLayout.PREFERRED_SIZE, 318, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(button_Save)
                    .addComponent(button_Cancel))
                .addContainerGap())
        );

        // Sizes the dialog to the preferred sizes of its components; the centring done in Init
        // depends on this having run.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void textField_CountryCodeKeyReleased(KeyEvent evt) {//GEN-FIRST:event_textField_CountryCodeKeyReleased
        // Clearing the code also clears the country name. Once exactly two characters are present
        // they are uppercased and the name is looked up: typing "de" turns the field into "DE" and
        // fills the country from Country.getCountryByCountryCode. One character, or more than two,
        // leaves the country field untouched.
        if (textField_CountryCode.getText().length() == 0) {
            textField_Country.setText("");
        } else if (textField_CountryCode.getText().length() == 2) {
            textField_CountryCode.setText(textField_CountryCode.getText().toUpperCase());
            textField_Country.setText(Country.getCountryByCountryCode(textField_CountryCode.getText()));
        }
    }//GEN-LAST:event_textField_CountryCodeKeyReleased

    private void textField_CountryKeyReleased(KeyEvent evt) {//GEN-FIRST:event_textField_CountryKeyReleased
        if (textField_Country.getText().length() == 0) {
            textField_CountryCode.setText("");
        } else {
            // On every key release the whole text is rewritten with only its first letter in upper
            // case; "gERMANY", for example, becomes "Germany". The code is then looked up for that
            // spelling, and the result overwrites the code field after each keystroke, including
            // while a name is only partly typed.
            String capital = textField_Country.getText().substring(0, 1).toUpperCase();
            String lower = textField_Country.getText().substring(1).toLowerCase();
            textField_Country.setText(capital + lower);

            textField_CountryCode.setText(Country.getCountryCodeByCountry(textField_Country.getText()));
        }
    }//GEN-LAST:event_textField_CountryKeyReleased

    private void textField_PostalCodeKeyReleased(KeyEvent evt) {//GEN-FIRST:event_textField_PostalCodeKeyReleased
        // Only a postal code of exactly four characters is looked up. Any other length, whether a
        // fifth character or a deletion, clears the city: "1051" fills the city and "105" empties
        // it.
        if (textField_PostalCode.getText().length() == 4) {
            textField_City.setText(City.getCityByPostalCode(textField_PostalCode.getText()));
        } else {
            textField_City.setText("");
        }
    }//GEN-LAST:event_textField_PostalCodeKeyReleased

    private void button_SelectByTaxNumberActionPerformed(ActionEvent evt) {//GEN-FIRST:event_button_SelectByTaxNumberActionPerformed

        // The tax number is passed to the query exactly as typed, without trimming.
        String taxNumber = textField_TaxNumber.getText();

        QueryTaxpayerResponseType responseType = ClientsView.nav.getTaxpayer(taxNumber);

        System.err.println("responseType.isTaxpayerValidity(): " + responseType.isTaxpayerValidity());

        // On a valid response, name and address are written into their fields, and the other
        // fields keep what the user typed. The country name is looked up from the code. Nothing
        // reaches client until Save.
        if (responseType.isTaxpayerValidity() == true) {
            textField_Name.setText(responseType.getTaxpayerData().getTaxpayerName());
            AddressType address = responseType.getTaxpayerData().getTaxpayerAddress();
            textField_CountryCode.setText(address.getCountryCode());
            textField_Country.setText(Country.getCountryByCountryCode(address.getCountryCode()));
            textField_PostalCode.setText(address.getPostalCode());
            textField_City.setText(address.getCity());
            textField_Street.setText(address.getStreetName());
            textField_PublicPlace.setText(address.getPublicPlaceCategory());
            textField_HouseNumber.setText(address.getNumber());
        } else {
            // An invalid or unknown tax number leaves both client and the fields unchanged.
            new UserMessage("Figyelem!", "Nem érvényes vagy nem létező adószám");
        }
    }//GEN-LAST:event_button_SelectByTaxNumberActionPerformed

    private void button_SaveActionPerformed(ActionEvent evt) {//GEN-FIRST:event_button_SaveActionPerformed
        Save();
    }//GEN-LAST:event_button_SaveActionPerformed

    private void button_CancelActionPerformed(ActionEvent evt) {//GEN-FIRST:event_button_CancelActionPerformed
        // Cancel records status 1 and copies nothing from the fields.
        Close(ReturnStatus.CANCEL);
    }//GEN-LAST:event_button_CancelActionPerformed

    private void textField_MaturityDaysFocusLost(FocusEvent evt) {//GEN-FIRST:event_textField_MaturityDaysFocusLost
        // Only an empty field is corrected, which keeps the parseInt in LoadFromFields from
        // failing on blank input.
        if (textField_MaturityDays.getText().isEmpty()) {
            textField_MaturityDays.setText("0");
        }
    }//GEN-LAST:event_textField_MaturityDaysFocusLost

    /**
     * @return the returnStatus
     */
    public int getReturnStatus() {
        // Returns 0 after a successful save, and 1 after Cancel, after a window close, or when
        // read before the dialog has closed.
        return returnStatus;
    }

    public Customer getClient() {
        // Returns the same object the dialog edited, including any values written by a save.
        return client;
    }
}
