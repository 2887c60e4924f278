CREATE TABLE customer (
  id INT NOT NULL AUTO_INCREMENT,
  name VARCHAR(100) NOT NULL,
  email VARCHAR(255),
  PRIMARY KEY (id),
  UNIQUE KEY uq_email (email)
) ENGINE = InnoDB;

CREATE TABLE orders (
  id INT NOT NULL,
  customer_id INT NOT NULL,
  total DECIMAL(10, 2) DEFAULT 0,
  PRIMARY KEY (id),
  CONSTRAINT fk_customer FOREIGN KEY (customer_id) REFERENCES customer (id) ON DELETE CASCADE
);

ALTER TABLE orders ADD COLUMN note TEXT AFTER total;

CREATE INDEX idx_total ON orders (total DESC);

CREATE TABLE broken (id INT, PRIMARY KEY);

CREATE VIEW big_orders AS
  SELECT c.name, SUM(o.total) AS spent
  FROM customer c JOIN orders o ON o.customer_id = c.id
  WHERE o.total > 100
  GROUP BY c.name
  ORDER BY spent DESC;

CREATE PROCEDURE orders_of(IN cid INT)
BEGIN
  DECLARE n INT DEFAULT 0;
  SET @customer = cid;
  SELECT id, total FROM orders WHERE customer_id = cid ORDER BY total DESC LIMIT 10;
END;

DROP VIEW big_orders;
DROP TABLE IF EXISTS orders, customer;
