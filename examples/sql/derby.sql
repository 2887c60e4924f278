-- A Derby script: tables, keys, an index, a view, a routine, a broken statement, more after it.
CREATE TABLE customer (
  id INTEGER NOT NULL GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1),
  name VARCHAR(100) NOT NULL,
  email VARCHAR(200),
  CONSTRAINT pk_customer PRIMARY KEY (id),
  CONSTRAINT uq_email UNIQUE (email)
);
CREATE TABLE orders (
  id INTEGER PRIMARY KEY,
  customer_id INTEGER NOT NULL,
  total DECIMAL(10, 2) DEFAULT 0,
  CONSTRAINT fk_customer FOREIGN KEY (customer_id) REFERENCES customer (id) ON DELETE CASCADE
);
ALTER TABLE orders ADD COLUMN placed DATE;
CREATE INDEX idx_orders_customer ON orders (customer_id ASC, placed DESC);
CREATE TABLE broken (id INTEGER, , name VARCHAR(10));
CREATE VIEW big_orders (customer, total) AS
  SELECT c.name, o.total FROM customer c INNER JOIN orders o ON o.customer_id = c.id
  WHERE o.total > 100 AND c.email IS NOT NULL ORDER BY o.total DESC;
CREATE FUNCTION tax(amount DECIMAL(10, 2)) RETURNS DECIMAL(10, 2)
  LANGUAGE JAVA PARAMETER STYLE JAVA NO SQL EXTERNAL NAME 'shop.Tax.of';
CREATE SEQUENCE order_ids START WITH 1000;
DROP VIEW big_orders;
DROP TABLE broken;
