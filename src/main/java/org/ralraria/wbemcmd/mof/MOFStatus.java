/*
 * Callbacks a MOF parse reports through; a negative errorHandler answer ends it on a refused
 * element.
 */
package org.ralraria.wbemcmd.mof;

public interface MOFStatus
{
	public void fileOpened(String ifileName);
	public void setMessage(String msg);
	public void removePercentage();
	public void filePercent(int perc);
	public int errorHandler(String error);
}
