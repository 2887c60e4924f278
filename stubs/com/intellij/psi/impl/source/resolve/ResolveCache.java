// Stand-in for the host IDE's resolve cache (this stand-in caches nothing; it guards against resolving a reference inside its own resolve): only the members this project calls.
package com.intellij.psi.impl.source.resolve;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.RecursionGuard;
import com.intellij.openapi.util.RecursionManager;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.ResolveResult;

public class ResolveCache {
  private static final ResolveCache ourInstance = new ResolveCache();
  private static final RecursionGuard ourGuard = RecursionManager.createGuard("resolveCache");

  /**
   * One shared instance serves every project in this stub, whereas the IDE keeps one cache per
   * project.
   */
  public static ResolveCache getInstance(Project project) {
    return ourInstance;
  }

  public <T extends PsiPolyVariantReference> ResolveResult[] resolveWithCaching(final T ref, final PolyVariantResolver<T> resolver,
                                                                                boolean needToPreventRecursion, final boolean incompleteCode) {
    if (!needToPreventRecursion) return resolver.resolve(ref, incompleteCode);
    ResolveResult[] result = ourGuard.doPreventingRecursion(ref, true, new Computable<ResolveResult[]>() {
      public ResolveResult[] compute() {
        return resolver.resolve(ref, incompleteCode);
      }
    });
    return result == null ? ResolveResult.EMPTY_ARRAY : result;
  }

  public interface PolyVariantResolver<T extends PsiPolyVariantReference> {
    ResolveResult[] resolve(T t, boolean incompleteCode);
  }
}
