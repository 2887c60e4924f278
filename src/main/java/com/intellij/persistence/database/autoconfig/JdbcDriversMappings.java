/*
 * Maps each downloadable JDBC driver class to the Maven coordinates of its jar, kept in a fixed
 * table. A lookup by class name gives a mapping, and that mapping builds both the local jar file
 * name and the jar's path under a repository root.
 */
package com.intellij.persistence.database.autoconfig;

/** The JDBC drivers that can be downloaded: driver class and the jar's Maven coordinates. */
public class JdbcDriversMappings {
  private static final JdbcMapping[] MAPPINGS = {
    new JdbcMapping("org.h2.Driver", "com.h2database", "h2", "2.2.224"),
    new JdbcMapping("org.hsqldb.jdbcDriver", "org.hsqldb", "hsqldb", "2.7.2"),
    new JdbcMapping("org.apache.derby.jdbc.EmbeddedDriver", "org.apache.derby", "derby", "10.14.2.0"),
    new JdbcMapping("com.mysql.jdbc.Driver", "mysql", "mysql-connector-java", "5.1.49"),
    new JdbcMapping("org.postgresql.Driver", "org.postgresql", "postgresql", "42.7.3"),
  };

  private JdbcDriversMappings() {
  }

  /**
   * Scans the table in order with an exact, case-sensitive match; returns null when no entry has
   * that class, and also when the name is null.
   */
  public static JdbcMapping getMappingByDriver(String driverClass) {
    for (JdbcMapping mapping : MAPPINGS) {
      if (mapping.getDriverClass().equals(driverClass)) return mapping;
    }
    return null;
  }

  public static class JdbcMapping {
    private final String myDriverClass;
    private final String myGroupId;
    private final String myArtifactId;
    private final String myVersion;

    JdbcMapping(String driverClass, String groupId, String artifactId, String version) {
      myDriverClass = driverClass;
      myGroupId = groupId;
      myArtifactId = artifactId;
      myVersion = version;
    }

    public String getDriverClass() {
      return myDriverClass;
    }

    public String getJarName() {
      return myArtifactId + "-" + myVersion + ".jar";
    }

    /** The jar's path in a Maven repository. */
    public String getRepositoryPath() {
      // Dots of the group id become folders: group a.b, artifact c and version 1 give
      // a/b/c/1/c-1.jar.
      return myGroupId.replace('.', '/') + "/" + myArtifactId + "/" + myVersion + "/" + getJarName();
    }
  }
}
