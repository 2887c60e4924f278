package com.intellij.persistence.model;

import com.intellij.javaee.model.common.persistence.mapping.JpaAttributeType;
import com.intellij.openapi.module.Module;
import com.intellij.persistence.util.JavaTypeInfo;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.search.GlobalSearchScope;

import java.util.Arrays;
import java.util.List;

/** Checks of the persistence model against the JPA rules. */
public class PersistenceModelValidator {
  private static final List<String> BASIC_TYPES = Arrays.asList(
    "boolean", "byte", "char", "short", "int", "long", "float", "double", "java.lang.Boolean", "java.lang.Byte", "java.lang.Character",
    "java.lang.Short", "java.lang.Integer", "java.lang.Long", "java.lang.Float", "java.lang.Double", "java.lang.String",
    "java.math.BigInteger", "java.math.BigDecimal", "java.util.Date", "java.util.Calendar", "java.sql.Date", "java.sql.Time",
    "java.sql.Timestamp", "byte[]", "java.lang.Byte[]", "char[]", "java.lang.Character[]");
  private final Module myModule;

  public PersistenceModelValidator(Module module) {
    myModule = module;
  }

  /**
   * The problem with a type for an attribute of that kind, or null. A basic attribute takes a
   * single value of a basic type or of a serializable class; large objects may also be Clob or Blob.
   */
  public String getAttributeTypeProblem(JavaTypeInfo type, JpaAttributeType attributeType, boolean lob) {
    if (attributeType != JpaAttributeType.BASIC) return null;
    if (type.containerType != null) {
      return com.intellij.jpa.JpaMessages.message("validation.basic.attribute.collection", type.baseType);
    }
    if (BASIC_TYPES.contains(type.baseType) || lob) return null;
    final JavaPsiFacade facade = JavaPsiFacade.getInstance(myModule.getProject());
    final GlobalSearchScope scope = GlobalSearchScope.moduleWithDependenciesScope(myModule);
    final PsiClass psiClass = facade.findClass(type.baseType, scope);
    final PsiClass serializable = facade.findClass("java.io.Serializable", scope);
    if (psiClass != null && (psiClass.isInheritor(serializable, true) || type.baseType.equals("java.io.Serializable"))) return null;
    return com.intellij.jpa.JpaMessages.message("validation.basic.attribute.type", type.baseType);
  }
}
