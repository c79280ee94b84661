/*
 * Checks that FileUtils.readFile returns a temporary options file's text with both skin keys
 * rewritten to Standard_Custom and all other lines kept.
 */
package com.belvarel.fortnite.skins.storage;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

public class FileUtilsTest {

    @Test
    public void readFileSetsBothSkinKeysToCustomAndKeepsOtherLines() throws Exception {
        File options = File.createTempFile("options", ".txt");
        Files.writeString(options.toPath(), "mp_username:Steve\ngame_skintypefull:Standard_Steve\n"
                + "gfx_fov:70\ngame_lastcustomskinnew:Standard_Alex");

        // The input lacks a final newline but the expected text ends with one, so every returned
        // line must end in \n.
        assertEquals("mp_username:Steve\ngame_skintypefull:Standard_Custom\n"
                + "gfx_fov:70\ngame_lastcustomskinnew:Standard_Custom\n", FileUtils.readFile(options.getPath()));
    }
}
