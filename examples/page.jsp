<%@ page contentType="text/html" import="java.util.List" %>
<html>
  <body>
    <u:greet name="World"/>
  </body>
</html>
