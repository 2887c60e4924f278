CREATE TABLE dept (
  deptno NUMBER(2) PRIMARY KEY,
  dname VARCHAR2(14) NOT NULL,
  loc VARCHAR2(13)
);

CREATE TABLE emp (
  empno NUMBER(4) CONSTRAINT emp_pk PRIMARY KEY,
  ename VARCHAR2(10),
  sal NUMBER(7,2),
  hiredate DATE,
  deptno NUMBER(2),
  CONSTRAINT emp_dept_fk FOREIGN KEY (deptno) REFERENCES dept (deptno)
);

ALTER TABLE emp ADD (comm NUMBER(7,2));

CREATE INDEX emp_ename_idx ON emp (ename, hiredate DESC);

CREATE TABLE broken (id NUMBER, PRIMARY KEY id);

CREATE OR REPLACE VIEW rich_emp AS
  SELECT e.ename, e.sal, d.dname FROM emp e, dept d WHERE e.deptno = d.deptno AND e.sal > 3000;

CREATE OR REPLACE PROCEDURE raise_salary (p_empno IN NUMBER, p_amount IN NUMBER DEFAULT 100) IS
  v_sal emp.sal%TYPE := 0;
BEGIN
  SELECT sal INTO v_sal FROM emp WHERE empno = p_empno;
  v_sal := v_sal + p_amount;
  IF v_sal > 1000 THEN
    RAISE value_error;
  END IF;
  UPDATE emp SET sal = sal + p_amount WHERE empno = p_empno;
  COMMIT;
EXCEPTION
  WHEN value_error THEN
    NULL;
END raise_salary;
/

GRANT SELECT, UPDATE ON emp TO scott;

GRANT CREATE SESSION TO scott;

DROP VIEW rich_emp;

DROP TABLE broken CASCADE CONSTRAINTS;
