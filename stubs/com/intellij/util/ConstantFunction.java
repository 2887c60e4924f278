// Stand-in for the host IDE's constant function: only the members this project calls.
package com.intellij.util;

public class ConstantFunction<Param, Result> implements Function<Param, Result> {
  private final Result myValue;

  public ConstantFunction(Result value) {
    myValue = value;
  }

  public Result fun(Param param) {
    return myValue;
  }
}
