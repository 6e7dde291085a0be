/* Stand-in for the WBEM client library's CIMNameSpace, which cannot be had here: the host and namespace a client works in. */
package org.ralraria.wbem.cim;

public class CIMNameSpace {
	private String host;
	private String nameSpace;

	public CIMNameSpace(String host, String nameSpace) {
		this.host = host;
		this.nameSpace = nameSpace;
	}

	public String getNameSpace() {
		return nameSpace;
	}
}
