package com.intellij.javaee.model.xml.application;

import com.intellij.javaee.model.xml.DisplayNameOwner;
import com.intellij.javaee.model.xml.SecurityRole;

import java.util.List;

/** The application tag of application.xml. */
public interface JavaeeApplication extends DisplayNameOwner {
  List<SecurityRole> getSecurityRoles();

  SecurityRole addSecurityRole();
}
