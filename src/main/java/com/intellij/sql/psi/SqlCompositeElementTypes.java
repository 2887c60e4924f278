/*
 * Holds the shared node types as interface constants, so each exists once and is compared by
 * identity. The parsers mark nodes with them: AseGeneratedParser builds SQL_IDENTIFIER for '@'
 * names and asks parseReference for column and table references. AseGeneratedParserUtil wraps
 * statement lists in SQL_STATEMENT_BLOCK. Each debug name repeats its field name.
 */
package com.intellij.sql.psi;

/**
 * Node types shared by every dialect: references (by what they refer to), identifiers, expressions,
 * the statement of the generic dialect and the chunks of SqlGeneratedParserUtil.parseAsTree.
 */
public interface SqlCompositeElementTypes {
  /**
   * The plain composite types come first; each is a SqlCompositeElementType and so carries no
   * language.
   */
  SqlCompositeElementType SQL_GENERIC_ELEMENT = new SqlCompositeElementType("SQL_GENERIC_ELEMENT");
  /**
   * Built by AseGeneratedParserUtil.parseAsTree around the statements between BEGIN or CASE and
   * END.
   */
  SqlCompositeElementType SQL_STATEMENT_BLOCK = new SqlCompositeElementType("SQL_STATEMENT_BLOCK");
  SqlCompositeElementType SQL_GENERIC_STATEMENT = new SqlCompositeElementType("SQL_GENERIC_STATEMENT");
  SqlCompositeElementType SQL_IDENTIFIER = new SqlCompositeElementType("SQL_IDENTIFIER");
  SqlCompositeElementType SQL_EXPRESSION = new SqlCompositeElementType("SQL_EXPRESSION");
  SqlCompositeElementType SQL_PRIMARY_EXPRESSION = new SqlCompositeElementType("SQL_PRIMARY_EXPRESSION");
  SqlCompositeElementType SQL_BINARY_EXPRESSION = new SqlCompositeElementType("SQL_BINARY_EXPRESSION");
  SqlCompositeElementType SQL_UNARY_EXPRESSION = new SqlCompositeElementType("SQL_UNARY_EXPRESSION");
  SqlCompositeElementType SQL_LITERAL_EXPRESSION = new SqlCompositeElementType("SQL_LITERAL_EXPRESSION");
  SqlCompositeElementType SQL_PARENTHESIZED_EXPRESSION = new SqlCompositeElementType("SQL_PARENTHESIZED_EXPRESSION");
  SqlCompositeElementType SQL_CASE_EXPRESSION = new SqlCompositeElementType("SQL_CASE_EXPRESSION");
  SqlCompositeElementType SQL_TYPE_ELEMENT = new SqlCompositeElementType("SQL_TYPE_ELEMENT");
  SqlCompositeElementType SQL_EXPRESSION_LIST = new SqlCompositeElementType("SQL_EXPRESSION_LIST");
  SqlCompositeElementType SQL_FUNCTION_CALL = new SqlCompositeElementType("SQL_FUNCTION_CALL");
  SqlCompositeElementType SQL_COLUMN_ALIAS_DEFINITION = new SqlCompositeElementType("SQL_COLUMN_ALIAS_DEFINITION");
  /**
   * The only constant here of class SqlDefinitionStubElementType rather than a plain composite
   * type; it is written with its full package because that class is not imported.
   */
  com.intellij.sql.psi.stubs.SqlDefinitionStubElementType SQL_PROCEDURE_DEFINITION =
    new com.intellij.sql.psi.stubs.SqlDefinitionStubElementType("SQL_PROCEDURE_DEFINITION");

