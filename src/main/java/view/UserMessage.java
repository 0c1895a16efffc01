package view;

import javax.swing.JOptionPane;

/**
 * Shows a modal message to the user as soon as it is made.
 */
public class UserMessage {

    public UserMessage(String title, String text) {
        JOptionPane.showMessageDialog(null, text, title, JOptionPane.WARNING_MESSAGE);
    }
}
