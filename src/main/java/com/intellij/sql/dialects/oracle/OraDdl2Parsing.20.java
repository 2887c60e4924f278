package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Each rule method takes the builder and the current nesting depth, and returns whether its
 * construct matched. A failed branch rolls its marker back so the next alternative starts from the
 * same token.
 */
@SuppressWarnings({"StatementWithEmptyBody", "SimplifiableIfStatement"})
public class OraDdl2Parsing
{
	// Matches RENAME [COLUMN c | CONSTRAINT c | partition or subpartition name] TO identifier, and
	// wraps it in ORA_RENAME_TO_CLAUSE. This rule has no pin, so any missing part rolls back the
	// whole clause and reports no error.
	public static boolean alter_table_rename_instruction (PsiBuilder builder_, int level_)
	{
		if (!recursion_guard_(builder_, level_, "alter_table_rename_instruction")) return false;
		// Checking the next token before mark() avoids creating and rolling back a marker on the
		// common non-matching path.
		if (!nextTokenIs(builder_, ORA_RENAME)) return false;
		boolean result_ = false;
		final Marker marker_ = builder_.mark();
		result_ = consumeToken(builder_, ORA_RENAME);
		result_ = result_ && alter_table_rename_instruction_1(builder_, level_ + 1);
		result_ = result_ && consumeToken(builder_, ORA_TO);
		result_ = result_ && parseIdentifier(builder_, level_ + 1);
		if (result_)
		{
			marker_.done(ORA_RENAME_TO_CLAUSE);
		}
		else
		{
			marker_.rollbackTo();
		}
		return result_;
	}

	// The target between RENAME and TO is optional. The result is ignored so that a plain "RENAME
	// TO x" still matches.
	private static boolean alter_table_rename_instruction_1 (PsiBuilder builder_, int level_)
	{
		if (!recursion_guard_(builder_, level_, "alter_table_rename_instruction_1")) return false;
		alter_table_rename_instruction_1_0(builder_, level_ + 1);
		return true;
	}

