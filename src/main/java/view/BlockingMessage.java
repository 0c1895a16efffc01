package view;

import javax.swing.JOptionPane;

/**
 * A modal error message that only has to be acknowledged.
 */
public class BlockingMessage {
    private String title = "";
    private String text = "";

    public void SetMessage(String title, String text) {
        this.title = title;
        this.text = text;
    }

    public void Open() {
        JOptionPane.showMessageDialog(null, text, title, JOptionPane.ERROR_MESSAGE);
    }
}
