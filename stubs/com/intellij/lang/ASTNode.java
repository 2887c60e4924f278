// Stand-in for the host IDE's syntax tree node: only the members this project calls.
package com.intellij.lang;

public interface ASTNode {
}
