package com.intellij.sql.dialects.sqlite;

import com.intellij.sql.dialects.SqlGeneratedParserUtil;

/** The helpers the SQLite rules import statically: those of the shared SQL parser runtime. */
public class SqliteGeneratedParserUtil extends SqlGeneratedParserUtil {
}
