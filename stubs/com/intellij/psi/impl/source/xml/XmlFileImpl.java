// Stand-in for the host IDE's XML file (its tree built from the text by the JDK's SAX parser): only the members this project calls.
package com.intellij.psi.impl.source.xml;

import com.intellij.lang.Language;
import com.intellij.lang.StdLanguages;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.event.DocumentEvent;
import com.intellij.openapi.editor.event.DocumentListener;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.StdFileTypes;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.xml.XmlDocument;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.helpers.DefaultHandler;

import javax.xml.parsers.SAXParserFactory;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds the element tree by running the JDK's SAX parser over the text and cutting the text into
 * leaves at the offsets the parser's locator reports, with attributes split out of each start tag
 * by a regular expression. Unlike the IDE's XML parser, which keeps going over malformed text and
 * marks the errors in the tree, text that the SAX parser rejects becomes a single leaf under the
 * document, with no tags at all.
 */
public class XmlFileImpl extends XmlElementImpl implements XmlFile {
  private static final Pattern ATTRIBUTE = Pattern.compile("\\G(\\s+)([^\\s=/>%]+)(\\s*=\\s*)(\"[^\"]*\"|'[^']*')");
  private final Project myProject;
  private final VirtualFile myVirtualFile;
  private final String myName;
  private final FileViewProvider myViewProvider;
  private XmlTagImpl mySyntheticRoot;
  private FileDocument myDocument;
  private long myModificationStamp;

