create table AUTHORS (ID int primary key, NAME varchar(100) not null);
create table BOOKS (ID int primary key, TITLE varchar(200) not null, AUTHOR_ID int references AUTHORS(ID), PRICE decimal(8,2) default 0);
create index BOOKS_TITLE on BOOKS(TITLE);
create view BOOK_LIST as select B.TITLE, A.NAME from BOOKS B join AUTHORS A on B.AUTHOR_ID = A.ID;
insert into AUTHORS values (1, 'Ursula K. Le Guin'), (2, 'Stanislaw Lem');
insert into BOOKS values (1, 'The Dispossessed', 1, 9.50), (2, 'Solaris', 2, 8.00), (3, 'The Cyberiad', 2, 7.25);
