<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<f:view>
  <h:form>
    <h1>Create ${ENTITY_NAME}</h1>
    <h:commandLink action="#{${MANAGED_BEAN_NAME}.create}" value="Create"/>
  </h:form>
</f:view>
