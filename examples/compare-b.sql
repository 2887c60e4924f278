create table person(id int primary key, name varchar(40), city varchar(20));
