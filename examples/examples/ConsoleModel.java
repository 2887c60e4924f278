/*
 * Declares the JPA model: Department with an embedded Address, and Employee with a Role enum and a
 * many-to-one link to one Department. A named query selects the name and role of the employees in
 * the department whose name it is given.
 */
package examples;

import javax.persistence.Embeddable;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.Enumerated;
import javax.persistence.EnumType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQuery;

/** The small entity model the console examples query (rows come from examples/import.sql). */
public class ConsoleModel {
  public enum Role { ENGINEER, MANAGER }

  @Embeddable
  public static class Address {
    public String street;
    public String city;
  }

  @Entity(name = "Department")
  public static class Department {
    @Id public Long id;
    public String name;
    @Embedded public Address address;
  }

  @Entity(name = "Employee")
  @NamedQuery(name = "Employee.inDepartment", query = "select e.name, e.role from Employee e where e.department.name = :dept")
  public static class Employee {
    @Id public Long id;
    public String name;
    /**
     * Stored as the constant's name, so rows hold ENGINEER or MANAGER rather than ordinal numbers.
     */
    @Enumerated(EnumType.STRING) public Role role;
    public double salary;
    @ManyToOne public Department department;
  }
}
