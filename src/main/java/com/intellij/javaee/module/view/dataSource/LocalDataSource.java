package com.intellij.javaee.module.view.dataSource;

import com.intellij.javaee.dataSource.DataSource;
import com.intellij.openapi.project.Project;
import com.intellij.persistence.database.DatabaseConnectionInfo;
import com.intellij.util.ui.classpath.SimpleClasspathElement;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

/**
 * A data source the user defines: a JDBC driver (class and class path), a URL, a user and a password.
 */
public class LocalDataSource extends DataSource implements DatabaseConnectionInfo {
  private String myDriverClass;
  private String myUrl;
  private String myUsername;
  private String myPassword;
  private String myDefaultSchemas;
  private final List<SimpleClasspathElement> myClasspathElements = new ArrayList<SimpleClasspathElement>();
  private List<String> myDriverClassLoaderUrls;
  private ClassLoader myDriverClassLoader;

  public LocalDataSource(String name, String driverClass, String url, String username, String password) {
    super(name);
    myDriverClass = driverClass;
    myUrl = url;
    myUsername = username;
    myPassword = password;
  }

  /** Gives the data source a unique id unless it has one. */
  public void init() {
    // Only the first call sets an id, so repeated calls keep it stable.
    if (myUniqueId == null) myUniqueId = UUID.randomUUID().toString();
  }

  /** A copy with the same settings; with newId it gets its own id at init, else it keeps this one's. */
  public LocalDataSource copy(Project project, boolean newId) {
    // The settings and class path go into the copy; the new id is left unset until the copy's
    // init.
    final LocalDataSource copy = new LocalDataSource(getName(), myDriverClass, myUrl, myUsername, myPassword);
    // The copy gets its own list, but the class path elements in it are the same objects.
    copy.myClasspathElements.addAll(myClasspathElements);
    if (!newId) copy.myUniqueId = myUniqueId;
    return copy;
  }

  /**
   * Connects through the driver class loaded from the class path (this class's loader when the class
   * path is empty); with no driver class, through DriverManager.
   */
  public Connection getConnection() throws SQLException {
    final Properties properties = new Properties();
    // "user" and "password" are the standard JDBC connection properties; a null value is left out.
    if (myUsername != null) properties.setProperty("user", myUsername);
    if (myPassword != null) properties.setProperty("password", myPassword);
    // An empty or missing driver class leaves driver lookup to DriverManager, which picks a
    // registered driver for the URL.
    if (myDriverClass == null || myDriverClass.length() == 0) return DriverManager.getConnection(myUrl, properties);
    final Driver driver;
    try {
      // The class is initialized on loading and called directly, so it need not be registered with
      // DriverManager.
      driver = (Driver)Class.forName(myDriverClass, true, getDriverClassLoader()).getDeclaredConstructor().newInstance();
    }
    catch (Exception e) {
      // Any failure to load or instantiate the driver reaches the caller as an SQLException with
      // the cause kept.
      throw new SQLException("Cannot load JDBC driver " + myDriverClass + ": " + e, e);
    }
    final Connection connection = driver.connect(myUrl, properties);
    // JDBC drivers return null from connect for a URL they do not handle.
    if (connection == null) throw new SQLException("Driver " + myDriverClass + " does not accept URL " + myUrl);
    return connection;
  }

  /**
   * Synchronized because the cached loader and its URL list are read and replaced together.
   */
  private synchronized ClassLoader getDriverClassLoader() throws MalformedURLException {
    if (myClasspathElements.isEmpty()) return getClass().getClassLoader();
    final List<String> rootUrls = new ArrayList<String>();
    for (SimpleClasspathElement element : myClasspathElements) {
      for (String url : element.getClassesRootUrls()) rootUrls.add(url);
    }
    // The loader is reused while the class path gives the same root URLs in the same order; any
    // change builds a new loader.
    if (myDriverClassLoader != null && rootUrls.equals(myDriverClassLoaderUrls)) return myDriverClassLoader;
    final List<URL> urls = new ArrayList<URL>();
    // A malformed root URL ends the call with MalformedURLException before the cache is touched.
    for (String url : rootUrls) urls.add(new URL(url));
    myDriverClassLoader = new URLClassLoader(urls.toArray(new URL[0]), getClass().getClassLoader());
    myDriverClassLoaderUrls = rootUrls;
    return myDriverClassLoader;
  }

  public List<SimpleClasspathElement> getClasspathElements() {
    // The live list: changes show up at the next connection, when the class path URLs are compared
    // again.
    return myClasspathElements;
  }

  /** Space-separated catalog.schema entries whose objects SQL files may name unqualified ("*.*", "db.*", "*.PUBLIC"). */
  public String getDefaultSchemas() {
    return myDefaultSchemas;
  }

  public void setDefaultSchemas(String defaultSchemas) {
    myDefaultSchemas = defaultSchemas;
  }

  public String getDriverClass() {
    return myDriverClass;
  }

  public void setDriverClass(String driverClass) {
    myDriverClass = driverClass;
  }

  public String getUrl() {
    return myUrl;
  }

  /** Another URL may name another database: the metadata read so far is dropped. */
  public void setUrl(String url) {
    myUrl = url;
    clearMetaData();
  }

  public String getUsername() {
    return myUsername;
  }

  public void setUsername(String username) {
    myUsername = username;
  }

  public String getPassword() {
    return myPassword;
  }

  public void setPassword(String password) {
    myPassword = password;
  }
}
