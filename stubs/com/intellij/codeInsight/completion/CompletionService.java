// Stand-in for the host IDE's completion service and the completion run (copy of the file with the dummy identifier, contributors from plugin.xml, then the reference's variants): only the members this project calls.
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.PsiReference;

import java.util.ArrayList;
import java.util.List;

/**
 * The IDE's service has no static complete method; here one call runs a whole completion with no
 * editor and no lookup window.
 */
public class CompletionService {
  public static final ExtensionPointName<CompletionContributor> EP_NAME = ExtensionPointName.create("com.intellij.completion.contributor");
  private static final CompletionService ourInstance = new CompletionService();
  private String myAdvertisementText;

  public static CompletionService getCompletionService() {
    return ourInstance;
  }

  public void setAdvertisementText(String text) {
    myAdvertisementText = text;
  }

  public String getAdvertisementText() {
    return myAdvertisementText;
  }

  /** The items offered at the offset of the file, as the editor's completion would list them. */
  public static List<LookupElement> complete(PsiFile file, int offset, CompletionType type, int invocationCount) {
    CompletionContributor[] contributors = EP_NAME.getExtensions();
    CompletionInitializationContext init = new CompletionInitializationContext(file, offset, type);
    for (CompletionContributor contributor : contributors) contributor.beforeCompletion(init);
    String text = file.getText();
    String copyText = text.substring(0, offset) + init.getDummyIdentifier() + text.substring(offset);
    PsiFile copy = PsiFileFactory.getInstance(file.getProject()).createFileFromText(file.getName(), file.getLanguage(), copyText);
    copy.setOriginalFile(file);
    PsiElement position = copy.findElementAt(offset);
    int start = position == null ? offset : position.getTextRange().getStartOffset();
    String prefix = text.substring(Math.max(0, Math.min(start, offset)), offset);
    List<LookupElement> items = new ArrayList<LookupElement>();
    CompletionResultSet result = new CompletionResultSet(prefix, items);
    CompletionParameters parameters = new CompletionParameters(position, file, type, offset, invocationCount);
    for (CompletionContributor contributor : contributors) {
      if (position != null && !result.isStopped()) contributor.fillCompletionVariants(parameters, result);
    }
    PsiReference reference = copy.findReferenceAt(offset);
    if (reference != null && type == CompletionType.BASIC && !result.isStopped()) {
      for (Object variant : reference.getVariants()) {
        result.addElement(variant instanceof LookupElement ? (LookupElement)variant : LookupElementBuilder.create(String.valueOf(variant)));
      }
    }
    // Items come back in the order they were added, while the IDE's lookup would sort them, for
    // example by PrioritizedLookupElement priority.
    return items;
  }
}