	// Alternatives are tried in order and the first match wins. The keyword-led COLUMN and
	// CONSTRAINT forms come before the partition names.
	private static boolean alter_table_rename_instruction_1_0 (PsiBuilder builder_, int level_)
	{
		if (!recursion_guard_(builder_, level_, "alter_table_rename_instruction_1_0")) return false;
		boolean result_ = false;
		final Marker marker_ = builder_.mark();
		result_ = alter_table_rename_instruction_1_0_0(builder_, level_ + 1);
		if (!result_) result_ = alter_table_rename_instruction_1_0_1(builder_, level_ + 1);
		if (!result_) result_ = partition_extended_name(builder_, level_ + 1);
		if (!result_) result_ = subpartition_extended_name(builder_, level_ + 1);
		if (!result_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		return result_;
	}

	private static boolean alter_table_rename_instruction_1_0_0 (PsiBuilder builder_, int level_)
	{
		if (!recursion_guard_(builder_, level_, "alter_table_rename_instruction_1_0_0")) return false;
		boolean result_ = false;
		final Marker marker_ = builder_.mark();
		result_ = consumeToken(builder_, ORA_COLUMN);
		result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
		if (!result_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		return result_;
	}

	private static boolean alter_table_rename_instruction_1_0_1 (PsiBuilder builder_, int level_)
	{
		if (!recursion_guard_(builder_, level_, "alter_table_rename_instruction_1_0_1")) return false;
		boolean result_ = false;
		final Marker marker_ = builder_.mark();
		result_ = consumeToken(builder_, ORA_CONSTRAINT);
		result_ = result_ && parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
		if (!result_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		return result_;
	}

	// Matches ALTER TABLE name followed by zero or more table instructions.
	public static boolean alter_table_statement (PsiBuilder builder_, int level_)
	{
		if (!recursion_guard_(builder_, level_, "alter_table_statement")) return false;
		if (!nextTokenIs(builder_, ORA_ALTER)) return false;
		boolean result_ = false;
		boolean pinned_ = false;
		final int start_ = builder_.getCurrentOffset();
		final Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = consumeTokens(builder_, 2, ORA_ALTER, ORA_TABLE);
		// Once ALTER TABLE is consumed the rule is pinned. From here on it always reports success
		// to its caller, even if later parts fail, and errors are recorded instead of rolling
		// back.
		pinned_ = result_;
		result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
		// The instruction list is parsed even when the table reference failed, so later tokens
		// still get structure. result_ is placed last so the && does not skip the call.
		result_ = pinned_ && alter_table_statement_3(builder_, level_ + 1) && result_;
		// If an inner rule already closed a node starting at this same offset whose type extends
		// ORA_ALTER_TABLE_STATEMENT, this marker is dropped so the statement is not wrapped twice.
		final LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
		if (last_ != null
				&& last_.getStartOffset() == start_
				&& OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_ALTER_TABLE_STATEMENT))
		{
			marker_.drop();
		}
		else if (!result_ && !pinned_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.done(ORA_ALTER_TABLE_STATEMENT);
		}
		result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	// Zero or more instructions; this rule always returns true, including when no instruction
	// follows.
	private static boolean alter_table_statement_3 (PsiBuilder builder_, int level_)
	{
		if (!recursion_guard_(builder_, level_, "alter_table_statement_3")) return false;
		int offset_ = builder_.getCurrentOffset();
		while (true)
		{
			if (!alter_table_statement_3_0(builder_, level_ + 1)) break;
			final int next_offset_ = builder_.getCurrentOffset();
			// An element that succeeds without consuming input would loop forever. The offset
			// comparison stops the loop after flagging that element.
			if (offset_ == next_offset_)
			{
				empty_element_parsed_guard_(builder_, offset_, "alter_table_statement_3");
				break;
			}
			offset_ = next_offset_;
		}
		return true;
	}

	private static boolean alter_table_statement_3_0 (PsiBuilder builder_, int level_)
	{
		if (!recursion_guard_(builder_, level_, "alter_table_statement_3_0")) return false;
		boolean result_ = false;
		final Marker marker_ = builder_.mark();
		result_ = alter_table_instruction(builder_, level_ + 1);
		if (!result_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		return result_;
	}

	// Same pin and double-wrap handling as alter_table_statement. Here, though, exactly one
	// alteration must follow the tablespace name.
	public static boolean alter_tablespace_statement (PsiBuilder builder_, int level_)
	{
		if (!recursion_guard_(builder_, level_, "alter_tablespace_statement")) return false;
		if (!nextTokenIs(builder_, ORA_ALTER)) return false;
		boolean result_ = false;
		boolean pinned_ = false;
		final int start_ = builder_.getCurrentOffset();
		final Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = consumeTokens(builder_, 2, ORA_ALTER, ORA_TABLESPACE);
		pinned_ = result_;
		result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE));
		result_ = pinned_ && alter_tablespace_statement_3(builder_, level_ + 1) && result_;
		final LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
		if (last_ != null
				&& last_.getStartOffset() == start_
				&& OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_ALTER_TABLESPACE_STATEMENT))
		{
			marker_.drop();
		}
		else if (!result_ && !pinned_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.done(ORA_ALTER_TABLESPACE_STATEMENT);
		}
		result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	private static boolean alter_tablespace_statement_3 (PsiBuilder builder_, int level_)
	{
		if (!recursion_guard_(builder_, level_, "alter_tablespace_statement_3")) return false;
		boolean result_ = false;
		result_ = alter_tablespace_statement_3_0(builder_, level_ + 1);
		return result_;
	}

	// The alternatives are ordered, and the first one that matches wins. Each keyword-led form
	// rolls back cleanly before the next is tried.
	private static boolean alter_tablespace_statement_3_0 (PsiBuilder builder_, int level_)
	{
		if (!recursion_guard_(builder_, level_, "alter_tablespace_statement_3_0")) return false;
		boolean result_ = false;
		final Marker marker_ = builder_.mark();
		result_ = alter_tablespace_statement_3_0_0(builder_, level_ + 1);
		if (!result_) result_ = alter_tablespace_statement_3_0_1(builder_, level_ + 1);
		if (!result_) result_ = alter_tablespace_statement_3_0_2(builder_, level_ + 1);
		if (!result_) result_ = consumeToken(builder_, ORA_COALESCE);
		if (!result_) result_ = alter_tablespace_statement_3_0_4(builder_, level_ + 1);
		if (!result_) result_ = rename_to_clause(builder_, level_ + 1);
		if (!result_) result_ = alter_tablespace_statement_3_0_6(builder_, level_ + 1);
		if (!result_) result_ = datafile_tempfile_clauses(builder_, level_ + 1);
		if (!result_) result_ = tablespace_logging_clauses(builder_, level_ + 1);
		if (!result_) result_ = OraDdlParsing.tablespace_group_clause(builder_, level_ + 1);
		if (!result_) result_ = tablespace_state_clauses(builder_, level_ + 1);
		if (!result_) result_ = autoextend_clause(builder_, level_ + 1);
		if (!result_) result_ = OraDdlParsing.flashback_mode_clause(builder_, level_ + 1);
		if (!result_) result_ = OraDdlParsing.tablespace_retention_clause(builder_, level_ + 1);
		if (!result_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		return result_;
	}

	// DEFAULT [table compression] storage clause. The compression part is optional, so DEFAULT
	// followed directly by a storage clause also matches.
	private static boolean alter_tablespace_statement_3_0_0 (PsiBuilder builder_, int level_)
	{
		if (!recursion_guard_(builder_, level_, "alter_tablespace_statement_3_0_0")) return false;
		boolean result_ = false;
		final Marker marker_ = builder_.mark();
		result_ = consumeToken(builder_, ORA_DEFAULT);
		result_ = result_ && alter_tablespace_statement_3_0_0_1(builder_, level_ + 1);
		result_ = result_ && OraDdlParsing.storage_clause(builder_, level_ + 1);
		if (!result_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		return result_;
	}

	private static boolean alter_tablespace_statement_3_0_0_1 (PsiBuilder builder_, int level_)
	{
		if (!recursion_guard_(builder_, level_, "alter_tablespace_statement_3_0_0_1")) return false;
		OraDdlParsing.table_compression(builder_, level_ + 1);
		return true;
	}

	// MINIMUM EXTENT must be followed by a size. Without one, both keywords are rolled back and
	// the next alternative is tried.
	private static boolean alter_tablespace_statement_3_0_1 (PsiBuilder builder_, int level_)
	{
		if (!recursion_guard_(builder_, level_, "alter_tablespace_statement_3_0_1")) return false;
		boolean result_ = false;
		final Marker marker_ = builder_.mark();
		result_ = consumeTokens(builder_, 0, ORA_MINIMUM, ORA_EXTENT);
		result_ = result_ && size_with_measure(builder_, level_ + 1);
		if (!result_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		return result_;
	}

	private static boolean alter_tablespace_statement_3_0_2 (PsiBuilder builder_, int level_)
	{
		if (!recursion_guard_(builder_, level_, "alter_tablespace_statement_3_0_2")) return false;
		boolean result_ = false;
		final Marker marker_ = builder_.mark();
		result_ = consumeToken(builder_, ORA_RESIZE);
		result_ = result_ && size_with_measure(builder_, level_ + 1);
		if (!result_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		return result_;
	}

	// SHRINK SPACE with an optional KEEP size. The optional part always succeeds, so a bare SHRINK
	// SPACE matches.
	private static boolean alter_tablespace_statement_3_0_4 (PsiBuilder builder_, int level_)
	{
		if (!recursion_guard_(builder_, level_, "alter_tablespace_statement_3_0_4")) return false;
		boolean result_ = false;
		final Marker marker_ = builder_.mark();
		result_ = consumeTokens(builder_, 0, ORA_SHRINK, ORA_SPACE);
		result_ = result_ && alter_tablespace_statement_3_0_4_2(builder_, level_ + 1);
		if (!result_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		return result_;
	}

	private static boolean alter_tablespace_statement_3_0_4_2 (PsiBuilder builder_, int level_)
	{
		if (!recursion_guard_(builder_, level_, "alter_tablespace_statement_3_0_4_2")) return false;
		alter_tablespace_statement_3_0_4_2_0(builder_, level_ + 1);
		return true;
	}

	// KEEP without a size rolls back to before KEEP. That leaves the KEEP token unconsumed after
	// SHRINK SPACE.
	private static boolean alter_tablespace_statement_3_0_4_2_0 (PsiBuilder builder_, int level_)
	{
		if (!recursion_guard_(builder_, level_, "alter_tablespace_statement_3_0_4_2_0")) return false;
		boolean result_ = false;
		final Marker marker_ = builder_.mark();
		result_ = consumeToken(builder_, ORA_KEEP);
		result_ = result_ && size_with_measure(builder_, level_ + 1);
		if (!result_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		return result_;
	}

	// BEGIN BACKUP or END BACKUP. The keyword alone, without BACKUP, is rolled back.
	private static boolean alter_tablespace_statement_3_0_6 (PsiBuilder builder_, int level_)
	{
		if (!recursion_guard_(builder_, level_, "alter_tablespace_statement_3_0_6")) return false;
		boolean result_ = false;
		final Marker marker_ = builder_.mark();
		result_ = alter_tablespace_statement_3_0_6_0(builder_, level_ + 1);
		result_ = result_ && consumeToken(builder_, ORA_BACKUP);
		if (!result_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		return result_;
	}

	private static boolean alter_tablespace_statement_3_0_6_0 (PsiBuilder builder_, int level_)
	{
		if (!recursion_guard_(builder_, level_, "alter_tablespace_statement_3_0_6_0")) return false;
		boolean result_ = false;
		result_ = alter_tablespace_statement_3_0_6_0_0(builder_, level_ + 1);
		return result_;
	}

	private static boolean alter_tablespace_statement_3_0_6_0_0 (PsiBuilder builder_, int level_)
	{
		if (!recursion_guard_(builder_, level_, "alter_tablespace_statement_3_0_6_0_0")) return false;
		boolean result_ = false;
		final Marker marker_ = builder_.mark();
		result_ = consumeToken(builder_, ORA_BEGIN);
		if (!result_) result_ = consumeToken(builder_, ORA_END);
		if (!result_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		return result_;
	}

	// Matches TEMPFILE followed by either a list of file name strings or a list of numbers. This
	// clause creates no node of its own, because the marker is always dropped or rolled back, so
	// its tokens belong to the enclosing node.
	static boolean alter_tempfile_clause (PsiBuilder builder_, int level_)
	{
		if (!recursion_guard_(builder_, level_, "alter_tempfile_clause")) return false;
		if (!nextTokenIs(builder_, ORA_TEMPFILE)) return false;
		boolean result_ = false;
		boolean pinned_ = false;
		final Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = consumeToken(builder_, ORA_TEMPFILE);
		// Pinned after TEMPFILE. A missing file list is reported as an error, but the clause still
		// returns true.
		pinned_ = result_;
		result_ = result_ && report_error_(builder_, alter_tempfile_clause_1(builder_, level_ + 1));
		// The trailing part is attempted even if the file list failed, which keeps parsing going
		// after an error.
		result_ = pinned_ && alter_tempfile_clause_2(builder_, level_ + 1) && result_;
		if (!result_ && !pinned_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	private static boolean alter_tempfile_clause_1 (PsiBuilder builder_, int level_)
	{
		if (!recursion_guard_(builder_, level_, "alter_tempfile_clause_1")) return false;
		boolean result_ = false;
		result_ = alter_tempfile_clause_1_0(builder_, level_ + 1);
		return result_;
	}

	// The string list is tried first and the number list second. Both alternatives require at
	// least one leading item.
	private static boolean alter_tempfile_clause_1_0 (PsiBuilder builder_, int level_)
	{
		if (!recursion_guard_(builder_, level_, "alter_tempfile_clause_1_0")) return false;
		boolean result_ = false;
		final Marker marker_ = builder_.mark();
		result_ = alter_tempfile_clause_1_0_0(builder_, level_ + 1);
		if (!result_) result_ = alter_tempfile_clause_1_0_1(builder_, level_ + 1);
		if (!result_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		return result_;
	}

	private static boolean alter_tempfile_clause_1_0_0 (PsiBuilder builder_, int level_)
	{
		if (!recursion_guard_(builder_, level_, "alter_tempfile_clause_1_0_0")) return false;
		boolean result_ = false;
		final Marker marker_ = builder_.mark();
		result_ = parseString(builder_, level_ + 1);
		result_ = result_ && alter_tempfile_clause_1_0_0_1(builder_, level_ + 1);
		if (!result_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		return result_;
	}

	// Zero or more ", 'name'" pairs after the first string. The loop ends at the first pair that
	// fails to match.
	private static boolean alter_tempfile_clause_1_0_0_1 (PsiBuilder builder_, int level_)
	{
		if (!recursion_guard_(builder_, level_, "alter_tempfile_clause_1_0_0_1")) return false;
		int offset_ = builder_.getCurrentOffset();
		while (true)
		{
			if (!alter_tempfile_clause_1_0_0_1_0(builder_, level_ + 1)) break;
			final int next_offset_ = builder_.getCurrentOffset();
			// Same guard against an element that matches without advancing the offset.
			if (offset_ == next_offset_)
			{
				empty_element_parsed_guard_(builder_, offset_, "alter_tempfile_clause_1_0_0_1");
				break;
			}
			offset_ = next_offset_;
		}
		return true;
	}

	private static boolean alter_tempfile_clause_1_0_0_1_0 (PsiBuilder builder_, int level_)
	{
		if (!recursion_guard_(builder_, level_, "alter_tempfile_clause_1_0_0_1_0")) return false;
		boolean result_ = false;
		result_ = alter_tempfile_clause_1_0_0_1_0_0(builder_, level_ + 1);
		return result_;
	}

	// A comma not followed by a string is rolled back together with the pair. The comma is
	// therefore left for whatever rule follows.
	private static boolean alter_tempfile_clause_1_0_0_1_0_0 (PsiBuilder builder_, int level_)
	{
		if (!recursion_guard_(builder_, level_, "alter_tempfile_clause_1_0_0_1_0_0")) return false;
		boolean result_ = false;
		final Marker marker_ = builder_.mark();
		result_ = consumeToken(builder_, ORA_COMMA);
		result_ = result_ && parseString(builder_, level_ + 1);
		if (!result_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		return result_;
	}

	private static boolean alter_tempfile_clause_1_0_1 (PsiBuilder builder_, int level_)
	{
		if (!recursion_guard_(builder_, level_, "alter_tempfile_clause_1_0_1")) return false;
		boolean result_ = false;
		final Marker marker_ = builder_.mark();
		result_ = parseNumber(builder_, level_ + 1);
		result_ = result_ && alter_tempfile_clause_1_0_1_1(builder_, level_ + 1);
		if (!result_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		return result_;
	}

	// Zero or more further items after the first number, with the same loop and no-progress guard
	// as the string list.
	private static boolean alter_tempfile_clause_1_0_1_1 (PsiBuilder builder_, int level_)
	{
		if (!recursion_guard_(builder_, level_, "alter_tempfile_clause_1_0_1_1")) return false;
		int offset_ = builder_.getCurrentOffset();
		while (true)
		{
			if (!alter_tempfile_clause_1_0_1_1_0(builder_, level_ + 1)) break;
			final int next_offset_ = builder_.getCurrentOffset();
			if (offset_ == next_offset_)
			{
				empty_element_parsed_guard_(builder_, offset_, "alter_tempfile_clause_1_0_1_1");
				break;
			}
			offset_ = next_offset_;
		}
		return true;
	}

}
