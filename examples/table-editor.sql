create table person(id int primary key, name varchar(20), city varchar(20));
insert into person values (1, 'Ann', 'Oslo'), (2, 'Bob', 'Rome'), (3, 'Cy', 'Lima');
