package view;

import controller.CheckBoxRenderer;
import controller.ReturnStatus;

import invoice.Contact;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import nav.NAV;

/**
 * Dialog listing the contacts that match the search text, with editable Hírlevél and Pénzügyes
 * flags and a Kiválasztott column that feeds chosenView. returnStatus stays 1 unless Ok is
 * pressed, which sets it to 0.
 */
public class ContactsView extends JDialog {

    //Változók létrehozása!
    int returnStatus = ReturnStatus.CANCEL;
    /**
     * A new thread is made each time the search field gains focus. The key and focus-lost handlers
     * always act on the latest one.
     */
    DelayThread delayThread;
    /**
     * Created together with the dialog and handed the contacts table in Init, so it exists before
     * any click reaches SetChosenValues.
     */
    ChosenOnesView chosenView = new ChosenOnesView();
    /**
     * Each entry is {id, Ügyfél} for a row whose column 7 is true. It is rebuilt from scratch on
     * every SetChosenValues call.
     */
    ArrayList<Object[]> values = new ArrayList();
    NAV nav;

    //Konstruktor! Init()...
    public ContactsView(NAV nav) {
        // initComponents must run first, because Init reads the packed size and fills
        // table_Contacts.
        initComponents();
        // Opened non-modal beside the modal customer register, which must not block it.
        setModalExclusionType(ModalExclusionType.APPLICATION_EXCLUDE);
        this.nav = nav;
        this.Init();
    }

    private void Init() {
        //ToolKit-ből kinyerjük a képernyő méretét.
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        // The dialog is centred from its packed size. For example, a 1920x1080 screen and a
        // 700x350 dialog give (610, 365).
        Dimension screenSize = toolkit.getScreenSize();
        //Kiszámoljuk a középpontot, ahol a form majd incializálódik.
        int x = (screenSize.width - this.getWidth()) / 2;
        int y = (screenSize.height - this.getHeight()) / 2;
        //Frissítjük a táblázatot...
        this.UpdateTable_Contacts();
        // This runs after the first refresh, so chosenView gets the table once it already holds
        // data.
        this.chosenView.setTable(this.table_Contacts);
        //Beállítjuk a képenyő közepére...
        this.setLocation(x, y);
        //Beállítjuk a címét... 
        this.setTitle("Ügyfelek");
    }

    //Frissítjük az ügyfelek táblázatát...
    private void UpdateTable_Contacts() {
        //A táblázat modelljének lekérése...
        DefaultTableModel DTModel = (DefaultTableModel) this.table_Contacts.getModel();
        //String változóva kinyerjük a keresett szót...
        String search = this.textField_Search.getText();
        //Lekérjük a keresésnek megfelelő ügyfeleket.
        Object[][] found = Contact.getContacts(search);
        //Létrejön az új üres kétdimenziós tömb
        Object[][] contacts = new Object[0][0];
        //Ahol majd fogjuk tárolni az ügyfelek adatait.

        //Ha van találat
        if (found.length > 0) {
            //Létrehozunk egy kétdimenziós tömböt, a megkapott méretekkel
            contacts = new Object[found.length][found[0].length + 1];
            //1-el több oszlop kell neki
            //Egy for ciklusban bejárjuk ameddig a contacts tömb kisebb,
            for (int i = 0; i < contacts.length; i++) {
                //és elkezdjük feltölteni adatokkal.
                contacts[i][0] = found[i][0];
                // Columns 0 to 4 are copied as they are. Each contacts row is one entry longer
                // than a found row, so with seven-column results the extra index 7 becomes
                // Kiválasztott.
                contacts[i][1] = found[i][1];
                contacts[i][2] = found[i][2];
                contacts[i][3] = found[i][3];
                contacts[i][4] = found[i][4];
                // Only the exact value "1" becomes true. Any other value, including "0", shows as
                // an unticked box.
                contacts[i][5] = found[i][5].equals("1");
                contacts[i][6] = found[i][6].equals("1");
                //Alapból egyik sor sincs kiválasztva
                contacts[i][7] = false;
            }
        }
        //Beállítjuk a fejléceket...
        String[] header = {"Id", "Ügyfél", "Név", "Telefon", "Email",
            "Hírlevél", "Pénzügyes", "Kiválasztott"};
        //Ezt a header stringbe rögzítjük.

        //Módosítjuk a táblázatot
        DTModel.setDataVector(contacts, header);

        //Létrehozunk egy checkbox renderert
        CheckBoxRenderer checkBoxRenderer = new CheckBoxRenderer();
        //Az első öt oszlop szélessége
        int[] meret = {30, 200, 150, 100, 100};
        //Itt állítjuk be az oszlopot
        for (int i = 0; i < meret.length; i++) {
            // setDataVector rebuilds the table columns, so these widths and the renderers below
            // must be set again after every refresh. Only columns 0 to 4 get a width.
            TableColumn col = this.table_Contacts.getColumnModel().getColumn(i);
            col.setPreferredWidth(meret[i]);
        }

        //Az 5., 6. és 7. oszlop checkboxként jelenik meg...
        TableColumn col = this.table_Contacts.getColumnModel().getColumn(5);
        // A single renderer instance is shared by the three boolean columns.
        col.setCellRenderer(checkBoxRenderer);
        col = this.table_Contacts.getColumnModel().getColumn(6);
        col.setCellRenderer(checkBoxRenderer);
        col = this.table_Contacts.getColumnModel().getColumn(7);
        col.setCellRenderer(checkBoxRenderer);
    }

