/*
 * Wraps one shared SQLite database behind a process-wide singleton and offers string-based insert,
 * update, delete and several query shapes. Each of these builds its column list and its "= ?" or
 * "like ?" conditions from parallel name and value arrays. Every data method calls openDB first
 * and closeDB in a finally block, so the AtomicInteger counter opens the writable database for the
 * first user and closes it only when the last user releases it. Failures are logged through
 * LogUtil rather than thrown, so callers get an empty string, null or an empty list instead. The
 * user, org and server-time getters read single T_USER columns through queryString.
 */
package com.quamevo.shanimalpark.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quamevo.shanimalpark.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class DBUtils {
	/**
	 * Volatile is what makes the double-checked locking in getInstance work: another thread cannot
	 * see the reference before the constructor has finished.
	 */
	public static volatile DBUtils dbutils = null;
	private Context con;
	   /** 以下是数据库操作类 **/
    private MyDatabaseHelper dbHelper = null;
	private SQLiteDatabase db = null;
	private DBUtils(Context ctx) {
		// Keeps only the application context, so the long-lived singleton does not hold on to the
		// Activity that happened to create it.
		this.con = ctx.getApplicationContext();
	}

	/**
	 * 单例模式获取DBUtil实体类 双重检查机制达到同步和效率的权衡
	 * 调用DBUtils.getInstance(getActivity()).;
	 * @param context
	 *            活动上下文
	 * @return
	 */
	public static DBUtils getInstance(Context context) {
		// The unlocked first check keeps the common path free of synchronization once the instance
		// exists; the second check inside the lock stops two racing threads from each creating
		// one.
		if (dbutils == null) {
			// synchronized代码块用来处理线程安全
			synchronized (DBUtils.class){
				// 再次检查Util实例是否存在
				if (dbutils == null) {
					// Only the context from the very first call is used; contexts passed on later
					// calls are ignored.
					dbutils = new DBUtils(context);
				}
			}
		}
		return dbutils;
	}
	 /**
     * 获取工号
     * @return
     */
   public String getUsercode() {
		// With no where arrays, queryString returns this column from the last row of T_USER, or ""
		// when the table is empty or that value is NULL.
		return dbutils.queryString("T_USER","USER_CODE", null, null);
   }
   /**
    * 获取组织机构编号
    * @return
    */
  public String getOrgcode() {
		return dbutils.queryString("T_USER","USER_ORG_CODE", null, null);
  }
  
  /**
   * 获取用户姓名
   * @return
   */
public String getUsername() {
		return dbutils.queryString("T_USER","REAL_NAME", null, null);
 }
/**
 * 获取系统时间
 * @return
 */
public String getDate(){
	// queryString returns "" rather than null on no rows or on an error, so the length check below
	// cannot hit a null.
	String localtime = dbutils.queryString("T_USER","SERVER_TIME", null, null);
	if (localtime.length()==0) {
		// With no stored server time, falls back to the device clock formatted as yyyy-MM-dd.
		SimpleDateFormat sdfformat = new SimpleDateFormat("yyyy-MM-dd");
		localtime = sdfformat.format(new Date(System.currentTimeMillis()));
	}else{
		// Keeps the first ten characters, the length of a yyyy-MM-dd prefix, so the stored time
		// must be at least ten characters long.
		localtime=localtime.substring(0,10);
	}
	return localtime;
 }
public String getPadtime(){
	// Reads only the device clock, with seconds, and never touches the database.
	SimpleDateFormat sdfformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	String localtime = sdfformat.format(new Date(System.currentTimeMillis()));
	return localtime;
}

	/**
	 * 插入一行数据
	 * @param table 表明
	 * @param columns 字段
	 * @Param values 对应字段的值
	 */
    public void insert(String table,String[] columns,String[] values) {
		// 框架的锁管理安全机制
		openDB();
		try {
			ContentValues value = new ContentValues();
			// columns and values are parallel arrays, and values must be at least as long as
			// columns or an index exception is logged and nothing is inserted.
			for (int i=0;i<columns.length;i++) {
				value.put(columns[i], values[i]);
			}
			// SQLiteDatabase.insert reports a constraint failure by returning -1 rather than
			// throwing, and that result is not checked here.
			db.insert(table, null, value);
		} catch (Exception e) {
			LogUtil.getInstance(con).error("插入数据错误："+ e.getMessage());
		} finally {
			// 框架的锁管理安全机制
			closeDB();
		}

	}
//插入多条记录
    public void insertMorelines(String[] colums, List<String[]> values,String table) {
		// 框架的锁管理安全机制
    	openDB();
		try {
			// One ContentValues is reused for every row; each row overwrites the same keys, so
			// every row must supply every column.
			ContentValues value = new ContentValues();
		    // All rows go into one transaction, so they commit together at the end instead of once
		    // per insert.
		    db.beginTransaction();  // 开启事务
			if (values.size()>0) {
				for (int m=0;m<values.size();m++) {
					for (int n=0;n<colums.length;n++) {
						value.put(colums[n], values.get(m)[n]);
					}
					db.insert(table, null, value);
					}
			}
			// Without this mark, endTransaction rolls back every insert made in this call.
			db.setTransactionSuccessful();  // 设置事务处理成功，不设置会自动回滚不提交
			db.endTransaction();  // 处理完成
		} catch (Exception e) {
			LogUtil.getInstance(con).error("插入多条数据错误："+ e.getMessage());
		}finally {
			// 框架的锁管理安全机制
			closeDB();
		}
	}

	/**
	 * 更新一个表
	 * @param tableName 表名
	 * @param columns 更改的字段
	 * @param value 更改的字段值
	 * @param whereColums 条件
	 * @param whereValue 条件值
	 */
	public void upload(String tableName, String[] columns, String[] value,
			String[] whereColums, String[] whereValue) {
		// 框架的锁管理安全机制
		openDB();
		try {
			StringBuilder sbvalue=new StringBuilder();
			List<Object> args = new ArrayList<Object>();
			// Columns whose new value is null are left out of the SET list, so they keep their
			// stored value. Example: columns {A,B}, value {"1",null} and where {ID},{"7"} give
			// "update T set A = ? WHERE ID = ? " with args ["1","7"].
			for (int i = 0; i < columns.length; i++) {
				if(value[i]!=null){
					sbvalue.append(columns[i] + " = ?,");
					args.add(value[i]);
				}
			}
			StringBuilder sb = new StringBuilder();
			// The number of conditions is taken from whereValue, so whereColums must be at least
			// as long.
			for (int i = 0; i < whereValue.length; i++) {
			    sb.append(whereColums[i] + " = ? and ");
			    args.add(String.valueOf(whereValue[i]));
			}
			// Every condition ends in "ID = ? and " (11 chars); cutting 4 leaves "ID = ? ", so the
			// trailing "and " is dropped and a space remains.
			String subcolum = sb.substring(0,sb.length()-4);
			   String setval = sbvalue.toString();
		// If every new value was null, no statement runs at all and the row stays untouched.
		if (sbvalue.length() > 0) {
				setval = setval.substring(0,setval.length()-1);
				String sql ="update "+ tableName+" set "+ setval + " WHERE "+ subcolum;
				db.execSQL(sql, args.toArray());
			} 
	} catch (Exception e) {
			LogUtil.getInstance(con).error("更新数据错误："+ e.getMessage());
	  } finally {
			closeDB();
    }
	}

	/**
	 * 查询一行记录中多列放在数据中
	 * @param tbname 表名
	 * @param tb_columns 列名
	 * @param where 条件
	 * @param wherestr 条件值
	 * @return
	 */
	public String[] queryArrayLine(String tbname,String[] tb_columns,
			String[] where, String[] wherestr) {
		// 框架的锁管理安全机制
		openDB();
		Cursor c = null;
		String[] queryArray = null;
		try {
			// Both arrays must be non-null for a filtered query; otherwise every row of the table
			// is read.
			if (where !=null && wherestr !=null) {
				StringBuilder sb = new StringBuilder();
				StringBuilder sbl = new StringBuilder();
				String[] args = new String[wherestr.length];
				int i;
				for (i = 0; i < tb_columns.length; i++) {
					if (i == tb_columns.length - 1) {
						sb.append(tb_columns[i]);
					} else {
						sb.append(tb_columns[i] + ",");
					}
				}
				for (int j = 0; j < wherestr.length; j++) {
					if (j == wherestr.length - 1) {
					    sbl.append(where[j] + " = ?");
					} else {
					    sbl.append(where[j] + " = ? and ");
					}
					args[j] = String.valueOf(wherestr[j]);
				}
				c = db.rawQuery("select " + sb + " FROM " + tbname + " WHERE "+ sbl, args);
			} else {
				c = db.query(tbname,tb_columns, null, null, null, null,null);
			}
			if (c.getCount() != 0) {
				queryArray = new String[tb_columns.length];
				// Each row overwrites the same array, so the result holds the values of the last
				// matching row, or null when nothing matched or the query failed.
				while (c.moveToNext()) {
					for (int j = 0; j < tb_columns.length; j++) {
						if(c.getString(j) != null) {
							queryArray[j] = c.getString(c.getColumnIndex(tb_columns[j]));
						}else{
							// SQL NULL is returned as an empty string, so callers get "" rather
							// than null for a present row.
							queryArray[j] = "";
						}
					}
				}
			}
		} catch (Exception e) {
			LogUtil.getInstance(con).error("查询一行数据多个字段"+ e.getMessage());
		} finally {
			if (c != null) {
				c.close();
			}
			closeDB();
		}
		return queryArray;
	}

	/**
	 * 查询一个字段，返回最后一行的值
	 * @param tbname 表名
	 * @param tb_column 列名
	 * @param where 条件
	 * @param wherestr 条件值
	 * @return
	 */
	public String queryString(String tbname, String tb_column,
			String[] where, String[] wherestr) {
		// 框架的锁管理安全机制
		openDB();
		Cursor c = null;
		String info = "";
		try {
			if (where != null && wherestr != null) {
				StringBuilder sb = new StringBuilder();
				String[] args = new String[wherestr.length];
				for (int i = 0; i < wherestr.length; i++) {
					if (i == wherestr.length - 1) {
					    sb.append(where[i] + " = ?");
					} else {
					    sb.append(where[i] + " = ? and ");
					}
					args[i] = String.valueOf(wherestr[i]);
				}
				c = db.rawQuery("select " + tb_column + " FROM " + tbname+ " WHERE " + sb, args);
			} else {
				c = db.query(tbname, new String[] { tb_column }, null, null,null, null, null);
			}
			if (c.getCount() != 0) {
				while (c.moveToNext()) {
					// Only the last row's value is kept; a NULL there leaves the default "".
					if (c.isLast()) {
						if (c.getString(c.getColumnIndex(tb_column))!=null) {
							info = c.getString(c.getColumnIndex(tb_column));
						}
					}
				}
			}
		} catch (Exception e) {
			LogUtil.getInstance(con).error("查询一行数据一个字段"+ e.getMessage());
		}finally {
			if (c != null) {
				c.close();
			}
			closeDB();
		}
		return info;
	}
	/**
	 * 查询一个字段，各行的值依次放在返回结果字符串数组
	 * @param tbname 表名
	 * @param tb_colum 字段
	 * @param where 条件
	 * @param wherestr 条件值
	 * @return
	 */
	public String[] queryArrayLines(String tbname,String tb_colum,String[] where,String[] wherestr) {
		// 框架的锁管理安全机制
		openDB();
		Cursor c = null;
		String[] temparr = null;
		try {
			if (where != null && wherestr != null) {
				StringBuilder sb = new StringBuilder();
				String[] args = new String[wherestr.length];
				for (int i = 0; i < wherestr.length; i++) {
					if (i == wherestr.length - 1) {
					   sb.append(where[i] + " = ?");
					} else {
					   sb.append(where[i] + " = ? and ");
					}
					args[i] = String.valueOf(wherestr[i]);
				}
				c = db.rawQuery("select " + tb_colum + " FROM " + tbname+ " WHERE " + sb, args);
			} else {
				c = db.query(tbname, new String[] { tb_colum }, null, null,
						null, null, null);
			}
			if (c.getCount() != 0) {
				// One slot per row, filled in cursor order, with NULL stored as "".
				temparr = new String[c.getCount()];
				int i = 0;			
				c.moveToFirst();
				while (!c.isAfterLast()) {
					if (c.getString(c.getColumnIndex(tb_colum))!=null) {
						temparr[i] = c.getString(c.getColumnIndex(tb_colum));
					}else{
						temparr[i] = "";
					}
					i=i+1;
					c.moveToNext();
				}
			}
		} catch (Exception e) {
			LogUtil.getInstance(con).error( e.getMessage());
		}finally {
			if (c != null) {
				c.close();
			}
			closeDB();
		}
		return temparr;
	}
	/**
	 * 按参数编号查询参数名和参数值
	 * @param m_id 参数编号
	 * @return 
	 */
	public List<String[]> getParams(String m_id){
	    // On a match the list holds two arrays: all PARAM_NAME values and, at the same indexes,
	    // all PARAM_VALUE values.
	    List<String[]> lists = queryParams("T_PARAM", new String[] { "PARAM_NAME","PARAM_VALUE" },new String[] { "PARAM_ID"  },new String[] { m_id });
		if (lists.size()==0) {
			lists.add(null);
			lists.add(null);
		}
		return lists;
	}
	/**
	 * 查询多个字段，每个字段的各行值放在一个数组中
	 * @param tbname
	 * @return 
	 */
	public List<String[]> queryParams(String tbname,String[] colums, String[] wheres, String[] wherestrs) {
		List<String[]> lists = new ArrayList<String[]>();
		// 框架的锁管理安全机制
		openDB();
		Cursor c = null;
		try {
			if (wheres != null && wherestrs != null) {
				StringBuilder sb = new StringBuilder();
				StringBuilder sbleft=new StringBuilder();
				String[] args = new String[wherestrs.length];
				for (int j = 0; j < colums.length; j++) {
					if (j==colums.length-1) {
						sb.append(colums[j]);
					}else{
						sb.append(colums[j]+",");
					}
				}
                // Conditions are built with a trailing " and " and then trimmed by four
                // characters, the same way upload trims its WHERE clause.
                for(int i=0;i<wherestrs.length;i++){
                	sbleft.append(wheres[i]+ " = ? and ");
                	args[i] = String.valueOf(wherestrs[i]);
                }
                String newwheres=sbleft.substring(0,sbleft.length()-4).toString();
				c = db.rawQuery("select " + sb + " FROM " + tbname+ " WHERE " + newwheres, args);
			} else {
				c = db.query(tbname,colums, null, null, null, null, null);
			}
			if (c.getCount() != 0) {
				// The cursor is rewound once per column, so the list is column-major: one array
				// per requested column, each holding that column's value for every row.
				for (int i = 0; i < colums.length; i++) {
					String[] temparr = new String[c.getCount()];
					int j = 0;			
					c.moveToFirst();
					while (!c.isAfterLast()) {
						if (c.getString(c.getColumnIndex(colums[i]))!=null) {
							temparr[j] = c.getString(c.getColumnIndex(colums[i]));
						}else{
							temparr[j] = "";
						}
						j=j+1;
						c.moveToNext();
					}
				   lists.add(temparr);
				}
			}
		} catch (Exception e) {
			LogUtil.getInstance(con).error( e.getMessage());
		}finally {
			if (c != null) {
				c.close();
			}
			closeDB();
		}
	   // With no rows or an error, two nulls are returned. This lets callers such as getParams
	   // read index 0 and 1 without an out-of-bounds error, but the entries are null.
	   if (lists.size()==0) {
			lists.add(null);
			lists.add(null);
		}
		return lists;
	}
	/**
	 * 模糊查询多行
	 * @param tbname
	 * @param tb_colums
	 * @param where
	 * @param wherestr
	 * @return
	 */
	public List<String[]> querylikeList(String tbname, String[] tb_colums,String[] where, String[] wherestr) {
		List<String[]> lists = new ArrayList<String[]>();
		openDB();
		Cursor c = null;
		try {
			if (where != null && wherestr != null) {
				StringBuilder sb = new StringBuilder();
				StringBuilder sbleft = new StringBuilder();
				String[] args = new String[wherestr.length];
				int i;
				for ( i = 0; i < tb_colums.length; i++) {
					if (i == tb_colums.length - 1) {
						sb.append(tb_colums[i]);
					} else {
						sb.append(tb_colums[i] + ",");
					}
				}
				 int j;
				// Each value is used as a LIKE pattern as given, so any % or _ wildcards must
				// already be in wherestr.
				for ( j = 0; j < wherestr.length; j++) {
					if (j == wherestr.length - 1) {
						sbleft.append(where[j] + " like ?");
					} else {
						sbleft.append(where[j] + " like ? and ");
					}
					args[j] = String.valueOf(wherestr[j]);
				}
				c = db.rawQuery("select " + sb + " FROM " + tbname+ " WHERE " + sbleft, args);
			} else {
				c = db.query(tbname,tb_colums, null, null, null, null,null);
			}
			if (c.getCount() != 0) {
				c.moveToFirst();
				while (!c.isAfterLast()) {
					// Unlike queryParams, results are row-major: one array per row, in the order
					// of tb_colums.
					String[] queryArray = new String[tb_colums.length];
					for (int k = 0; k < tb_colums.length; k++) {
						if(c.getString(c.getColumnIndex(tb_colums[k]))!=null){
							queryArray[k] = c.getString(c.getColumnIndex(tb_colums[k]));
						}else{
							queryArray[k] = "";
						}
					}
					lists.add(queryArray);
					c.moveToNext();
				}
			}
		} catch (Exception e) {
			LogUtil.getInstance(con).error( "查询多行数据多个字段" + e.getMessage());
		} finally {
			if (c != null) {
				c.close();
			}
			closeDB();
		}
		return lists;
	}

	/**
	 * 查询表多行
	 * @param tbname 表名
	 * @param tb_colums 列名
	 * @param where 条件
	 * @param wherestr 条件值
	 * @return
	 */
	public List<String[]>  queryList(String tbname,String[] tb_colums, String[] where,String[] wherestr) {
		List<String[]> lists = new ArrayList<String[]>();
		openDB();
		Cursor c = null;
		try {
			if (where != null && wherestr != null) {
				StringBuilder sb = new StringBuilder();
				StringBuilder sbleft=new StringBuilder();
				String[] args = new String[wherestr.length];
				int i;
				for (i = 0; i < tb_colums.length; i++) {
					if (i == tb_colums.length - 1) {
						sb.append(tb_colums[i]);
					} else {
						sb.append(tb_colums[i] + ",");
					}
				}
				for (int j = 0; j < wherestr.length; j++) {
					if (j == wherestr.length - 1) {
					    sbleft.append(where[j] + " = ?");
					} else {
					    sbleft.append(where[j] + " = ? and ");
					}
					args[j] = String.valueOf(wherestr[j]);
				}
				c = db.rawQuery("select " + sb + " FROM " + tbname+ " WHERE " + sbleft, args);
			} else {
				c = db.query(tbname,tb_colums, null, null, null, null,null);
			}
			if (c.getCount() != 0) {
				c.moveToFirst();
				while (!c.isAfterLast()) {
					String[] queryArray = new String[tb_colums.length];
					for (int k = 0; k < tb_colums.length; k++) {
						if(c.getString(c.getColumnIndex(tb_colums[k]))!=null){
							queryArray[k] = c.getString(c.getColumnIndex(tb_colums[k]));
						}else{
							queryArray[k] = "";
						}
					}
					lists.add(queryArray);
					c.moveToNext();
				}
			}
		} catch (Exception e) {
			LogUtil.getInstance(con).error( "查询多行数据多个字段" + e.getMessage());
		} finally {
			if (c != null) {
				c.close();
			}
			closeDB();
		}
		return lists;	
	}
	/**
	 * 查询一个字段并除去重复记录
	 * @param tbname
	 * @param tb_colums
	 * @param where
	 * @param wherestr
	 * @return
	 */
	public String[] queryLinesonly(String tbname, String tb_colums,String[] where, String[] wherestr) {
		String[] queryArray = null;
		List<String> lists = new ArrayList<String>();		
		openDB();
		Cursor c = null;
		try {
			if (where != null && wherestr != null) {
				StringBuilder sb = new StringBuilder();
				String[] args = new String[wherestr.length];
				for (int k = 0; k < wherestr.length; k++) {
					sb.append(where[k] + " = ? and ");
					args[k] = String.valueOf(wherestr[k]);
				}
				String sql = sb.substring(0, sb.length()-4).toString();
				c = db.rawQuery("select " + tb_colums + " FROM " + tbname+ " WHERE " + sql, args);
			} else {
				c = db.query(tbname, new String[] { tb_colums }, null, null,null, null, null);
			}
			if (c != null && c.getCount() != 0) {
				c.moveToFirst();
				while (!c.isAfterLast()) {
					if (c.getString(c.getColumnIndex(tb_colums))!=null) {
						// Keeps each distinct non-null value once, in first-seen order; the method
						// returns null when no such value exists.
						if (!lists.contains(c.getString(c.getColumnIndex(tb_colums)))) {
							lists.add(c.getString(c.getColumnIndex(tb_colums)));
						}		
					}
					c.moveToNext();
				}		
			}
			if (lists.size()>0) {
				queryArray = new String[lists.size()];
				queryArray = lists.toArray(queryArray);
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.getInstance(con).error(e.getMessage());
		}finally {
			if (c != null) {
				c.close();
			}
			closeDB();
		}
		return queryArray;
	}

	/**
	 * 删除一个表的内容
	 * @param tableName 表名
	 */
	public void delete(String tableName, String[] where, String[] wherestr) {
		// 框架的锁管理安全机制
		openDB();
		try {
			// Passing null for either array deletes every row of the table.
			if (where!=null && wherestr!=null) {
				StringBuilder sb=new StringBuilder();
				String[] args = new String[wherestr.length];
				for(int i=0;i<wherestr.length;i++){
					if (i==wherestr.length-1) {		
					    sb.append(where[i]+" = ?");
					}else{
					    sb.append(where[i]+" = ? and ");
					}
					args[i] = String.valueOf(wherestr[i]);
				}
				String sql="delete FROM "+ tableName+ " WHERE " + sb;
				// execSQL binds args positionally, so the order of where and wherestr must match.
				db.execSQL(sql, args);
			} else {
				db.delete(tableName, null, null);
			}	
		} catch (Exception e) {
			LogUtil.getInstance(con).error("删除表中的数据" + e.getMessage());
		} finally {
			closeDB();
		}
	}

	/**
	 * Counts openDB calls not yet matched by closeDB across all threads.
	 */
	private AtomicInteger mOpenCounter = new AtomicInteger();
	/**
	 * 线程安全的打开数据库方法
	 * @return
	 */
	public synchronized SQLiteDatabase openDB() {
		// The first open (count reaches 1) fetches the helper and a writable database; nested or
		// concurrent users while the count stays above zero share the same db.
		if(mOpenCounter.incrementAndGet() == 1 || dbHelper == null) {
			// 打开数据库连接
			dbHelper = MyDatabaseHelper.getInstance(con);
			db = dbHelper.getWritableDatabase();
			return db; 
		} else {
			return db;
		}
	}

	public synchronized void closeDB() {
		// The database closes only when the last holder releases it; both methods are
		// synchronized, so a close cannot interleave with a reopen.
		if(mOpenCounter.decrementAndGet() == 0) {
			// 关闭数据库连接
			db.close();
		}
	}
	

}
