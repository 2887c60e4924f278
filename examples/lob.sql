create table doc(id int, body clob);
insert into doc values (1, 'first ' || repeat('a', 30000)), (2, 'second ' || repeat('b', 100));
select * from doc order by id;
