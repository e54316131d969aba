/*
 * Defines the SQLite file book.db with a table of page rows and a table of chapter rows, which
 * CountIntentService empties and refills on each count.
 */
package com.sylatra.books.AOTPDEUBUEEBWOFWU.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The book's pages (pages_table) and chapters (contents_table), as CountIntentService stores them.
 */
public class BookDB extends SQLiteOpenHelper {

	public BookDB(Context context) {
		super(context, "book.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// first_char_page is a 1-based character offset into the raw part file and len_page is a
		// character count; both are 0 on picture and ad rows.
		db.execSQL("create table pages_table (_id integer primary key, number_part integer, "
				+ "filename_part text, first_char_page integer, link_img text, len_page integer, "
				+ "type_page integer)");
		db.execSQL("create table contents_table (_id integer primary key, name_chapter text, "
				+ "start_page integer)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
