// Part of the stand-in for the Minecraft server: the server's relocated copy of commons-io's
// FilenameUtils, handing on to commons-io.
package org.bukkit.craftbukkit.libs.org.apache.commons.io;

public class FilenameUtils {

    public static String removeExtension(String fileName) {
        return org.apache.commons.io.FilenameUtils.removeExtension(fileName);
    }
}
