/*
 * Prints the names of the regular files in a product image folder named by a timestamp. The
 * no-argument constructor looks in a fixed folder relative to the working directory. The string
 * constructor first reads sql_server_config.txt to find a base directory and looks under its
 * public subfolder. main runs the string constructor with the first command-line argument and logs
 * any IOException.
 */
package jalrora;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FetchImages {
    public FetchImages(){
        String strTimestamp = "1658212088204";
        File[] files = new File("product_poshahaar_image/" + strTimestamp).listFiles();
        //If this pathname does not denote a directory, then listFiles() returns null. 
        for (File file : files) {
            if (file.isFile()){
                System.out.println(file.getName());
            }           
        }        
    }
    public FetchImages(String iStrTimeStamp) throws FileNotFoundException, IOException{        
        File file = new File("sql_server_config.txt"); 
        String strDirectory = "";
        FileReader fr = new FileReader(file);   //Creation of File Reader object 
        BufferedReader br = new BufferedReader(fr);  //Creation of BufferedReader object 
        String line;  
        while((line = br.readLine()) != null)  {  
            String strKeyType = line.split("-->")[0];
            // Each line is split on "-->", so "frontenddir-->/srv/app" sets the directory to
            // "/srv/app" and gives /srv/app/public/product_poshahaar_image/<timestamp>; a later
            // frontenddir line replaces an earlier one.
            if(strKeyType.equals("frontenddir"))
                strDirectory = line.split("-->")[1];
        }     
        File[] files = new File(strDirectory+"/public/product_poshahaar_image/" + iStrTimeStamp).listFiles();
        //If this pathname does not denote a directory, then listFiles() returns null. 
        for (File file1 : files) {
            // Subdirectories are skipped; only regular files are printed.
            if (file1.isFile()){
                System.out.println(file1.getName());
            }           
        }        
    }
    public static void main(String[] args)  {
        try {
            new FetchImages(args[0]);             
        } catch (IOException ex) {
            Logger.getLogger(FetchImages.class.getName()).log(Level.SEVERE, null, ex);
        }
    } 
}
