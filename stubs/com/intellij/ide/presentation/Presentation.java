// Stand-in for the host IDE's presentation annotation: only the members this project calls.
package com.intellij.ide.presentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Presentation {
  Class<? extends PresentationProvider> provider() default PresentationProvider.class;
}
