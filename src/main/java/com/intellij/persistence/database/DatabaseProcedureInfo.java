/*
 * Describes a stored routine and its overloads. SimplePrototype is a plain holder that pairs one
 * overload's return type with its parameter list.
 */
package com.intellij.persistence.database;

import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * A stored procedure or function, possibly inside a package; one prototype per overload.
 */
public interface DatabaseProcedureInfo extends DatabaseElementInfo {
  /**
   * Null when the routine does not belong to a package.
   */
  @Nullable
  String getPackage();

  String getRemarks();

  List<? extends Prototype> getPrototypes();

  interface Prototype {
    /** Null for a procedure, the result's type for a function. */
    @Nullable
    DatabaseTypedElementInfo getReturnType();

    List<? extends DatabaseParameterInfo> getParameters();
  }

  class SimplePrototype<R extends DatabaseTypedElementInfo, P extends DatabaseParameterInfo> implements Prototype {
    private final R myReturnType;
    private final List<P> myParameters;

    /**
     * Both values are kept as given, so later changes to the passed list show through
     * getParameters.
     */
    public SimplePrototype(@Nullable R returnType, List<P> parameters) {
      myReturnType = returnType;
      myParameters = parameters;
    }

    /**
     * Lets the type arguments be inferred from the arguments instead of written out.
     */
    public static <R extends DatabaseTypedElementInfo, P extends DatabaseParameterInfo> SimplePrototype<R, P> create(@Nullable R returnType, List<P> parameters) {
      return new SimplePrototype<R, P>(returnType, parameters);
    }

    public R getReturnType() {
      return myReturnType;
    }

    public List<P> getParameters() {
      return myParameters;
    }
  }
}
