/*
 * Appends text lines to rotating request and response log files under GlobalConfig.tempPath,
 * opening and closing the file on every call. Each writer keeps its own current file name and
 * number in static state, and moves to the next numbered file, truncating it, once the current one
 * reaches maxLogFileSize. A shared dateWritten flag gives only the first line after
 * startTransaction, from either writer, a timestamp header.
 */
package org.ralraria.wbemcmd.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

import org.ralraria.wbemcfg.GlobalConfig;

public class Log {
	private static boolean dateWritten = false;
	private static String reqPathName = null;
	private static String resPathName = null;
   private static int currReqFileNum = 0;
   private static int currResFileNum = 0;
	
    /**
     * Overrides only the request log name; rotation replaces it with a generated name once that
     * file fills.
     */
    public static void assignLogFileName(String name) {
	reqPathName = name;
    }
	
	public static void println(String instr)
	{
		Log.printlnTransaction(instr);
		
	}
	
	public static void startTransaction() 
	{
		dateWritten = false;
	}
   

	/* appends to the current request log, rotating to the next file once it is full */
	public static void printlnTransaction(String instr) {
      PrintWriter fileStream = null;
			
      boolean doClose = false;
		
		try {
			
		    // The name is built lazily from serverDebugFile plus the file number, so the first
		    // call uses suffix 0.
		    if(reqPathName == null)
		        reqPathName = GlobalConfig.serverDebugFile + currReqFileNum;
		
		    File file = new File(GlobalConfig.tempPath + reqPathName) ;
		    long length = file.length() ;
		  	
		    // With logFilesCount 3 the suffix cycles 0, 1, 2, 0, and opening with append false
		    // empties a reused file before writing.
		    if(length >= GlobalConfig.maxLogFileSize) {			    
			currReqFileNum =
                            (currReqFileNum + 1) % GlobalConfig.logFilesCount;
			reqPathName = 
                            GlobalConfig.serverDebugFile + currReqFileNum;
			fileStream = 
                            new PrintWriter(
                              new FileOutputStream(
                                GlobalConfig.tempPath + reqPathName, false));

		    } else {	
			fileStream = 
                           new PrintWriter(
                               new FileOutputStream(
                                GlobalConfig.tempPath + reqPathName, true));
		    }
			doClose = true;
		} catch (IOException io) {
			// If the file cannot be opened, output goes to standard error instead, which is not
			// closed afterwards.
			fileStream = new PrintWriter(System.err, true);
		}
		    
	            if (!dateWritten) {
   
		        Date date = new Date(System.currentTimeMillis());
		        fileStream.println(date.toString() + ":");
		       
			dateWritten = true;
    		    }

       	    fileStream.println(instr);
			
			if (doClose)
			  fileStream.close();
   }
	
   /* appends to the current response log, rotating to the next file once it is full */
   public static void writelnTransaction(String instr) {
      PrintWriter fileStream = null;
			
      boolean doClose = false;
		
      try {
			
	   if(resPathName == null) {
               resPathName = 
                 GlobalConfig.defaultResponseLogFile + currResFileNum;
	   }
       	   File file = new File(GlobalConfig.tempPath + resPathName) ;
       	   long length = file.length() ;
	   if(length >= GlobalConfig.maxLogFileSize) {			    
               currResFileNum = 
                 (currResFileNum + 1) % GlobalConfig.logFilesCount;
			resPathName = 
 GlobalConfig.defaultResponseLogFile + currResFileNum;
		fileStream = new PrintWriter(new
	         FileOutputStream(GlobalConfig.tempPath + resPathName, false));

		   } else {	
		fileStream = new PrintWriter(new
	         FileOutputStream(GlobalConfig.tempPath + resPathName, true));
		   }
			doClose = true;
		} catch (IOException io) {
			fileStream = new PrintWriter(System.err, true);
		}
		    
		// dateWritten is shared with printlnTransaction, so a transaction that logs both a request
		// and a response gets one timestamp, in whichever file is written first.
		if (!dateWritten) {
   
		    Date date = new Date(System.currentTimeMillis());
		    fileStream.println(date.toString() + ":");
		       
		    dateWritten = true;
		}

       	    fileStream.println(instr);
			
			if (doClose)
			    fileStream.close();
   }
	
	public static void printlnTransaction()
	{
		printlnTransaction("");
	}
}
