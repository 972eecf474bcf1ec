/*
 * Prints the names of the regular files directly inside a folder, one per line, and skips
 * sub-folders. The two-argument constructor, which main uses, builds
 * public/<sub-directory>/<timestamp> under a fixed project root. It rejects a path that resolves
 * outside public before listing. The no-argument constructor lists a fixed relative folder.
 */
package jalrora;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FetchAuditSoftwareFiles {

    public FetchAuditSoftwareFiles() {
        String lStrTimestamp = "1658212088204";
        File folder = new File("product_poshahaar_image/" + lStrTimestamp);
        // listFiles returns null for a missing folder, so the loop throws NullPointerException.
        File[] listOfFiles = folder.listFiles(); 
        
        for (File file : listOfFiles) {
            if (file.isFile()) {
                System.out.println(file.getName());
            }
        }
        
    }

    public FetchAuditSoftwareFiles(String iStrTimestamp, String iStrSubDirectory) throws FileNotFoundException, IOException {
        String DIR_TO_ZIP = "H:/Business Works/Source Code/React Source Codes/Audit Software V1, Isomorphic";

        File folder = new File(DIR_TO_ZIP + "/public/" + iStrSubDirectory + "/" + iStrTimestamp);
        requireWithinBase(new File(DIR_TO_ZIP + "/public"), folder);
        // A missing or non-directory folder makes listFiles return null, and the loop then throws
        // NullPointerException.
        File[] listOfFiles = folder.listFiles(); 
        
        for (File file : listOfFiles) {
            if (file.isFile()) {
                System.out.println(file.getName());
            }
        }

    }

    /**
     * Requires the target's canonical path to begin with the base's canonical path plus a
     * separator. This rejects .. escapes and the base itself.
     */
    private static void requireWithinBase(File iObjBase, File iObjTarget) throws IOException {
        String lStrBase = iObjBase.getCanonicalPath();
        String lStrPrefix = lStrBase.endsWith(File.separator) ? lStrBase : lStrBase + File.separator;
        if (!iObjTarget.getCanonicalPath().startsWith(lStrPrefix)) {
            throw new IOException("Path is outside the base directory: " + iObjTarget.getPath());
        }
    }

    /**
     * The order is args[0] timestamp, then args[1] sub-directory, the reverse of how they appear
     * in the path. IOExceptions are logged at SEVERE.
     */
    public static void main(String[] args) {
        try {
            new FetchAuditSoftwareFiles(args[0], args[1]);
        } catch (IOException ex) {
            Logger.getLogger(FetchAuditSoftwareFiles.class.getName()).log(Level.SEVERE, null, ex);
        }

    }
}
