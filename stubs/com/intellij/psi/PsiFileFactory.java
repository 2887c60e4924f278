// Stand-in for the host IDE's PSI file factory (parses the text with the language's parser definition from plugin.xml): only the members this project calls.
package com.intellij.psi;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.impl.PsiBuilderImpl;
import com.intellij.openapi.project.Project;

public class PsiFileFactory {
  private final Project myProject;

  private PsiFileFactory(Project project) {
    myProject = project;
  }

  public static PsiFileFactory getInstance(Project project) {
    return new PsiFileFactory(project);
  }

  public PsiFile createFileFromText(String name, Language language, CharSequence text) {
    ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(language);
    if (definition == null) throw new IllegalStateException("No lang.parserDefinition for " + language.getID());
    ASTNode root = definition.createParser(myProject).parse(definition.getFileNodeType(),
                                                             new PsiBuilderImpl(definition, definition.createLexer(myProject), text));
    return definition.createFile(myProject, name, root);
  }
}
