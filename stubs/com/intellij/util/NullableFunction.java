// Stand-in for the host IDE's nullable function: only the members this project calls.
package com.intellij.util;

public interface NullableFunction<Param, Result> extends Function<Param, Result> {
}
