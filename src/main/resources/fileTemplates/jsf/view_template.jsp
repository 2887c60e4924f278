<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<f:view>
  <h:form>
    <h1>View ${ENTITY_NAME}</h1>
    <h:commandLink action="#{${MANAGED_BEAN_NAME}.view}" value="View"/>
  </h:form>
</f:view>
