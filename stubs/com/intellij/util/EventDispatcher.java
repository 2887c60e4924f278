// Stand-in for the host IDE's event dispatcher: only the members this project calls.
package com.intellij.util;

import com.intellij.openapi.Disposable;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventDispatcher<T> {
  private final List<T> myListeners = new CopyOnWriteArrayList<T>();
  private final T myMulticaster;

  @SuppressWarnings("unchecked")
  private EventDispatcher(Class<T> listenerClass) {
    myMulticaster = (T)Proxy.newProxyInstance(listenerClass.getClassLoader(), new Class[]{listenerClass}, new InvocationHandler() {
      public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) return method.invoke(EventDispatcher.this, args);
        for (T listener : myListeners) {
          try {
            method.invoke(listener, args);
          }
          catch (InvocationTargetException e) {
            throw e.getCause();
          }
        }
        return null;
      }
    });
  }

  public static <T> EventDispatcher<T> create(Class<T> listenerClass) {
    return new EventDispatcher<T>(listenerClass);
  }

  public T getMulticaster() {
    return myMulticaster;
  }

  public void addListener(T listener) {
    myListeners.add(listener);
  }

  /**
   * The parent is ignored in this stub, so the listener stays until removed, unlike the IDE's
   * dispatcher, which drops it once the parent is disposed.
   */
  public void addListener(T listener, Disposable parentDisposable) {
    myListeners.add(listener);
  }

  public void removeListener(T listener) {
    myListeners.remove(listener);
  }
}
