<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<f:view>
  <h:form>
    <h1>List ${ENTITY_NAME}</h1>
    <h:commandLink action="#{${MANAGED_BEAN_NAME}.list}" value="List"/>
  </h:form>
</f:view>
