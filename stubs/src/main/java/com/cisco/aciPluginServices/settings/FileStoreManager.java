// Stand-in for the plugin-services library: small file helpers for the plugin's stored settings.
package com.cisco.aciPluginServices.settings;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FileStoreManager {
    public static void fileDelete(File file) throws IOException {
        Files.deleteIfExists(file.toPath());
    }

    public static boolean saveByteDataToFile(String filename, byte[] data) {
        try {
            Files.write(Paths.get(filename), data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static String sanitizeUsername(String username) {
        return username.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    public static String getFileSeparator() {
        return File.separator;
    }
}
