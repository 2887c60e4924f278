// Stand-in for the host IDE's DOM service (merged views over several models): only the members this project calls.
package com.intellij.util.xml;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DomService {
  /**
   * A plain static instance, unlike the IDE, which fetches its registered application service.
   */
  private static final DomService ourInstance = new DomService();

  public static DomService getInstance() {
    return ourInstance;
  }

  public ModelMerger createModelMerger() {
    return new ModelMerger();
  }

  public static class ModelMerger {
    /** List getters give the items of all models; other getters the first model's non-null answer. */
    @SuppressWarnings("unchecked")
    public <T> T mergeModels(Class<T> aClass, final T... models) {
      return (T)Proxy.newProxyInstance(aClass.getClassLoader(), new Class[]{aClass}, new InvocationHandler() {
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
          if (method.getReturnType() == List.class || method.getReturnType() == Collection.class) {
            List<Object> all = new ArrayList<Object>();
            for (T model : models) all.addAll((Collection<?>)method.invoke(model, args));
            return all;
          }
          if (method.getName().equals("equals")) return proxy == args[0];
          if (method.getName().equals("hashCode")) return System.identityHashCode(proxy);
          for (T model : models) {
            Object result = method.invoke(model, args);
            if (result != null) return result;
          }
          return null;
        }
      });
    }
  }
}
