/*
 * Builds the text of one generated file. It loads the named template and replaces its placeholders
 * with the entity name, the managed bean name and the package name.
 */
package com.intellij.jsf.generation;

/** Fills a template's ${ENTITY_NAME}, ${MANAGED_BEAN_NAME} and ${PACKAGE_NAME} for one entity. */
public class FacesGenerationTemplateUtil {
  private FacesGenerationTemplateUtil() {
  }

  public static String createTemplateText(EntityGenerateInfo info, GenerateSettings settings, String templateName) {
    String text = FacesGenerationTemplatesFactory.getTemplate(templateName).getText();
    // A template resource that is not found gives null text, which is returned as null.
    if (text == null) return null;
    // A name typed in the table wins; otherwise entity Customer with suffix Bean gives
    // CustomerBean.
    String beanName = info.getManagedBeanName() != null ? info.getManagedBeanName() : info.getEntityName() + settings.getManagedBeanSuffix();
    // With no package chosen, ${PACKAGE_NAME} becomes the empty string.
    String packageName = settings.getManagedBeanPackage() == null ? "" : settings.getManagedBeanPackage().getQualifiedName();
    return text.replace("${ENTITY_NAME}", info.getEntityName()).replace("${MANAGED_BEAN_NAME}", beanName)
      .replace("${PACKAGE_NAME}", packageName);
  }
}
