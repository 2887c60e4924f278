<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ include file="common/header.jspf" %>
<f:view>
  <h:outputText value="#{session.userName}"/>
  <h:dataTable value="#{customer.customers}" var="c"/>
  <jsp:include page="/common/footer.jsp"/>
</f:view>
