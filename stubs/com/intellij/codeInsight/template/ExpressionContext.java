// Stand-in for the host IDE's template expression context: only the members this project calls.
package com.intellij.codeInsight.template;

public interface ExpressionContext {
}
