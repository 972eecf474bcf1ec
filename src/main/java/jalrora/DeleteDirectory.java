/*
 * Removes a timestamp folder of product images and its direct entries. The no-argument constructor
 * works on one fixed absolute folder and prints each deleted entry. The one-argument constructor,
 * which main uses, reads frontenddir from sql_server_config.txt and checks that
 * public/product_poshahaar_image/<timestamp> resolves inside the image folder. It then deletes the
 * folder's entries and the folder itself.
 */
package jalrora;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DeleteDirectory {
    public DeleteDirectory() {
        File directory = new File("H:\\Business Works\\Source Code\\React Source Codes\\Poshahaar\\react-app\\public\\product_poshahaar_image\\1658230680158");
        // listFiles returns null when the path is not an existing directory, so the loop then
        // throws NullPointerException.
        File[] allContents = directory.listFiles();
        
        for(File file: allContents) {
            System.out.println(file + " deleted.");
            file.delete();
        }
        directory.delete();
        
    }
    
    public DeleteDirectory(String iStrTimeStamp) throws FileNotFoundException, IOException {
        File file = new File("sql_server_config.txt"); 
        String lStrLine = "";
        String lStrDir = "";
        FileReader fr = new FileReader(file); 
        BufferedReader br = new BufferedReader(fr);
        
        // Lines have the form key-->value, and the last frontenddir line sets the directory. For
        // example, frontenddir-->D:/site gives D:/site.
        while((lStrLine = br.readLine()) != null) {
            if(lStrLine.split("-->")[0].equals("frontenddir")) {
                lStrDir = lStrLine.split("-->")[1];
            }
        }
        
        File directory = new File(lStrDir + "/public/product_poshahaar_image/" + iStrTimeStamp);
        // The check happens before any deletion, so a timestamp such as ..\x throws before
        // anything is removed.
        requireWithinBase(new File(lStrDir + "/public/product_poshahaar_image"), directory);
        File[] allContents = directory.listFiles();
        
        // File.delete returns false instead of throwing. A sub-folder that still has contents
        // therefore stays, and the folder delete below then leaves the folder in place.
        for(File content: allContents) {
            content.delete();
        }
        directory.delete();
        
        System.out.println("Image Directory Deleted");
        
    }
    
    /**
     * Requires the target's canonical path to start with the base's canonical path plus a
     * separator. The base folder itself therefore cannot be targeted.
     */
    private static void requireWithinBase(File iObjBase, File iObjTarget) throws IOException {
        String lStrBase = iObjBase.getCanonicalPath();
        String lStrPrefix = lStrBase.endsWith(File.separator) ? lStrBase : lStrBase + File.separator;
        if (!iObjTarget.getCanonicalPath().startsWith(lStrPrefix)) {
            throw new IOException("Path is outside the base directory: " + iObjTarget.getPath());
        }
    }
    
    /**
     * args[0] is the timestamp folder. IOExceptions, including a missing config file, are logged
     * at SEVERE.
     */
    public static void main(String[] args) {
        
        try {
            new DeleteDirectory(args[0]);
        } catch (IOException ex) {
            Logger.getLogger(DeleteDirectory.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
