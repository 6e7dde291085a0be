/* Stand-in for the WBEM client library's CIMNameSpace, which cannot be had here: the namespace a client works in (the host is not kept, as the one CIMOM is in memory). */
package org.ralraria.wbem.cim;

public class CIMNameSpace {
	private String nameSpace;

	public CIMNameSpace(String host, String nameSpace) {
		this.nameSpace = nameSpace;
	}

	public String getNameSpace() {
		return nameSpace;
	}
}