  public XmlFileImpl(Project project, VirtualFile file, FileViewProvider viewProvider) {
    myProject = project;
    myVirtualFile = file;
    myName = file.getName();
    myViewProvider = viewProvider;
    try {
      build(new String(file.contentsToByteArray(), StandardCharsets.UTF_8));
    }
    catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  /** A file with no virtual file (a holder of free elements). */
  protected XmlFileImpl(Project project, String name, String text) {
    myProject = project;
    myVirtualFile = null;
    myName = name;
    myViewProvider = null;
    build(text);
  }

  /** The tag the file makes for an element name; JSP files make their own kinds. */
  protected XmlTagImpl createTag(String name) {
    return new XmlTagImpl(name);
  }

  /** A root tag spanning the whole text (for files that are not one XML element), or null. */
  protected XmlTagImpl createSyntheticRoot() {
    return null;
  }

  /** The text given to the XML parser: of the same length, so that offsets hold. */
  protected String toXml(String text) {
    return text;
  }

  protected XmlFileImpl createDummyFile(String text) {
    return new XmlFileImpl(myProject, "dummy." + getFileType().getDefaultExtension(), text);
  }

  /** A free tag parsed from the text the way this file parses tags. */
  XmlTagImpl parseTag(String text) {
    XmlFileImpl holder = createDummyFile(text);
    XmlTag tag = holder.getRootTag();
    return (XmlTagImpl)(tag == holder.mySyntheticRoot ? tag.getSubTags()[0] : tag);
  }

  public Project getProject() {
    return myProject;
  }

  public String getName() {
    return myName;
  }

  public VirtualFile getVirtualFile() {
    return myVirtualFile;
  }

  public FileViewProvider getViewProvider() {
    return myViewProvider;
  }

  public FileType getFileType() {
    return StdFileTypes.XML;
  }

  public Language getLanguage() {
    return StdLanguages.XML;
  }

  public XmlDocument getDocument() {
    return (XmlDocument)myChildren.get(0);
  }

  public XmlTag getRootTag() {
    return getDocument().getRootTag();
  }

  public PsiElement findElementAt(int offset) {
    return super.findElementAt(offset);
  }

  public Document getFileDocument() {
    if (myDocument == null) myDocument = new FileDocument();
    return myDocument;
  }

  /** Builds the tree: the text is cut into leaves at the element bounds the parser reports. */
  public long getModificationStamp() {
    return myModificationStamp;
  }

  private void build(String text) {
    myModificationStamp++;
    myChildren.clear();
    final XmlDocumentImpl document = new XmlDocumentImpl();
    addChild(document);
    mySyntheticRoot = createSyntheticRoot();
    final String open = mySyntheticRoot == null ? "" : "<_>";
    final String close = mySyntheticRoot == null ? "" : "</_>";
    final String source = open + text + close;
    final String xml = open + toXml(text) + close;
    final List<Integer> lineStarts = new ArrayList<Integer>();
    lineStarts.add(0);
    for (int i = 0; i < xml.length(); i++) {
      if (xml.charAt(i) == '\n') lineStarts.add(i + 1);
    }
    final Deque<Frame> stack = new ArrayDeque<Frame>();
    stack.push(new Frame(document, 0));
    try {
      SAXParserFactory factory = SAXParserFactory.newInstance();
      factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      factory.newSAXParser().parse(new InputSource(new StringReader(xml)), new DefaultHandler() {
        private Locator myLocator;

        public void setDocumentLocator(Locator locator) {
          myLocator = locator;
        }

        private int offset() {
          return lineStarts.get(myLocator.getLineNumber() - 1) + myLocator.getColumnNumber() - 1;
        }

        public void startElement(String uri, String localName, String qName, Attributes attributes) {
          int end = offset();
          Frame parent = stack.peek();
          if (mySyntheticRoot != null && stack.size() == 1) {
            parent.element.addChild(mySyntheticRoot);
            stack.push(new Frame(mySyntheticRoot, open.length()));
            return;
          }
          int start = xml.lastIndexOf("<" + qName, end - 1);
          parent.leaf(source, start);
          parent.cursor = end;
          XmlTagImpl tag = createTag(qName);
          parent.element.addChild(tag);
          boolean empty = xml.startsWith("/>", end - 2);
          String head = source.substring(start, end);
          int nameEnd = 1 + qName.length();
          tag.addChild(new XmlElementImpl(head.substring(0, nameEnd)));
          Matcher matcher = ATTRIBUTE.matcher(head);
          int pos = nameEnd;
          while (matcher.find(pos) && matcher.start() == pos) {
            tag.addChild(new XmlElementImpl(matcher.group(1)));
            tag.addChild(new XmlAttributeImpl(matcher.group(2), matcher.group(3), matcher.group(4)));
            pos = matcher.end();
          }
          tag.myStartTagEnd = new XmlElementImpl(head.substring(pos));
          tag.addChild(tag.myStartTagEnd);
          Frame frame = new Frame(tag, end);
          frame.empty = empty;
          stack.push(frame);
        }

        public void endElement(String uri, String localName, String qName) {
          Frame frame = stack.pop();
          if (frame.element == mySyntheticRoot) {
            frame.leaf(source, source.length() - close.length());
            stack.peek().cursor = source.length();
          }
          else if (!frame.empty) {
            int end = offset();
            int endTagStart = xml.lastIndexOf("</", end - 1);
            frame.leaf(source, endTagStart);
            XmlTagImpl tag = (XmlTagImpl)frame.element;
            tag.myEndTag = new XmlElementImpl(source.substring(endTagStart, end));
            tag.addChild(tag.myEndTag);
            stack.peek().cursor = end;
          }
        }
      });
      stack.peek().leaf(source, source.length());
    }
    catch (Exception e) {
      // Text the parser rejects stays one leaf: a tree with no tags.
      document.myChildren.clear();
      document.addChild(new XmlElementImpl(text));
    }
  }

  private static class Frame {
    final XmlElementImpl element;
    int cursor;
    boolean empty;

    Frame(XmlElementImpl element, int cursor) {
      this.element = element;
      this.cursor = cursor;
    }

    /** The text from the cursor up to the offset, as a leaf. */
    void leaf(String source, int to) {
      if (to > cursor) element.addChild(new XmlElementImpl(source.substring(cursor, to)));
      cursor = Math.max(cursor, to);
    }
  }

  /** The file's text; a commit rebuilds the tree from it. */
  public class FileDocument implements Document {
    private StringBuilder myText;
    private final List<DocumentListener> myListeners = new ArrayList<DocumentListener>();

    public String getText() {
      return myText == null ? XmlFileImpl.this.getText() : myText.toString();
    }

    public int getTextLength() {
      return getText().length();
    }

    public void insertString(int offset, CharSequence s) {
      if (myText == null) myText = new StringBuilder(XmlFileImpl.this.getText());
      DocumentEvent event = new DocumentEvent(this);
      for (DocumentListener listener : myListeners) listener.beforeDocumentChange(event);
      myText.insert(offset, s);
      for (DocumentListener listener : myListeners) listener.documentChanged(event);
    }

    public void addDocumentListener(DocumentListener listener) {
      myListeners.add(listener);
    }

    public void commit() {
      // Each commit parses the whole text again into a new tree and raises the modification stamp,
      // so every element taken before the commit stops being valid. The IDE instead reparses
      // incrementally, and elements in untouched regions stay valid.
      if (myText != null) build(myText.toString());
      myText = null;
    }
  }
}
