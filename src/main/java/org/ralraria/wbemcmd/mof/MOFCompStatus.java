/*
 * Reports MOF parsing to standard error: file names and messages only when verbose, percentages
 * never, and errors always, returning -1 so that MOFParse rethrows the failure.
 */
package org.ralraria.wbemcmd.mof;

class MOFCompStatus implements MOFStatus
{
	private boolean isVerbose = false;

	public MOFCompStatus(boolean verbose) {
		isVerbose = verbose;
	}

	public void fileOpened(String ifileName) {
		if(isVerbose)
    			System.err.println ("Parsing file: " + ifileName);
	}

	public void setMessage(String msg) {
		if(isVerbose)
			System.err.println(msg);
	}

	public void removePercentage() {}
	public void filePercent(int perc) {}

	public int errorHandler(String error) {
	    System.err.println ("ERROR IN MOF:" + error);
	    return -1;
	}

}
