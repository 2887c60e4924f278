/*
 * Holds a function as a name and a list of prototypes. Each prototype is a parameter block whose
 * items are keywords, arguments or nested blocks, so optional parts can nest to any depth.
 */
package com.intellij.sql.dialects.functions;

import java.util.List;

/**
 * A function a dialect knows: its prototypes, each a block of parameters, keywords and nested blocks.
 */
public class SqlFunctionDefinition {
  private final String myName;
  private final List<Prototype> myPrototypes;

  public SqlFunctionDefinition(String name, List<Prototype> prototypes) {
    myName = name;
    myPrototypes = prototypes;
  }

  public String getName() {
    return myName;
  }

  public Prototype[] getPrototypes() {
    // Returns a new array on each call, so changing it leaves the stored prototypes alone.
    return myPrototypes.toArray(new Prototype[myPrototypes.size()]);
  }

  public void addPrototype(Prototype prototype) {
    // Adds to the very list given to the constructor, so that list must be modifiable.
    myPrototypes.add(prototype);
  }

  public interface Parameter {
  }

  public static class Keyword implements Parameter {
    private final String myName;

    public Keyword(String name) {
      myName = name;
    }

    public String getName() {
      return myName;
    }
  }

  /** A value the caller passes, named for what it stands for. */
  public static class Argument implements Parameter {
    private final String myName;

    public Argument(String name) {
      myName = name;
    }

    public String getName() {
      return myName;
    }
  }

  public static class ParameterBlock implements Parameter {
    private final List<Parameter> myParams;

    /**
     * Keeps the given list itself, in order, without copying it.
     */
    public ParameterBlock(List<Parameter> params) {
      myParams = params;
    }

    public List<Parameter> getParams() {
      return myParams;
    }
  }

  public static class Prototype extends ParameterBlock {
    public Prototype(List<Parameter> params) {
      super(params);
    }
  }
}
