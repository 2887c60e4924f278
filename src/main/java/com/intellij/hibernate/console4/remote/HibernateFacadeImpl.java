/*
 * Creates remote Hibernate configurations: each call wraps a fresh Configuration, or
 * AnnotationConfiguration when isAnnoModel is true, in an exported RemoteConfigurationImpl.
 * Building a session factory from it exports a RemoteSessionFactoryImpl wrapper, and all
 * configurations share one formatter chosen at class load.
 */
package com.intellij.hibernate.console4.remote;

import com.intellij.hibernate.console4.Formatter40;
import com.intellij.hibernate.remote.RemoteConfiguration;
import com.intellij.hibernate.remote.RemoteSessionFactory;
import com.intellij.hibernate.remote.impl.BaseHibernateFacade;
import com.intellij.hibernate.remote.impl.RemoteConfigurationImpl;

import java.rmi.RemoteException;

import org.hibernate.cfg.AnnotationConfiguration;
import org.hibernate.cfg.Configuration;
import org.jetbrains.annotations.Nullable;

public class HibernateFacadeImpl extends BaseHibernateFacade {
  /**
   * Formatter40 is offered to chooseFormatter once, when this class initializes.
   */
  public static final Formatter ourFormatter = chooseFormatter(new Formatter40());

  @Nullable
  public RemoteConfiguration createConfiguration(final boolean isAnnoModel) throws RemoteException {
    return (RemoteConfiguration)export(new RemoteConfigurationImpl(isAnnoModel ? new AnnotationConfiguration() : new Configuration()) {
      public RemoteSessionFactory buildSessionFactory() throws RemoteException {
        try {
          // Any failure from building the factory goes through rethrowRuntimeException instead of
          // being declared.
          return (RemoteSessionFactory)export(RemoteSessionFactoryImpl.wrap(getDelegate().buildSessionFactory()));
        }
        catch (Exception e) {
          throw rethrowRuntimeException(e);
        }
      }

      @Override
      protected Formatter getFormatter() {
        return HibernateFacadeImpl.ourFormatter;
      }
    });
  }
}
