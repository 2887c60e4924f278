package com.intellij.persistence.database.autoconfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The JDBC driver jars downloaded so far: they live in one folder (setting {@code jdbc.drivers.dir}) and are
 * fetched from a Maven repository (setting {@code jdbc.drivers.repository}).
 */
public class DownloadedDriversHolder {
  private static final DownloadedDriversHolder INSTANCE = new DownloadedDriversHolder();

  public static DownloadedDriversHolder getInstance() {
    return INSTANCE;
  }

  private static File getJar(JdbcDriversMappings.JdbcMapping mapping) {
    // The folder defaults to .jdbc-drivers in the user's home when the setting is unset. The name
    // comes from the mapping, for example h2-2.2.224.jar.
    return new File(System.getProperty("jdbc.drivers.dir", System.getProperty("user.home") + "/.jdbc-drivers"), mapping.getJarName());
  }

  public boolean isDownloaded(String driverClass) {
    return getDownloaded(driverClass).length > 0;
  }

  /** The URLs of the downloaded jars of a driver class; none when it was not downloaded. */
  public String[] getDownloaded(String driverClass) {
    final JdbcDriversMappings.JdbcMapping mapping = JdbcDriversMappings.getMappingByDriver(driverClass);
    final File jar = mapping == null ? null : getJar(mapping);
    // A driver class with no mapping, or whose jar is not a regular file, gives an empty array.
    return jar != null && jar.isFile() ? new String[]{jar.toURI().toString()} : new String[0];
  }

  public void download(JdbcDriversMappings.JdbcMapping mapping) throws IOException {
    final File jar = getJar(mapping);
    jar.getParentFile().mkdirs();
    final String repository = System.getProperty("jdbc.drivers.repository", "https://repo1.maven.org/maven2");
    final InputStream stream = new URL(repository + "/" + mapping.getRepositoryPath()).openStream();
    // The download goes to a ".part" file first, so an interrupted download never leaves a file
    // under the jar name that isDownloaded would count.
    final File part = new File(jar.getParentFile(), jar.getName() + ".part");
    try {
      Files.copy(stream, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
    finally {
      stream.close();
    }
    // Only a complete download is moved to the jar name. An older jar there is replaced.
    Files.move(part.toPath(), jar.toPath(), StandardCopyOption.REPLACE_EXISTING);
  }
}
