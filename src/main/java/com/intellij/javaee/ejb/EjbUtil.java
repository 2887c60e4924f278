/*
 * Static helpers for the EJB model of the IDE. They map bean classes, interfaces and methods to
 * their EJB roles, and find the declarations and implementations that belong together. They build
 * method prototypes for create methods, finder methods and CMP/CMR accessors, detect the ejb-jar
 * descriptor version, and look up beans, interceptors and CMP or CMR fields. Role lookups go
 * through EjbHelper and OldEjbRolesUtil. Prototype builders start from the PSI element factory,
 * then adjust return type, throws list and body. Two per-method results (implementations of a
 * declared method, and declarations of an implementing method) are cached in the method's user
 * data and recomputed only when their listed dependencies change.
 */
package com.intellij.javaee.ejb;

import com.intellij.jam.JamStringAttributeElement;
import com.intellij.jam.view.JamUserResponse;
import com.intellij.javaee.CommonModelManager;
import com.intellij.javaee.J2EEBundle;
import com.intellij.javaee.JavaeeUtil;
import com.intellij.javaee.JavaeeVersion;
import com.intellij.javaee.ejb.facet.EjbFacet;
import com.intellij.javaee.ejb.role.EjbClassRole;
import com.intellij.javaee.ejb.role.EjbClassRoleEnum;
import com.intellij.javaee.ejb.role.EjbClassRoleImpl;
import com.intellij.javaee.ejb.role.EjbDeclMethodRole;
import com.intellij.javaee.ejb.role.EjbDeclMethodRoleImpl;
import com.intellij.javaee.ejb.role.EjbImplMethodRole;
import com.intellij.javaee.ejb.role.EjbImplMethodRoleImpl;
import com.intellij.javaee.ejb.role.EjbMethodRole;
import com.intellij.javaee.ejb.role.EjbMethodRoleEnum;
import com.intellij.javaee.ejb.role.EjbMethodRoleImpl;
import com.intellij.javaee.facet.JavaeeFacet;
import com.intellij.javaee.facet.JavaeeFacetUtil;
import com.intellij.javaee.model.EjbLinkResolveConverter;
import com.intellij.javaee.model.EjbRootDescriptor;
import com.intellij.javaee.model.annotations.ejb.EnterpriseBeanImpl;
import com.intellij.javaee.model.common.EnvironmentGroup;
import com.intellij.javaee.model.common.JavaeeModelElement;
import com.intellij.javaee.model.common.ejb.CmpField;
import com.intellij.javaee.model.common.ejb.CmrField;
import com.intellij.javaee.model.common.ejb.EjbCommonModelUtil;
import com.intellij.javaee.model.common.ejb.EjbDescriptorVersion;
import com.intellij.javaee.model.common.ejb.EjbWithHome;
import com.intellij.javaee.model.common.ejb.EnterpriseBean;
import com.intellij.javaee.model.common.ejb.EnterpriseBeanSet;
import com.intellij.javaee.model.common.ejb.EnterpriseBeanType;
import com.intellij.javaee.model.common.ejb.EntityBean;
import com.intellij.javaee.model.common.ejb.Interceptor;
import com.intellij.javaee.model.common.ejb.InterceptorSet;
import com.intellij.javaee.model.common.ejb.MessageDrivenBean;
import com.intellij.javaee.model.common.ejb.SessionBean;
import com.intellij.javaee.model.enums.CmpVersion;
import com.intellij.javaee.model.enums.CmrFieldType;
import com.intellij.javaee.model.enums.PersistenceType;
import com.intellij.javaee.model.xml.ejb.EjbBase;
import com.intellij.javaee.model.xml.ejb.EjbJar;
import com.intellij.javaee.model.xml.ejb.EjbRelation;
import com.intellij.javaee.model.xml.ejb.EnterpriseBeans;
import com.intellij.javaee.module.view.ejb.editor.EjbAsVirtualFile;
import com.intellij.javaee.module.view.ejb.editor.InterceptorAsVirtualFile;
import com.intellij.javaee.util.JamCommonUtil;
import com.intellij.lang.StdLanguages;
import com.intellij.openapi.command.WriteCommandAction;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiCodeBlock;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementFactory;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiJavaFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiModifier;
import com.intellij.psi.PsiPackage;
import com.intellij.psi.PsiParameter;
import com.intellij.psi.PsiPrimitiveType;
import com.intellij.psi.PsiSubstitutor;
import com.intellij.psi.PsiType;
import com.intellij.psi.PsiTypeElement;
import com.intellij.psi.PsiTypeParameter;
import com.intellij.psi.codeStyle.CodeStyleManager;
import com.intellij.psi.codeStyle.JavaCodeStyleManager;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.PackageScope;
import com.intellij.psi.util.CachedValue;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.psi.util.InheritanceUtil;
import com.intellij.psi.util.MethodSignature;
import com.intellij.psi.util.MethodSignatureUtil;
import com.intellij.psi.util.PsiFormatUtil;
import com.intellij.psi.util.PsiModificationTracker;
import com.intellij.psi.util.PsiTypesUtil;
import com.intellij.psi.util.PsiUtil;
import com.intellij.psi.xml.XmlDoctype;
import com.intellij.psi.xml.XmlDocument;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlProlog;
import com.intellij.psi.xml.XmlTag;
import com.intellij.util.Function;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.NullableFunction;
import com.intellij.util.SmartList;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.descriptors.ConfigFile;
import com.intellij.util.descriptors.ConfigFileUtil;
import com.intellij.util.descriptors.ConfigFileVersion;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.DomManager;
import com.intellij.util.xml.DomService;
import com.intellij.util.xml.GenericValue;
import com.intellij.util.xml.ModelMergerUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EjbUtil {
  /**
   * Public DOCTYPE identifiers compared with the descriptor prolog in getEjbJarVersion when the
   * root namespace gives no answer; the 1.1 and 1.0 identifiers both map to EJB_VERSION_1_X.
   */
  @NonNls private static final String EJB_JAR_2_0_DTD = "-//Sun Microsystems, Inc.//DTD Enterprise JavaBeans 2.0//EN";
  @NonNls private static final String EJB_JAR_1_1_DTD = "-//Sun Microsystems, Inc.//DTD Enterprise JavaBeans 1.1//EN";
  @NonNls private static final String EJB_JAR_1_0_DTD = "-//Sun Microsystems, Inc.//DTD Enterprise JavaBeans 1.0//EN";

  /**
   * User-data keys under which findEjbImplementationsMap and findEjbDeclarations store each
   * method's CachedValue, so the provider is created once per PsiMethod and then reused until a
   * dependency changes.
   */
  private static final Key<CachedValue<Map<PsiClass,PsiMethod[]>>> EJB_IMPLEMENTATIONS_KEY = Key.create("EJB_IMPLEMENTATIONS");
  private static final Key<CachedValue<PsiMethod[]>> EJB_DECLARATIONS_KEY = Key.create("EJB_DECLARATIONS");

  private static final Logger LOG = Logger.getInstance("#com.intellij.j2ee.ejb.EjbUtil");

  @NonNls public static final String ENUMERATION_CLASS = "java.util.Enumeration";
  /**
   * Name prefixes used to choose return types: ejbFind and ejbCreate mark methods of the bean
   * class, while find and create mark methods of home interfaces. Because ejbFind does not start
   * with find (nor ejbCreate with create), the prefix tests below never overlap.
   */
  @NonNls private static final String EJB_FIND = "ejbFind";
  @NonNls private static final String FIND_REFIX = "find";
  @NonNls private static final String CREATE_PREFIX = "create";
  @NonNls private static final String EJB_CREATE_PREFIX = "ejbCreate";
  @NonNls private static final String SERIALIZABLE = "java.io.Serializable";
  @NonNls private static final String REMOTE = "java.rmi.Remote";

  /**
   * All members are static; the private constructor keeps the class from being instantiated.
   */
  private EjbUtil() {
  }

  /**
   * Maps a descriptor version to a platform version. Null is treated as the newest known version,
   * JAVAEE_6, and all 1.x and 2.x versions share J2EE_1_4. A constant added to
   * EjbDescriptorVersion without a case here reaches the AssertionError.
   */
  @NotNull
  public static JavaeeVersion getJavaeeVersion(final EjbDescriptorVersion ejbVersion) {
    if (ejbVersion == null) {
      return JavaeeVersion.JAVAEE_6;
    }
    switch(ejbVersion) {
      case EJB_VERSION_1_X:
      case EJB_VERSION_2_0:
      case EJB_VERSION_2_1: return JavaeeVersion.J2EE_1_4;
      case EJB_VERSION_3_0: return JavaeeVersion.JAVAEE_5;
      case EJB_VERSION_3_1: return JavaeeVersion.JAVAEE_6;
      default: throw new AssertionError(ejbVersion);
    }
  }


  /**
   * Resolves the EJB facet owning a PSI element through EjbModuleUtil; the result is null when the
   * element lies outside an EJB module.
   */
  @Nullable
  public static EjbFacet getEjbFacet(final PsiElement element) {
    return EjbModuleUtil.getEjbFacet(element);
  }

  /**
   * Collects interface methods the bean class must still implement. It works only when aClass is
   * itself the ejb-class named by one of its roles, not a subclass of it; otherwise the result is
   * empty. For each such bean it scans the home, remote, local home, local, service endpoint,
   * business local, business remote and message listener interfaces. Results are appended in that
   * order.
   */
  @NotNull
  public static PsiMethod[] getEjbMethodsToImplement(final PsiClass aClass) {
    final EjbClassRole[] classRoles = EjbHelper.getEjbHelper().getEjbRoles(aClass);
    if (!isTopLevelClass(aClass, EjbClassRoleEnum.EJB_CLASS_ROLE_EJB_CLASS, classRoles)) {
      return PsiMethod.EMPTY_ARRAY;
    }
    List<PsiMethod> methodsArray = new ArrayList<PsiMethod>();
    for (final EjbClassRole classRole : classRoles) {
      if (classRole.getType() == EjbClassRoleEnum.EJB_CLASS_ROLE_EJB_CLASS) {
        final EnterpriseBean ejb = classRole.getEnterpriseBean();
        // Roles may come from beans whose ejb-class merely extends aClass, so only beans naming
        // exactly this class contribute.
        if (ejb.getEjbClass().getValue() != aClass) continue;
        if (ejb instanceof EjbWithHome) {
          EjbWithHome elementWithHome = (EjbWithHome)ejb;
          // Home and local home interfaces pass their role type, so their create and finder
          // declarations are judged through their expected ejb-prefixed implementations. The other
          // interfaces pass null and are checked by plain signature.
          getEjbMethodsToImplementInInterface(ejb, aClass,
                                              elementWithHome.getHome().getValue(), methodsArray, EjbClassRoleEnum.EJB_CLASS_ROLE_HOME_INTERFACE);
          getEjbMethodsToImplementInInterface(ejb, aClass,
                                              elementWithHome.getRemote().getValue(), methodsArray, null);
          getEjbMethodsToImplementInInterface(ejb, aClass,
                                              elementWithHome.getLocalHome().getValue(), methodsArray, EjbClassRoleEnum.EJB_CLASS_ROLE_LOCAL_HOME_INTERFACE);
          getEjbMethodsToImplementInInterface(ejb, aClass,
                                              elementWithHome.getLocal().getValue(), methodsArray, null);
        }
        if (ejb instanceof SessionBean) {
          getEjbMethodsToImplementInInterface(ejb, aClass,
                                              ((SessionBean)ejb).getServiceEndpoint().getValue(), methodsArray, null);
          for (GenericValue<PsiClass> value : ((SessionBean)ejb).getBusinessLocals()) {
            getEjbMethodsToImplementInInterface(ejb, aClass, value.getValue(), methodsArray, null);
          }
          for (GenericValue<PsiClass> value : ((SessionBean)ejb).getBusinessRemotes()) {
            getEjbMethodsToImplementInInterface(ejb, aClass, value.getValue(), methodsArray, null);
          }
        }
        if (ejb instanceof MessageDrivenBean) {
          getEjbMethodsToImplementInInterface(ejb, aClass,
                                              ((MessageDrivenBean)ejb).getMessageListenerInterface().getValue(), methodsArray, null);
        }
      }
    }
    return methodsArray.toArray(new PsiMethod[methodsArray.size()]);
  }

  /**
   * Adds to methodsArray each in-project method of anInterface, inherited ones included through
   * getAllMethods, that aClass does not yet provide. When roleTypeOnly is given and the interface
   * has that role for this very bean, the method's declaration role decides. Non-declarations,
   * completely implemented declarations and declarations without suggested implementations are
   * skipped; otherwise the method is added if any suggested implementation is missing from aClass.
   * Without such a role, the method is added when aClass, including its supertypes, has no method
   * of the same signature.
   */
  private static void getEjbMethodsToImplementInInterface(EnterpriseBean ejb,
                                                          PsiClass aClass,
                                                          final PsiClass anInterface,
                                                          List<PsiMethod> methodsArray, final EjbClassRoleEnum roleTypeOnly) {
    if (anInterface != null) {
      EjbClassRole classRole = null;
      if (roleTypeOnly != null) {
        // An interface shared by several beans has one role per bean, so the role is matched on
        // both type and bean identity.
        for (EjbClassRole role : EjbHelper.getEjbHelper().getEjbRoles(anInterface)) {
          if (role.getType() == roleTypeOnly && role.getEnterpriseBean() == ejb) {
            classRole = role;
            break;
          }
        }
      }
      PsiMethod[] methods = anInterface.getAllMethods();
      l2:
      for (final PsiMethod method : methods) {
        PsiMethod[] implementations = null;
        // Methods outside the project content, such as those of library supertypes, are never
        // reported.
        if (method.getManager().isInProject(method)) {
          if (roleTypeOnly != null && classRole != null) {
            final EjbMethodRole methodRole = EjbMethodRoleImpl.suggestMethodRole(classRole, method);
            if (!(methodRole instanceof EjbDeclMethodRole)) continue;
            EjbDeclMethodRole declRole = (EjbDeclMethodRole)methodRole;
            // The assignment happens inside the condition, so implementations is only set for
            // declarations that are not completely implemented; an empty suggestion list means
            // there is nothing to add.
            if (declRole.isCompletelyImplemented() || (implementations = declRole.suggestImplementations()).length == 0) {
              continue;
            }
          }
          // implementations stays null when no matching class role was found, or when roleTypeOnly
          // is null, so the plain signature check below applies.
          if (implementations != null) {
            for (final PsiMethod psiMethod : implementations) {
              if (aClass.findMethodBySignature(psiMethod, true) == null) {
                methodsArray.add(method);
                // One missing implementation is enough: the loop continues with the next interface
                // method, so each method is added at most once per interface.
                continue l2;
              }
            }
          }
          else if (aClass.findMethodBySignature(method, true) == null) {
            methodsArray.add(method);
          }
        }
      }
    }
  }

  /**
   * Returns the implementations recorded under the method's own class, which the map builder
   * stores as the union over all beans. An empty map, as for methods outside interfaces, gives an
   * empty array.
   */
  @NotNull
  public static PsiMethod[] findEjbImplementations(final PsiMethod method) {
    final Map<PsiClass,PsiMethod[]> map = findEjbImplementationsMap(method);
    if (map.size() == 0) {
      return PsiMethod.EMPTY_ARRAY;
    }
    return map.get(method.getContainingClass());
  }

  @NotNull
  public static Map<PsiClass,PsiMethod[]> findEjbImplementationsMap(final PsiMethod method) {
    final PsiClass containingClass = method.getContainingClass();
    if (containingClass != null && containingClass.isInterface()) {
      // The CachedValue is created once per method and stored in its user data; later calls only
      // recompute when a dependency has changed.
      CachedValue<Map<PsiClass,PsiMethod[]>> c = method.getUserData(EJB_IMPLEMENTATIONS_KEY);
      if (c == null) {
        c = CachedValuesManager.getManager(method.getProject()).createCachedValue(new CachedValueProvider<Map<PsiClass,PsiMethod[]>>() {
          public Result<Map<PsiClass,PsiMethod[]>> compute() {
            final HashMap<PsiClass,PsiMethod[]> methodMap = new HashMap<PsiClass,PsiMethod[]>();
            final HashSet<PsiMethod> methodList = new HashSet<PsiMethod>();
            final HashSet<Object> dependencyItemsList = new HashSet<Object>();
            final EjbMethodRole[] roles = OldEjbRolesUtil.getEjbRoles(method);
            dependencyItemsList.add(PsiModificationTracker.OUT_OF_CODE_BLOCK_MODIFICATION_COUNT);
            // With no method roles the result is empty, but the method may gain a role once the
            // bean class or facet changes, so those are still registered as dependencies.
            if (roles.length == 0) {
              for (final EjbClassRole role : OldEjbRolesUtil.getEjbRoles(method.getContainingClass())) {
                if (role.getEnterpriseBean() != null) {
                  dependencyItemsList.add(role.getEnterpriseBean().getEjbClass().getValue());
                  dependencyItemsList.add(role.getFacet().getModificationTracker());
                }
              }
            }
            for (final EjbMethodRole role : roles) {
              // Only declaration roles have implementations. If two roles name the same ejb-class,
              // the later map entry replaces the earlier one, while methodList still keeps both
              // sets.
              if (role instanceof EjbDeclMethodRole) {
                PsiClass ejbClass = role.getEnterpriseBean().getEjbClass().getValue();
                final PsiMethod[] psiMethods = ((EjbDeclMethodRole) role).findImplementationsInEjbClass();
                methodMap.put(ejbClass, psiMethods);
                ContainerUtil.addAll(methodList, psiMethods);
                dependencyItemsList.add(ejbClass);
                // Classes returned by EjbCommonModelUtil.getEjbClasses for the bean are
                // dependencies too, since editing them can change which methods match.
                dependencyItemsList.addAll(EjbCommonModelUtil.getEjbClasses(role.getEnterpriseBean(), false, true, true));
                dependencyItemsList.add(role.getFacet().getModificationTracker());
              }
            }
            dependencyItemsList.add(PsiModificationTracker.OUT_OF_CODE_BLOCK_MODIFICATION_COUNT);

            final PsiMethod[] methods;
            // Reusing the shared empty array avoids allocating when nothing was found.
            if (methodList.size() == 0) {
              methods = PsiMethod.EMPTY_ARRAY;
            }
            else {
              methods = methodList.toArray(new PsiMethod[methodList.size()]);
            }
            // The interface entry holds the union of implementations across beans;
            // findEjbImplementations reads exactly this key.
            methodMap.put(containingClass, methods);
            dependencyItemsList.add(methods);
            final Object[] dependencies = dependencyItemsList.toArray();
            return new Result<Map<PsiClass,PsiMethod[]>>(methodMap, dependencies);
          }
        }, false);
        method.putUserData(EJB_IMPLEMENTATIONS_KEY, c);
      }
      return c.getValue();
    }
    // Non-interface methods return a fresh immutable empty map each time without touching user
    // data.
    return Collections.emptyMap();
  }

  /**
   * Life-cycle callbacks of entity and session bean classes. They are matched by exact name only,
   * ignoring parameters and return type.
   */
  @NonNls private static final List<String> specialEjbClassMethods = Arrays.asList("setEntityContext", "unsetEntityContext",
                                                                                   "setSessionContext", "unsetSessionContext",
                                                                                   "ejbActivate", "ejbPassivate", "ejbLoad", "ejbStore",
                                                                                   "ejbRemove");
  public static boolean isSpecialEjbClassMethod(String methodName) {
    return specialEjbClassMethods.contains(methodName);
  }

  /**
   * Asks the user whether a method playing the given role should be renamed along with the field.
   * It returns true only when the dialog answer is 0, the Yes button.
   */
  private static boolean showRenameFieldDialog(PsiMethod psiMethod, EjbMethodRole role, String fieldTitle) {
    String name = PsiFormatUtil.formatMethod(psiMethod,
                                             PsiSubstitutor.EMPTY,
                                             PsiFormatUtil.SHOW_NAME,
                                             PsiFormatUtil.SHOW_TYPE);

    final int response = Messages.showYesNoDialog(
      J2EEBundle.message("message.text.method.name.is.role.do.you.want.to.rename.fieldtitle",
                         name, role.getTitle(), fieldTitle),
      J2EEBundle.message("message.title.fielddescription.found", fieldTitle),
      Messages.getQuestionIcon());
    return response == 0;
  }

  /**
   * Maps an accessor method to its CMP field by the property name derived from the method.
   * Non-entity beans give null, and so do non-accessors, because a null name finds nothing.
   */
  public static CmpField findCmpField(EnterpriseBean ejb,PsiMethod psiMethod){
    if (!(ejb instanceof EntityBean)) return null;
    return findCmpField((EntityBean)ejb,getEjbFieldNameByAccessor(psiMethod));
  }

  /**
   * Same lookup as for CMP fields, but among the CMR fields of an entity bean.
   */
  public static CmrField findCmrField(EnterpriseBean ejb, PsiMethod psiMethod) {
    if (!(ejb instanceof EntityBean)) return null;
    return findCmrField((EntityBean)ejb, getEjbFieldNameByAccessor(psiMethod));
  }

  /**
   * Adjusts result, a copy of method being placed into a class with classRole, to EJB conventions.
   * The bean class and the local, business and service endpoint interfaces drop
   * java.rmi.RemoteException, while home and remote interfaces add it; other roles keep the throws
   * list. If the source method was a finder or create declaration in its current class, its return
   * type and javax.ejb exception are then set for the target role. For example, copying findByName
   * of an entity bean into the local home interface makes it return the local interface.
   */
  public static void tuneMethodForEjb(EjbClassRole classRole, PsiMethod method, PsiMethod result) throws IncorrectOperationException {
    if (classRole != null) {
      switch (classRole.getType()) {
        case EJB_CLASS_ROLE_EJB_CLASS:
        case EJB_CLASS_ROLE_LOCAL_HOME_INTERFACE:
        case EJB_CLASS_ROLE_LOCAL_INTERFACE:
        case EJB_CLASS_ROLE_BUSINESS_LOCAL_INTERFACE:
        case EJB_CLASS_ROLE_BUSINESS_REMOTE_INTERFACE:
        case EJB_CLASS_ROLE_SERVICE_ENDPOINT_INTERFACE:
          PsiUtil.removeException(result, "java.rmi.RemoteException");
          break;
        case EJB_CLASS_ROLE_HOME_INTERFACE:
        case EJB_CLASS_ROLE_REMOTE_INTERFACE:
          PsiUtil.addException(result, "java.rmi.RemoteException");
          break;
      }
    }
    // The method role is taken from the class the method lives in now, not from the target, so it
    // describes what the method already is.
    final EjbClassRole oldClassRole = EjbHelper.getEjbHelper().getEjbRole(method.getContainingClass());
    final EjbMethodRole methodRole = oldClassRole == null ? null : EjbMethodRoleImpl.suggestMethodRole(oldClassRole, method);
    if (methodRole == null) return;

    if (methodRole.getType() == EjbMethodRoleEnum.EJB_METHOD_ROLE_FINDER_DECL) {
      tuneEjbFinderMethod(methodRole, classRole, result);
    }
    else if (methodRole.getType() == EjbMethodRoleEnum.EJB_METHOD_ROLE_CREATE_DECL) {
      tuneEjbCreateMethod(methodRole.getEnterpriseBean(), classRole, result);
    }
  }

  /**
   * Finder copies always gain javax.ejb.FinderException. The return type is rewritten only for
   * entity beans and only when the target role is known.
   */
  private static void tuneEjbFinderMethod(EjbMethodRole methodRole, EjbClassRole classRole, PsiMethod methodCopy) throws IncorrectOperationException {
    final EnterpriseBean bean = methodRole.getEnterpriseBean();
    if (bean instanceof EntityBean) {
      if (classRole != null) setReturnType(methodCopy, getNewEjbFinderReturnType(methodCopy, classRole, (EntityBean)bean));
    }
    PsiUtil.addException(methodCopy, "javax.ejb.FinderException");
  }

  /**
   * A null type leaves the method unchanged, which is how the type builders signal that no
   * specific type applies. Constructors have no return type element, which the assertion guards
   * against.
   */
  private static void setReturnType(PsiMethod method, final PsiType returnType) throws IncorrectOperationException {
    if (returnType != null) {
      final PsiTypeElement returnTypeElement = method.getReturnTypeElement();
      assert returnTypeElement!=null:method.getText();
      returnTypeElement.replace(JavaPsiFacade.getInstance(method.getProject()).getElementFactory().createTypeElement(returnType));
    }
  }

  /**
   * For an ejbFind method placed in the bean class, a single-object finder returns the primary key
   * class, while Collection or Enumeration finders keep their type. For a find method in a home or
   * local home interface, the remote or local component interface becomes the return type. Null
   * means the current type is kept.
   */
  private static PsiType getNewEjbFinderReturnType(PsiMethod methodCopy, EjbClassRole classRole, final EntityBean entityBean) {
    final PsiElementFactory factory = JavaPsiFacade.getInstance(methodCopy.getProject()).getElementFactory();
    final String methodCopyName = methodCopy.getName();
    if (methodCopyName.startsWith(EJB_FIND) && classRole.getType() == EjbClassRoleEnum.EJB_CLASS_ROLE_EJB_CLASS) {
      final PsiClass primaryKey = entityBean.getPrimKeyClass().getValue();
      if (primaryKey != null && !isCollectionFinderMethod(methodCopy)) return factory.createType(primaryKey);
    }
    else if (methodCopyName.startsWith(FIND_REFIX)) {
      if (classRole.getType() == EjbClassRoleEnum.EJB_CLASS_ROLE_HOME_INTERFACE) {
        return factory.createType(entityBean.getRemote().getValue());
      }
      if (classRole.getType() == EjbClassRoleEnum.EJB_CLASS_ROLE_LOCAL_HOME_INTERFACE) {
        return factory.createType(entityBean.getLocal().getValue());
      }
    }
    return null;
  }

  /**
   * True only when the return type's text equals java.util.Collection or java.util.Enumeration; a
   * List return type, for example, does not match.
   */
  public static boolean isCollectionFinderMethod(final PsiMethod method) {
    PsiType returnType = method.getReturnType();
    return returnType != null &&
           (returnType.equalsToText("java.util.Collection") || returnType.equalsToText(ENUMERATION_CLASS));
  }

  /**
   * Create copies always gain javax.ejb.CreateException; when no specific type applies, the return
   * type becomes void.
   */
  private static void tuneEjbCreateMethod(final EnterpriseBean ejb, EjbClassRole classRole, PsiMethod methodCopy)
    throws IncorrectOperationException {
    setReturnType(methodCopy, getNewEjbCreateReturnType(ejb, classRole, methodCopy));
    PsiUtil.addException(methodCopy, "javax.ejb.CreateException");
  }

  /**
   * An ejbCreate method in an entity bean's class returns the primary key class. A create method
   * in a home or local home interface returns the remote or local component interface. Everything
   * else gets void, including session bean ejbCreate methods, a missing role, or an entity whose
   * key class does not resolve.
   */
  private static PsiType getNewEjbCreateReturnType(final EnterpriseBean ejb, EjbClassRole classRole, PsiMethod methodCopy) {
    final PsiElementFactory factory = JavaPsiFacade.getInstance(methodCopy.getProject()).getElementFactory();
    if (classRole != null) {
      if (methodCopy.getName().startsWith(EJB_CREATE_PREFIX) && ejb instanceof EntityBean &&
          classRole.getType() == EjbClassRoleEnum.EJB_CLASS_ROLE_EJB_CLASS) {
        final EntityBean entityBean = (EntityBean)ejb;
        final PsiClass primaryKey = entityBean.getPrimKeyClass().getValue();
        if (primaryKey != null) return factory.createType(primaryKey);
      }
      else if (methodCopy.getName().startsWith(CREATE_PREFIX) && ejb instanceof EjbWithHome) {
        final EjbWithHome ejbWithHome = (EjbWithHome)ejb;
        if (classRole.getType() == EjbClassRoleEnum.EJB_CLASS_ROLE_HOME_INTERFACE) {
          return factory.createType(ejbWithHome.getRemote().getValue());
        }
        if (classRole.getType() == EjbClassRoleEnum.EJB_CLASS_ROLE_LOCAL_HOME_INTERFACE) {
          return factory.createType(ejbWithHome.getLocal().getValue());
        }
      }
    }
    return PsiType.VOID;
  }

  /**
   * Treats null, primitive, unresolvable, java.lang.Object and interface types as RMI-compatible.
   * Any other class must be, or inherit from, java.io.Serializable or java.rmi.Remote. For
   * example, java.lang.String passes through Serializable, while a class with neither supertype
   * fails.
   */
  public static boolean isTypeRMICompatible(final PsiType type, final Project project) {
    if (type == null || type instanceof PsiPrimitiveType) return true;
    final PsiClass aClass = PsiUtil.resolveClassInType(type);
    if (aClass == null) return true;
    if ("java.lang.Object".equals(aClass.getQualifiedName())) return true;
    final PsiManager psiManager = PsiManager.getInstance(project);
    final GlobalSearchScope scope = GlobalSearchScope.allScope(project);
    final PsiClass serializableClass = JavaPsiFacade.getInstance(psiManager.getProject()).findClass(SERIALIZABLE, scope);
    final PsiClass remoteClass = JavaPsiFacade.getInstance(psiManager.getProject()).findClass(REMOTE, scope);
    return InheritanceUtil.isInheritorOrSelf(aClass, serializableClass, true) ||
      InheritanceUtil.isInheritorOrSelf(aClass, remoteClass, true) ||
      aClass.isInterface();
  }

  /**
   * Uses the role of the method's class; only method roles that are EjbDeclMethodRoleImpl
   * instances yield suggestions, and anything else gives an empty array.
   */
  public static PsiMethod[] suggestImplementations(PsiMethod method) {
    final PsiClass containingClass = method.getContainingClass();
    final EjbClassRole classRole = containingClass == null ? null : EjbHelper.getEjbHelper().getEjbRole(containingClass);
    final EjbMethodRole methodRole = classRole == null ? null : EjbMethodRoleImpl.suggestMethodRole(classRole, method);
    return methodRole instanceof EjbDeclMethodRoleImpl ? ((EjbDeclMethodRole)methodRole).suggestImplementations() : PsiMethod.EMPTY_ARRAY;
  }

  /**
   * Builds a detached create method named methodName for the bean class. It copies srcMethod, with
   * its parameters, modifiers and throws list, when srcMethod has a return type; otherwise it
   * starts from an empty public void method. The return type is the primary key for an entity
   * ejbCreate and void otherwise, and the body is chosen to match. Returns null when the bean or
   * its class is missing, or, after logging, when a PSI operation fails.
   */
  @Nullable
  public static PsiMethod getEjbCreateMethodPrototype(final String methodName, EnterpriseBean ejb, PsiMethod srcMethod) {
    if (ejb == null) return null;
    final PsiClass ejbClass = ejb.getEjbClass().getValue();
    if (ejbClass == null) return null;
    try {
      final PsiManager psiManager = ejbClass.getManager();
      final PsiElementFactory factory = JavaPsiFacade.getInstance(psiManager.getProject()).getElementFactory();
      final PsiType returnType = getReturnType(ejb, methodName, factory);
      // Constructors and a null source have no return type element for setReturnType to replace,
      // so a blank template is used instead.
      if (srcMethod==null || srcMethod.getReturnTypeElement()==null) {
        srcMethod = factory.createMethodFromText("public void a() {}",null);
      }
      PsiMethod createMethod = (PsiMethod)srcMethod.copy();
      setReturnType(createMethod, returnType);
      createMethod.getNameIdentifier().replace(factory.createIdentifier(methodName));
      // The prototype is tuned as if it sat in the bean class, with no facet, so neither
      // home-interface branch applies. An entity ejbCreate keeps the primary key type; every other
      // name ends as void.
      EjbClassRole role = new EjbClassRoleImpl(EjbClassRoleEnum.EJB_CLASS_ROLE_EJB_CLASS, ejb, null);
      EjbUtil.tuneEjbCreateMethod(ejb, role, createMethod);

      // A void method gets an empty block; any other type returns null so the generated code
      // compiles.
      @NonNls final String bodyText = returnType.equals(PsiType.VOID) ? "{}" : "{return null;}";
      setMethodBody(createMethod, factory.createCodeBlockFromText(bodyText, createMethod));
      PsiUtil.addException(createMethod, "javax.ejb.CreateException");
      // A copied source method may come from a remote interface, so RemoteException is stripped
      // after CreateException is ensured.
      PsiUtil.removeException(createMethod, "java.rmi.RemoteException");
      // Both style calls return the possibly replaced element, so the variable is reassigned after
      // each.
      createMethod = (PsiMethod)JavaCodeStyleManager.getInstance(psiManager.getProject()).shortenClassReferences(createMethod);
      createMethod = (PsiMethod)CodeStyleManager.getInstance(psiManager.getProject()).reformat(createMethod);
      return createMethod;
    }
    catch (IncorrectOperationException e) {
      LOG.error(e);
    }
    return null;
  }

  /**
   * A null body removes an existing body, which abstract accessors need. A non-null body replaces
   * the existing one, or is appended when the method has none.
   */
  private static void setMethodBody(PsiMethod method, PsiCodeBlock body) throws IncorrectOperationException {
    PsiCodeBlock createMethodBody = method.getBody();
    if (createMethodBody != null) {
      if (body == null) {
        createMethodBody.delete();
      }
      else {
        createMethodBody.replace(body);
      }
    }
    else if (body != null) {
      method.add(body);
    }
  }

  /**
   * Primary key class for an entity bean's ejbCreate method when the key class resolves; void in
   * every other case.
   */
  private static PsiType getReturnType(final EnterpriseBean ejb, final String methodName, final PsiElementFactory factory) {
    if (ejb instanceof EntityBean && methodName.startsWith(EJB_CREATE_PREFIX)) {
      final PsiClass pkClass = ((EntityBean) ejb).getPrimKeyClass().getValue();
      if (pkClass != null) {
        return factory.createType(pkClass);
      }
    }
    return PsiType.VOID;
  }

  /**
   * Builds a public getter or setter for a CMP field of the bean class. The field type comes from
   * existing accessors via findType and defaults to java.lang.String. For CMP 2.x the accessor is
   * abstract with no body. Otherwise a getter returns the type's default value, and a setter,
   * taking a parameter named value, has an empty body. For an int field, a 1.x getter body is {
   * return 0; }.
   */
  @Nullable
  public static PsiMethod getEjbCMPAccessorPrototype(CmpField cmpField, boolean isGetter) {
    final EntityBean ejb = cmpField.getEntityBean();
    final PsiClass ejbClass = ejb.getEjbClass().getValue();
    if (ejbClass == null) return null;
    try {
      final PsiManager psiManager = ejbClass.getManager();
      final PsiElementFactory factory = JavaPsiFacade.getInstance(psiManager.getProject()).getElementFactory();

      PsiType cmpType = findType(cmpField);
      // With no accessor to infer from, String is used so the prototype still has a concrete type.
      if (cmpType == null) {
        cmpType = PsiType.getJavaLangString(psiManager, GlobalSearchScope.allScope(psiManager.getProject()));
      }
      final String cmpFieldName = cmpField.getFieldName().getValue();
      PsiMethod accessor;
      String bodyText;
      if (isGetter) {
        accessor = factory.createMethod(JavaeeUtil.suggestGetterName(cmpFieldName), cmpType);
        bodyText = "{ return " + PsiTypesUtil.getDefaultValueOfType(cmpType) + "; }";
      }
      else {
        accessor = factory.createMethod(JavaeeUtil.suggestSetterName(cmpFieldName), PsiType.VOID);
        PsiParameter parameter = factory.createParameter("value", cmpType);
        accessor.getParameterList().add(parameter);
        bodyText = "{ }";
      }
      if (ejb.getCmpVersion().getValue() == CmpVersion.CmpVersion_2_X) {
        PsiUtil.setModifierProperty(accessor, PsiModifier.ABSTRACT, true);
        setMethodBody(accessor, null);
      }
      else {
        setMethodBody(accessor, factory.createCodeBlockFromText(bodyText, accessor));
      }
      PsiUtil.setModifierProperty(accessor, PsiModifier.PUBLIC, true);
      return accessor;
    }
    catch (IncorrectOperationException e) {
      // Unlike the other prototype builders, a PSI failure here is rethrown unchecked instead of
      // being logged.
      throw new RuntimeException(e);
    }
  }

  /**
   * Unnamed CMR fields give null. Otherwise the accessor type comes from findClass: a java.util
   * collection class for multi-valued fields, or else the opposite entity's local interface.
   */
  public static PsiMethod getEjbCMRAccessorPrototype(CmrField cmrField, boolean isGetter, final PsiClass ejbClass) {
    final String name = cmrField.getCmrFieldName().getValue();
    return name == null ? null : getEjbCMRAccessorPrototype(ejbClass, EjbUtil.findClass(cmrField),isGetter, name);
  }

  /**
   * CMR accessors are always public and abstract with no body, whatever the CMP version. A missing
   * field class, or a PSI failure after logging, yields null.
   */
  private static PsiMethod getEjbCMRAccessorPrototype(final PsiClass ejbClass, PsiClass cmrFieldClass, boolean isGetter, String name) {
    try {
      if (cmrFieldClass == null) return null;
      final PsiElementFactory factory = JavaPsiFacade.getInstance(ejbClass.getProject()).getElementFactory();
      PsiType cmrType = factory.createType(cmrFieldClass);
      PsiMethod accessor;
      if (isGetter) {
        accessor = factory.createMethod(JavaeeUtil.suggestGetterName(name), cmrType);
      }
      else {
        accessor = factory.createMethod(JavaeeUtil.suggestSetterName(name), PsiType.VOID);
        PsiParameter parameter = factory.createParameter("value", cmrType);
        accessor.getParameterList().add(parameter);
      }
      PsiUtil.setModifierProperty(accessor, PsiModifier.ABSTRACT, true);
      PsiUtil.setModifierProperty(accessor, PsiModifier.PUBLIC, true);
      setMethodBody(accessor, null);
      return accessor;
    }
    catch (IncorrectOperationException e) {
      LOG.error(e);
    }
    return null;
  }

  /**
   * Gathers the matching getter and setter from the local interface, the remote interface and the
   * bean class, in that order and searching supertypes too. Classes that are not set contribute
   * nothing.
   */
  public static PsiMethod[] getFieldAccessors(EntityBean ejb, String name, PsiType type) {
    final List<PsiMethod> result = new ArrayList<PsiMethod>();
    ContainerUtil.addAll(result, getFieldAccessors(ejb.getLocal().getValue(), name, type));
    ContainerUtil.addAll(result, getFieldAccessors(ejb.getRemote().getValue(), name, type));
    ContainerUtil.addAll(result, getFieldAccessors(ejb.getEjbClass().getValue(), name, type));
    return result.toArray(new PsiMethod[result.size()]);
  }

  /**
   * At most two methods per class: the getter first, then the setter.
   */
  private static PsiMethod[] getFieldAccessors(final PsiClass aClass, final String name, final PsiType type) {
    List<PsiMethod> result = new ArrayList<PsiMethod>();
    if (aClass != null){
      PsiMethod getter = findGetter(aClass, name, type, true);
      if (getter != null)
        result.add(getter);
      PsiMethod setter = findSetter(aClass, name, type, true);
      if (setter != null)
        result.add(setter);
    }
    return result.toArray(new PsiMethod[result.size()]);
  }

  /**
   * Finds a parameterless method with the getter name for name, optionally searching supertypes. A
   * non-null type must equal the return type exactly; a null type accepts any return type. A null
   * class or name gives null.
   */
  @Nullable
  public static PsiMethod findGetter(PsiClass aClass, String name, PsiType type, boolean checkSuperClasses) {
    if (aClass == null || Comparing.strEqual(name, null))
      return null;
    final MethodSignature methodSignature = MethodSignatureUtil.createMethodSignature(JavaeeUtil.suggestGetterName(name), PsiType.EMPTY_ARRAY, PsiTypeParameter.EMPTY_ARRAY, PsiSubstitutor.EMPTY);

    PsiMethod method = MethodSignatureUtil.findMethodBySignature(aClass, methodSignature, checkSuperClasses);
    if (method == null)
      return null;

    if (type == null || Comparing.equal(type, method.getReturnType()))
      return method;

    return null;
  }

  /**
   * With a type, looks for a setter taking exactly one parameter of that type. Without a type, it
   * takes the first method with the setter name, whatever its parameters. Either way the found
   * method must return void, or the result is null.
   */
  @Nullable
  public static PsiMethod findSetter(PsiClass aClass, String name,  PsiType type, boolean checkSuperClasses){
    if (aClass == null || Comparing.strEqual(name, null))
      return null;

    PsiMethod method = null;

    if (type != null) {
      final MethodSignature methodSignature = MethodSignatureUtil.createMethodSignature(JavaeeUtil.suggestSetterName(name), new PsiType[]{type}, PsiTypeParameter.EMPTY_ARRAY, PsiSubstitutor.EMPTY);
      method = MethodSignatureUtil.findMethodBySignature(aClass, methodSignature, checkSuperClasses);
    }
    else{
      PsiMethod[] methods = aClass.findMethodsByName(JavaeeUtil.suggestSetterName(name), checkSuperClasses);
      method = (methods.length == 0) ? null : methods[0];
    }

    if (method == null)
      return null;

    if (PsiType.VOID.equals(method.getReturnType()))
      return method;

    return null;
  }

  /**
   * Derives a property name from a bean-style accessor. A get method needs no parameters and a
   * non-void return; a set method needs one parameter and a void return. Only the first character
   * after the three-letter prefix is lowercased, so getFirstName gives firstName and getURL gives
   * uRL. Methods named get or set alone give null, and is-prefixed getters are not recognised.
   */
  @Nullable
  public static String getEjbFieldNameByAccessor(PsiMethod accessor) {
    if (accessor == null)
      return null;

    String fieldName;
    String methodName = accessor.getName();

    if (methodName.startsWith("get")) {
      if (accessor.isConstructor())
        return null;

      if (accessor.getParameterList().getParametersCount() != 0)
        return null;

      if (PsiType.VOID.equals(accessor.getReturnType())) {
        return null;
      }

      fieldName = methodName.substring(3);
    }
    else if (methodName.startsWith("set")) {
      if (accessor.isConstructor())
        return null;

      if (accessor.getParameterList().getParametersCount() != 1)
        return null;

      if (!PsiType.VOID.equals(accessor.getReturnType())) {
        return null;
      }

      fieldName = methodName.substring(3);
    }
    else {
      return null;
    }

    if (fieldName.length() == 0)
      return null;

    return fieldName.substring(0, 1).toLowerCase() + fieldName.substring(1);
  }

  public static boolean isEjbFieldAccessor(PsiMethod method){
    return getEjbFieldNameByAccessor(method) != null;
  }

  /**
   * True for container-managed entity beans whose CMP version equals cmpVersion; a null cmpVersion
   * accepts any version. Asking for 1.x also accepts any such bean whose EJB version is 1.x,
   * whatever CMP version it states.
   */
  public static boolean isCMP(EnterpriseBean ejb, CmpVersion cmpVersion) {
    return ejb instanceof EntityBean &&
           ((EntityBean)ejb).getPersistenceType().getValue() == PersistenceType.CONTAINER &&
             (cmpVersion == null ||
              ((EntityBean) ejb).getCmpVersion().getValue() == cmpVersion ||
              (cmpVersion == CmpVersion.CmpVersion_1_X && ejb.getEjbVersion() == EjbDescriptorVersion.EJB_VERSION_1_X));
  }

  /**
   * Infers a CMP field's Java type from existing accessors. Getters are tried in the local
   * interface, the remote interface and the bean class; a later class is consulted only while no
   * public getter has been found. If a public getter is found, its return type is the answer.
   * Failing that, setters are tried in the same order and a public setter's single parameter type
   * is used. The result is null when the field has no name, no bean or no public accessor.
   */
  @Nullable
  public static PsiType findType(CmpField cmpField) {
    final EntityBean ejb = cmpField.getEntityBean();
    final String fieldName = cmpField.getFieldName().getValue();

    if (fieldName == null || ejb == null)
      return null;

    PsiMethod getter = null;

    PsiClass local = ejb.getLocal().getValue();
    if (local != null) {
      getter = findGetter(local, fieldName, null, true);
    }

    PsiClass remote = ejb.getRemote().getValue();
    if (remote != null && (getter == null || !getter.hasModifierProperty(PsiModifier.PUBLIC))) {
      getter = findGetter(remote, fieldName, null, true);
    }

    PsiClass ejbClass = ejb.getEjbClass().getValue();
    if (ejbClass != null && (getter == null || !getter.hasModifierProperty(PsiModifier.PUBLIC))) {
      getter = findGetter(ejbClass, fieldName, null, true);
    }

    if (getter != null && getter.hasModifierProperty(PsiModifier.PUBLIC)) {
      return getter.getReturnType();
    }

    PsiMethod setter = null;

    if (local != null) {
      setter = findSetter(local, fieldName, null, true);
    }

    if (remote != null && (setter == null || !setter.hasModifierProperty(PsiModifier.PUBLIC))) {
      setter = findSetter(remote, fieldName, null, true);
    }

    if (ejbClass != null && (setter == null || !setter.hasModifierProperty(PsiModifier.PUBLIC))) {
      setter = findSetter(ejbClass, fieldName, null, true);
    }

    if (setter != null && setter.hasModifierProperty(PsiModifier.PUBLIC)) {
      final PsiParameter[] params = setter.getParameterList().getParameters();
      if (params.length == 1) {
        return params[0].getType();
      }
    }

    return null;
  }

  /**
   * All EJB facets of the project, looked up by the EJB facet type id.
   */
  public static Collection<EjbFacet> getAllEjbFacets(final Project project) {
    return JavaeeFacetUtil.getInstance().getJavaeeFacets(EjbFacet.ID, project);
  }

  /**
   * Null-tolerant variant for model elements: a null element gives a null facet.
   */
  @Nullable
  public static EjbFacet getEjbFacet(final JavaeeModelElement element) {
    return element != null ? EjbModuleUtil.getEjbFacet(element) : null;
  }

  public static boolean isEjbVersion1x(final JavaeeModelElement bean) {
    return getVersion(bean) == EjbDescriptorVersion.EJB_VERSION_1_X;
  }

  /**
   * Without a facet, the version cannot come from a descriptor, so it is 3.1 if
   * javax.ejb.Singleton resolves in the project and 3.0 otherwise.
   */
  @NotNull
  public static EjbDescriptorVersion getVersion(final JavaeeModelElement element){
    final EjbFacet ejbFacet = getEjbFacet(element);
    return ejbFacet != null ?
      getVersion(ejbFacet) :
      areEjb31ClassesAvailable(element.getPsiManager().getProject()) ? EjbDescriptorVersion.EJB_VERSION_3_1 : EjbDescriptorVersion.EJB_VERSION_3_0;
  }

  /**
   * A facet with no ejb-jar root element gets the same classpath-based choice between 3.0 and 3.1;
   * otherwise the XML file holding the root is examined.
   */
  @NotNull
  public static EjbDescriptorVersion getVersion(@NotNull final EjbFacet ejbFacet) {
    final EjbJar ejbJar = ejbFacet.getXmlRoot();
    if (ejbJar == null) {
      final Project project = ejbFacet.getModule().getProject();
      return areEjb31ClassesAvailable(project) ? EjbDescriptorVersion.EJB_VERSION_3_1 : EjbDescriptorVersion.EJB_VERSION_3_0;
    }
    return getEjbJarVersion(DomService.getInstance().getContainingFile(ejbJar));
  }

  /**
   * javax.ejb.Singleton first appeared in EJB 3.1, so its presence on the project classpath marks
   * 3.1 support.
   */
  private static boolean areEjb31ClassesAvailable(final Project project) {
    return JamCommonUtil.isClassAvailable(project, "javax.ejb.Singleton");
  }

  /**
   * Detects the ejb-jar version from the XML. The root tag's namespace is checked first: the Java
   * EE namespace reads the version attribute, the J2EE namespace means 2.1, and the DTD-style
   * namespaces give 2.0 or 1.x. Failing that, the DOCTYPE public id decides, and any other valid
   * DOCTYPE counts as 2.0. A file with neither falls back to the classpath probe. For example, a
   * root in the Java EE namespace without a version attribute yields 3.1 when Singleton resolves.
   */
  @NotNull
  public static EjbDescriptorVersion getEjbJarVersion(final @NotNull XmlFile file) {
    final XmlDocument document = file.getDocument();
    if (document != null) {
      final XmlTag tag = document.getRootTag();
      // A missing or invalid root tag skips the namespace checks and falls through to the DOCTYPE.
      if (tag != null && tag.isValid()) {
        String namespace = tag.getNamespace();
        if ("http://java.sun.com/xml/ns/javaee".equals(namespace)) {
          final String version = tag.getAttributeValue("version");
          if ("3.0".equals(version)) return EjbDescriptorVersion.EJB_VERSION_3_0;
          if ("3.1".equals(version)) return EjbDescriptorVersion.EJB_VERSION_3_1;
          return areEjb31ClassesAvailable(file.getProject()) ? EjbDescriptorVersion.EJB_VERSION_3_1 : EjbDescriptorVersion.EJB_VERSION_3_0;
        } else if ("http://java.sun.com/xml/ns/j2ee".equals(namespace)) {return EjbDescriptorVersion.EJB_VERSION_2_1;}
        if ("http://java.sun.com/dtd/ejb-jar_2_0.dtd".equals(namespace)) {return EjbDescriptorVersion.EJB_VERSION_2_0;}
        if ("http://java.sun.com/j2ee/dtds/ejb-jar_1_1.dtd".equals(namespace)) {return EjbDescriptorVersion.EJB_VERSION_1_X;}
        if ("http://java.sun.com/j2ee/dtds/ejb-jar_1_0.dtd".equals(namespace)) {return EjbDescriptorVersion.EJB_VERSION_1_X;}
      }

      final XmlProlog prolog = document.getProlog();
      if (prolog != null) {
        final XmlDoctype doctype = prolog.getDoctype();
        if (doctype != null && doctype.isValid()) {
          String publicId = doctype.getPublicId();
          if (EJB_JAR_2_0_DTD.equals(publicId)) {return EjbDescriptorVersion.EJB_VERSION_2_0;}
          if (EJB_JAR_1_1_DTD.equals(publicId)) {return EjbDescriptorVersion.EJB_VERSION_1_X;}
          if (EJB_JAR_1_0_DTD.equals(publicId)) {return EjbDescriptorVersion.EJB_VERSION_1_X;}
          // A present but unrecognised DOCTYPE is still treated as 2.0 rather than falling back to
          // the classpath probe.
          return EjbDescriptorVersion.EJB_VERSION_2_0;
        }
      }
    }
    return areEjb31ClassesAvailable(file.getProject()) ? EjbDescriptorVersion.EJB_VERSION_3_1 : EjbDescriptorVersion.EJB_VERSION_3_0;
  }

  /**
   * Class type for the CMR field's Java class from findClass, or null when that class does not
   * resolve.
   */
  @Nullable
  public static PsiType findType(CmrField cmrField) {
    final PsiClass aClass = findClass(cmrField);
    if (aClass == null)
      return null;

    return JavaPsiFacade.getInstance(aClass.getProject()).getElementFactory().createType(aClass);
  }

  /**
   * A CMR field with a declared field type is multi-valued. Its class is looked up by the name the
   * field type gives, only directly inside java.util and not its subpackages. Otherwise the field
   * is single-valued and typed by the opposite entity's local interface. The result is null when
   * java.util, the class or the opposite entity cannot be found.
   */
  @Nullable
  public static PsiClass findClass(CmrField cmrField) {
    CmrFieldType fieldType = cmrField.getCmrFieldType().getValue();
    if (fieldType != null) {
      final PsiManager psiManager = cmrField.getPsiManager();
      final PsiPackage psiPackage = JavaPsiFacade.getInstance(psiManager.getProject()).findPackage("java.util");
      if (psiPackage == null)
        return null;

      return JavaPsiFacade.getInstance(psiManager.getProject()).findClass(fieldType.getValue(), PackageScope.packageScope(psiPackage, false));
    }
    else {
      final EntityBean targetEjb = cmrField.getOppositeEntity();
      return targetEjb == null ? null : targetEjb.getLocal().getValue();
    }
  }

  /**
   * Searches the XML-descriptor implementation of the possibly merged bean, obtained through
   * ModelMergerUtil, for a CMR field with this name. A null name gives null, and the first match
   * wins.
   */
  @Nullable
  public static CmrField findCmrField(EntityBean ejb, String name) {
    if (name == null)
      return null;

    ejb = (EntityBean) ModelMergerUtil.getImplementation(ejb, com.intellij.javaee.model.xml.ejb.EntityBean.class);
    for(CmrField cmrField : ejb.getCmrFields()) {
      if (Comparing.equal(cmrField.getCmrFieldName().getValue(), name))
        return cmrField;
    }

    return null;
  }

  /**
   * Same search over CMP fields; the result is cast unchecked to whatever CmpField subtype the
   * caller expects.
   */
  @Nullable
  public static <T extends CmpField> T findCmpField(EntityBean ejb, String name) {
    if (name == null)
      return null;

    ejb = (EntityBean) ModelMergerUtil.getImplementation(ejb, com.intellij.javaee.model.xml.ejb.EntityBean.class);
    for(CmpField field : ejb.getCmpFields()) {
      if (Comparing.equal(field.getFieldName().getValue(), name))
        return (T) field;
    }

    return null;
  }

  /**
   * A field is a key field if it is the bean's declared primkey-field. With no such declaration,
   * any field whose name equals a field of the primary key class, ignoring case, counts. For
   * example, with key class fields id and region, a CMP field named Id is a key field.
   */
  public static boolean isPK(CmpField field) {
    final EntityBean bean = field.getEntityBean();
    if (bean == null)
      return false;

    final CmpField primkeyField = bean.getPrimkeyField().getValue();
    if (primkeyField != null) {
      return primkeyField.equals(field);
    }

    String name = field.getFieldName().getValue();
    if (name != null) {
      final PsiClass pkClass = bean.getPrimKeyClass().getValue();
      if (pkClass != null) {
        for (PsiField field1 : pkClass.getFields()) {
          if (name.equalsIgnoreCase(field1.getName())) {
            return true;
          }
        }
      }
    }

    return false;
  }

  /**
   * First bean from findEjbsByLink, or null when the list is empty.
   */
  @Nullable
  public static EnterpriseBean findEjbByLink(final JavaeeFacet facet, final PsiClass psiInterface, final String beanName){
    final List<EnterpriseBean> list = findEjbsByLink(facet, psiInterface, beanName);
    return list.size() > 0 ? list.get(0) : null;
  }
  /**
   * Resolves an ejb-link name through EjbLinkResolveConverter first, and a hit is returned alone.
   * Otherwise it gathers beans from the roles the given class plays as bean class or as any home,
   * component, business or endpoint interface; interceptor roles are ignored. A bean is kept when
   * its ejb-name equals beanName, or always when beanName is empty. Without an interface the
   * result is an empty list.
   */
  @NotNull
  public static List<EnterpriseBean> findEjbsByLink(@Nullable final JavaeeFacet facet, final PsiClass psiInterface, final String beanName){
    final EnterpriseBean bean = EjbLinkResolveConverter.resolveEnterpriseBean(beanName,facet);
    if (bean != null) {
      return Collections.singletonList(bean);
    }
    if (psiInterface != null) {
      final ArrayList<EnterpriseBean> result = new ArrayList<EnterpriseBean>();
      for (EjbClassRole ejbClassRole : OldEjbRolesUtil.getEjbRoles(psiInterface)) {
        switch(ejbClassRole.getType()){
          case EJB_CLASS_ROLE_EJB_CLASS:
          case EJB_CLASS_ROLE_LOCAL_HOME_INTERFACE:
          case EJB_CLASS_ROLE_LOCAL_INTERFACE:
          case EJB_CLASS_ROLE_BUSINESS_LOCAL_INTERFACE:
          case EJB_CLASS_ROLE_BUSINESS_REMOTE_INTERFACE:
          case EJB_CLASS_ROLE_SERVICE_ENDPOINT_INTERFACE:
          case EJB_CLASS_ROLE_HOME_INTERFACE:
          case EJB_CLASS_ROLE_REMOTE_INTERFACE:
            EnterpriseBean ejb = ejbClassRole.getEnterpriseBean();
            if (StringUtil.isEmpty(beanName) || Comparing.equal(beanName, ejb.getEjbName().getValue())) {
              result.add(ejb);
            }
            break;
        }
      }
      return result;
    }
    return Collections.emptyList();
  }

  /**
   * Chooses one of three values by bean kind, testing entity, then session, then message-driven.
   * Any other EnterpriseBean type ends in an AssertionError naming its class.
   */
  public static <T> T selectValue(final EnterpriseBean ejb, final T entityValue, final T sessionValue, final T messageDrivenValue) {
    if (ejb instanceof EntityBean) {
      return entityValue;
    }
    if (ejb instanceof SessionBean) {
      return sessionValue;
    }
    if (ejb instanceof MessageDrivenBean) {
      return messageDrivenValue;
    }
    throw new AssertionError(ejb.getClass().getName());
  }

  /**
   * Same dispatch, but only the function for the matching kind is called, so the other values are
   * never computed.
   */
  public static <T> T selectValue(final EnterpriseBean ejb,
                                  final Function<EntityBean, T> entityValue,
                                  final Function<SessionBean, T> sessionValue,
                                  final Function<MessageDrivenBean, T> messageDrivenValue) {
    if (ejb instanceof EntityBean) {
      return entityValue.fun((EntityBean)ejb);
    }
    if (ejb instanceof SessionBean) {
      return sessionValue.fun((SessionBean)ejb);
    }
    if (ejb instanceof MessageDrivenBean) {
      return messageDrivenValue.fun((MessageDrivenBean)ejb);
    }
    throw new AssertionError(ejb.getClass().getName());
  }

  /**
   * Module-scoped lookup by ejb-name; the result is cast unchecked to the caller's expected bean
   * type.
   */
  @Nullable
  public static <T extends EnterpriseBean> T findEjbByName(final Module module, final String name) {
    return (T) findEjbByName(module.getProject(), module, name);
  }

  /**
   * Compares the raw string of each interceptor-class value, so the name must be written exactly
   * as in the model. A null name gives null.
   */
  @Nullable
  public static Interceptor findInterceptorByClassName(InterceptorSet interceptorSet, final String name) {
    if (name == null)
      return null;

    for (Interceptor interceptor : interceptorSet.getInterceptors()) {
      if (name.equals(interceptor.getInterceptorClass().getStringValue()))
        return interceptor;
    }

    return null;
  }

  /**
   * Linear scan over the beans EjbCommonModelUtil returns for the project and module; the first
   * name match wins.
   */
  @Nullable
  private static EnterpriseBean findEjbByName(final Project project, @Nullable final Module module, final String name) {
    if (name == null)
      return null;

    for (EnterpriseBean enterpriseBean : EjbCommonModelUtil.getAllEjbs(project, module, null)) {
      if (name.equals(enterpriseBean.getEjbName().getValue()))
        return enterpriseBean;
    }

    return null;
  }

  /**
   * A null facet gives null; otherwise the lookup is scoped to the facet's module.
   */
  @Nullable
  public static EnterpriseBean findCommonEjbByName(@Nullable final EjbFacet ejbFacet, final String name) {
    return ejbFacet != null ? findEjbByName(ejbFacet.getModule(), name) : null;
  }

  /**
   * Key fields as decided by isPK, kept in the order getCmpFields returns them.
   */
  public static List<CmpField> getPkFields(final EntityBean ejb){
    return ContainerUtil.findAll(ejb.getCmpFields(), new Condition<CmpField>() {
      public boolean value(final CmpField object) {
        return EjbUtil.isPK(object);
      }
    });
  }

  /**
   * Returns the first relation whose ejb-relation-name equals name, or null when none does.
   */
  @Nullable
  public static EjbRelation findRelation(final List<EjbRelation> list, final String name) {
    return ContainerUtil.find(list.iterator(), new Condition<EjbRelation>() {
      public boolean value(final EjbRelation object) {
        return name.equals(object.getEjbRelationName().getValue());
      }
    });
  }

  /**
   * Reaches the entity by going to the opposite field of the relationship and then asking that
   * field for its opposite entity.
   */
  public static EntityBean getEntityBean(final CmrField field){
    return field.getOppositeField().getOppositeEntity();
  }

  /**
   * Deletion is delegated to CommonModelManager, which receives the user's answer for any prompts.
   */
  public static void deleteModelElement(final JavaeeModelElement element,final JamUserResponse userResponse){
    CommonModelManager.getInstance().deleteModelElement(element, userResponse);
  }

  @Nullable
  public static String getDisplayName(final Object element) {
    return JamCommonUtil.getDisplayName(element);
  }

  /**
   * Collects the PSI elements tied to a CMP field. For CMP 1.x that includes the bean class's own
   * Java field of that name. It then adds the getter and setter found in the local interface, the
   * remote interface and the bean class, typed by findType. Only the remote interface search
   * includes supertypes; the other two look at their own methods only.
   */
  public static Collection<PsiElement> collectFieldAccessors(CmpField cmpField) {
    final String name = cmpField.getFieldName().getValue();
    if (name == null)
      return Collections.emptyList();

    final EntityBean ejb = cmpField.getEntityBean();
    if (ejb == null)
      return Collections.emptyList();
    ArrayList<PsiElement> result = new ArrayList<PsiElement>();

    if (ejb.getCmpVersion().getValue() == CmpVersion.CmpVersion_1_X) {
      collectProperty(result, ejb.getEjbClass().getValue(), name);
    }
    PsiType type = findType(cmpField);
    collectPropertyAccessors(result, ejb.getLocal().getValue(), false, name, type);
    collectPropertyAccessors(result, ejb.getRemote().getValue(), true, name, type);
    collectPropertyAccessors(result, ejb.getEjbClass().getValue(), false, name, type);
    return result;
  }

  private static void collectPropertyAccessors(ArrayList<PsiElement> result, PsiClass aClass, boolean isRemote, String name, PsiType type) {
    if (aClass == null)
      return;

    PsiMethod getter = EjbUtil.findGetter(aClass, name, type, isRemote);
    if (getter != null) {
      result.add(getter);
    }
    PsiMethod setter = EjbUtil.findSetter(aClass, name, type, isRemote);
    if (setter != null) {
      result.add(setter);
    }
  }

  /**
   * Only fields declared in aClass itself are found, not inherited ones.
   */
  private static void collectProperty(final List<PsiElement> list, final PsiClass aClass, final String name) {
    if (aClass == null)
      return;

    final PsiField field = aClass.findFieldByName(name, false);

    if (field != null)
      list.add(field);
  }

  /**
   * CMR accessors come from EjbRelationUtil, with all getters placed before all setters.
   */
  public static List<PsiElement> collectFieldAccessors(final CmrField cmrField) {
    final SmartList<PsiElement> list = new SmartList<PsiElement>();
    list.addAll(EjbRelationUtil.getGetters(cmrField));
    list.addAll(EjbRelationUtil.getSetters(cmrField));
    return list;
  }

  /**
   * Maps an editor file to the environment groups it shows. Virtual files standing for one bean or
   * one interceptor give that element, and a Java file gives the beans and interceptors of its
   * classes. The facet's ejb-jar descriptor gives all groups of the facet. Any other file, or an
   * element that no longer resolves, gives an empty list.
   */
  public static Collection<? extends EnvironmentGroup> getEnterpriseBeansAndInterceptors(final VirtualFile virtualFile,
                                                                                            final Project project) {
    if (virtualFile instanceof EjbAsVirtualFile) {
      final EjbAsVirtualFile ejbAsVirtualFile = (EjbAsVirtualFile)virtualFile;
      final EnterpriseBean ejb = ejbAsVirtualFile.findElement(project);
      if (ejb != null) return Collections.singletonList(ejb);
    } else if (virtualFile instanceof InterceptorAsVirtualFile) {
      final InterceptorAsVirtualFile interceptorFile = (InterceptorAsVirtualFile)virtualFile;
      final Interceptor interceptor = interceptorFile.findElement(project);
      if (interceptor != null) return Collections.singletonList(interceptor);
    } else {
      final PsiManager psiManager = PsiManager.getInstance(project);
      final PsiFile psiFile = psiManager.findFile(virtualFile);
      if (psiFile instanceof PsiJavaFile) {
        return getEnterpriseBeansAndInterceptors(psiFile);
      }
      if (psiFile != null) {
        final EjbFacet facet = getEjbFacet(psiFile);
        if (facet != null) {
          final ConfigFile descriptor = facet.getEjbJarDescriptor();
          if (descriptor != null && descriptor.getXmlFile() == psiFile) {
            return getAllEnvironmentGroups(project, null, facet);
          }
        }
      }
    }
    return Collections.emptyList();
  }

  /**
   * Maps each class role visited by EjbCommonModelUtil.mapEjbClassRoles for the project, module
   * and facet to an environment group, collecting the groups into a new list.
   */
  public static Collection<EnvironmentGroup> getAllEnvironmentGroups(final Project project, final Module module, final EjbFacet facet) {
    return EjbCommonModelUtil.mapEjbClassRoles(new ArrayList<EnvironmentGroup>(), project, module, facet, new NullableFunction<EjbClassRole, EnvironmentGroup>() {
      public EnvironmentGroup fun(final EjbClassRole ejbClassRole) {
          // A role carrying an interceptor yields the interceptor; otherwise it yields its bean.
          return (EnvironmentGroup)(ejbClassRole.getInterceptor() == null? ejbClassRole.getEnterpriseBean() : ejbClassRole.getInterceptor());
      }
    });
  }

  /**
   * Only files in the Java language qualify. A set keeps each bean or interceptor once, even when
   * several classes of the file play roles for it. A role with both a bean and an interceptor
   * contributes the bean.
   */
  @NotNull
  public static Set<? extends EnvironmentGroup> getEnterpriseBeansAndInterceptors(final PsiFile psiFile) {
    if (psiFile instanceof PsiJavaFile && StdLanguages.JAVA.equals(psiFile.getLanguage())) {
      HashSet<EnvironmentGroup> result = new HashSet<EnvironmentGroup>();
      PsiJavaFile psiJavaFile = (PsiJavaFile)psiFile;
      for  (PsiClass psiClass : psiJavaFile.getClasses()) {
        for (EjbClassRole ejbClassRole : OldEjbRolesUtil.getEjbRoles(psiClass)) {
          if(ejbClassRole.getEnterpriseBean() != null){
            result.add(ejbClassRole.getEnterpriseBean());
          }
          else if(ejbClassRole.getInterceptor() != null){
            result.add(ejbClassRole.getInterceptor());
          }
        }
      }
      return result;
    }
    return Collections.emptySet();
  }

  /**
   * The reverse of findEjbImplementationsMap: for a method in a bean class, it returns the
   * interface methods it implements, gathered from every implementation role and cached on the
   * method. Unlike that method, no interface check is made, so any method gets a cached result.
   * The result is invalidated by the out-of-code-block modification count, the bean classes and
   * the facet trackers.
   */
  public static PsiMethod[] findEjbDeclarations(final PsiMethod method) {
    CachedValue<PsiMethod[]> c = method.getUserData(EJB_DECLARATIONS_KEY);
    if (c == null) {
      c = CachedValuesManager.getManager(method.getProject()).createCachedValue(new CachedValueProvider<PsiMethod[]>() {
        public Result<PsiMethod[]> compute() {
          final HashSet<PsiMethod> methodList = new HashSet<PsiMethod>();
          final HashSet<Object> dependencyItemsList = new HashSet<Object>();
          EjbMethodRole[] roles = OldEjbRolesUtil.getEjbRoles(method);
          // With no method roles the array is empty, but the bean class and facet are still
          // dependencies, so the method is re-examined once they change.
          if (roles.length == 0) {
            for (EjbClassRole role : OldEjbRolesUtil.getEjbRoles(method.getContainingClass())) {
              EnterpriseBean ejb = role.getEnterpriseBean();
              if (ejb != null) {
                dependencyItemsList.add(ejb.getEjbClass().getValue());
                EjbFacet ejbFacet = role.getFacet();
                dependencyItemsList.add(ejbFacet.getModificationTracker());
              }
            }
          }
          for (EjbMethodRole role : roles) {
            // Only method roles that are EjbImplMethodRoleImpl instances contribute; a HashSet
            // merges declarations reached through several roles.
            if (role instanceof EjbImplMethodRoleImpl) {
              ContainerUtil.addAll(methodList, ((EjbImplMethodRole)role).findDeclarationsInEjb());
              dependencyItemsList.add(role.getEnterpriseBean().getEjbClass().getValue());
              dependencyItemsList.add(role.getFacet().getModificationTracker());
            }
          }
          dependencyItemsList.add(PsiModificationTracker.OUT_OF_CODE_BLOCK_MODIFICATION_COUNT);
          PsiMethod[] methods = methodList.size() == 0? PsiMethod.EMPTY_ARRAY : methodList.toArray(new PsiMethod[methodList.size()]);
          Object[] dependencies = dependencyItemsList.toArray();
          return new Result<PsiMethod[]>(methods, dependencies);
        }
      }, false);
      method.putUserData(EJB_DECLARATIONS_KEY, c);
    }
    return c.getValue();
  }

  /**
   * Lists every role aClass plays for ejb. A class plays a role if it is the class named for that
   * role or a supertype of it, checked with a deep inheritance search. Classes can only take the
   * ejb-class role and interfaces only interface roles. A message-driven bean's listener interface
   * is reported under the local interface role, and interceptor roles are never produced. For
   * example, an abstract base class of a bean's ejb-class gets the ejb-class role.
   */
  public static List<EjbClassRole> getEjbClassRolesByClass(final PsiClass aClass, final EnterpriseBean ejb) {
    final EjbFacet facet = getEjbFacet(aClass);
    SmartList<EjbClassRole> list = new SmartList<EjbClassRole>();
    final boolean intf = aClass.isInterface();
    for (EjbClassRoleEnum type : EjbClassRoleEnum.values()) {
      boolean good = false;
      PsiClass ejbClass;
      PsiClass interfaceClass;
      switch (type) {
        case EJB_CLASS_ROLE_EJB_CLASS:
          if (!intf) {
            ejbClass = ejb.getEjbClass().getValue();
            good = ejbClass != null && (ejbClass == aClass || ejbClass.isInheritor(aClass, true));
          }
          break;
        case EJB_CLASS_ROLE_LOCAL_HOME_INTERFACE:
          if (intf && ejb instanceof EjbWithHome) {
            ejbClass = ((EjbWithHome)ejb).getLocalHome().getValue();
            good = ejbClass != null && (ejbClass == aClass || ejbClass.isInheritor(aClass, true));
          }
          break;
        case EJB_CLASS_ROLE_LOCAL_INTERFACE:
          if (intf && ejb instanceof EjbWithHome) {
            ejbClass = ((EjbWithHome)ejb).getLocal().getValue();
            good = ejbClass != null && (ejbClass == aClass || ejbClass.isInheritor(aClass, true));
          } else if (intf && ejb instanceof MessageDrivenBean) {
            interfaceClass = ((MessageDrivenBean)ejb).getMessageListenerInterface().getValue();
            good = interfaceClass != null && (interfaceClass == aClass || interfaceClass.isInheritor(aClass, true));
          }
          break;
        case EJB_CLASS_ROLE_BUSINESS_LOCAL_INTERFACE:
          if (intf && ejb instanceof SessionBean) {
            for (GenericValue<PsiClass> value : ((SessionBean)ejb).getBusinessLocals()) {
              final PsiClass businessInterface = value.getValue();
              if (businessInterface != null && (businessInterface == aClass || businessInterface.isInheritor(aClass, true))) {
                good = true;
                break;
              }
            }
          }
          break;
        case EJB_CLASS_ROLE_BUSINESS_REMOTE_INTERFACE:
          if (intf && ejb instanceof SessionBean) {
            for (GenericValue<PsiClass> value : ((SessionBean)ejb).getBusinessRemotes()) {
              final PsiClass businessInterface = value.getValue();
              if (businessInterface != null && (businessInterface == aClass || businessInterface.isInheritor(aClass, true))) {
                good = true;
                break;
              }
            }
          }
          break;
        case EJB_CLASS_ROLE_SERVICE_ENDPOINT_INTERFACE:
          if (intf && ejb instanceof SessionBean) {
            interfaceClass = ((SessionBean)ejb).getServiceEndpoint().getValue();
            good = interfaceClass != null && (interfaceClass == aClass || interfaceClass.isInheritor(aClass, true));
          }
          break;
        case EJB_CLASS_ROLE_HOME_INTERFACE:
          if (intf && ejb instanceof EjbWithHome) {
            ejbClass = ((EjbWithHome)ejb).getHome().getValue();
            good = ejbClass != null && (ejbClass == aClass || ejbClass.isInheritor(aClass, true));
          }
          break;
        case EJB_CLASS_ROLE_REMOTE_INTERFACE:
          if (intf && ejb instanceof EjbWithHome) {
            interfaceClass = ((EjbWithHome)ejb).getRemote().getValue();
            good = interfaceClass != null && (interfaceClass == aClass || interfaceClass.isInheritor(aClass, true));
          }
          break;
      }
      if (good) {
        list.add(new EjbClassRoleImpl(type, ejb, facet));
      }
    }
    return list;
  }

  /**
   * Unlike getEjbClassRolesByClass, this requires aClass to be exactly the class named by a role
   * of the given type, not a supertype of it; roles of other types are ignored.
   * getEjbMethodsToImplement relies on this to reject subclasses.
   */
  public static boolean isTopLevelClass(PsiClass aClass, EjbClassRoleEnum type, EjbClassRole[] classRoles) {
    for (EjbClassRole role : classRoles) {
      if (role.getType() == type) {
        EnterpriseBean ejb = role.getEnterpriseBean();
        Interceptor interceptor = role.getInterceptor();
        switch (type) {
          case EJB_CLASS_ROLE_EJB_CLASS:
            if (aClass == ejb.getEjbClass().getValue()) return true;
            break;
          case EJB_CLASS_ROLE_LOCAL_HOME_INTERFACE:
            if (ejb instanceof EjbWithHome && aClass == ((EjbWithHome)ejb).getLocalHome().getValue()) return true;
            break;
          case EJB_CLASS_ROLE_LOCAL_INTERFACE:
            if (ejb instanceof EjbWithHome && aClass == ((EjbWithHome)ejb).getLocal().getValue()) return true;
            break;
          case EJB_CLASS_ROLE_BUSINESS_LOCAL_INTERFACE:
            if (ejb instanceof SessionBean) {
              for (GenericValue<PsiClass> value : ((SessionBean)ejb).getBusinessLocals()) {
                if (aClass == value.getValue()) return true;
              }
            }
            break;
          case EJB_CLASS_ROLE_BUSINESS_REMOTE_INTERFACE:
            if (ejb instanceof SessionBean) {
              for (GenericValue<PsiClass> value : ((SessionBean)ejb).getBusinessRemotes()) {
                if (aClass == value.getValue()) return true;
              }
            }
            break;
          case EJB_CLASS_ROLE_SERVICE_ENDPOINT_INTERFACE:
            if (ejb instanceof SessionBean && aClass == ((SessionBean)ejb).getServiceEndpoint().getValue()) return true;
            break;
          case EJB_CLASS_ROLE_HOME_INTERFACE:
            if (ejb instanceof EjbWithHome && aClass == ((EjbWithHome)ejb).getHome().getValue()) return true;
            break;
          case EJB_CLASS_ROLE_REMOTE_INTERFACE:
            if (ejb instanceof EjbWithHome && aClass == ((EjbWithHome)ejb).getRemote().getValue()) return true;
            break;
          case EJB_CLASS_ROLE_INTERCEPTOR_CLASS:
            if (aClass == interceptor.getInterceptorClass().getValue()) return true;
            break;
        }
      }
    }
    return false;
  }

  /**
   * True when psiClass has, declared or inherited, a different method with the same signature that
   * is not declared in java.lang.Object.
   */
  private static boolean isInheritedFromInterface(PsiMethod psiMethod, PsiClass psiClass) {
    final PsiMethod method = psiClass.findMethodBySignature(psiMethod, true);
    if(method != null && psiMethod != method && !"java.lang.Object".equals(method.getContainingClass().getQualifiedName())) return true;
    return false;
  }

  /**
   * A method counts when it is declared directly in one of the interfaces, or when a matching
   * signature is found in one of them, other than Object's methods.
   */
  public static boolean isInheritedFromBusinessInterface(PsiMethod psiMethod,
                                                         Collection<PsiClass> interfaces) {
    if(interfaces.contains(psiMethod.getContainingClass()))
      return true;
    for(final PsiClass psiClass : interfaces){
      if(isInheritedFromInterface(psiMethod, psiClass)) return true;
    }
    return false;
  }

  /**
   * Checks whether the bean class inherits, at any depth, from the standard interface of its bean
   * type as reported by EnterpriseBeanType. It is false when the type has no such interface, the
   * bean class is missing, or the interface is not found in the project's scope.
   */
  public static boolean implementsStandardEjbInterface(final EnterpriseBean ejb) {
    final PsiClass ejbClass = ejb.getEjbClass().getValue();
    String baseEjbInterface = EnterpriseBeanType.getEnterpriseBeanType(ejb).getStandardInterface();
    if (ejbClass == null || baseEjbInterface == null) return false;

    final PsiClass basePsiClass =
      JavaPsiFacade.getInstance(ejbClass.getProject())
        .findClass(baseEjbInterface, GlobalSearchScope.allScope(ejbClass.getProject()));
    return basePsiClass != null && ejbClass.isInheritor(basePsiClass, true);
  }

  /**
   * True only when the file belongs to a module, an EJB facet is found for it, and the file is
   * exactly that facet's ejb-jar descriptor.
   */
  public static boolean isEjbModuleDescriptor(final Project project, final VirtualFile file) {
    final Module moduleForFile = ModuleUtil.findModuleForFile(file, project);
    if (moduleForFile == null) {
      return false;
    }
    final EjbFacet facet = EjbModuleUtil.getEjbFacet(project, file);
    if (facet == null) {
      return false;
    }
    final ConfigFile deploymentDescriptor = facet.getEjbJarDescriptor();
    return deploymentDescriptor != null ? file.equals(deploymentDescriptor.getVirtualFile()) : false;
  }

  /**
   * Accepts either an XML tag whose DOM element is a CMP field, or a method whose EJB role is a
   * CMP getter or setter, declared or implemented. For a method, the field is found by the
   * accessor's property name. Anything else yields null.
   */
  @Nullable
  public static CmpField getCmpField(final PsiElement element) {
    if (element instanceof XmlTag) {
      final XmlTag xmlTag = (XmlTag)element;
      final DomElement domElement = DomManager.getDomManager(element.getProject()).getDomElement(xmlTag);
      if (CmpField.class.isInstance(domElement)) {
        return (CmpField)domElement;
      }
    }
    if (element instanceof PsiMethod) {
      final PsiMethod method = (PsiMethod)element;
      final EjbMethodRole role = EjbHelper.getEjbHelper().getEjbRole(method);
      // A role without a bean cannot name a field, so lookup stops there.
      if (role == null || role.getEnterpriseBean() == null) return null;
      final EjbMethodRoleEnum type = role.getType();
      if (type == EjbMethodRoleEnum.EJB_METHOD_ROLE_CMP_GETTER_DECL ||
          type == EjbMethodRoleEnum.EJB_METHOD_ROLE_CMP_GETTER_IMPL ||
          type == EjbMethodRoleEnum.EJB_METHOD_ROLE_CMP_SETTER_DECL ||
          type == EjbMethodRoleEnum.EJB_METHOD_ROLE_CMP_SETTER_IMPL) {
        return EjbUtil.findCmpField(role.getEnterpriseBean(), method);
      }
    }
    return null;
  }

  /**
   * Same two paths as getCmpField, but for CMR tags and CMR accessor roles.
   */
  @Nullable
  public static CmrField getCmrField(final PsiElement element) {
    if (element instanceof XmlTag) {
      final XmlTag xmlTag = (XmlTag)element;
      final DomElement domElement = DomManager.getDomManager(element.getProject()).getDomElement(xmlTag);
      if (CmrField.class.isInstance(domElement)) {
        return (CmrField)domElement;
      }
    }
    if (element instanceof PsiMethod) {
      final PsiMethod method = (PsiMethod)element;
      final EjbMethodRole role = EjbHelper.getEjbHelper().getEjbRole(method);
      if (role == null || role.getEnterpriseBean() == null) return null;
      final EjbMethodRoleEnum type = role.getType();
      if (type == EjbMethodRoleEnum.EJB_METHOD_ROLE_CMR_GETTER_DECL ||
          type == EjbMethodRoleEnum.EJB_METHOD_ROLE_CMR_GETTER_IMPL ||
          type == EjbMethodRoleEnum.EJB_METHOD_ROLE_CMR_SETTER_DECL ||
          type == EjbMethodRoleEnum.EJB_METHOD_ROLE_CMR_SETTER_IMPL) {
        return EjbUtil.findCmrField(role.getEnterpriseBean(), method);
      }
    }
    return null;
  }

  /**
   * Renames the bean wherever it is defined: in the XML descriptor element and in the annotation,
   * both found through ModelMergerUtil. Both are resolved before the write command runs, and both
   * are changed inside one undoable write command on the project.
   */
  public static void setEjbNameParameter(final EnterpriseBean ejb, @NotNull final String newName) {
    final EjbBase domElement = (EjbBase)ModelMergerUtil.getImplementation(ejb, EjbBase.class);
    final EnterpriseBeanImpl annoElement = (EnterpriseBeanImpl)ModelMergerUtil.getImplementation(ejb, EnterpriseBeanImpl.class);
    new WriteCommandAction(ejb.getPsiManager().getProject()) {
      protected void run(com.intellij.openapi.application.Result result) throws Throwable {
        EjbUtil.setEjbNameParameter(newName, domElement, annoElement);
      }
    }.execute();
  }

  /**
   * Each side is written only if it exists, is valid and differs from newName, so an unchanged
   * name causes no edit. The annotation is changed only when its name is a string attribute
   * element.
   */
  private static void setEjbNameParameter(final String newName, final EjbBase domElement, final EnterpriseBeanImpl annoElement)
    throws IncorrectOperationException {
    if (domElement != null && domElement.isValid() &&
        !Comparing.equal(domElement.getEjbName().getStringValue(), newName)) {
      domElement.getEjbName().setValue(newName);
    }
    if (annoElement != null && annoElement.isValid() &&
        annoElement.getEjbName() instanceof JamStringAttributeElement &&
        !Comparing.equal(annoElement.getEjbName().getValue(), newName)) {
      annoElement.getEjbName().setStringValue(newName);
    }
  }

  @NotNull
  public static List<? extends EjbMethod> getEjbMethods(EnterpriseBean ejb) {
    return ejb.getEjbMethods();
  }

  /**
   * Keeps the bean interfaces whose role's remoteness equals the remote flag; the mapper returns
   * null for the rest.
   */
  @NotNull
  public static List<PsiClass> getComponentInterfaces(final EnterpriseBean ejb, final boolean remote) {
    return EjbCommonModelUtil.collectEjbClasses(ejb, false, false, true, new Function<Pair<GenericValue<PsiClass>, EjbClassRoleEnum>, PsiClass>() {
      public PsiClass fun(final Pair<GenericValue<PsiClass>, EjbClassRoleEnum> s) {
        return s.getSecond().isRemote() != remote ? null : s.getFirst().getValue();
      }
    });
  }

  /**
   * Reuses the EnterpriseBeanSet variant and casts the list through a raw List to EjbBase
   * elements; no element is checked by the cast.
   */
  public static List<EjbBase> getAllEjbs(final EnterpriseBeans set) {
    return (List<EjbBase>)(List)getAllEjbs((EnterpriseBeanSet)set);
  }

  /**
   * Entities first, then sessions, then message-driven beans.
   */
  public static List<EnterpriseBean> getAllEjbs(final EnterpriseBeanSet set) {
    final ArrayList<EnterpriseBean> result = new ArrayList<EnterpriseBean>();
    result.addAll(set.getEntities());
    result.addAll(set.getSessions());
    result.addAll(set.getMessageDrivens());
    return result;
  }

  /**
   * Name lookup in an XML bean set; a null name matches a bean that has no ejb-name, and the
   * result is cast unchecked.
   */
  @Nullable
  public static <T extends EnterpriseBean> T findEjbByName(EnterpriseBeans beanSet, final String name) {
    for(EnterpriseBean enterpriseBean : getAllEjbs(beanSet)){
      if(Comparing.equal(enterpriseBean.getEjbName().getValue(),name)) return (T)enterpriseBean;
    }
    return null;
  }

  /**
   * Returns the sorted set of type names accepted for resource injection into aClass. It holds
   * String, the eight primitives and their wrappers, and a fixed list of container resource types.
   * A bean class also gets the context class of its bean type, and an interceptor class gets the
   * context classes of every bean type.
   */
  public static Set<String> getAllowedResourceTypeNames(final PsiClass aClass) {
    String[] resourceTypes = new String[]{
      "java.lang.String",
      "char",
      "java.lang.Character",

      "int",
      "java.lang.Integer",
      "boolean",
      "java.lang.Boolean",
      "double",
      "java.lang.Double",
      "byte",
      "java.lang.Byte",
      "short",
      "java.lang.Short",
      "long",
      "java.lang.Long",
      "float",
      "java.lang.Float",

      "javax.sql.DataSource",
      "javax.resource.cci.ConnectionFactory",
      "javax.jms.ConnectionFactory",
      "javax.jms.QueueConnectionFactory",
      "javax.jms.TopicConnectionFactory",
      "javax.jms.Destination",
      "javax.jms.Queue",
      "javax.jms.Topic",
      "javax.transaction.UserTransaction",
      "javax.transaction.TransactionSynchronizationRegistry",
      "javax.ejb.EJBContext",
      "javax.ejb.TimerService",
      "javax.mail.Session",
      "javax.naming.Context",
      "org.omg.CORBA.ORB",
    };
    // A TreeSet keeps the names sorted and ignores duplicates, so a context class added by several
    // roles appears once.
    final TreeSet<String> typeSet = new TreeSet<String>(Arrays.asList(resourceTypes));
    for(EjbClassRole role : OldEjbRolesUtil.getEjbRoles(aClass)) {
      if (role.getType() == EjbClassRoleEnum.EJB_CLASS_ROLE_EJB_CLASS) {
        typeSet.add(EnterpriseBeanType.getEnterpriseBeanType(role.getEnterpriseBean()).getContextClassName());
      }
      else if (role.getType() == EjbClassRoleEnum.EJB_CLASS_ROLE_INTERCEPTOR_CLASS) {
        for (EnterpriseBeanType t : EnterpriseBeanType.values()) {
          typeSet.add(t.getContextClassName());
        }
      }
    }
    return typeSet;
  }

  /**
   * Highest descriptor version over all roles of the class, compared by the enum order of
   * EjbDescriptorVersion. Each role contributes its interceptor or, without one, its bean. The
   * result is null when the class has no roles.
   */
  @Nullable
  public static EjbDescriptorVersion getMaxEjbVersion(PsiClass psiClass) {
    EjbDescriptorVersion maxVersion = null;
    for (EjbClassRole role : OldEjbRolesUtil.getEjbRoles(psiClass)) {
      final EnvironmentGroup environmentGroup =
        (EnvironmentGroup)(role.getInterceptor() == null? role.getEnterpriseBean() : role.getInterceptor());
      EjbDescriptorVersion ejbDescriptorVersion = getVersion(environmentGroup);
      if (maxVersion == null || maxVersion.compareTo(ejbDescriptorVersion) < 0) {
        maxVersion = ejbDescriptorVersion;
      }
    }
    return maxVersion;
  }

  /**
   * Converts through the version's string value to the config-file version of the ejb-jar
   * descriptor metadata.
   */
  public static ConfigFileVersion getDescriptorVersion(final EjbDescriptorVersion version) {
    return getDescriptorVersion(version.getValue());
  }

  /**
   * The name is resolved by ConfigFileUtil against the versions registered for the ejb-jar
   * metadata.
   */
  public static ConfigFileVersion getDescriptorVersion(final String version) {
    return ConfigFileUtil.getVersionByName(EjbRootDescriptor.EJB_JAR_META_DATA,version);
  }
}
