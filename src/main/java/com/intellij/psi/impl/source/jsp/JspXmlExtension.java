/*
 * Adapts the generic XML editing support to JSP and JSPX files. It supplies available tag names,
 * guesses namespaces for unbound prefixes or EL functions, and inserts taglib declarations, either
 * as a PSI tag or through a live template in the editor. It also adjusts descriptors, highlighting
 * severity and prefix search scopes. JspManager answers the tag and function namespace lookups.
 * Many methods first test whether the file is JSPX or plain JSP, and otherwise hand the work to
 * DEFAULT_EXTENSION or the superclass.
 */
package com.intellij.psi.impl.source.jsp;

import com.intellij.codeInsight.daemon.impl.HighlightInfo;
import com.intellij.codeInsight.daemon.impl.HighlightInfoType;
import com.intellij.codeInsight.daemon.impl.quickfix.EmptyExpression;
import com.intellij.codeInsight.daemon.impl.quickfix.QuickFixAction;
import com.intellij.codeInsight.daemon.quickFix.TagFileQuickFixProvider;
import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.codeInsight.template.Expression;
import com.intellij.codeInsight.template.ExpressionContext;
import com.intellij.codeInsight.template.Template;
import com.intellij.codeInsight.template.TemplateEditingAdapter;
import com.intellij.codeInsight.template.TemplateManager;
import com.intellij.codeInsight.template.impl.MacroCallNode;
import com.intellij.codeInsight.template.macro.MacroFactory;
import com.intellij.jsp.JspBundle;
import com.intellij.jsp.impl.JspElementDescriptorEx;
import com.intellij.jsp.impl.JspNsDescriptor;
import com.intellij.jsp.impl.TldAttributeDescriptor;
import com.intellij.jsp.impl.TldDescriptor;
import com.intellij.lang.ASTNode;
import com.intellij.lang.StdLanguages;
import com.intellij.lang.jsp.JspxFileViewProvider;
import com.intellij.openapi.command.WriteCommandAction;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.ScrollType;
import com.intellij.openapi.fileTypes.StdFileTypes;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.JspPsiUtil;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.XmlElementFactory;
import com.intellij.psi.codeStyle.CodeStyleManager;
import com.intellij.psi.impl.source.html.dtd.HtmlNSDescriptorImpl;
import com.intellij.psi.impl.source.jsp.jspXml.JspDirective;
import com.intellij.psi.impl.source.jsp.jspXml.JspXmlRootTag;
import com.intellij.psi.impl.source.jsp.jspXml.JspXmlTagBase;
import com.intellij.psi.impl.source.xml.SchemaPrefix;
import com.intellij.psi.impl.source.xml.TagNameReference;
import com.intellij.psi.jsp.JspDirectiveKind;
import com.intellij.psi.jsp.JspFile;
import com.intellij.psi.jsp.el.ELExpressionHolder;
import com.intellij.psi.jsp.el.ELFunctionCallExpression;
import com.intellij.psi.jsp.el.ELVariable;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.LocalSearchScope;
import com.intellij.psi.search.SearchScope;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.psi.xml.XmlDocument;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.containers.MultiMap;
import com.intellij.xml.XmlAttributeDescriptor;
import com.intellij.xml.XmlElementDescriptor;
import com.intellij.xml.XmlExtension;
import com.intellij.xml.XmlNSDescriptor;
import com.intellij.xml.util.XmlUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JspXmlExtension extends XmlExtension {
  private static final Logger LOG = Logger.getInstance("#com.intellij.psi.impl.source.jsp.JspXmlExtension");

  /**
   * Name of the taglib URI attribute, used both when building a directive tag and when finding its
   * value to place the caret.
   */
  @NonNls private static final String URI_ATTR_NAME = "uri";
  /**
   * The one attribute name that canBeDuplicated lets repeat on a JSP directive.
   */
  @NonNls private static final String IMPORT_ATTRIBUTE = "import";

  public boolean isAvailable(PsiFile file) {
    return file.getViewProvider() instanceof JspxFileViewProvider;
  }

  /**
   * Decides by the file's language, whereas getHighlightInfoType and getPrefixDeclaration compare
   * file types instead.
   */
  private static boolean isJspx(XmlFile file) {
    return file.getLanguage() == StdLanguages.JSPX;
  }

  @NotNull
  public List<Pair<String, String>> getAvailableTagNames(@NotNull XmlFile file, @NotNull XmlTag context) {
    // JspManager returns a multimap, which is flattened into one pair per key and value; for
    // example, key "c" with values "out" and "if" gives (c, out) and (c, if).
    final MultiMap<String, String> names = JspManager.getInstance(file.getProject()).getAvailableTagNames(JspPsiUtil.getJspFile(file));
    final ArrayList<Pair<String, String>> list = new ArrayList<Pair<String, String>>(names.size());

    for (String s : names.keySet()) {
      Collection<String> ns = names.get(s);

      for (String n : ns) {
        list.add(Pair.create(s, n));
      }
    }

    // Default XML tag names are added only when the context tag has a non-empty namespace, so a
    // tag without a namespace sees only the JSP-managed names.
    if (!StringUtil.isEmpty(context.getNamespace())) {
      list.addAll(DEFAULT_EXTENSION.getAvailableTagNames(file, context));
    }

    return list;
  }

  @NotNull
  public Set<String> getNamespacesByTagName(@NotNull final String tagName, @NotNull final XmlFile context) {
    // The context is cast to JspFile, so callers must pass a JSP file here.
    return JspManager.getInstance(context.getProject()).getNamespacesByTagName(tagName, (JspFile)context, false);
  }

  public String[][] getNamespacesFromDocument(final XmlDocument parent, final boolean declarationsExist) {
    // The declarationsExist flag is not consulted; the document's default namespaces are returned
    // whatever its value.
    return XmlUtil.getDefaultNamespaces(parent);
  }

  @NotNull
  public Set<String> guessUnboundNamespaces(@NotNull final PsiElement element, final XmlFile file) {
    // An invalid element, or one outside any JSP file, yields an empty set.
    if(element.isValid()) {
      JspFile jspFile = JspPsiUtil.getJspFile(element);

      if(jspFile == null) {
        return Collections.emptySet();
      }
      final JspManager jspManager = JspManager.getInstance(element.getProject());

      if (element instanceof ELVariable) {
        final PsiElement parent = element.getParent();
        String name;
        // When the EL variable is the callee of a function call, the lookup uses the call's
        // function name; otherwise it uses the variable's own text.
        if (parent instanceof ELFunctionCallExpression) {
          name = ((ELFunctionCallExpression)parent).getFunctionName();
        }
        else {
          name = element.getText();
        }
        return jspManager.getNamespacesByFunctionName(name, jspFile, false);
      }
      else {
        // An element that is not itself a tag is taken to be a direct child of one, such as a name
        // token, so its parent is cast to XmlTag.
        final XmlTag xmlTag = (XmlTag)(element instanceof XmlTag ? element:element.getParent());
        final String tagName = xmlTag.getName().trim();
        final int idx = tagName.indexOf(':');

        Set<String> nsByName;

        // There are three cases. "out" has no colon and is looked up whole. "c:" has its colon
        // last, so TLD default prefixes are matched against "c". "c:out" is looked up by "out"
        // alone, and the prefix is ignored.
        if (idx == -1) {
          nsByName = jspManager.getNamespacesByTagName(tagName, jspFile, false);
        } else if (idx == tagName.length() - 1) {
          // tag name is only a prefix: collect uris of tld files whose default prefix matches
          final Module module = ModuleUtil.findModuleForPsiElement(xmlTag);
          // Without a module there are no candidate TLD files to scan.
          if (module == null) return Collections.emptySet();
          final String varName = tagName.substring(0, tagName.length() - 1);
          final Collection<XmlFile> possibleTldFiles = jspManager.getPossibleTldFiles(module);
          nsByName = new HashSet<String>();

          for (final XmlFile psiFile : possibleTldFiles) {
            final XmlDocument document = psiFile.getDocument();
            if (document != null) {
              // The metadata of every candidate TLD document is assumed to be a TldDescriptor.
              final TldDescriptor tldDescriptor = (TldDescriptor)document.getMetaData();

              if(tldDescriptor != null) {
                final String i = tldDescriptor.getDefaultPrefix();

                if (i != null && i.equals(varName)) {
                  final String uri = tldDescriptor.getUri();
                  // A TLD with a matching prefix but no URI contributes nothing, since there would
                  // be no namespace to declare.
                  if (!StringUtil.isEmpty(uri)) {
                    nsByName.add(uri);
                  }
                }
              }
            }
          }
        } else {
          final String namePartWithoutVar = tagName.substring(idx + 1);
          nsByName = jspManager.getNamespacesByTagName(namePartWithoutVar, jspFile, false);
        }
        // For JSPX, the default XML guesses are copied into a new set and merged with the JSP
        // results, so neither source set is modified.
        if (isJspx(jspFile)) {
          Set<String> allNamespaces = new HashSet<String>(DEFAULT_EXTENSION.guessUnboundNamespaces(xmlTag, jspFile));
          allNamespaces.addAll(nsByName);
          return allNamespaces;
        }
        return nsByName;
      }
    }
    return Collections.emptySet();
  }

  public void insertNamespaceDeclaration(@NotNull final XmlFile file,
                                         @Nullable final Editor editor,
                                         @NotNull final Set<String> possibleNamespaces,
                                         @Nullable final String nsPrefix,
                                         @Nullable Runner<String,IncorrectOperationException> runAfter) throws IncorrectOperationException {
    JspFile jspFile = JspPsiUtil.getJspFile(file);
    // JSPX declares namespaces the XML way, so the default extension handles it entirely.
    if (isJspx(jspFile)) {
      DEFAULT_EXTENSION.insertNamespaceDeclaration(jspFile, editor, possibleNamespaces, nsPrefix, runAfter);
      return;
    }

    // A null prefix means nothing is inserted and runAfter is never called.
    if (nsPrefix == null) {
      return;
    }

    // An empty prefix with exactly one candidate builds a directive.taglib tag through PSI instead
    // of a template, and runAfter receives the empty prefix.
    if (StringUtil.isEmpty(nsPrefix) && possibleNamespaces.size() == 1) {
      final String namespace = possibleNamespaces.iterator().next();
      insertTaglibDeclaration(jspFile, editor, namespace, nsPrefix);

      if( runAfter != null ) runAfter.run(nsPrefix);

      return;
    }

    final Project project = jspFile.getProject();
    int offset = 0;

    final XmlTag[] tags = jspFile.getDirectiveTags(JspDirectiveKind.TAGLIB, false);

    // The new directive goes right after the last existing taglib directive, or at offset 0 when
    // there is none.
    if (tags.length != 0) {
      offset = tags[tags.length - 1].getTextRange().getEndOffset();
    }

    final TemplateManager templateManager = TemplateManager.getInstance(project);
    final Template t = templateManager.createTemplate("", "");
    t.setToIndent(true);

    // The segments join into a directive such as <%@ taglib prefix="c" uri="..."%>, with the uri
    // part filled in by the branches below.
    t.addTextSegment("<"+ "%@ taglib prefix=\"");
    t.addTextSegment(nsPrefix);
    t.addTextSegment("\" uri=\"");

    if (possibleNamespaces.size() == 1) {
      final String namespace = possibleNamespaces.iterator().next();

      // An empty single namespace becomes an editable variable driven by the "complete" macro, so
      // the user supplies the URI.
      if (namespace.length() == 0) {
        final MacroCallNode macroCallNode = new MacroCallNode(MacroFactory.createMacro("complete"));
        t.addVariable("namespace", macroCallNode, macroCallNode, true);
      }
      else {
        t.addTextSegment(namespace);
      }
    }
    else {
      // With several candidates, the uri variable offers one lookup item per namespace, in the
      // set's iteration order.
      final Expression urisChoice = new EmptyExpression() {
        public LookupElement[] calculateLookupItems(ExpressionContext context) {
          final LookupElement[] elements = new LookupElement[possibleNamespaces.size()];
          int i = 0;

          for (String namespace : possibleNamespaces) {
            elements[i++] = LookupElementBuilder.create(namespace);
          }
          return elements;
        }
      };
      t.addVariable("uri", urisChoice, urisChoice, true);
    }
    t.addTextSegment("\"%>");

    // Without an editor, no interactive session can run, so the template's text is written
    // straight into the document at the chosen offset.
    if (editor == null) {
      final Document document = PsiDocumentManager.getInstance(project).getDocument(file);
      final String text = t.getTemplateText();
      document.insertString(offset,text);
      // The commit must happen before reformatText so the PSI reflects the inserted text; the
      // reformat range reaches two characters past it.
      PsiDocumentManager.getInstance(project).commitDocument(document);

      CodeStyleManager.getInstance(project).reformatText(file, offset, offset + text.length() + 2);

      if( runAfter != null ) runAfter.run(nsPrefix);
    }
    else {
      editor.getCaretModel().moveToOffset( offset );
      editor.getScrollingModel().scrollToCaret(ScrollType.RELATIVE);

      // With an editor the caret moves to the insertion point, and reformatting and runAfter are
      // deferred until the user finishes the template.
      templateManager.startTemplate(editor, t, new TemplateEditingAdapter() {
        public void templateFinished(Template template, boolean brokenOff) {
          PsiDocumentManager.getInstance(project).commitDocument(editor.getDocument());
          new WriteCommandAction.Simple(project, PsiFile.EMPTY_ARRAY) {
            protected void run() throws Throwable {
              // Taglib directives are re-read after the commit, and the last one is taken as the
              // new directive; when nsPrefix was empty, the prefix the user typed is read from it.
              final XmlTag[] tags = jspFile.getDirectiveTags(JspDirectiveKind.TAGLIB, false);
              String usedNsPrefix = nsPrefix;
              if (tags.length > 0) {
                final XmlTag newTag = tags[tags.length - 1];
                if (StringUtil.isEmpty(nsPrefix)) {
                  usedNsPrefix = newTag.getAttributeValue("prefix");
                }
                int startOffset = newTag.getTextOffset();
                int endOffset = newTag.getTextRange().getEndOffset();
                final int documentLength = editor.getDocument().getTextLength();
                // The end is pushed one character further when the document is long enough, and
                // the reformat range then adds one more.
                if (documentLength > endOffset + 1) ++endOffset;
                CodeStyleManager.getInstance(project).reformatText(jspFile, startOffset, endOffset + 1);
              }

              // Any failure of runAfter is logged rather than thrown, because this runs inside a
              // write command after the template has finished.
              if( runAfter != null ) {
                try {
                  runAfter.run(usedNsPrefix);
                } catch (IncorrectOperationException e) {
                  LOG.error(e);
                }
              }
            }
          }.execute().logException(LOG);
        }
      } );
    }
  }

  /**
   * When the superclass finds no prefix, an EL function call's namespace variable supplies it; for
   * example, "fn" in fn:length(x).
   */
  public String getNamespacePrefix(PsiElement element) {
    String prefix = super.getNamespacePrefix(element);
    if (prefix != null) return prefix;
    PsiElement parent = element.getParent();
    if (parent instanceof ELFunctionCallExpression) {
      ELVariable namespace = ((ELFunctionCallExpression)parent).getNamespace();
      if (namespace != null) return namespace.getText();
    }
    return null;
  }

  /**
   * Returns false only when the superclass already qualified the element. Otherwise an EL function
   * call is reported as handled without any edit, and anything else gets "prefix:" inserted at its
   * text offset, so "out" becomes "c:out".
   */
  public boolean qualifyWithPrefix(String namespacePrefix, PsiElement element, Document document) throws IncorrectOperationException {
    if (!super.qualifyWithPrefix(namespacePrefix, element, document)) {
      PsiElement parent = element.getParent();
      if (parent instanceof ELFunctionCallExpression) return true;
      final int offset = element.getTextOffset();
      document.insertString(offset, namespacePrefix + ":");
      return true;
    }
    return false;
  }

  /**
   * Requires a JspFile that has a document and a root tag. The directive is built as a child of
   * the root tag in the JSP page namespace, with the prefix attribute followed by the uri
   * attribute.
   */
  private static void insertTaglibDeclaration(final XmlFile file, @Nullable Editor editor, final @NotNull String namespace, final @NotNull String nsPrefix)
    throws IncorrectOperationException {
    final Project project = file.getProject();
    final XmlDocument document = file.getDocument();
    assert document != null;
    XmlTag rootTag = document.getRootTag();
    final XmlElementFactory elementFactory = XmlElementFactory.getInstance(project);
    assert rootTag != null;
    final XmlTag jspTaglibTag = rootTag.createChildTag("directive.taglib","http://java.sun.com/JSP/Page",null,false);
    // navigationElement first holds the added prefix attribute, so that uri can be placed after
    // it; later it is reused for the tag actually inserted into the file.
    PsiElement navigationElement = jspTaglibTag.add(elementFactory.createXmlAttribute("prefix",nsPrefix));
    jspTaglibTag.addAfter(elementFactory.createXmlAttribute(URI_ATTR_NAME, namespace), navigationElement);
    final XmlTag[] tags = ((JspFile)file).getDirectiveTags(JspDirectiveKind.TAGLIB, false);

    // With no taglib directives, the tag goes before the root's first child; otherwise it goes
    // right after the last directive.
    if (tags == null || tags.length == 0) {
      navigationElement = rootTag.addBefore( jspTaglibTag, rootTag.getFirstChild() );
    } else {
      navigationElement = rootTag.addAfter( jspTaglibTag, tags[tags.length - 1] );
    }
    // The inserted copy returned by addBefore or addAfter is reformatted, not the detached tag
    // built above.
    CodeStyleManager.getInstance(project).reformat(navigationElement);

    // The caret jumps to the uri value only when an editor exists and the namespace is empty,
    // which leaves the user to type it there.
    if (editor != null && namespace.length() == 0) {
      final XmlAttribute attribute = ((XmlTag)navigationElement).getAttribute(URI_ATTR_NAME);
      if (attribute != null) {
        final XmlAttributeValue valueElement = attribute.getValueElement();
        assert valueElement != null;
        int elementStartOffset = valueElement.getTextOffset();
        editor.getCaretModel().moveToOffset(elementStartOffset);
      }
    }
  }

  public String getNamespaceAlias(@NotNull XmlFile file) {
    // JSPX keeps the superclass alias; plain JSP uses a localized bundle message.
    return isJspx(file) ? super.getNamespaceAlias(file):JspBundle.message("namespace.alias");
  }

  public void createAddAttributeFix(@NotNull XmlAttribute attribute, HighlightInfo highlightInfo) {
    // A tag-file attribute quick fix is preferred; the superclass fix is registered only when none
    // applies.
    final IntentionAction tagFileQuickFix = TagFileQuickFixProvider.createTagFileAttributeReferenceQuickFix(attribute);

    if (tagFileQuickFix != null) {
      QuickFixAction.registerQuickFixAction(highlightInfo, tagFileQuickFix);
    }
    else {
      super.createAddAttributeFix(attribute, highlightInfo);
    }
  }

  public boolean canBeDuplicated(XmlAttribute attribute) {
    final PsiElement parent = attribute.getParent();
    // Only the "import" attribute on a JSP directive may appear more than once; every other
    // attribute returns false.
    return parent instanceof JspDirective && attribute.getName().equals(IMPORT_ATTRIBUTE);
  }

  public boolean isRequiredAttributeImplicitlyPresent(XmlTag tag, String attrName) {
    XmlElementDescriptor descriptor = tag.getDescriptor();
    // Only JspElementDescriptorEx descriptors can report an attribute as implicitly present; any
    // other descriptor gives false.
    return descriptor instanceof JspElementDescriptorEx && ((JspElementDescriptorEx)descriptor).isRequiredAttributeImplicitlyPresent(tag, attrName);
  }

  public HighlightInfoType getHighlightInfoType(XmlFile file) {
    // Problems in JSPX files are reported as errors, and in every other file type as warnings.
    return file.getFileType() == StdFileTypes.JSPX ? HighlightInfoType.ERROR : HighlightInfoType.WARNING;
  }

  public SchemaPrefix getPrefixDeclaration(XmlTag context, String namespacePrefix) {
    JspFile jspFile = JspPsiUtil.getJspFile(context);
    // Only plain JSP file types search taglib directives; anything else goes to the default
    // extension.
    if (jspFile == null || jspFile.getFileType() != StdFileTypes.JSP) return DEFAULT_EXTENSION.getPrefixDeclaration(context, namespacePrefix);

    XmlTag[] directiveTags = jspFile.getDirectiveTags(JspDirectiveKind.TAGLIB, true);

    // The first directive whose prefix attribute equals namespacePrefix wins; null is returned
    // when none matches.
    for (XmlTag t : directiveTags) {
      final XmlAttribute attribute = t.getAttribute("prefix");
      if (attribute != null && namespacePrefix.equals(attribute.getValue())) {
        return SchemaPrefix.createJspPrefix(attribute.getValueElement(), namespacePrefix);
      }
    }
    return null;
  }

  public SearchScope getNsPrefixScope(final XmlAttribute declaration) {
    Project project = declaration.getProject();
    JspFileIndex fileIndex = JspFileIndex.getInstance(project);
    
    PsiFile containingFile = declaration.getContainingFile();
    VirtualFile virtualFile = containingFile.getVirtualFile();

    // A prefix can reach other files when the file is included or includes others, or when it has
    // no virtual file, so the whole project is searched; otherwise the search is limited to this
    // file's document.
    if (virtualFile == null || fileIndex.isIncluded(virtualFile) || fileIndex.isIncludingAnything(virtualFile)) return GlobalSearchScope.allScope(project);

    return new LocalSearchScope(((XmlFile)containingFile).getDocument()); // isolated file
  }

  public boolean shouldBeHighlightedAsTag(XmlTag tag) {
    // JSP directive and root tags are kept out of ordinary XML tag highlighting.
    return !(tag instanceof JspXmlTagBase || tag instanceof JspXmlRootTag);
  }

  public XmlElementDescriptor getElementDescriptor(final XmlTag tag, final XmlTag contextTag,XmlElementDescriptor descr) {
    // A directive always uses its own descriptor and skips the superclass lookup.
    if (tag instanceof JspDirective) return tag.getDescriptor();
    return super.getElementDescriptor(tag, contextTag, descr);
  }

  public XmlNSDescriptor getNSDescriptor(final XmlTag element, final String namespace, final boolean strict) {
    XmlNSDescriptor descriptor = super.getNSDescriptor(element, namespace, strict);
    // When the superclass finds no descriptor, the JSP root tag is asked for the namespace.
    if (descriptor == null && JspPsiUtil.isInJspFile(element)) {
      return JspPsiUtil.getJspFile(element).getRootTag().getNSDescriptor(namespace,strict);
    }
    return descriptor;
  }

  public XmlTag getParentTagForNamespace(final XmlTag element, final XmlNSDescriptor namespaceDescr) {
    // For JSP namespace descriptors in plain JSP files, the enclosing tag is found in the
    // base-language tree at the element's offset, and it is used only when it differs from the
    // element itself.
    if (namespaceDescr instanceof JspNsDescriptor) {
      final JspFile file = JspPsiUtil.getJspFile(element);

      if (file != null && file.getFileType() == StdFileTypes.JSP) {
        final JspxFileViewProvider viewProvider = file.getViewProvider();
        final PsiElement child = viewProvider.findElementAt(element.getTextOffset(), viewProvider.getBaseLanguage());
        XmlTag bparent = PsiTreeUtil.getParentOfType(child, XmlTag.class, true);

        if (bparent != null && !bparent.equals(element)) return bparent;
      }
    }
    return super.getParentTagForNamespace(element, namespaceDescr);
  }

  public TagNameReference createTagNameReference(final ASTNode nameElement, final boolean startTagFlag) {
    return new JspTagNameReference(nameElement,startTagFlag);
  }

  public XmlFile getContainingFile(final PsiElement element) {
    final JspFile jspFile = JspPsiUtil.getJspFile(element);
    // An element inside a JSP resolves to the JSP file rather than its own containing PSI file.
    return jspFile == null ? super.getContainingFile(element):jspFile;
  }

  public XmlNSDescriptor getDescriptorFromDoctype(final XmlFile containingFile, final XmlNSDescriptor descr) {
    final XmlTag rootTag = containingFile.getRootTag();
    // Requires a root tag. JSP files, and any file that binds the facelets namespace, get an HTML
    // descriptor wrapper; its last flag is true only for plain JSP.
    assert rootTag != null;
    final String facelets = rootTag.getPrefixByNamespace("http://java.sun.com/jsf/facelets");

    if (containingFile instanceof JspFile || facelets != null) {
      return new HtmlNSDescriptorImpl(descr, true, containingFile.getFileType() == StdFileTypes.JSP);
    }
    return descr;
  }

  public boolean hasDynamicComponents(final PsiElement element) {
    // True when the element has a child that is a JSP tag or an EL expression holder.
    return PsiTreeUtil.getChildOfAnyType(element, JspXmlTagBase.class, ELExpressionHolder.class) != null;
  }

  public boolean isIndirectSyntax(final XmlAttributeDescriptor descriptor) {
    // Only TLD attribute descriptors can declare indirect syntax; all others give false.
    return (descriptor instanceof TldAttributeDescriptor && ((TldAttributeDescriptor)descriptor).isIndirectSyntax());
  }

  public boolean isCustomTagAllowed(XmlTag tag) {
    // Custom tags are allowed only when the tag's namespace resolves strictly to a TLD descriptor.
    final XmlNSDescriptor nsDescriptor = tag.getNSDescriptor(tag.getNamespace(), true);
    return nsDescriptor instanceof TldDescriptor;
  }
}
