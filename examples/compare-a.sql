create table person(id int primary key, name varchar(20), city varchar(20));