  /**
   * From here on every constant is a SqlReferenceElementType, the same class AseElementTypes.Extra
   * uses for its ASE-only references.
   */
  SqlReferenceElementType SQL_ANY_CALLABLE_REFERENCE = new SqlReferenceElementType("SQL_ANY_CALLABLE_REFERENCE");
  SqlReferenceElementType SQL_ASSERTION_REFERENCE = new SqlReferenceElementType("SQL_ASSERTION_REFERENCE");
  SqlReferenceElementType SQL_CATALOG_REFERENCE = new SqlReferenceElementType("SQL_CATALOG_REFERENCE");
  SqlReferenceElementType SQL_CHARSET_REFERENCE = new SqlReferenceElementType("SQL_CHARSET_REFERENCE");
  SqlReferenceElementType SQL_COLLATION_REFERENCE = new SqlReferenceElementType("SQL_COLLATION_REFERENCE");
  /**
   * Built through column_long_reference_parser_ in AseGeneratedParser, which column_long_list
   * uses.
   */
  SqlReferenceElementType SQL_COLUMN_REFERENCE = new SqlReferenceElementType("SQL_COLUMN_REFERENCE");
  /**
   * Built through column_short_reference_parser_ and index_column, for column lists in
   * parentheses.
   */
  SqlReferenceElementType SQL_COLUMN_SHORT_REFERENCE = new SqlReferenceElementType("SQL_COLUMN_SHORT_REFERENCE");
  SqlReferenceElementType SQL_CONSTRAINT_REFERENCE = new SqlReferenceElementType("SQL_CONSTRAINT_REFERENCE");
  SqlReferenceElementType SQL_CURSOR_REFERENCE = new SqlReferenceElementType("SQL_CURSOR_REFERENCE");
  SqlReferenceElementType SQL_DOMAIN_REFERENCE = new SqlReferenceElementType("SQL_DOMAIN_REFERENCE");
  SqlReferenceElementType SQL_FUNCTION_REFERENCE = new SqlReferenceElementType("SQL_FUNCTION_REFERENCE");
  SqlReferenceElementType SQL_GENERIC_AT_REFERENCE = new SqlReferenceElementType("SQL_GENERIC_AT_REFERENCE");
  SqlReferenceElementType SQL_INDEX_REFERENCE = new SqlReferenceElementType("SQL_INDEX_REFERENCE");
  SqlReferenceElementType SQL_LABEL_REFERENCE = new SqlReferenceElementType("SQL_LABEL_REFERENCE");
  SqlReferenceElementType SQL_OPERATOR_REFERENCE = new SqlReferenceElementType("SQL_OPERATOR_REFERENCE");
  SqlReferenceElementType SQL_PARAMETER_REFERENCE = new SqlReferenceElementType("SQL_PARAMETER_REFERENCE");
  SqlReferenceElementType SQL_PARTITION_REFERENCE = new SqlReferenceElementType("SQL_PARTITION_REFERENCE");
  SqlReferenceElementType SQL_PROCEDURE_REFERENCE = new SqlReferenceElementType("SQL_PROCEDURE_REFERENCE");
  SqlReferenceElementType SQL_REFERENCE = new SqlReferenceElementType("SQL_REFERENCE");
  SqlReferenceElementType SQL_ROLE_REFERENCE = new SqlReferenceElementType("SQL_ROLE_REFERENCE");
  SqlReferenceElementType SQL_SAVEPOINT_REFERENCE = new SqlReferenceElementType("SQL_SAVEPOINT_REFERENCE");
  SqlReferenceElementType SQL_SCHEMA_REFERENCE = new SqlReferenceElementType("SQL_SCHEMA_REFERENCE");
  SqlReferenceElementType SQL_SEQUENCE_REFERENCE = new SqlReferenceElementType("SQL_SEQUENCE_REFERENCE");
  SqlReferenceElementType SQL_SHORT_REFERENCE = new SqlReferenceElementType("SQL_SHORT_REFERENCE");
  SqlReferenceElementType SQL_SYNONYM_REFERENCE = new SqlReferenceElementType("SQL_SYNONYM_REFERENCE");
  SqlReferenceElementType SQL_TABLESPACE_REFERENCE = new SqlReferenceElementType("SQL_TABLESPACE_REFERENCE");
  /**
   * The type that table_column_list, table_index_column_list and table_opt_column_list ask
   * parseReference to build.
   */
  SqlReferenceElementType SQL_TABLE_REFERENCE = new SqlReferenceElementType("SQL_TABLE_REFERENCE");
  SqlReferenceElementType SQL_TRANSLATION_REFERENCE = new SqlReferenceElementType("SQL_TRANSLATION_REFERENCE");
  SqlReferenceElementType SQL_TRIGGER_REFERENCE = new SqlReferenceElementType("SQL_TRIGGER_REFERENCE");
  SqlReferenceElementType SQL_TYPE_REFERENCE = new SqlReferenceElementType("SQL_TYPE_REFERENCE");
  SqlReferenceElementType SQL_USER_REFERENCE = new SqlReferenceElementType("SQL_USER_REFERENCE");
  /**
   * Nothing in this interface enumerates its constants, so adding a reference type needs only a
   * new field.
   */
  SqlReferenceElementType SQL_VARIABLE_REFERENCE = new SqlReferenceElementType("SQL_VARIABLE_REFERENCE");
}
