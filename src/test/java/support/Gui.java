package support;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import nav.NAV;

/**
 * Drives the program's own Swing dialogs in tests: reads their components, clicks, and answers
 * the modal messages they open.
 */
public class Gui {
    private static NAV nav;

    /** The one NAV of the test run: connects NAV.db and NAV.pixi from the test settings. */
    public static synchronized NAV nav() {
        if (nav == null)
            nav = new NAV();
        return nav;
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** Runs on the event thread and waits for it. */
    public static void onEdt(Runnable action) {
        try {
            SwingUtilities.invokeAndWait(action);
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** Runs on the event thread without waiting: for actions that open a modal dialog. */
    public static void later(Runnable action) {
        SwingUtilities.invokeLater(action);
    }

    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            try {
                Thread.sleep(50);
            } catch (InterruptedException ex) {
                throw new IllegalStateException(ex);
            }
        }
    }

    /** The showing dialog with this title, waited for. */
    public static JDialog dialog(String title) {
        JDialog[] found = new JDialog[1];
        waitUntil(() -> {
            for (Window window : Window.getWindows())
                if (window instanceof JDialog && window.isShowing() && title.equals(((JDialog) window).getTitle()))
                    found[0] = (JDialog) window;
            return found[0] != null;
        });
        return found[0];
    }

    /** The message of the showing option pane with this title. */
    public static String message(String title) {
        return String.valueOf(find(dialog(title), JOptionPane.class, null).getMessage());
    }

    /** Clicks the button (or checkbox, radio button) with this text, without waiting. */
    public static void press(Container container, String text) {
        AbstractButton button = find(container, AbstractButton.class, text);
        later(button::doClick);
    }

    /** Presses a button of the dialog and waits until the dialog is gone. */
    public static void close(JDialog dialog, String button) {
        press(dialog, button);
        waitUntil(() -> !dialog.isShowing());
    }

    /** Answers the showing message with this title by its button. */
    public static void answer(String title, String button) {
        close(dialog(title), button);
    }

    /** Fills a text field of a dialog, found by the field's name. */
    public static void set(Object owner, String name, String text) {
        onEdt(() -> ((javax.swing.JTextField) field(owner, name)).setText(text));
    }

    /** The text of a text field of a dialog, read by the field's name. */
    public static String text(Object owner, String name) {
        return ((javax.swing.JTextField) field(owner, name)).getText();
    }

    @SuppressWarnings("unchecked")
    static <T> T find(Container container, Class<T> type, String text) {
        for (Component component : container.getComponents()) {
            if (type.isInstance(component) && (text == null || text.equals(((AbstractButton) component).getText())))
                return (T) component;
            if (component instanceof Container) {
                T inner = find((Container) component, type, text);
                if (inner != null)
                    return inner;
            }
        }
        return null;
    }

    /** A mouse click on a table cell, as the table's own listeners get it. */
    public static void click(JTable table, int row, int column, int count) {
        onEdt(() -> {
            java.awt.Rectangle cell = table.getCellRect(row, column, true);
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                    cell.x + 2, cell.y + 2, count, false, MouseEvent.BUTTON1));
        });
    }

    /** Types into a search field as a user does: focus, the text, a key release. */
    public static void type(javax.swing.JTextField field, String text) {
        onEdt(field::requestFocusInWindow);
        waitUntil(field::isFocusOwner);
        onEdt(() -> {
            field.setText(text);
            field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0,
                    KeyEvent.VK_UNDEFINED, text.isEmpty() ? KeyEvent.CHAR_UNDEFINED : text.charAt(text.length() - 1)));
        });
    }
}
