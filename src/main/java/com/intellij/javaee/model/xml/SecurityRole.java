/*
 * Maps the security-role tag, naming each role by its role-name value.
 */
package com.intellij.javaee.model.xml;

import com.intellij.util.xml.GenericDomValue;
import com.intellij.util.xml.NameValue;

/** The security-role tag. */
public interface SecurityRole extends DescriptionOwner {
  @NameValue
  GenericDomValue<String> getRoleName();
}
