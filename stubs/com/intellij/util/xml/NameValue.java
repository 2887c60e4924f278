// Stand-in for the host IDE's DOM name annotation: only the members this project calls.
package com.intellij.util.xml;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This stub takes no elements, unlike the IDE's, which takes unique and referencable flags.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface NameValue {
}
