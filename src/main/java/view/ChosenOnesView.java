/*
 * A small dialog that lists chosen clients by id and name and can select the same clients in
 * another table. The owner fills the list through setTableValues and must hand over its table
 * through setTable before the button is pressed, because the button handler reads and changes that
 * table's selection. Matching is by the numeric id in column 0 of both tables, so the two tables
 * must keep their ids there. The dialog is excluded from application modality, so it stays usable
 * while its owner runs modally.
 */
package view;

import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;

public class ChosenOnesView extends JDialog {

    /**
     * Owner's table whose row selection the button rewrites; it stays null until setTable is
     * called.
     */
    JTable table;

    public ChosenOnesView() {
        initComponents();
        // Opened beside a modal register, so that register must not block it.
        setModalExclusionType(ModalExclusionType.APPLICATION_EXCLUDE);
    }

    /**
     * Replaces every row of the list with the given rows, each expected as {id, name} to fit the
     * two columns.
     */
    private void UpdateTable_ChosenOnes(ArrayList<Object[]> values) {
        DefaultTableModel model = (DefaultTableModel) table_ChosenOnes.getModel();
        // Removes from the last row down, so each removal leaves the indices still to be visited
        // unchanged; an upward loop would skip every other row.
        for (int i = model.getRowCount() - 1; i >= 0; i--) {
            model.removeRow(i);
        }
        for (int i = 0; i < values.size(); i++) {
            model.addRow(values.get(i));
        }
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        scrollPane_ChosenOnes = new JScrollPane();
        table_ChosenOnes = new JTable();
        button_SelectChosenOnes = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // Two columns only: the button handler reads the id from column 0.
        table_ChosenOnes.setModel(new DefaultTableModel(new Object[][]{}, new String[]{"Id", "Név"}));
        scrollPane_ChosenOnes.setViewportView(table_ChosenOnes);

        button_SelectChosenOnes.setText("Kiválasztottak kijelölése");
        button_SelectChosenOnes.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                button_SelectChosenOnesActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(scrollPane_ChosenOnes, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                                .addComponent(button_SelectChosenOnes, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(scrollPane_ChosenOnes, GroupLayout.PREFERRED_SIZE, 241, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(button_SelectChosenOnes)
                        .addContainerGap(14, Short.MAX_VALUE))
        );

        pack();
    }

    /**
     * Collects the listed ids, then selects exactly the owner table rows with those ids. Example:
     * listed ids 3 and 7 over owner rows with ids 1, 3, 7 select rows 1 and 2. A cell in column 0
     * that does not parse as an integer throws NumberFormatException.
     */
    private void button_SelectChosenOnesActionPerformed(java.awt.event.ActionEvent evt) {
        ArrayList<Integer> ids = new ArrayList<>();
        for (int i = 0; i < table_ChosenOnes.getRowCount(); i++) {
            ids.add(Integer.parseInt(table_ChosenOnes.getValueAt(i, 0).toString()));
        }
        // Clearing first drops earlier selections, so only listed rows end up selected.
        table.clearSelection();
        for (int i = 0; i < table.getRowCount(); i++) {
            // Both sides are compared as Integer values, so an id held as a String and one held as
            // a number still match.
            if (ids.contains(Integer.valueOf(String.valueOf(table.getValueAt(i, 0))))) {
                // Adds this single row to the selection rather than replacing it, so several rows
                // build up.
                table.addRowSelectionInterval(i, i);
            }
        }
    }

    public void setTableValues(ArrayList<Object[]> values) {
        UpdateTable_ChosenOnes(values);
        // Hiding first makes setVisible(true) show an open dialog again, in front; a hidden one
        // stays hidden until its owner shows it.
        if (this.isShowing()) {
            this.setVisible(false);
            this.setVisible(true);
        }
    }

    /**
     * Must be called before the button is used; ClientsView calls it from its Init.
     */
    public void setTable(JTable table) {
        this.table = table;
    }

    private JButton button_SelectChosenOnes;
    private JScrollPane scrollPane_ChosenOnes;
    private JTable table_ChosenOnes;
}