    //Megnyitás
    public void Open(boolean isModal) {
        //modalitás beállítása
        this.setModal(isModal);
        //Láthatóvá tesszük
        this.setVisible(true);
    }

    //Bezárás
    private void Close(int status) {
        //Visszatérési státusz mentése
        this.returnStatus = status;
        //a kiválasztottak ablakát is bezárjuk,
        this.chosenView.dispose();
        //Elrejtjük...
        this.setVisible(false);
        //majd az egészet kidobjuk a kukába. 
        this.dispose();
    }

    //Új vagy a kijelölt ügyfelek szerkesztőjének megnyitása
    private void OpenContactView(boolean newView) {
        //Kell-e frissíteni a táblázatot
        boolean update = false;
        //és egy modálisatása kedvéért is
        boolean isModal = true;
        //Ha az új nézetünk igazra mutat
        if (newView) {
            //megnyitunk egy új nézetet
            ContactView view = new ContactView();
            //megnyitjuk a modálissal...
            view.Open(isModal);
            //Ha a view 0 akkor updateljük.
            if (view.getReturnStatus() == ReturnStatus.OK) {
                // A status of 0 from the editor marks a change worth reloading for.
                update = true;
            }
        } else { //ha viszont nem
            //A kijelölt sorok indexei
            int[] rows = this.table_Contacts.getSelectedRows();
            //Minden kijelölt sorra
            for (int i = 0; i < rows.length; i++) {
                //Az ügyfél azonosítója az első oszlopból
                int contactId = Integer.parseInt(this.table_Contacts.getValueAt(rows[i], 0).toString());
                //egy ContactView-t létrehozunk..
                ContactView view = new ContactView(contactId);
                //majd megnyitjuk a modálissal
                view.Open(isModal);
                // The table is reloaded only after the loop, so the indexes taken from
                // getSelectedRows still point at the same contacts while each id is read.
                if (view.getReturnStatus() == ReturnStatus.OK) {
                    //így ezt true-ra állitjuk.
                    update = true;
                }
            }
        }
        //Csak változás esetén frissítünk
        if (update) {
            // A reload also resets every Kiválasztott mark to false.
            UpdateTable_Contacts();
        }
    }

    //Ezzel vízuálisan megjelenjenek a kiválasztottak...
    private void SetChosenValues() {
        //Új, üres lista
        this.values = new ArrayList();
        //Bejárjuk amenddig ezaz i kisebb mint a table_Contacts.getRowCount();
        for (int i = 0; i < this.table_Contacts.getRowCount(); i++) {
            //aztán egyesével egy boolean értékbe, belementjük a kijelöltet
            boolean selected = Boolean.valueOf(this.table_Contacts.getValueAt(i, 7).toString());
            //ha kijelöltük
            if (selected) {
                //egy Object[] változót létrehozunk és elmentjük a mostani adatainkat...
                Object[] value = new Object[2];
                // The id and the Ügyfél column are kept, which is the pair chosenView receives.
                value[0] = this.table_Contacts.getValueAt(i, 0);
                value[1] = this.table_Contacts.getValueAt(i, 1);
                //majd ezt belehelyezzük az egészbe. 
                this.values.add(value);
            }
        }
        //Megjelenítjük... 
        this.chosenView.setTableValues(values);
    }

