/*
 * Wraps a warning option dialog whose two button captions are fixed at construction. SetMessage
 * sets the texts, Open blocks until a choice is made, and getReturnStatus then reports that
 * choice.
 */
package view;

import controller.ReturnStatus;

import javax.swing.JOptionPane;

/**
 * A modal message with two buttons: the first gives return status 0, the other (or closing the
 * window) 1.
 */
public class InformingMessage {
    private final String okText;
    private final String cancelText;
    private String title = "";
    private String text = "";
    int returnStatus = ReturnStatus.CANCEL;

    public InformingMessage(String okText, String cancelText) {
        this.okText = okText;
        this.cancelText = cancelText;
    }

    public void SetMessage(String title, String text) {
        this.title = title;
        this.text = text;
    }

    public void Open() {
        int choice = JOptionPane.showOptionDialog(null, text, title, JOptionPane.YES_NO_OPTION,
                JOptionPane.WARNING_MESSAGE, null, new Object[] { okText, cancelText }, okText);
        // showOptionDialog returns the chosen option's index, or -1 when the window is closed, so
        // only the first button maps to OK.
        returnStatus = choice == 0 ? ReturnStatus.OK : ReturnStatus.CANCEL;
    }

    public int getReturnStatus() {
        return returnStatus;
    }
}
