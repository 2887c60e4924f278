// Stand-in for the host IDE's completion contributor (providers registered per completion type and place pattern): only the members this project calls.
package com.intellij.codeInsight.completion;

import com.intellij.patterns.ElementPattern;
import com.intellij.util.ProcessingContext;

import java.util.ArrayList;
import java.util.List;

public abstract class CompletionContributor {
  private final List<Object[]> myProviders = new ArrayList<Object[]>();

  public void extend(CompletionType type, ElementPattern<?> place, CompletionProvider<CompletionParameters> provider) {
    myProviders.add(new Object[]{type, place, provider});
  }

  @SuppressWarnings("unchecked")
  public void fillCompletionVariants(CompletionParameters parameters, CompletionResultSet result) {
    // A null type matches nothing here; the platform also runs null-typed providers for every
    // completion type.
    for (Object[] provider : myProviders) {
      if (result.isStopped()) return;
      ProcessingContext context = new ProcessingContext();
      if (provider[0] == parameters.getCompletionType() && ((ElementPattern<?>)provider[1]).accepts(parameters.getPosition(), context)) {
        ((CompletionProvider<CompletionParameters>)provider[2]).addCompletionVariants(parameters, context, result);
      }
    }
  }

  public void beforeCompletion(CompletionInitializationContext context) {
  }

  /** The keys bound to the action; this stand-in knows the default keymap's completion keys. */
  public static String getActionShortcut(String actionId) {
    return "CodeCompletion".equals(actionId) ? "Ctrl+Space" : "";
  }
}
