CREATE TABLE dept (id INT PRIMARY KEY, name VARCHAR(20));
CREATE TABLE emp (id INT, dept_id INT, ename VARCHAR(30));
CREATE VIEW staff AS SELECT e.ename, d.name AS dept_name FROM emp e JOIN dept d ON e.dept_id = d.id;
SELECT e.ename, d.name AS dn FROM emp e JOIN dept d ON e.dept_id = d.id WHERE e.id = 1;
SELECT s.dept_name FROM staff s;
SELECT c.cname, o.total FROM customer c JOIN orders o ON o.customer_id = c.id;
