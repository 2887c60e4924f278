create table dept (
  id int not null,
  name varchar(40) null,
  primary key (id)
)
go
create table emp (
  id int identity,
  name varchar(60) not null,
  dept_id int null,
  salary money default 0,
  constraint emp_pk primary key clustered (id),
  foreign key (dept_id) references dept (id)
)
go
alter table emp add hired datetime null
go
create unique index emp_name_idx on emp (name asc, dept_id)
go
create view rich_emp as select e.name, e.salary from emp e where e.salary > 1000
go
create table broken (id int,, name varchar(10))
go
drop index emp.emp_name_idx
go
create procedure raise_salary @dept int, @pct int = 5
as
begin
  declare @n int
  select @n = count(*) from emp where dept_id = @dept
  if @n > 0
    update_salaries @dept, @pct
  return @n
end
go
exec sp_help 'emp'
go
sp_rename 'emp.hired', 'hire_date'
go
drop view rich_emp
go
