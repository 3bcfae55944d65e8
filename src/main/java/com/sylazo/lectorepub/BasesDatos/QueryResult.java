/*
 * Wraps a Cursor so rows are read by index as objects built by the subclass's convertRow, and
 * construction moves the cursor to its first row.
 */
package com.sylazo.lectorepub.BasesDatos;

import android.database.Cursor;

public abstract class QueryResult<T> {
	private Cursor wrappedCursor;
	private int limit = -1;
	
	public QueryResult(Cursor wrappedCursor) {
		this.wrappedCursor = wrappedCursor;
		wrappedCursor.moveToFirst();
	}
	
	public abstract T convertRow(Cursor cursor);
	
	public void setLimit(int limit) {
		this.limit = limit;
	}
	
	public int getSize() {
		int size = wrappedCursor.getCount();
		// With 30 rows and a limit of 10 this returns 10, while getItemAt can still reach any row.
		if (limit != -1 && size > limit) {
			return limit;
		}else {
			return size;
		}
	}
	
	public T getItemAt(int position) {
		wrappedCursor.moveToPosition(position);
		return convertRow(wrappedCursor);
	}
	
	public boolean hasNext() {
		return !wrappedCursor.isAfterLast();
	}
	
	public void close() {
		wrappedCursor.close();
	}
}
