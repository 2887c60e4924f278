/*
 * Managed bean template holding one entity behind a plain getter and setter.
 */
package ${PACKAGE_NAME};

public class ${MANAGED_BEAN_NAME} {
  private ${ENTITY_NAME} myEntity;

  public ${ENTITY_NAME} getEntity() {
    return myEntity;
  }

  public void setEntity(${ENTITY_NAME} entity) {
    myEntity = entity;
  }
}
