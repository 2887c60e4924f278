create table person(id int primary key, name varchar(20));
insert into person values (1, 'Ann'), (2, 'Bob'), (3, 'Cy');
select id, name from person where id >= :minId;
select * from nobody;
