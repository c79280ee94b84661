/*
 * Text file helpers. readFile returns a file's contents with every line ended by \n, and replaces
 * whole lines containing either of two keys with a fixed value. writeFile replaces a file's
 * content with the given string, creating the file when it is absent. I/O failures in either
 * method are rethrown wrapped in RuntimeException.
 */
package com.belvarel.fortnite.skins.storage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;

public class FileUtils {

    public static String readFile(String name) throws IOException {
        StringBuilder text = new StringBuilder();
        BufferedReader br = null;
        try
        {
            br = new BufferedReader(new FileReader(name));
            String line;
            while ((line = br.readLine()) != null) {
                // The whole line is replaced whenever it contains the key, so any other text on it
                // is lost; for example "x game_skintypefull:Y" becomes
                // "game_skintypefull:Standard_Custom".
                if(line.contains("game_skintypefull:")){
                    line = "game_skintypefull:Standard_Custom";
                }
                if(line.contains("game_lastcustomskinnew:")){
                    line = "game_lastcustomskinnew:Standard_Custom";
                }
                text.append(line);
                // A newline follows every line, including the last, even when the file did not end
                // with one.
                text.append("\n");
            }
            br.close();
            return text.toString();
        }
        catch (IOException e) {
            if (br != null) br.close();
            throw new RuntimeException(e);
        }
        catch (Throwable e) {
            br.close();
            // Non-I/O errors make the method return null instead of throwing.
            return null;
        }

    }
    public static void writeFile(String location,String content){
        File file = new File(location);
        PrintWriter out = null;
        try
        {
            if(!file.exists()){
                file.createNewFile();
            }
            // PrintWriter on an existing file truncates it, so content replaces rather than
            // appends.
            out = new PrintWriter(file.getAbsoluteFile());
            out.print(content);
            out.close();
        }
        catch (IOException e) {
           throw new RuntimeException(e);
        }
        catch (Throwable e) {
            out.close();
        }
    }
}
