// Stand-in for the host IDE's application manager (a plain application on the Swing event thread): only the members this project calls.
package com.intellij.openapi.application;

import com.intellij.openapi.extensions.impl.PluginXml;
import com.intellij.openapi.util.Computable;

import javax.swing.*;
import java.awt.*;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

public class ApplicationManager {
  private static final Application ourApplication = new PlainApplication();

  private ApplicationManager() {
  }

  public static Application getApplication() {
    return ourApplication;
  }

  private static class PlainApplication implements Application {
    private final Map<Class<?>, Object> myServices = new HashMap<Class<?>, Object>();
    private final ExecutorService myPool = Executors.newCachedThreadPool(new ThreadFactory() {
      public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, "pooled");
        thread.setDaemon(true);
        return thread;
      }
    });

    public void invokeLater(Runnable runnable) {
      SwingUtilities.invokeLater(runnable);
    }

    /**
     * The modality state is ignored, unlike the IDE, which holds the runnable back while a more
     * modal dialog is open.
     */
    public void invokeLater(Runnable runnable, ModalityState state) {
      SwingUtilities.invokeLater(runnable);
    }

    @SuppressWarnings("unchecked")
    public void invokeLater(final Runnable runnable, ModalityState state, final com.intellij.openapi.util.Condition expired) {
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          if (!expired.value(null)) runnable.run();
        }
      });
    }

    public <T> T runReadAction(Computable<T> computation) {
      return computation.compute();
    }

    public void runReadAction(Runnable action) {
      action.run();
    }

    /**
     * Runs at once on the calling thread with no lock and no thread check, where the IDE takes the
     * write lock.
     */
    public void runWriteAction(Runnable action) {
      action.run();
    }

    public boolean isDispatchThread() {
      return SwingUtilities.isEventDispatchThread();
    }

    public boolean isUnitTestMode() {
      return Boolean.getBoolean("idea.is.unit.test");
    }

    public boolean isHeadlessEnvironment() {
      return GraphicsEnvironment.isHeadless();
    }

    public ModalityState getCurrentModalityState() {
      return ModalityState.NON_MODAL;
    }

    public Future<?> executeOnPooledThread(Runnable action) {
      return myPool.submit(action);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getComponent(Class<T> interfaceClass) {
      Object service = myServices.get(interfaceClass);
      if (service == null) {
        String implementation = PluginXml.findServiceImplementation("applicationService", interfaceClass.getName());
        if (implementation == null) return null;
        service = PluginXml.instantiate(implementation);
        myServices.put(interfaceClass, service);
      }
      return (T)service;
    }
  }
}
