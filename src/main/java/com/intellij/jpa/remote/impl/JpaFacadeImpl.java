/*
 * Root remote object of the server. It bootstraps an entity manager factory for a named
 * persistence unit through the standard Persistence API, then wraps and exports it. It also
 * reports a root path taken from a system property.
 */
package com.intellij.jpa.remote.impl;

import com.intellij.jpa.remote.JpaFacade;
import com.intellij.jpa.remote.RemoteEntityManagerFactory;
import com.intellij.persistence.jdbc.impl.JdbcRemoteObject;

import java.rmi.RemoteException;

import javax.persistence.Persistence;

public class JpaFacadeImpl extends JdbcRemoteObject implements JpaFacade {
    @Override
    public RemoteEntityManagerFactory createEntityManagerFactory(final String unitName) throws RemoteException {
        try {
            return export(RemoteEntityManagerFactoryImpl.wrap(unitName, Persistence.createEntityManagerFactory(unitName)));
        }
        catch (final Exception e) {
            throw rethrowRuntimeException(e);
        }
    }

    @Override
    public String getPersistenceRoot() throws RemoteException {
        return System.getProperty("com.jetbrains.jpa.root");
    }

    @Override
    public void unreferenced() {
        // The whole JVM exits as soon as unreferenced is called on this facade.
        System.exit(0);
    }
}
