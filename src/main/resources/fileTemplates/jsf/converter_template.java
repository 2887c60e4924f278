/*
 * JSF converter template that passes incoming strings through unchanged and turns objects back
 * into text with String.valueOf.
 */
package ${PACKAGE_NAME};

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;

public class ${ENTITY_NAME}Converter implements Converter {
  public Object getAsObject(FacesContext context, UIComponent component, String value) {
    return value;
  }

  public String getAsString(FacesContext context, UIComponent component, Object value) {
    // A null value becomes the text "null".
    return String.valueOf(value);
  }
}