    /**
     * This method is called from within the constructor to initialize the
     * form. WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        textField_Search = new JTextField();
        button_New = new JButton();
        button_SelectedOnes = new JButton();
        scrollPane_Contacts = new JScrollPane();
        table_Contacts = new JTable();
        button_Ok = new JButton();
        button_Cancel = new JButton();

        // Closing through the window frame leaves returnStatus at 1, the same as Mégse.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // Focus gained and focus lost start and stop the DelayThread search delay.
        textField_Search.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                textField_SearchFocusGained(evt);
            }

            public void focusLost(java.awt.event.FocusEvent evt) {
                textField_SearchFocusLost(evt);
            }
        });
        textField_Search.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                textField_SearchKeyReleased(evt);
            }
        });

        button_New.setText("Új kapcsolattartó");
        button_New.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                button_NewActionPerformed(evt);
            }
        });

        button_SelectedOnes.setText("Kiválasztottak");
        button_SelectedOnes.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                button_SelectedOnesActionPerformed(evt);
            }
        });

        // Columns 5 to 7 are typed Boolean and editable, so they show as checkboxes. This model
        // object is kept when UpdateTable_Contacts calls setDataVector, so these overrides stay in
        // force. The header "Kiválaszt" is replaced with "Kiválasztott" on the first refresh.
        table_Contacts.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Id", "Ügyfél", "Név", "Telefon", "Email", "Hírlevél", "Pénzügyes", "Kiválaszt"
            }
        ) {
            Class[] types = new Class [] {
                Object.class, Object.class, Object.class, Object.class, Object.class, Boolean.class, Boolean.class, Boolean.class
            };
            boolean[] canEdit = new boolean [] {
                false, false, false, false, false, true, true, true
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        table_Contacts.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                table_ContactsMouseClicked(evt);
            }
        });
        scrollPane_Contacts.setViewportView(table_Contacts);

        button_Ok.setText("Ok");
        button_Ok.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                button_OkActionPerformed(evt);
            }
        });

        button_Cancel.setText("Mégse");
        button_Cancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                button_CancelActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(scrollPane_Contacts, GroupLayout.DEFAULT_SIZE, 684, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(textField_Search)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(button_New)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(button_SelectedOnes))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(button_Ok)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(button_Cancel)))
                .addContainerGap())
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(textField_Search, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(button_New)
                    .addComponent(button_SelectedOnes))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(scrollPane_Contacts, GroupLayout.DEFAULT_SIZE, 244, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(button_Ok)
                    .addComponent(button_Cancel))
                .addContainerGap())
        );

        pack();
    }// </editor-fold>                        

    private void button_OkActionPerformed(ActionEvent evt) {
        this.Close(ReturnStatus.OK);
    }

    private void button_CancelActionPerformed(ActionEvent evt) {
        this.Close(ReturnStatus.CANCEL);
    }

    /**
     * Clicks on columns 5 and 6 save the value the table now holds straight to Contact, then
     * reload the table, which clears all Kiválasztott marks. A double left click on any other
     * column opens the editor for every selected row, not just the clicked one.
     */
    private void table_ContactsMouseClicked(MouseEvent evt) {                                            
        //A kattintás forrása a táblázat
        JTable source = (JTable) evt.getSource();
        //a sorat
        int row = source.rowAtPoint(evt.getPoint());
        //az oszlopát
        int column = source.columnAtPoint(evt.getPoint());

        //Hírlevél oszlop
        if (column == 5) {
            //akkor állitjuk be azt, hogy Hírlevél.
            boolean newsletter = Boolean.valueOf(this.table_Contacts.getValueAt(row, 5).toString());
            //id tárolására szolgáló változó.
            int id = Integer.parseInt(this.table_Contacts.getValueAt(row, 0).toString());
            //majd mentjük az ügyfélhez
            Contact.SetNewsletter(id, newsletter);
            //végül update-eltetjük.
            UpdateTable_Contacts();
        } else if (column == 6) {
            //Pénzügyes oszlop
            //akkor állitjuk be azt, hogy finance.
            boolean finance = Boolean.valueOf(this.table_Contacts.getValueAt(row, 6).toString());
            //id tárolására szolgáló változó.
            int id = Integer.parseInt(this.table_Contacts.getValueAt(row, 0).toString());
            //majd mentjük az ügyfélhez
            Contact.SetFinance(id, finance);
            //végül update-eltetjük.
            UpdateTable_Contacts();
        } else if (column == 7) {
            //Kiválasztott oszlop: ha látszik a kiválasztottak ablaka, frissítjük
            if (this.chosenView.isShowing()) {
                // A column 7 click only updates chosenView while it is visible. Otherwise the list
                // is built when the Kiválasztottak button opens it.
                this.SetChosenValues();
            }
        } else if (evt.getClickCount() == 2 && evt.getButton() == MouseEvent.BUTTON1) {
            //Dupla bal kattintásra megnyitjuk a szerkesztőt
            this.OpenContactView(false);
        }
    }

