package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Holds a single static rule method and no fields, so each call depends only on the builder passed
 * in and its current position.
 */
public class OraDdl2Parsing {

  // Matches a system parameter name by trying each accepted token type in turn,
  // and rolls back the marker when none matches.
  // system_parameter_name: one of
  //   ORA_BLANK_TRIMMING
  //   ORA_BACKUP_TAPE_IO_SLAVES
  //   ORA_RECYCLEBIN
  //   ORA_TAPE_ASYNCH_IO
  //   ORA_SESSION_MAX_OPEN_FILES
  //   ORA_CLIENT_RESULT_CACHE_LAG
  //   ORA_CLIENT_RESULT_CACHE_SIZE
  //   ORA_DB_BLOCK_BUFFERS
  //   ORA_DB_BLOCK_SIZE
  //   ORA_DB_CACHE_ADVICE
  //   ORA_DB_FILE_MULTIBLOCK_READ_COUNT
  //   ORA_DB_KEEP_CACHE_SIZE
  //   ORA_DB_RECYCLE_CACHE_SIZE
  //   ORA_DB_WRITER_PROCESSES
  //   ORA_DBWR_IO_SLAVES
  //   ORA_DISK_ASYNCH_IO
  //   ORA_FILESYSTEMIO_OPTIONS
  //   ORA_READ_ONLY_OPEN_DELAYED
  //   ORA_RESULT_CACHE_MAX_RESULT
  //   ORA_RESULT_CACHE_MAX_SIZE
  //   ORA_RESULT_CACHE_MODE
  //   ORA_USE_INDIRECT_DATA_BUFFERS
  //   ORA_CURSOR_SHARING
  //   ORA_CURSOR_SPACE_FOR_TIME
  //   ORA_OPEN_CURSORS
  //   ORA_SESSION_CACHED_CURSORS
  //   ORA_DB_DOMAIN
  //   ORA_DB_NAME
  //   ORA_INSTANCE_NAME
  //   ORA_DB_BLOCK_CHECKING
  //   ORA_DB_BLOCK_CHECKSUM
  //   ORA_DIAGNOSTIC_DEST
  //   ORA_EVENT
  //   ORA_MAX_DUMP_FILE_SIZE
  //   ORA_SHADOW_CORE_DUMP
  //   ORA_STATISTICS_LEVEL
  //   ORA_TIMED_OS_STATISTICS
  //   ORA_TIMED_STATISTICS
  //   ORA_TRACE_ENABLED
  //   ORA_TRACEFILE_IDENTIFIER
  //   ORA_USER_DUMP_DEST
  //   ORA_COMMIT_POINT_STRENGTH
  //   ORA_DISTRIBUTED_LOCK_TIMEOUT
  //   ORA_GLOBAL_NAMES
  //   ORA_HS_AUTOREGISTER
  //   ORA_OPEN_LINKS_PER_INSTANCE
  //   ORA_OPEN_LINKS
  //   ORA_REPLICATION_DEPENDENCY_TRACKING
  //   ORA_BACKGROUND_CORE_DUMP
  //   ORA_BACKGROUND_DUMP_DEST
  //   ORA_CONTROL_FILES
  //   ORA_CORE_DUMP_DEST
  //   ORA_DB_CREATE_FILE_DEST
  //   ORA_DB_FILES
  //   ORA_FILE_MAPPING
  //   ORA_IFILE
  //   ORA_SPFILE
  //   ORA_NLS_CALENDAR
  //   ORA_NLS_COMP
  //   ORA_NLS_CURRENCY
  //   ORA_NLS_DATE_FORMAT
  //   ORA_NLS_DATE_LANGUAGE
  //   ORA_NLS_DUAL_CURRENCY
  //   ORA_NLS_ISO_CURRENCY
  //   ORA_NLS_LANGUAGE
  //   ORA_NLS_NCHAR_CONV_EXCP
  //   ORA_NLS_NUMERIC_CHARACTERS
  //   ORA_NLS_SORT
  //   ORA_NLS_TERRITORY
  //   ORA_NLS_TIMESTAMP_FORMAT
  //   ORA_NLS_TIMESTAMP_TZ_FORMAT
  //   ORA_JAVA_JIT_ENABLED
  //   ORA_JAVA_MAX_SESSIONSPACE_SIZE
  //   ORA_JAVA_SOFT_SESSIONSPACE_LIMIT
  //   ORA_JOB_QUEUE_PROCESSES
  //   ORA_LICENSE_MAX_SESSIONS
  //   ORA_LICENSE_MAX_USERS
  //   ORA_LICENSE_SESSIONS_WARNING
  //   ORA_MEMORY_MAX_TARGET
  //   ORA_MEMORY_TARGET
  //   ORA_AQ_TM_PROCESSES
  //   ORA_ASM_PREFERRED_READ_FAILURE_GROUPS
  //   ORA_COMPATIBLE
  //   ORA_FIXED_DATE
  //   ORA_LDAP_DIRECTORY_SYSAUTH
  //   ORA_XML_DB_EVENTS
  //   ORA_LOCAL_LISTENER
  //   ORA_REMOTE_LISTENER
  //   ORA_SERVICE_NAMES
  //   ORA_OBJECT_CACHE_MAX_SIZE_PERCENT
  //   ORA_OBJECT_CACHE_OPTIMAL_SIZE
  //   ORA_OPTIMIZER_CAPTURE_SQL_PLAN_BASELINES
  //   ORA_OPTIMIZER_DYNAMIC_SAMPLING
  //   ORA_OPTIMIZER_FEATURES_ENABLE
  //   ORA_OPTIMIZER_INDEX_CACHING
  //   ORA_OPTIMIZER_INDEX_COST_ADJ
  //   ORA_OPTIMIZER_MODE
  //   ORA_OPTIMIZER_SECURE_VIEW_MERGING
  //   ORA_OPTIMIZER_USE_PENDING_STATISTICS
  //   ORA_OPTIMIZER_USE_SQL_PLAN_BASELINES
  //   ORA_QUERY_REWRITE_ENABLED
  //   ORA_QUERY_REWRITE_INTEGRITY
  //   ORA_STAR_TRANSFORMATION_ENABLED
  //   ORA_PARALLEL_ADAPTIVE_MULTI_USER
  //   ORA_PARALLEL_EXECUTION_MESSAGE_SIZE
  //   ORA_PARALLEL_MAX_SERVERS
  //   ORA_PARALLEL_MIN_PERCENT
  //   ORA_PARALLEL_MIN_SERVERS
  //   ORA_PARALLEL_THREADS_PER_CPU
  //   ORA_PLSQL_NATIVE_LIBRARY_DIR
  //   ORA_PLSQL_NATIVE_LIBRARY_SUBDIR_COUNT
  //   ORA_PLSQL_V2_COMPATIBILITY
  //   ORA_REMOTE_DEPENDENCIES_MODE
  //   ORA_UTL_FILE_DIR
  //   ORA_PLSCOPE_SETTINGS
  //   ORA_PLSQL_CCFLAGS
  //   ORA_PLSQL_CODE_TYPE
  //   ORA_PLSQL_DEBUG
  //   ORA_PLSQL_OPTIMIZE_LEVEL
  //   ORA_PLSQL_WARNINGS
  //   ORA_NLS_LENGTH_SEMANTICS
  //   ORA_DB_NK_CACHE_SIZE
  //   ORA_DB_CACHE_SIZE
  //   ORA_HI_SHARED_MEMORY_ADDRESS
  //   ORA_JAVA_POOL_SIZE
  //   ORA_LARGE_POOL_SIZE
  //   ORA_LOCK_SGA
  //   ORA_OLAP_PAGE_POOL_SIZE
  //   ORA_PRE_PAGE_SGA
  //   ORA_SGA_MAX_SIZE
  //   ORA_SGA_TARGET
  //   ORA_SHARED_MEMORY_ADDRESS
  //   ORA_SHARED_POOL_RESERVED_SIZE
  //   ORA_SHARED_POOL_SIZE
  //   ORA_STREAMS_POOL_SIZE
  //   ORA_ACTIVE_INSTANCE_COUNT
  //   ORA_CLUSTER_DATABASE_INSTANCES
  //   ORA_CLUSTER_DATABASE
  //   ORA_CLUSTER_INTERCONNECTS
  //   ORA_GC_FILES_TO_LOCKS
  //   ORA_INSTANCE_NUMBER
  //   ORA_PARALLEL_INSTANCE_GROUP
  //   ORA_THREAD
  //   ORA_CONTROL_FILE_RECORD_KEEP_TIME
  //   ORA_DB_CREATE_ONLINE_LOG_DEST_N
  //   ORA_DB_RECOVERY_FILE_DEST_SIZE
  //   ORA_DB_RECOVERY_FILE_DEST
  //   ORA_FAST_START_MTTR_TARGET
  //   ORA_LOG_BUFFER
  //   ORA_LOG_CHECKPOINT_INTERVAL
  //   ORA_LOG_CHECKPOINT_TIMEOUT
  //   ORA_LOG_CHECKPOINTS_TO_ALERT
  //   ORA_LOG_ARCHIVE_CONFIG
  //   ORA_LOG_ARCHIVE_DEST_N
  //   ORA_LOG_ARCHIVE_DEST_STATE_N
  //   ORA_LOG_ARCHIVE_DUPLEX_DEST
  //   ORA_LOG_ARCHIVE_FORMAT
  //   ORA_LOG_ARCHIVE_MAX_PROCESSES
  //   ORA_LOG_ARCHIVE_MIN_SUCCEED_DEST
  //   ORA_LOG_ARCHIVE_TRACE
  //   ORA_REDO_TRANSPORT_USER
  //   ORA_RECOVERY_PARALLELISM
  //   ORA_RESOURCE_LIMIT
  //   ORA_RESOURCE_MANAGER_CPU_ALLOCATION
  //   ORA_RESOURCE_MANAGER_PLAN
  //   ORA_AUDIT_FILE_DEST
  //   ORA_AUDIT_SYS_OPERATIONS
  //   ORA_AUDIT_SYSLOG_LEVEL
  //   ORA_AUDIT_TRAIL
  //   ORA_O7_DICTIONARY_ACCESSIBILITY
  //   ORA_OS_AUTHENT_PREFIX
  //   ORA_OS_ROLES
  //   ORA_RDBMS_SERVER_DN
  //   ORA_REMOTE_LOGIN_PASSWORDFILE
  //   ORA_REMOTE_OS_AUTHENT
  //   ORA_REMOTE_OS_ROLES
  //   ORA_SEC_CASE_SENSITIVE_LOGON
  //   ORA_SEC_MAX_FAILED_LOGIN_ATTEMPTS
  //   ORA_SEC_PROTOCOL_ERROR_FURTHER_ACTION
  //   ORA_SEC_PROTOCOL_ERROR_TRACE_ACTION
  //   ORA_SEC_RETURN_SERVER_RELEASE_BANNER
  //   ORA_SQL92_SECURITY
  //   ORA_CPU_COUNT
  //   ORA_PROCESSES
  //   ORA_SESSIONS
  //   ORA_CIRCUITS
  //   ORA_DISPATCHERS
  //   ORA_MAX_DISPATCHERS
  //   ORA_MAX_SHARED_SERVERS
  //   ORA_SHARED_SERVER_SESSIONS
  //   ORA_SHARED_SERVERS
  //   ORA_ARCHIVE_LAG_TARGET
  //   ORA_DB_FILE_NAME_CONVERT
  //   ORA_DB_UNIQUE_NAME
  //   ORA_DG_BROKER_CONFIG_FILEN
  //   ORA_DG_BROKER_START
  //   ORA_FAL_CLIENT
  //   ORA_FAL_SERVER
  //   ORA_LOG_FILE_NAME_CONVERT
  //   ORA_STANDBY_FILE_MANAGEMENT
  //   ORA_BITMAP_MERGE_AREA_SIZE
  //   ORA_CREATE_BITMAP_AREA_SIZE
  //   ORA_HASH_AREA_SIZE
  //   ORA_PGA_AGGREGATE_TARGET
  //   ORA_SORT_AREA_RETAINED_SIZE
  //   ORA_SORT_AREA_SIZE
  //   ORA_WORKAREA_SIZE_POLICY
  //   ORA_COMMIT_LOGGING
  //   ORA_COMMIT_WAIT
  //   ORA_DB_LOST_WRITE_PROTECT
  //   ORA_DDL_LOCK_TIMEOUT
  //   ORA_DML_LOCKS
  //   ORA_FAST_START_PARALLEL_ROLLBACK
  //   ORA_GLOBAL_TXN_PROCESSES
  //   ORA_TRANSACTIONS_PER_ROLLBACK_SEGMENT
  //   ORA_TRANSACTIONS
  //   ORA_RESUMABLE_TIMEOUT
  //   ORA_ROLLBACK_SEGMENTS
  //   ORA_UNDO_MANAGEMENT
  //   ORA_UNDO_RETENTION
  //   ORA_UNDO_TABLESPACE
  static boolean system_parameter_name(PsiBuilder builder_, int level_) {
    // This check runs before any marker exists, so a refusal returns false with nothing to roll
    // back and no token consumed. level_ is used only here; none of the alternatives below call
    // another rule, so the level is not increased.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_parameter_name")) {
      return false;
    }
    boolean result_ = false;
    // This saves the builder position before any alternative is tried. If the chain ends without a
    // match, this marker is the only way back to that position.
    PsiBuilder.Marker marker_ = builder_.mark();
    // The chain relies on a failed consumeToken call leaving the position unchanged. Otherwise
    // later alternatives would test a later token than the one the rule started on.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BLANK_TRIMMING);
    // Once an alternative succeeds, result_ stays true and every later branch is skipped. So at
    // most one alternative consumes input per call, and the first match in this order wins.
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BACKUP_TAPE_IO_SLAVES);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RECYCLEBIN);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TAPE_ASYNCH_IO);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SESSION_MAX_OPEN_FILES);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CLIENT_RESULT_CACHE_LAG);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CLIENT_RESULT_CACHE_SIZE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DB_BLOCK_BUFFERS);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DB_BLOCK_SIZE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DB_CACHE_ADVICE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DB_FILE_MULTIBLOCK_READ_COUNT);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DB_KEEP_CACHE_SIZE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DB_RECYCLE_CACHE_SIZE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DB_WRITER_PROCESSES);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DBWR_IO_SLAVES);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DISK_ASYNCH_IO);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FILESYSTEMIO_OPTIONS);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_READ_ONLY_OPEN_DELAYED);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RESULT_CACHE_MAX_RESULT);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RESULT_CACHE_MAX_SIZE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RESULT_CACHE_MODE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_USE_INDIRECT_DATA_BUFFERS);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CURSOR_SHARING);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CURSOR_SPACE_FOR_TIME);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_OPEN_CURSORS);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SESSION_CACHED_CURSORS);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DB_DOMAIN);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DB_NAME);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_INSTANCE_NAME);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DB_BLOCK_CHECKING);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DB_BLOCK_CHECKSUM);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DIAGNOSTIC_DEST);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_EVENT);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MAX_DUMP_FILE_SIZE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SHADOW_CORE_DUMP);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_STATISTICS_LEVEL);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TIMED_OS_STATISTICS);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TIMED_STATISTICS);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TRACE_ENABLED);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TRACEFILE_IDENTIFIER);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_USER_DUMP_DEST);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMIT_POINT_STRENGTH);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DISTRIBUTED_LOCK_TIMEOUT);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_GLOBAL_NAMES);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_HS_AUTOREGISTER);
    }
    if (!result_) {
      // Each alternative names a whole token type, not a text prefix. So as long as the two
      // constants are distinct types, ORA_OPEN_LINKS_PER_INSTANCE does not need to come before
      // ORA_OPEN_LINKS for correctness; the order only decides how many checks run before a match.
      // The same holds for the CLUSTER_DATABASE, DB_RECOVERY_FILE_DEST and TRANSACTIONS pairs
      // below.
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_OPEN_LINKS_PER_INSTANCE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_OPEN_LINKS);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_REPLICATION_DEPENDENCY_TRACKING);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BACKGROUND_CORE_DUMP);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BACKGROUND_DUMP_DEST);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CONTROL_FILES);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CORE_DUMP_DEST);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DB_CREATE_FILE_DEST);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DB_FILES);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FILE_MAPPING);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_IFILE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SPFILE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NLS_CALENDAR);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NLS_COMP);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NLS_CURRENCY);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NLS_DATE_FORMAT);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NLS_DATE_LANGUAGE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NLS_DUAL_CURRENCY);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NLS_ISO_CURRENCY);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NLS_LANGUAGE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NLS_NCHAR_CONV_EXCP);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NLS_NUMERIC_CHARACTERS);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NLS_SORT);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NLS_TERRITORY);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NLS_TIMESTAMP_FORMAT);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NLS_TIMESTAMP_TZ_FORMAT);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_JAVA_JIT_ENABLED);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_JAVA_MAX_SESSIONSPACE_SIZE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_JAVA_SOFT_SESSIONSPACE_LIMIT);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_JOB_QUEUE_PROCESSES);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LICENSE_MAX_SESSIONS);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LICENSE_MAX_USERS);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LICENSE_SESSIONS_WARNING);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MEMORY_MAX_TARGET);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MEMORY_TARGET);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_AQ_TM_PROCESSES);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ASM_PREFERRED_READ_FAILURE_GROUPS);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMPATIBLE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FIXED_DATE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LDAP_DIRECTORY_SYSAUTH);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_XML_DB_EVENTS);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LOCAL_LISTENER);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_REMOTE_LISTENER);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SERVICE_NAMES);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_OBJECT_CACHE_MAX_SIZE_PERCENT);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_OBJECT_CACHE_OPTIMAL_SIZE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_OPTIMIZER_CAPTURE_SQL_PLAN_BASELINES);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_OPTIMIZER_DYNAMIC_SAMPLING);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_OPTIMIZER_FEATURES_ENABLE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_OPTIMIZER_INDEX_CACHING);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_OPTIMIZER_INDEX_COST_ADJ);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_OPTIMIZER_MODE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_OPTIMIZER_SECURE_VIEW_MERGING);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_OPTIMIZER_USE_PENDING_STATISTICS);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_OPTIMIZER_USE_SQL_PLAN_BASELINES);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_QUERY_REWRITE_ENABLED);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_QUERY_REWRITE_INTEGRITY);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_STAR_TRANSFORMATION_ENABLED);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PARALLEL_ADAPTIVE_MULTI_USER);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PARALLEL_EXECUTION_MESSAGE_SIZE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PARALLEL_MAX_SERVERS);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PARALLEL_MIN_PERCENT);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PARALLEL_MIN_SERVERS);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PARALLEL_THREADS_PER_CPU);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PLSQL_NATIVE_LIBRARY_DIR);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PLSQL_NATIVE_LIBRARY_SUBDIR_COUNT);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PLSQL_V2_COMPATIBILITY);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_REMOTE_DEPENDENCIES_MODE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_UTL_FILE_DIR);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PLSCOPE_SETTINGS);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PLSQL_CCFLAGS);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PLSQL_CODE_TYPE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PLSQL_DEBUG);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PLSQL_OPTIMIZE_LEVEL);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PLSQL_WARNINGS);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NLS_LENGTH_SEMANTICS);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DB_NK_CACHE_SIZE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DB_CACHE_SIZE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_HI_SHARED_MEMORY_ADDRESS);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_JAVA_POOL_SIZE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LARGE_POOL_SIZE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LOCK_SGA);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_OLAP_PAGE_POOL_SIZE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PRE_PAGE_SGA);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SGA_MAX_SIZE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SGA_TARGET);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SHARED_MEMORY_ADDRESS);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SHARED_POOL_RESERVED_SIZE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SHARED_POOL_SIZE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_STREAMS_POOL_SIZE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ACTIVE_INSTANCE_COUNT);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CLUSTER_DATABASE_INSTANCES);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CLUSTER_DATABASE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CLUSTER_INTERCONNECTS);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_GC_FILES_TO_LOCKS);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_INSTANCE_NUMBER);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PARALLEL_INSTANCE_GROUP);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_THREAD);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CONTROL_FILE_RECORD_KEEP_TIME);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DB_CREATE_ONLINE_LOG_DEST_N);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DB_RECOVERY_FILE_DEST_SIZE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DB_RECOVERY_FILE_DEST);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FAST_START_MTTR_TARGET);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LOG_BUFFER);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LOG_CHECKPOINT_INTERVAL);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LOG_CHECKPOINT_TIMEOUT);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LOG_CHECKPOINTS_TO_ALERT);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LOG_ARCHIVE_CONFIG);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LOG_ARCHIVE_DEST_N);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LOG_ARCHIVE_DEST_STATE_N);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LOG_ARCHIVE_DUPLEX_DEST);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LOG_ARCHIVE_FORMAT);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LOG_ARCHIVE_MAX_PROCESSES);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LOG_ARCHIVE_MIN_SUCCEED_DEST);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LOG_ARCHIVE_TRACE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_REDO_TRANSPORT_USER);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RECOVERY_PARALLELISM);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RESOURCE_LIMIT);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RESOURCE_MANAGER_CPU_ALLOCATION);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RESOURCE_MANAGER_PLAN);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_AUDIT_FILE_DEST);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_AUDIT_SYS_OPERATIONS);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_AUDIT_SYSLOG_LEVEL);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_AUDIT_TRAIL);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_O7_DICTIONARY_ACCESSIBILITY);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_OS_AUTHENT_PREFIX);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_OS_ROLES);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RDBMS_SERVER_DN);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_REMOTE_LOGIN_PASSWORDFILE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_REMOTE_OS_AUTHENT);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_REMOTE_OS_ROLES);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SEC_CASE_SENSITIVE_LOGON);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SEC_MAX_FAILED_LOGIN_ATTEMPTS);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SEC_PROTOCOL_ERROR_FURTHER_ACTION);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SEC_PROTOCOL_ERROR_TRACE_ACTION);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SEC_RETURN_SERVER_RELEASE_BANNER);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SQL92_SECURITY);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CPU_COUNT);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PROCESSES);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SESSIONS);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CIRCUITS);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DISPATCHERS);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MAX_DISPATCHERS);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MAX_SHARED_SERVERS);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SHARED_SERVER_SESSIONS);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SHARED_SERVERS);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ARCHIVE_LAG_TARGET);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DB_FILE_NAME_CONVERT);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DB_UNIQUE_NAME);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DG_BROKER_CONFIG_FILEN);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DG_BROKER_START);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FAL_CLIENT);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FAL_SERVER);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LOG_FILE_NAME_CONVERT);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_STANDBY_FILE_MANAGEMENT);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BITMAP_MERGE_AREA_SIZE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CREATE_BITMAP_AREA_SIZE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_HASH_AREA_SIZE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PGA_AGGREGATE_TARGET);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SORT_AREA_RETAINED_SIZE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SORT_AREA_SIZE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_WORKAREA_SIZE_POLICY);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMIT_LOGGING);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMIT_WAIT);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DB_LOST_WRITE_PROTECT);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DDL_LOCK_TIMEOUT);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DML_LOCKS);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FAST_START_PARALLEL_ROLLBACK);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_GLOBAL_TXN_PROCESSES);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TRANSACTIONS_PER_ROLLBACK_SEGMENT);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TRANSACTIONS);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RESUMABLE_TIMEOUT);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ROLLBACK_SEGMENTS);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_UNDO_MANAGEMENT);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_UNDO_RETENTION);
    }
    if (!result_) {
      // A new parameter name goes in as another if (!result_) branch before the marker check
      // below, and in the list in the method's header comment. A branch placed after that check
      // would run once the marker is already resolved, and its failure would not be rolled back.
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_UNDO_TABLESPACE);
    }
    // On failure, rollbackTo returns the builder to the position saved at mark() and undoes
    // anything the attempts consumed. The caller can then try another rule from the same token.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      // On success, drop() removes the marker but keeps the consumed token. No element is
      // completed here, so the matched name stays a bare token inside whatever node the caller
      // builds.
      marker_.drop();
    }
    // True means one alternative matched and its input stays consumed. False means the builder
    // position is unchanged, including when the recursion guard refused.
    return result_;
  }

}
