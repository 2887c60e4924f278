-- A small SQLite script: schema, data, queries; the DELETE in the middle is broken.
CREATE TABLE IF NOT EXISTS author (
  id INTEGER PRIMARY KEY AUTOINCREMENT,
  name TEXT NOT NULL COLLATE NOCASE,
  born INTEGER DEFAULT 1900,
  UNIQUE (name)
);
CREATE TABLE book (
  id INTEGER NOT NULL,
  author_id INTEGER,
  title VARCHAR(200) NOT NULL,
  price NUMERIC(8, 2) CHECK (price >= 0),
  CONSTRAINT pk_book PRIMARY KEY (id),
  FOREIGN KEY (author_id) REFERENCES author (id) ON DELETE CASCADE
);
ALTER TABLE book ADD COLUMN isbn TEXT;
CREATE UNIQUE INDEX IF NOT EXISTS book_title ON book (title COLLATE NOCASE DESC, author_id);
CREATE VIEW cheap_books AS SELECT b.title, a.name FROM book b JOIN author a ON b.author_id = a.id WHERE b.price < 10;
PRAGMA foreign_keys = ON;
INSERT OR REPLACE INTO author (id, name, born) VALUES (1, 'Mary Shelley', 1797);
INSERT INTO book (id, author_id, title, price) VALUES (1, 1, 'Frankenstein', 7.5);
DELETE FROM WHERE id = 3;
UPDATE book SET price = price * 2 WHERE author_id = 2;
SELECT title, price FROM book WHERE price > 5 ORDER BY price DESC LIMIT 10 OFFSET 2;
DROP VIEW IF EXISTS cheap_books;
DROP INDEX book_title;
