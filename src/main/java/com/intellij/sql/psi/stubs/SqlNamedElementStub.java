package com.intellij.sql.psi.stubs;

import com.intellij.sql.psi.SqlDefinition;

/** What an index keeps of a named definition: its name and node type. */
public class SqlNamedElementStub<T extends SqlDefinition> {
  private final String myName;
  private final SqlDefinitionStubElementType myStubType;

  /**
   * Both fields are final and set only here; neither name nor type is checked for null.
   */
  public SqlNamedElementStub(String name, SqlDefinitionStubElementType stubType) {
    myName = name;
    myStubType = stubType;
  }

  public String getName() {
    return myName;
  }

  public SqlDefinitionStubElementType getStubType() {
    return myStubType;
  }
}
