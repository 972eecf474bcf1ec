/*
 * Opens a multi-select file dialog titled Upload Files that accepts any file type and prints the
 * absolute path of each chosen file to standard output. The constructor does everything: it sets
 * the system look and feel, sets up the chooser, shows a modal open dialog over an always-on-top
 * frame and then disposes the frame; main just constructs it.
 */
package jalrora;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class JalroRaGeneral  extends JFrame{
    public JalroRaGeneral()
    {        
        try{
            UIManager.setLookAndFeel(
            UIManager.getSystemLookAndFeelClassName());            
            JFileChooser mObjJFileChooser = new JFileChooser();
            mObjJFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);   //Only files are allowed to choose
            // With the accept-all filter on and no other filters added, files of every extension
            // are listed; directories still cannot be returned as selections.
            mObjJFileChooser.setAcceptAllFileFilterUsed(true);
            mObjJFileChooser.setDialogTitle("Upload Files");
            /* Keep the frame on top even if it loses focus */
            toFront();
            setAlwaysOnTop( true );
            mObjJFileChooser.setFocusable(true);
            mObjJFileChooser.setMultiSelectionEnabled(true);
            int mIntOption = mObjJFileChooser.showOpenDialog(this);
            File[] mArrObjFiles = mObjJFileChooser.getSelectedFiles();               
            if(mIntOption == JFileChooser.APPROVE_OPTION && mArrObjFiles != null)
            {
                for (int intIdx = 0; intIdx < mArrObjFiles.length; intIdx++)
                    System.out.println(mArrObjFiles[intIdx].getAbsolutePath());           
            }
            dispose();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();       
        }
    }
    public static void main(String[] args) {
        new JalroRaGeneral();               
    }
}
