/*
 * Maps a session bean's tag on top of the home and component interfaces it inherits from
 * EjbWithHome. It adds the business interfaces, local-bean, service endpoint, session type,
 * timers, init-on-startup, the concurrency settings, the transaction callbacks, interceptors,
 * environment references and security. Typed values come back as GenericDomValue, repeated tags as
 * lists and the rest as plain DomElement.
 */
package com.intellij.javaee.model.xml.ejb;

import com.intellij.psi.PsiClass;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericDomValue;

import java.util.List;

/** The session tag; its sub-tags after the home and component interfaces in the order of the schema. */
public interface SessionBean extends EjbWithHome {
  List<DomElement> getBusinessLocals();

  List<DomElement> getBusinessRemotes();

  DomElement getLocalBean();

  GenericDomValue<String> getServiceEndpoint();

  /** Declared again: ejb-class follows the business interfaces and the service endpoint. */
  GenericDomValue<PsiClass> getEjbClass();

  /**
   * Gives the session-type text as written in the descriptor, not parsed into any enum.
   */
  GenericDomValue<String> getSessionType();

  DomElement getStatefulTimeout();

  DomElement getTimeoutMethod();

  List<DomElement> getTimers();

  GenericDomValue<Boolean> getInitOnStartup();

  GenericDomValue<String> getConcurrencyManagementType();

  List<DomElement> getConcurrentMethods();

  DomElement getDependsOn();

  List<DomElement> getInitMethods();

  List<DomElement> getRemoveMethods();

  List<DomElement> getAsyncMethods();

  /**
   * Declared here on its own, since EjbBase and EjbWithHome declare no transaction-type accessor.
   */
  GenericDomValue<String> getTransactionType();

  DomElement getAfterBeginMethod();

  DomElement getBeforeCompletionMethod();

  DomElement getAfterCompletionMethod();

  List<DomElement> getAroundInvokes();

  List<DomElement> getAroundTimeouts();

  List<DomElement> getEnvEntries();

  List<DomElement> getEjbRefs();

  List<DomElement> getEjbLocalRefs();

  List<DomElement> getServiceRefs();

  List<DomElement> getResourceRefs();

  List<DomElement> getResourceEnvRefs();

  List<DomElement> getMessageDestinationRefs();

  List<DomElement> getPersistenceContextRefs();

  List<DomElement> getPersistenceUnitRefs();

  List<DomElement> getPostConstructs();

  List<DomElement> getPreDestroys();

  List<DomElement> getDataSources();

  List<DomElement> getPostActivates();

  List<DomElement> getPrePassivates();

  List<DomElement> getSecurityRoleRefs();

  DomElement getSecurityIdentity();
}
