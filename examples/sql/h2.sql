-- An H2 script: tables with keys, a change, an index, a view, a broken statement, and what follows it.
CREATE TABLE customers (
  id INT AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(100) NOT NULL,
  email VARCHAR(255) UNIQUE
);

CREATE TABLE orders (
  id BIGINT NOT NULL,
  customer_id INT,
  total DECIMAL(10, 2) DEFAULT 0,
  PRIMARY KEY (id),
  CONSTRAINT fk_customer FOREIGN KEY (customer_id) REFERENCES customers (id) ON DELETE CASCADE
);

ALTER TABLE orders ADD placed TIMESTAMP;

CREATE INDEX idx_orders_customer ON orders (customer_id, placed DESC);

CREATE TABLE broken (id INT, , name VARCHAR(10));

CREATE VIEW big_orders AS
  SELECT o.id, c.name AS customer, o.total
  FROM orders o JOIN customers c ON o.customer_id = c.id
  WHERE o.total > 100 AND c.email IS NOT NULL
  ORDER BY o.total DESC;

DROP INDEX idx_orders_customer;
DROP TABLE broken;
