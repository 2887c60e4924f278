// Stand-in for the host IDE's structure view builder: only the members this project calls.
package com.intellij.ide.structureView;

public interface StructureViewBuilder {
}
