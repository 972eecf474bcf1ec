/*
 * Shows a directory-only chooser, parented by a frame that is never made visible, and prints the
 * absolute path of the approved directory to standard output. A cancelled dialog prints nothing,
 * and any exception is printed as a stack trace.
 */
package jalrora;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class BrowseFrontendDir extends JFrame {
    public BrowseFrontendDir() {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

            final JFileChooser fc = new JFileChooser();
            fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            fc.setAcceptAllFileFilterUsed(false);
            fc.setDialogTitle("Change Frontend Directory");
            
            toFront();
            setAlwaysOnTop(true);
            
            fc.setFocusable(true);
            fc.setMultiSelectionEnabled(true);
            
            // showOpenDialog blocks until the user approves or cancels. The frame passed in only
            // parents the dialog and is kept on top so the dialog is not hidden behind other
            // windows.
            int lIntOption = fc.showOpenDialog(this);
            
            // Nothing is printed when the dialog is cancelled
            if(lIntOption == JFileChooser.APPROVE_OPTION && fc.getSelectedFile() != null) {
                System.out.println(fc.getSelectedFile().getAbsolutePath());
            }
            
            // Reached on both approve and cancel, so the hidden frame's native resources are
            // always released.
            dispose();
            
            
        }
        
        catch(Exception ex) {
            ex.printStackTrace();
        }
        
    }
    
    public static void main(String args[]) {
        new BrowseFrontendDir();
    }
}
