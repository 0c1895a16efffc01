/*
 * Paints table cells with one reused checkbox. Each call sets the tick and the colours for the
 * cell, then returns the same component.
 */
package controller;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Shows a Boolean cell (or its text, "true"/"false") as a centred checkbox.
 */
public class CheckBoxRenderer extends JCheckBox implements TableCellRenderer {

    public CheckBoxRenderer() {
        // Centred once here, since every cell reuses this one component.
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // Goes through the text so both Boolean values and "true"/"false" strings work. "TRUE"
        // ticks the box; null becomes "null" and leaves it unticked.
        setSelected(Boolean.parseBoolean(String.valueOf(value)));
        setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
        return this;
    }
}
