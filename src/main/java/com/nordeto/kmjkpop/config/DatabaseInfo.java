package com.nordeto.kmjkpop.config;

/**
 * Table names are pasted straight into SQL strings, so each must stay a valid SQLite identifier.
 */
public class DatabaseInfo {

	public final static String FAVORITES_TABLE = "FAVORITES"; /** 즐겨찾기 정보를 저장하는 DB Table */
	
	/** 방송정보를 저장하는 DB Table */
	public final static String BJ_TABLE = "BJ";
	
	public final static String SEE_TABLE = "SEE"; /** 시청중인 영상 저장하는 시청중 DB */
}
