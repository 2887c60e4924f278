create table item as select x as id, 'item ' || x as name from system_range(1, 95);
select id, name from item order by id;
