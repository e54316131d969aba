/*
 * Rebuilds both tables of book.db from Constants.partsBook in one transaction. Each text part is
 * laid out with StaticLayout at the measured width, font size and line spacing, then cut into runs
 * of maxLineCount lines, stored as 1-based character ranges; each picture or ad part takes one
 * row. Afterwards numPages and the prefs are updated, countPages is cleared and the response is
 * broadcast.
 */
package com.sylatra.books.AOTPDEUBUEEBWOFWU.service;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Splits the parts of Constants.partsBook into pages of Constants.maxLineCount lines at the
 * measured width and font, stores them in BookDB and broadcasts com.sylatra.books.RESPONSE.
 */
public class CountIntentService extends IntentService {

	public CountIntentService() {
		super("CountIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Constants.countPages = 1;
		SQLiteDatabase db = new BookDB(this).getWritableDatabase();
		// The deletes and inserts share this transaction, so the old rows stay until
		// setTransactionSuccessful lets endTransaction commit the new ones.
		db.beginTransaction();
		db.delete("pages_table", null, null);
		db.delete("contents_table", null, null);
		TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
		paint.setTextSize(Constants.pixelSizeFont);
		// Page ids run from 1: index 0 of the reader is the cover.
		int page = 0;
		// Starts at -1 so the first text part is 0; a picture part placed ahead of every text part
		// is stored with -1.
		int numberPart = -1;
		for (String[] part : Constants.partsBook) {
			int typePage = Integer.parseInt(part[0]);
			if (typePage != 0) {
				// A picture or ad page belongs to the text part before it.
				insertPage(db, ++page, numberPart, null, 0, 0, part[1], typePage);
				continue;
			}
			numberPart++;
			String text = readPart(part[1]);
			ContentValues chapter = new ContentValues();
			chapter.put("_id", numberPart + 1);
			chapter.put("name_chapter", part[2]);
			// The chapter starts at the id its first page is about to get.
			chapter.put("start_page", page + 1);
			db.insert("contents_table", null, chapter);
			StaticLayout layout = new StaticLayout(text, paint, Constants.screenWidth, Layout.Alignment.ALIGN_NORMAL,
					1, Constants.lineInterval[Constants.indexSpaceExtra], true);
			int lines = layout.getLineCount();
			for (int line = 0; line < lines && layout.getLineStart(line) < text.length(); line += Constants.maxLineCount) {
				int start = layout.getLineStart(line);
				// The last run ends at getLineStart(lines), the text's end, so the final newline
				// lands on the last page.
				int end = layout.getLineStart(Math.min(line + Constants.maxLineCount, lines));
				insertPage(db, ++page, numberPart, part[1], start + 1, end - start, null, 0);
			}
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();

		// Ids run 1..page after the cover at index 0, so 30 rows give numPages 31 and a reader of
		// 32 items counting the end page.
		Constants.numPages = page + 1;
		getSharedPreferences("apppref", MODE_PRIVATE).edit()
				.putInt("numberpages", Constants.numPages).putInt("selectstart", 1).commit();
		Constants.countPages = 0;
		Intent response = new Intent("com.sylatra.books.RESPONSE");
		response.addCategory(Intent.CATEGORY_DEFAULT);
		response.putExtra("EXTRA_OUT", 1);
		sendBroadcast(response);
	}

	private static void insertPage(SQLiteDatabase db, int id, int numberPart, String filename, int firstChar,
			int length, String linkImg, int typePage) {
		ContentValues values = new ContentValues();
		values.put("_id", id);
		values.put("number_part", numberPart);
		values.put("filename_part", filename);
		values.put("first_char_page", firstChar);
		values.put("link_img", linkImg);
		values.put("len_page", length);
		values.put("type_page", typePage);
		db.insert("pages_table", null, values);
	}

	// The part's raw text as PageFragment reads it: each line followed by "\n".
	private String readPart(String filename) {
		StringBuilder text = new StringBuilder();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(getResources().openRawResource(
				getResources().getIdentifier("raw/" + filename, "raw", getPackageName()))))) {
			String s;
			while ((s = reader.readLine()) != null) {
				text.append(s).append("\n");
			}
		} catch (IOException e) {
		}
		return text.toString();
	}
}
