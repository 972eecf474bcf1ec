/*
 * Opens a multi-select file dialog restricted to image types and prints the absolute path of each
 * chosen file to standard output, one per line. All the work happens in the constructor: it sets
 * the system look and feel, configures the chooser, shows it modally over this frame and then
 * disposes the frame; main only constructs it. Any exception is printed as a stack trace.
 */
package jalrora;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.filechooser.FileNameExtensionFilter;

public class JalroRa extends JFrame{
    public JalroRa()
    {        
        try{
            UIManager.setLookAndFeel(
            UIManager.getSystemLookAndFeelClassName());            
            JFileChooser mObjJFileChooser = new JFileChooser();
            mObjJFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);   //Only files are allowed to choose
            // Without the accept-all filter, only the image filters added below are offered, so
            // files with other extensions are not listed.
            mObjJFileChooser.setAcceptAllFileFilterUsed(false);
            mObjJFileChooser.addChoosableFileFilter(new FileNameExtensionFilter("Bitmap (*.bmp;*.dib)","bmp","dib" ));
            mObjJFileChooser.addChoosableFileFilter(new FileNameExtensionFilter("JPEG (*.jpg;*.jpeg;*.jpe;*.jfif)","jpg","jpeg","jpe","jfif" ));
            mObjJFileChooser.addChoosableFileFilter(new FileNameExtensionFilter("TIFF (*.tif;*.tiff)","tif","tiff" ));
            mObjJFileChooser.addChoosableFileFilter(new FileNameExtensionFilter("PNG (*.png)","png"));
            mObjJFileChooser.addChoosableFileFilter(new FileNameExtensionFilter("All above image files","bmp","dib","jpg","jpeg","jpe","jfif","tif","tiff","png"));
            mObjJFileChooser.setDialogTitle("Upload Product Images");
            /* Keep the frame on top even if it loses focus */
            toFront();
            setAlwaysOnTop( true );
            mObjJFileChooser.setFocusable(true);
            mObjJFileChooser.setMultiSelectionEnabled(true);
            int mIntOption = mObjJFileChooser.showOpenDialog(this);
            File[] mArrObjFiles = mObjJFileChooser.getSelectedFiles();               
            // Paths are printed only when the user approves; cancelling or closing the dialog
            // prints nothing.
            if(mIntOption == JFileChooser.APPROVE_OPTION && mArrObjFiles != null)
            {
                for (int intIdx = 0; intIdx < mArrObjFiles.length; intIdx++)
                    System.out.println(mArrObjFiles[intIdx].getAbsolutePath());           
            }
            // The frame is released after the dialog returns, whatever the user chose.
            dispose();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();       
        }
    }
    public static void main(String[] args) {
        new JalroRa();
    } 
}
