package com.sylatra.books.AOTPDEUBUEEBWOFWU.service;

import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * Values shared by the screens and services: the screen and font measures, the reading position,
 * the book's config and parts, and the ad texts and links.
 */
public class Constants {
	public static int screenWidth, screenHeight, lineHeight, maxLineCount, pixelSizeFont;
	public static int numPages, curPage;
	public static int indexSizeFont, indexSpaceExtra, switchScreenLock, markCheck;
	// 1 while CountIntentService is counting the pages, else 0.
	public static int countPages;
	public static int brCastShow, brCastCount;
	// Indexed by the positions that ConfigActivity lists and saves.
	public static int[] fontSize = {14, 16, 18, 20, 22, 24, 26, 28, 30, 32};
	public static int[] lineInterval = {1, 2, 3};

	public static String AUTHOR_BOOK = "", TITLE_BOOK = "", SERIES_BOOK = "";
	// Address of the ad server, from confbook.xml.
	public static String ADS_URL = "";
	// The book's parts in reading order, each {type_page, name, chapter}, from bookparts.xml.
	public static ArrayList<String[]> partsBook = new ArrayList<String[]>();

	public static String linkAd = "", linkAd1 = "", flagAdsPage = "0", textAd = "", phoneAd = "";
	public static InterstitialAd interstitial;
}
