/*
 * Copies image files into a product_poshahaar_image folder. The no-argument constructor copies
 * three fixed paths into a relative folder. The two-argument constructor, which main uses, reads
 * the front-end directory from sql_server_config.txt, parses a {name:...,path:...} list string and
 * copies each file into public/product_poshahaar_image/<timestamp> under that directory. Each
 * destination is checked to resolve inside public/product_poshahaar_image before it is created or
 * written.
 */
package jalrora;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.FileUtils;

public class CopyFiles {
    public CopyFiles() throws IOException {
        String lStrTimestamp = "";
        
        String[] lObjImageArr = {                
            "C:\\Users\\Sample User\\Desktop\\food_images\\image_list 1\\food_image_1.jpg",
            "C:\\Users\\Sample User\\Desktop\\food_images\\image_list 1\\food_image_2.jpg",
            "C:\\Users\\Sample User\\Desktop\\food_images\\image_list 1\\food_image_3.jpg"
        };

        // Each file is printed, then copied under the part of its path from the last backslash on,
        // then a line of asterisks is printed.
        for(int q = 0; q < lObjImageArr.length; q++) {
            System.out.println(lObjImageArr[q]);
            File directory = new File("product_poshahaar_image/" + lStrTimestamp);
            if(directory.exists()){
                directory.mkdir();
            } 
            FileUtils.copyFile(new File(lObjImageArr[q]), new File("product_poshahaar_image/" + lStrTimestamp + "/" + lObjImageArr[q].substring(lObjImageArr[q].lastIndexOf("\\"))));
            System.out.println("*********");
        }
        
        
    }
    
    public CopyFiles(String iStrInput, String iStrTimestamp) throws IOException {
        // Get Frontend Directory from sql_server_config.txt file
        File file = new File("sql_server_config.txt"); 
        String lStrLine = "";
        String lStrDir = "";
        FileReader fr = new FileReader(file); 
        BufferedReader br = new BufferedReader(fr);
        
        // Reads key-->value lines, and each line whose key is frontenddir replaces lStrDir, so the
        // last such line wins. For example, frontenddir-->D:/site gives D:/site. A line that is
        // exactly frontenddir with no arrow throws ArrayIndexOutOfBoundsException.
        while((lStrLine = br.readLine()) != null) {
            if(lStrLine.split("-->")[0].equals("frontenddir")) {
                lStrDir = lStrLine.split("-->")[1];
            }
        }
        
        String lStrInput = iStrInput.replace("[{", "");
        lStrInput = iStrInput.replace("}]", "");
        // Each piece holds one name/path pair, and the source file is the text after ",path:".
        String[] lObjImageArr = lStrInput.split("\\},\\{");
        
        File lObjBase = new File(lStrDir + "/public/product_poshahaar_image");
        for(int q = 0; q < lObjImageArr.length; q++) {
            // The same folder is checked on every pass, but after the first pass exists() is true
            // and mkdir is skipped. mkdir needs public/product_poshahaar_image to exist already.
            File directory = new File(lStrDir + "/public/product_poshahaar_image/" + iStrTimestamp);
            requireWithinBase(lObjBase, directory);
            if(!directory.exists()){
                directory.mkdir();
            } 
            // The name keeps its leading separator, for example \a.jpg. A path without
            // File.separator makes lastIndexOf return -1, and substring then throws.
            File lObjTarget = new File(lStrDir + "/public/product_poshahaar_image/" + iStrTimestamp + "/" + lObjImageArr[q].split(",path:")[1].substring(lObjImageArr[q].split(",path:")[1].lastIndexOf(File.separator)));
            requireWithinBase(lObjBase, lObjTarget);
            FileUtils.copyFile(new File(lObjImageArr[q].split(",path:")[1]), lObjTarget);
        }
        
        System.out.println("Done");
        
    }
    
    /**
     * Rejects any target whose canonical path does not start with the base's canonical path plus a
     * separator. This covers .. segments that climb out and sibling folders that merely share the
     * prefix.
     */
    private static void requireWithinBase(File iObjBase, File iObjTarget) throws IOException {
        String lStrBase = iObjBase.getCanonicalPath();
        String lStrPrefix = lStrBase.endsWith(File.separator) ? lStrBase : lStrBase + File.separator;
        if (!iObjTarget.getCanonicalPath().startsWith(lStrPrefix)) {
            throw new IOException("Path is outside the base directory: " + iObjTarget.getPath());
        }
    }
    
    /**
     * args[0] is the timestamp folder and args[1] is the list string. IOExceptions, including a
     * missing config file, are logged at SEVERE.
     */
    public static void main(String[] args) {
        String lStrInput = "[{name:food_image_1.jpg,path:C:\\Users\\Sample User\\Desktop\\food_images\\image_list 1\\food_image_1.jpg},{name:food_image_2.jpg,path:C:\\Users\\Sample User\\Desktop\\food_images\\image_list 1\\food_image_2.jpg},{name:food_image_3.jpg,path:C:\\Users\\Sample User\\Desktop\\food_images\\image_list 1\\food_image_3.jpg}]";
        String lStrTimestamp = "1658212088204";
        
        try {
            new CopyFiles(args[1], args[0]);
        } catch (IOException ex) {
            Logger.getLogger(CopyFiles.class.getName()).log(Level.SEVERE, null, ex);
        }
        
    }
}
