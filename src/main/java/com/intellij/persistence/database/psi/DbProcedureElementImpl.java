/*
 * Wraps a DatabaseProcedureInfo as a procedure or function element under a group element. Name,
 * schema, catalog, package and remarks are read from the info, which is also the delegate used for
 * equality and renaming. Prototypes from the info are wrapped lazily, and each parameter becomes a
 * DbParameterElementImpl owned by this element; the element type is derived from those prototypes.
 * Documentation extends the inherited ancestry header with remarks, colored DDL and, when a
 * connection is possible, the definition loaded from the database.
 */
package com.intellij.persistence.database.psi;

import com.intellij.openapi.editor.SyntaxHighlighterColors;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.DatabaseIcons;
import com.intellij.persistence.database.DatabaseParameterInfo;
import com.intellij.persistence.database.DatabaseProcedureInfo;
import com.intellij.persistence.database.DatabaseProcedureInfo.Prototype;
import com.intellij.persistence.database.DatabaseProcedureInfo.SimplePrototype;
import com.intellij.persistence.database.DatabaseTypedElementInfo;
import com.intellij.persistence.database.DbImplUtil;
import com.intellij.persistence.database.DdlBuilder;
import com.intellij.util.Function;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public class DbProcedureElementImpl extends DbElementImpl implements DbProcedureElement {
  private final DbGroupElement myParent;
  private final DatabaseProcedureInfo myInfo;
  /**
   * These are built on the first getPrototypes call and cached for the element's lifetime.
   */
  private List<SimplePrototype<DatabaseTypedElementInfo, DbParameterElementImpl>> myPrototypes;
  /**
   * Computed lazily from the prototypes in getType.
   */
  private DbElementType myType;

  protected DbProcedureElementImpl(final DbGroupElement parent, final DatabaseProcedureInfo info) {
    super(parent.getContainingFile());
    myParent = parent;
    myInfo = info;
  }

  public DatabaseProcedureInfo getDelegate() {
    return myInfo;
  }

  public String getPackage() {
    return myInfo.getPackage();
  }

  /**
   * Built once and then cached. No prototypes gives an immutable empty list, one gives a singleton
   * list, and two or more, such as two overloads, give an ArrayList of that size. Later changes to
   * the info are not reflected.
   */
  @NotNull
  public List<SimplePrototype<DatabaseTypedElementInfo, DbParameterElementImpl>> getPrototypes() {
    checkValid();
    if (myPrototypes == null) {
      final List<? extends Prototype> src = myInfo.getPrototypes();
      if (src.isEmpty()) {
        myPrototypes = Collections.emptyList();
      }
      else if (src.size() == 1) {
        myPrototypes = Collections.singletonList(wrapPrototype(src.get(0)));
      }
      else {
        myPrototypes = new ArrayList<SimplePrototype<DatabaseTypedElementInfo, DbParameterElementImpl>>(src.size());
        for (Prototype prototype : src) {
          myPrototypes.add((wrapPrototype(prototype)));
        }
      }

    }
    return myPrototypes;
  }

  public String getRemarks() {
    return myInfo.getRemarks();
  }

  /**
   * The return type passes through unchanged, and each parameter info is wrapped in a new
   * DbParameterElementImpl whose parent is this procedure.
   */
  private SimplePrototype<DatabaseTypedElementInfo, DbParameterElementImpl> wrapPrototype(Prototype prototype) {
    return SimplePrototype.<DatabaseTypedElementInfo,DbParameterElementImpl>create(prototype.getReturnType(),
                                                                                   ContainerUtil.map2List(prototype.getParameters(),
                                                                                                          new Function<DatabaseParameterInfo, DbParameterElementImpl>() {
                                                                                     public DbParameterElementImpl fun(DatabaseParameterInfo info) {
                                                                                       return new DbParameterElementImpl(DbProcedureElementImpl.this, info);
                                                                                     }
                                                                                   }));
  }

  /**
   * Appends to the builder returned by super, so the ancestry header comes first. The Colored
   * builder writes into that same StringBuilder, so the order of these calls is the order of the
   * output: remarks, then the DDL block, then the definition.
   */
  public StringBuilder getDocumentation() {
    final StringBuilder sb = super.getDocumentation();
    final DdlBuilder.Colored builder = new DdlBuilder.Colored(sb);

    final String remarks = getRemarks();
    if (StringUtil.isNotEmpty(remarks)) {
      builder.plain("<br>").plain("-- " + remarks, SyntaxHighlighterColors.LINE_COMMENT);
    }

    sb.append("<br><code><pre>");
    builder.element(this);
    sb.append("</pre></code><br>");

    // The definition is included only when a connection can be made; tryLoadProcedureDefinition
    // appends it directly into sb.
    if (DbImplUtil.canConnectTo(this)) {
      sb.append("<br>");
      sb.append("<b>Definition:</b><br><code><pre>");
      DbImplUtil.tryLoadProcedureDefinition(this, sb);
      sb.append("</pre></code>");
    }

    return sb;
  }

  public String getSchema() {
    return myInfo.getSchema();
  }

  public String getCatalog() {
    return myInfo.getCatalog();
  }

  /**
   * The type is FUNCTION if any prototype has a return type and PROCEDURE otherwise, and it is
   * cached. For example, prototypes with return types null and INT yield FUNCTION. The loop does
   * not stop early, but only the presence of a return type matters.
   */
  @NotNull
  public DbElementType getType() {
    if (myType == null) {
      myType = DbElementType.PROCEDURE;
      for (SimplePrototype<DatabaseTypedElementInfo, DbParameterElementImpl> prototype : getPrototypes()) {
        if (prototype.getReturnType() != null) {
          myType = DbElementType.FUNCTION;
        }
      }
    }
    return myType;
  }

  public DbGroupElement getDbParent() {
    return myParent;
  }

  /**
   * Procedures have no tree children; parameters are reachable only through getPrototypes.
   */
  @NotNull
  public List<? extends DbElement> getDbChildren() {
    return Collections.emptyList();
  }

  public String getName() {
    return myInfo.getName();
  }

  /**
   * Weight is 200, the base of 100 plus 100.
   */
  public int getWeight() {
    return super.getWeight() + 100;
  }

  public Icon getIcon() {
    return DatabaseIcons.FUNC_ICON;
  }
}
