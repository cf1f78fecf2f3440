/*
 * Endpoint URLs for the web API, each formed by appending a path to BASE_URL. Most end with an
 * open query parameter such as "?id=", so callers append the value directly after it.
 */
package com.online.himalayan.untils;

public class Constant {
	
	public static final String BASE_URL="https://testseries-api.example";
	
	/**
	 * LoginActivity appends the encoded email here, then "&password=" and the encoded password.
	 */
	public static final String LOGIN_URL=BASE_URL+"/Api/Login?userName=";
	
	public static final String NOTICE_URL=BASE_URL+"/Api/GetAllNotice?studentID=";
	
	public static final String NOTICE_DETAILS=BASE_URL+"/Api/GetNoticeByID?id=";
	
	/**
	 * Takes no parameter and is used as is.
	 */
	public static final String MAIN_TEST_CATEGORY=BASE_URL+ "/api/GetAllCategories";
	
	public static final String	MAIN_TEST_SUBCATEGORY=BASE_URL+"/api/GetSubCategories?categoryId=";
	
	public static final String	MAIN_RESULT_HISTORY=BASE_URL+"/api/GetMainTestHistory?studentId=";
	
	public static final String	MAIN_RESULT_HISTORY_SINGLE=BASE_URL+"/api/GetMainTestResult?examId=";
	
	public static final String	MAIN_EXAM_DATA=BASE_URL+"/api/GetExams?categoryId=";
	
	public static final String	MAIN_GET_PROFILE=BASE_URL+"/api/GetProfile?student_id=";
	
	public static final String	START_EXAM=BASE_URL+"/api/GetExamDetails?examid=";
	
	/**
	 * Has no trailing query parameter, unlike most of the others.
	 */
	public static final String	POST_STUDENT_EXAM=BASE_URL+"/api/PostExamDetails";
	
	/**
	 * Same path and parameter as NOTICE_URL, and JOB_UPDATE matches it as well, so all three
	 * request the same endpoint; the two detail URLs likewise equal NOTICE_DETAILS.
	 */
	public static final String CURRENT_AFFAIRS=BASE_URL+"/Api/GetAllNotice?studentID=";
	
	public static final String CURRENT_AFFAIRS_DETAILS=BASE_URL+"/Api/GetNoticeByID?id=";
	public static final String JOB_UPDATE=BASE_URL+"/Api/GetAllNotice?studentID=";
	public static final String JOB_DETAIL=BASE_URL+"/Api/GetNoticeByID?id=";
	
	public static final String CHECK_EXAM_LIMIT=BASE_URL+"/api/GetExamLimit?studentId=";
}
