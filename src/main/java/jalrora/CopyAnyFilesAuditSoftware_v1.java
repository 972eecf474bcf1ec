/*
 * Copies a list of source files into public/<sub-directory>/<timestamp> under a fixed project
 * root. When that folder is new, it is created together with a logs folder. The list arrives as
 * one string of {name:...,path:...} entries: the constructor splits it, takes each path and copies
 * that file under its own name. The destination folder and every destination file are
 * canonicalised and checked against the public folder before they are created or written. Done is
 * printed only after the last copy succeeds.
 */
package jalrora;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.FileUtils;

public class CopyAnyFilesAuditSoftware_v1 {

    public CopyAnyFilesAuditSoftware_v1(String iStrInput, String iStrTimestamp, String iStrSubDirectory) throws IOException {
        String DIR_TO_ZIP = "H:/Business Works/Source Code/React Source Codes/Audit Software V1, Isomorphic";
        // Input looks like [{name:...,path:...},{name:...,path:...}]
        String lStrInput = iStrInput.replace("[{", "");
        lStrInput = iStrInput.replace("}]", "");
        // Splitting on "},{" yields one entry per item, for example
        // "[{name:a.jpg,path:C:\x\a.jpg". Only the text after ",path:" is used below, here
        // C:\x\a.jpg.
        String[] lObjImageArr = lStrInput.split("\\},\\{");
        
        File lObjBase = new File(DIR_TO_ZIP + "/public");
        File directory = new File(DIR_TO_ZIP + "/public/" + iStrSubDirectory + "/" + iStrTimestamp);
        requireWithinBase(lObjBase, directory);
        
        // mkdir creates only the last level, so public/<sub-directory> must already exist. The
        // logs folder is made only when the timestamp folder is new.
        if(!directory.exists()){
            directory.mkdir();
            
            File logs = new File(DIR_TO_ZIP + "/public/" + iStrSubDirectory + "/" + iStrTimestamp + "/logs");
            
            if(!logs.exists()) {
                logs.mkdir();
            }
            
            
        } 
        
        for(int q = 0; q < lObjImageArr.length; q++) {
            // The name is cut at the last File.separator and keeps that separator, so on Windows
            // C:\x\a.jpg gives \a.jpg. A path with no separator makes lastIndexOf return -1, and
            // substring then throws.
            File lObjTarget = new File(DIR_TO_ZIP + "/public/" + iStrSubDirectory + "/" + iStrTimestamp + "/" + lObjImageArr[q].split(",path:")[1].substring(lObjImageArr[q].split(",path:")[1].lastIndexOf(File.separator)));
            requireWithinBase(lObjBase, lObjTarget);
            FileUtils.copyFile(new File(lObjImageArr[q].split(",path:")[1]), lObjTarget);
        }
        
        System.out.println("Done");
        
    }
    
    /**
     * Throws unless the target's canonical path starts with the base's canonical path plus a
     * separator. With base C:\r\public, the target C:\r\public\s\..\t passes as C:\r\public\t.
     * C:\r\publicX fails, and so does the base itself, because the trailing separator is required.
     */
    private static void requireWithinBase(File iObjBase, File iObjTarget) throws IOException {
        String lStrBase = iObjBase.getCanonicalPath();
        String lStrPrefix = lStrBase.endsWith(File.separator) ? lStrBase : lStrBase + File.separator;
        if (!iObjTarget.getCanonicalPath().startsWith(lStrPrefix)) {
            throw new IOException("Path is outside the base directory: " + iObjTarget.getPath());
        }
    }
    
    /**
     * args[0] is "<timestamp>;<sub-directory>" and args[1] is the list string. Missing arguments
     * throw uncaught, while IOExceptions from the checks or copies are logged at SEVERE.
     */
    public static void main(String[] args) {
        String lStrInput = "[{name:food_image_1.jpg,path:C:\\Users\\Sample User\\Desktop\\food_images\\image_list 1\\food_image_1.jpg},{name:food_image_2.jpg,path:C:\\Users\\Sample User\\Desktop\\food_images\\image_list 1\\food_image_2.jpg},{name:food_image_3.jpg,path:C:\\Users\\Sample User\\Desktop\\food_images\\image_list 1\\food_image_3.jpg}]";
        String lStrTimestamp = args[0].split(";")[0];
        String lStrSubDirectory = args[0].split(";")[1];
        
        try{ 
        new CopyAnyFilesAuditSoftware_v1(args[1], lStrTimestamp, lStrSubDirectory);
        }
        catch(IOException ex) {
            Logger.getLogger(CopyAnyFilesAuditSoftware_v1.class.getName()).log(Level.SEVERE, null, ex);
        }
        
    }
    
}
