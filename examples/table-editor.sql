create table person(id int primary key, name varchar(20), city varchar(20));
insert into person values (1, 'Ann', 'Oslo'), (2, 'Bob', 'Rome'), (3, 'Cy', 'Lima');
create table note(id int auto_increment primary key, title varchar(20) default 'new', body clob);
insert into note(title, body) values ('tea', 'green'), ('coffee', 'black'), ('water', null), ('milk', 'cold');
