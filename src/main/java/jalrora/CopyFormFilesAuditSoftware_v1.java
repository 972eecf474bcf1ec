/*
 * Copies a list of form files into public/<dir name>/<client id>/<form dir> under a fixed project
 * root, replacing whatever that folder held. The {name:...,path:...} list string is split into
 * entries and the path is taken from each one. Each file is copied under its own name after its
 * destination is checked to resolve inside public. The first failing check or copy throws
 * IOException; otherwise Done is printed.
 */
package jalrora;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class CopyFormFilesAuditSoftware_v1 {
    public CopyFormFilesAuditSoftware_v1(String iStrInput, String iStrClientId, String iStrDirname, String iStrFormDir) throws IOException {
        String DIR_TO_ZIP = "H:/Business Works/Source Code/React Source Codes/Audit Software V1, Isomorphic";
        String lStrInput = iStrInput.replace("[{", "");
        lStrInput = iStrInput.replace("}]", "");
        // Each piece holds one name/path pair, and the source is the text after ",path:".
        String[] lObjImageArr = lStrInput.split("\\},\\{");
        
        File lObjBase = new File(DIR_TO_ZIP + "/public");
        File directory = new File(DIR_TO_ZIP + "/public/" + iStrDirname + "/" + iStrClientId + "/" + iStrFormDir);
        requireWithinBase(lObjBase, directory);
        
        // An existing folder is emptied so only this call's files remain. A new one is made with
        // mkdir, which requires <dir name>/<client id> to exist already.
        if(!directory.exists()){
            directory.mkdir();
        } else {
          FileUtils.cleanDirectory(directory);
        }
        
        for(int q = 0; q < lObjImageArr.length; q++) {
            // No slash follows the form folder because the extracted name keeps its leading
            // separator, for example \a.jpg.
            File lObjTarget = new File(DIR_TO_ZIP + "/public/" + iStrDirname + "/" + iStrClientId + "/" + iStrFormDir + lObjImageArr[q].split(",path:")[1].substring(lObjImageArr[q].split(",path:")[1].lastIndexOf(File.separator)));
            requireWithinBase(lObjBase, lObjTarget);
            FileUtils.copyFile(new File(lObjImageArr[q].split(",path:")[1]), lObjTarget);
        }
        
        System.out.println("Done");
    }
    
    /**
     * Requires the target's canonical path to start with the base's canonical path plus a
     * separator. For example, public\..\x fails.
     */
    private static void requireWithinBase(File iObjBase, File iObjTarget) throws IOException {
        String lStrBase = iObjBase.getCanonicalPath();
        String lStrPrefix = lStrBase.endsWith(File.separator) ? lStrBase : lStrBase + File.separator;
        if (!iObjTarget.getCanonicalPath().startsWith(lStrPrefix)) {
            throw new IOException("Path is outside the base directory: " + iObjTarget.getPath());
        }
    }
    
    /**
     * args[0] is "<client id>;<dir name>;<form dir>" and args[1] is the list string. Only
     * IOException is caught and printed.
     */
    public static void main(String[] args) {
        
        try {
            String lStrFolderNames = args[0];
            String iStrInput = "[{name:food_image_1.jpg,path:C:\\Users\\Sample User\\Desktop\\food_images\\image_list 1\\food_image_1.jpg},{name:food_image_2.jpg,path:C:\\Users\\Sample User\\Desktop\\food_images\\image_list 1\\food_image_2.jpg},{name:food_image_3.jpg,path:C:\\Users\\Sample User\\Desktop\\food_images\\image_list 1\\food_image_3.jpg}]";
            String lStrTimestamp = "1658212088204";
            String lStrClientId = lStrFolderNames.split(";")[0];
            String lStrDirname = lStrFolderNames.split(";")[1];
            String lStrFormDir = lStrFolderNames.split(";")[2];
            
            new CopyFormFilesAuditSoftware_v1(args[1], lStrClientId, lStrDirname, lStrFormDir);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        
    }
}