    /**
     * Each focus gain starts a fresh thread and selects the whole search text.
     */
    private void textField_SearchFocusGained(FocusEvent evt) {
        //ha a keresőmező fókuszt kap, elindítjuk a késleltető szálat
        this.delayThread = new DelayThread(this.textField_Search, this.textField_Search.getText());
    }

    /**
     * The reload runs first, so it uses the text currently in the field. Stop then writes the
     * thread's last recorded text back into the field.
     */
    private void textField_SearchFocusLost(FocusEvent evt) {
        //fókuszvesztéskor frissítjük a listát
        this.delayThread.Update();
        //és leállítjuk a szálat is...
        this.delayThread.Stop();
    }

    /**
     * Every key release puts the count back to 1, so the four-second idle wait starts over with
     * the new text.
     */
    private void textField_SearchKeyReleased(KeyEvent evt) {
        //újraindítjuk a várakozást az aktuális szöveggel
        this.delayThread.setCount(this.textField_Search.getText());
    }

    private void button_NewActionPerformed(ActionEvent evt) {
        this.OpenContactView(true);
    }

    private void button_SelectedOnesActionPerformed(ActionEvent evt) {
        //ha a kiválasztottak ablaka látszik
        if (this.chosenView.isShowing()) {
            //akkor eltüntetjük
            this.chosenView.setVisible(false);
        } else {
            //különben frissítjük a kiválasztottakat
            this.SetChosenValues();
            //majd vízuálisan megjelenítjük
            this.chosenView.setVisible(true);
        }
    }

    /**
     * Counts whole seconds from the last key release. The count starts at 1 and gains 1 per
     * second, so it reaches 5 after four idle seconds. At that point focus moves to Ok, and the
     * search field's focus-lost handler then reloads the table and calls Stop.
     */
    class DelayThread extends Thread {

        //Megadunk egy counter-nek 1-es értéket
        int count = 1;
        //létrehozunk egy mezőt
        JTextField field;
        //miképp a szöveget is
        String text;
        //miképp a változást is
        String change;
        //és a futást jelző flaget, amit az eseményszál állít le
        volatile boolean run = true;

        //konstruktorunk...
        public DelayThread(JTextField field, String text) {
            //mező mentése
            this.field = field;
            //a szöveget is...
            this.text = text;
            this.change = text;
            //kijelöljük az egészet...
            field.selectAll();
            //Elindítjuk a szálunkat...
            start();
        }

        //Másodpercenként számol; 4 mp tétlenség után a fókuszt az Ok gombra teszi,
        //így a keresőmező fókuszvesztése frissíti a listát
        @Override
        public void run() {
            //Amíg fut
            while (run) {
                //próbálkozunk
                try {
                    //1 mp alvás
                    Thread.sleep(1000);
                    //a számolás és a Swing hívások az eseményszálon futnak, a billentyű- és
                    //fókuszkezelőkkel sorban
                    SwingUtilities.invokeAndWait(() -> {
                        //egyel növeljük a countot
                        count++;
                        //4 mp tétlenség után
                        if (count == 5) {
                            //szövegünket vissza állítjuk field-nek...
                            this.field.setText(this.text);
                            //fókuszba tesszük a button Okra
                            button_Ok.requestFocusInWindow();
                            //a szál leáll
                            this.run = false;
                        }
                    });
                } catch (Exception ex) {
                }
            }
        }

        //Létrehozunk egy stop() metódust...
        public void Stop() {
            //szövegünket vissza állítjuk field-nek...
            this.field.setText(this.text);
            //majd a countra 5 ot...
            this.count = 5;
            //és leállítjuk a szálat
            this.run = false;
        }

        //Létrejön az Update metódusunk is...
        public void Update() {
            //frissítjük az ügyfelek táblázatát...
            UpdateTable_Contacts();
        }

        //Kell neki egy counter settere...
        public void setCount(String text) {
            // Sets the count back to 1 and stores the text, which Stop and the idle step later
            // write back into the field.
            this.count = 1;
            this.text = text;
        }
    }

    // Variables declaration - do not modify                     
    private JButton button_Cancel;
    private JButton button_New;
    private JButton button_Ok;
    private JButton button_SelectedOnes;
    private JScrollPane scrollPane_Contacts;
    private JTable table_Contacts;
    private JTextField textField_Search;
    // End of variables declaration                   
}
